/*
 * Fetches one page of withdrawal records for a token and gives the callback the list inside the
 * parsed WithdrawBeanList. The reply is re-serialized with Gson and parsed back into that type. A
 * parse failure is reported as a success with an empty list, while a network failure goes to
 * onFailure with the server code.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.walk.WithdrawBeanList;
import com.garrilix.common.network.NetworkClient;

import java.util.ArrayList;

import unnamed.LogUtil;
import unnamed.PresenterCallback;

public class WithdrawRecordModel implements NetworkClient.Listener {
    private PresenterCallback callback;
    private NetworkClient network;

    public WithdrawRecordModel(PresenterCallback callback) {
        this.callback = callback;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (callback == null) return;
        callback.onFailure(msg, code);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null) return;
        Gson gson = new Gson();
        String jsonStr = gson.toJson(data);
        LogUtil.d("TiXianRecordModel", "json = " + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) return;

        try {
            // Reparsing the JSON text converts the untyped response object into the
            // WithdrawBeanList structure.
            WithdrawBeanList withdrawBeanList = gson.fromJson(jsonStr, WithdrawBeanList.class);

            // A null parse result, or no callback, ends here without any report.
            if (withdrawBeanList == null || callback == null) {
                return;
            }

            callback.onSuccess(withdrawBeanList.getList(), status);
        } catch (Exception e) {
            e.printStackTrace();
            // A parsing exception is turned into an empty list, so the caller sees no records
            // rather than an error.
            callback.onSuccess(new ArrayList<>(), status);
        }

    }

    public void requestWithdrawRecords(String token, String page) {
        if (network != null) {
            network.withdrawRecords(token, page, this);
        }
    }
}
