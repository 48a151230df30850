/*
 * Requests reward data for a user, account and task ID triple and relays the typed DpRewardData
 * reply to a DpRewardListener. The listener is not a constructor argument, so setListener must be
 * called before the reply arrives, or the result is dropped. Error code 304 is reported as "done",
 * and other failures are only logged.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.bean.walk.DpRewardData;

import unnamed.DpRewardListener;
import unnamed.LogUtil;

public class DpRewardModel implements com.garrilix.common.network.RequestClient.RequestCallback<DpRewardData> {
    private com.garrilix.common.network.RequestClient requestClient;

    private DpRewardListener listener;

    {
        // The instance initializer builds the client before the implicit constructor finishes, so
        // every instance has one.
        requestClient = new com.garrilix.common.network.RequestClient();
    }


    @Override
    public void onSuccess(DpRewardData result, int status, String msg) {
        if (listener != null) {
            listener.onDataLoaded(result, msg);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener != null && errCode == 304) {
            listener.onError("done");
        }
        LogUtil.d("DpRewardModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    /**
     *
     * @param tid 任务ID
     */
    public void loadData(String uid, String aid,String tid) {
        Log.e("DpRewardModel", "uid = " + uid + " aid = " + aid);
        // All three IDs must be non-empty; if any is null or empty, no request is sent and no
        // callback follows.
        if (requestClient == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(aid)|| TextUtils.isEmpty(tid)) {
            return;
        }
        requestClient.requestDpReward(uid, aid, tid, this);
    }

    public void restoreState(Bundle savedState) {

    }

    public void setListener(DpRewardListener listener) {
        this.listener = listener;
    }

    public void cancelRequest() {
        if (requestClient != null) {
            requestClient.cancel();
        }
    }

}
