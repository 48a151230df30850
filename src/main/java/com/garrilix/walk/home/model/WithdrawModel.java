/*
 * Submits a withdrawal of a price and type for a token, and reports the typed WithdrawResult to a
 * ResultCallback. Both success and failure carry requestType rather than any server status or
 * code, and the data is forwarded even when null.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.consdef.ModelRequestType;

import unnamed.LogUtil;
import unnamed.ResultCallback;

/**
 * 提现接口
 *
 */
public class WithdrawModel implements NetworkClient.Listener<WithdrawResult> {
    /**
     * Public and taken from the enum constant's ordinal, so its number depends on where that
     * constant sits in ModelRequestType.
     */
    public int requestType = ModelRequestType.NEW_MONEY_TI_XIAN_MODEL.ordinal();

    private NetworkClient network = new NetworkClient();
    private ResultCallback<WithdrawResult> callback;

    public WithdrawModel(ResultCallback<WithdrawResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (callback != null) {
            // The server code is only logged; the callback sees the message and requestType.
            callback.onFailure(msg, requestType);
        }
        LogUtil.d("TiXianModel", "serverError = " + serverError + " errCode = " + code + " errMsg = " + msg);
    }

    @Override
    public void onSuccess(WithdrawResult data, int status, String msg) {
        LogUtil.d("TiXianModel", "status = " + status + " msg = " + msg);

        if (callback != null){
            callback.onSuccess(data,requestType);
        }
    }

    public void requestWithdraw(String token, String price, String type) {
        if (network != null) {
            network.withdraw(token, price, type, this);
        }
    }
}
