/*
 * Requests the new-user red packet for a token and forwards the typed RedPacketBean to a
 * PresenterCallback. Failures go to onFailure with the message first and the server code second. A
 * null bean on success is dropped without telling the callback anything.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.RedPacketBean;
import com.garrilix.common.network.NetworkClient;

import unnamed.LogUtil;
import unnamed.PresenterCallback;

/**
 * 首页领取新人红包
 *
 */
public class RequestNewUserRedPacketModel implements NetworkClient.Listener<RedPacketBean> {

    private NetworkClient network = new NetworkClient();
    private PresenterCallback<RedPacketBean> callback;


    public RequestNewUserRedPacketModel(PresenterCallback<RedPacketBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (callback != null) {
            callback.onFailure(msg, code);
        }
        LogUtil.d("RequestNewUserRedPacketModel", "serverError = " + serverError + " errCode = " + code + " errMsg = " + msg);
    }

    @Override
    public void onSuccess(RedPacketBean data, int status, String msg) {
        // With null data the callback gets neither onSuccess nor onFailure, so the caller must not
        // wait on a reply.
        if (data == null) return;
        if (callback != null) {
            // Passes the server status as the second argument, in the position where failures pass
            // the error code.
            callback.onSuccess(data, status);
        }
    }

    public void requestNewUserRedPacket(String token) {
        if (network != null) {
            network.newUserRedPacket(token, this);
        }
    }
}
