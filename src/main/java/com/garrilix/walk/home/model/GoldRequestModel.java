/*
 * Delivers a gold value to a NetSpeedPresenter, tagging both outcomes with request code 1200. The
 * success path re-serializes the response with Gson and reads only "gold" from it, defaulting to
 * 0. The NetworkClient is created in the constructor, and cancel stops every request on that
 * client.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.presenter.NetSpeedPresenter;

import org.json.JSONObject;

public class GoldRequestModel implements NetworkClient.Listener {
    private NetSpeedPresenter presenter;
    private NetworkClient network;
    /**
     * Fixed at 1200 and never reassigned in this class, so the check in onSuccess always passes.
     */
    private int requestCode = 1200;

    public GoldRequestModel(NetSpeedPresenter presenter) {
        this.presenter = presenter;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (presenter != null) {
            // Failures report requestCode rather than the server's code, so the presenter sees
            // 1200 for both outcomes.
            presenter.onError(msg, requestCode);
        }
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null) return;
        // requestCode is set to 1200 for this model's gold request.
        // Any other code is silently ignored.
        if (requestCode == 1200) {
            try {
                String jsonStr = new Gson().toJson(data);
                if (TextUtils.isEmpty(jsonStr)) return;
                JSONObject obj = new JSONObject(jsonStr);
                int gold = 0;//当前积分

                if (obj.isNull("gold")) {
                    gold = 0;
                } else {
                    gold = obj.getInt("gold");
                }

                if (presenter != null) {
                    // The gold value travels through onEmptyCallback, paired with the request
                    // code.
                    presenter.onEmptyCallback(gold, requestCode);

                }
            } catch (Exception e) {
                if (presenter != null) {
                    presenter.onError("出现错误，稍后重试", requestCode);
                }
                e.printStackTrace();

            }
        }
    }



    public void release() {

    }

    public void cancel() {
        if (network != null) {
            // Cancels all requests on this model's own client, not only those registered with this
            // listener.
            network.cancelAll();
        }
    }
}
