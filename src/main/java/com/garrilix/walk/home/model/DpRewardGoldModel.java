/*
 * Requests a reward-gold record for one account and relays the typed DpRewardGoldData reply to a
 * DataListener. requestGold passes this model as the callback, and onSuccess forwards the result
 * and message unchanged. onFailed reports only error code 304, as "done", and otherwise just logs.
 * cancelRequest stops the client's pending work.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.bean.walk.DpRewardGoldData;

import unnamed.DataListener;
import unnamed.LogUtil;

public class DpRewardGoldModel implements com.garrilix.common.network.RequestClient.RequestCallback<DpRewardGoldData> {
    private com.garrilix.common.network.RequestClient requestClient;

    private DataListener<DpRewardGoldData> listener;

    public DpRewardGoldModel(DataListener<DpRewardGoldData> listener) {
        this.listener = listener;
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    @Override
    public void onSuccess(DpRewardGoldData result, int status, String msg) {
        if (listener != null) {
            listener.onDataLoaded(result, msg);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        // Failures with any other code, or failures with no listener set, reach only the log.
        if (listener != null && errCode == 304) {
            listener.onError("done");
        }
        LogUtil.d("DpRewardModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    public void requestGold(String AccountID) {
        Log.e("DpRewardModel", "uid = " + AccountID);
        // A null or empty account ID sends nothing, so no callback follows.
        if (requestClient == null || TextUtils.isEmpty(AccountID)) {
            return;
        }
        requestClient.requestDpRewardGold(AccountID, this);
    }

    public void restoreState(Bundle savedState) {

    }

    public void cancelRequest() {
        if (requestClient != null) {
            requestClient.cancel();
        }
    }

}
