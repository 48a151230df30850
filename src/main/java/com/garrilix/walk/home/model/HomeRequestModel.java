/*
 * Loads the home page for a page and token and passes the raw response to a WithdrawPresenter's
 * onUserInfoLoaded. The response is tagged with the request code that was set when the request
 * went out. Failures pass the server's code instead.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.presenter.WithdrawPresenter;

public class HomeRequestModel implements NetworkClient.Listener<Object> {
    private WithdrawPresenter presenter;
    private NetworkClient network;
    private int requestCode;

    public HomeRequestModel(WithdrawPresenter presenter) {
        this.presenter = presenter;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (presenter != null) {
            // Here the presenter receives the server error code, not requestCode.
            presenter.onError(msg, code);
        }
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (presenter == null) return;
        presenter.onUserInfoLoaded(data, requestCode);

    }

    public void requestHome(String page, String token) {
        // Set before sending so that onSuccess reports 111; before the first requestHome,
        // requestCode is 0.
        requestCode = 111;
        if (network != null) {
            network.getHome(page, token, this);
        }
    }
}
