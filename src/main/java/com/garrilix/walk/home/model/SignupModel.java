/*
 * Sends a signup request that takes no parameters from this side, and relays the typed result, or
 * the failure message and code, to a PresenterCallback. Both outcomes are forwarded unchanged,
 * including a null result.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.qcjb.SignupActivityBean;

import unnamed.PresenterCallback;

public class SignupModel implements com.garrilix.common.network.RequestClient.RequestCallback<SignupActivityBean.Result> {

    private PresenterCallback<SignupActivityBean.Result> listener;

    private com.garrilix.common.network.RequestClient requestClient;

    {
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    public SignupModel(PresenterCallback<SignupActivityBean.Result> listener) {
        this.listener = listener;
    }

    public void requestSignup(){
        if (requestClient != null) {
            // The model itself is the callback, so the reply reaches onSuccess or onFailed below.
            requestClient.requestSignup(this);
        }
    }

    @Override
    public void onSuccess(SignupActivityBean.Result result, int status, String msg) {
        if (listener != null){
            listener.onSuccess(result,status);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener != null){
            listener.onFailure(errMsg, errCode);
        }
    }
}
