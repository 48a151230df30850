/*
 * Sends an account-destroy request and passes the outcome straight to a WechatBindCallback. A
 * failure goes to onFail with its code and message, and a success goes to onSuccess with its
 * status and message; the response data is never read.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;
import unnamed.WechatBindCallback;

/**
 * 账户注销model
 *
 */
public class DestroyAccountModel implements NetworkClient.Listener {
    private NetworkClient network = new NetworkClient();
    private WechatBindCallback callback;

    public DestroyAccountModel(WechatBindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (callback != null) {
            callback.onFail(code,msg);
        }
        LogUtil.d("DestroyAccountModel", "serverError = " + serverError + " errCode = " + code + " errMsg = " + msg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        LogUtil.d("DestroyAccountModel", "status = " + status + " msg = " + msg);
        if (callback != null){
            // Success is forwarded whatever the data holds, including null.
            callback.onSuccess(status,msg);
        }
    }

    public void requestDestroyAccount(String token) {
        if (network != null) {
            network.destroyAccount(token, this);
        }
    }
}
