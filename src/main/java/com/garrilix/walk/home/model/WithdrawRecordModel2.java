/*
 * Loads withdrawal records for an account and exchange, and hands the record list to a
 * PresenterCallback. The untyped reply is turned into JSON with Gson and parsed back into
 * CzjlInfoBeanList. Only the inner list, not the wrapper, is passed on with the status. Failures
 * forward the message and code unchanged.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.walk.CzjlInfoBeanList;

import unnamed.LogUtil;
import unnamed.PresenterCallback;

/**
 * 提现记录
 */
public class WithdrawRecordModel2 implements com.garrilix.common.network.RequestClient.RequestCallback {

    private com.garrilix.common.network.RequestClient requestClient;

    private PresenterCallback listener;

    {
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    public WithdrawRecordModel2(PresenterCallback callback) {
        listener = callback;
    }

    /**
     * 获取提现记录
     *
     * @param accountId 用户ID
     * @param exchange  交易
     */
    public void loadWithdrawRecords(String accountId, String exchange) {
        if (requestClient != null) {
            requestClient.requestWithdrawRecords(accountId, exchange, this);
        }
    }


    @Override
    public void onSuccess(Object result, int status, String msg) {
        // A null reply, empty JSON, a null parse result or a missing list each return silently, so
        // in those cases the listener gets no callback at all.
        if (result == null) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(result);
        LogUtil.d("TiXianRecordModel", "json = " + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Parsing into the concrete bean class gives the list typed elements, whatever runtime
        // type the client used for the reply.
        CzjlInfoBeanList model = gson.fromJson(json, CzjlInfoBeanList.class);
        if (model == null || model.getList() == null) {
            return;
        }

        if (listener == null) {
            return;
        }
        listener.onSuccess(model.getList(), status);
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener == null) {
            return;
        }
        // Failures are forwarded even though some empty-success cases above are not, so the caller
        // hears about errors but not about empty replies.
        listener.onFailure(errMsg, errCode);
    }
}
