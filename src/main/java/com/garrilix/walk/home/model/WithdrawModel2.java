/*
 * Submits a withdrawal request and reports the typed WithdrawResult to up to two receivers. One is
 * the PresenterCallback given to the constructor, which gets the server status or error code. The
 * other is a ResultCallback tagged with withdrawModelType. Each receiver is notified only when
 * non-null, and the presenter listener always goes first.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.walk.consdef.ModelRequestType;

import unnamed.LogUtil;
import unnamed.PresenterCallback;
import unnamed.ResultCallback;

/**
 * 提现模块
 */
public class WithdrawModel2 implements com.garrilix.common.network.RequestClient.RequestCallback<WithdrawResult> {

    private com.garrilix.common.network.RequestClient requestClient;

    private PresenterCallback<WithdrawResult> listener;

    /**
     * 提现网络请求
     */
    public int withdrawModelType = ModelRequestType.NEW_TI_XIAN_MODEL.ordinal();

    private ResultCallback<WithdrawResult> callback;

    {
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    public WithdrawModel2(PresenterCallback<WithdrawResult> listener) {
        this.listener = listener;
    }

    /**
     * @param accountId     用户ID
     * @param userPayAccount 提现支付宝账号
     * @param exchange   交易
     * @param amount       提现金额
     * @param realName     提现支付宝姓名
     * @param msg          验证号
     */
    public void submitWithdraw(String accountId, String userPayAccount, String exchange, String amount, String realName, String msg) {
        if (requestClient != null) {
            // All six values go to the client as given, with no empty-value checks here.
            requestClient.requestWithdraw(accountId, userPayAccount, exchange, amount, realName, msg, this);
        }
    }

    @Override
    public void onSuccess(WithdrawResult result, int status, String msg) {
        LogUtil.d("TiXianModel", "status = " + status + " msg = " + msg);
        if (listener != null) {
            listener.onSuccess(result, status);
        }

        if (callback != null) {
            callback.onSuccess(result, withdrawModelType);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {

        if (listener != null) {
            listener.onFailure(errMsg, errCode);
        }

        if (callback != null) {
            // The ResultCallback receives the model type where the error code would be, so errCode
            // reaches only the presenter listener.
            callback.onFailure(errMsg, withdrawModelType);
        }

        LogUtil.d("TiXianModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }
}
