/*
 * Requests the home-page gold reward for an account and a did, and delivers it to a
 * HomeDataListener. The untyped reply goes through Gson into a JSONObject, where gold and did are
 * read as strings that default to empty. Gold is then converted with NumberParser.parseInt.
 * Failure handling maps error codes 301 and 302 to fixed strings before it forwards the server
 * message.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;

import org.json.JSONObject;

import unnamed.HomeDataListener;
import unnamed.LogUtil;
import unnamed.NumberParser;

/**
 * 首页金币奖励请求
 */
public class HomeMainRewardModel implements com.garrilix.common.network.RequestClient.RequestCallback {
    private com.garrilix.common.network.RequestClient requestClient;

    private HomeDataListener listener;

    public HomeMainRewardModel(HomeDataListener listener) {
        this.listener = listener;
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    /**
     * 请求奖励
     */
    public void requestReward(String accountId, String did){

        // Both IDs must be non-empty; otherwise nothing is sent and no callback follows.
        if (requestClient == null || TextUtils.isEmpty(accountId) || TextUtils.isEmpty(did)){
            return;
        }

        requestClient.requestHomeReward(accountId, did, this);
    }

    @Override
    public void onSuccess(Object result, int status, String msg) {
        // With no listener set, the reply is dropped before any parsing.
        if (result == null || listener == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            String json = gson.toJson(result);
            LogUtil.d("HomeMainRewardModel", "json = " + json);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject object = new JSONObject(json);
            String gold = "";
            String did = "";
            if (!object.isNull("gold")) {
                // Gold is read as a string, so converting it, including an empty value when the
                // key is absent, is left to NumberParser.parseInt below.
                gold = object.getString("gold");
            }
            if (!object.isNull("did")) {
                did = object.getString("did");
            }
            LogUtil.d("HomeMainRewardModel", "gold = " + gold + " did = " + did);
            if (listener != null) {
                GoldBean result1 = new GoldBean();
                result1.setGold(NumberParser.parseInt(gold));
                listener.onGoldLoaded(result1, did);
            }
        } catch (Exception e) {
            // Any exception while parsing sends a fixed error text to the listener instead of a
            // result.
            if (listener != null) {
                listener.onLoadError("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener != null) {

            // These are independent checks: 302 yields "done" and then errMsg, 301 yields "close"
            // and then errMsg, and any other code yields errMsg alone.
            if (errCode == 302) {
                listener.onLoadError("done");
            }

            if (errCode == 301) {
                listener.onLoadError("close");
                LogUtil.d("HomeMainRewardModel", "限时任务时间没到  errCode = " + errCode + " errMsg = " + errMsg);
            }

            listener.onLoadError(errMsg);
        }

        LogUtil.d("HomeMainRewardModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    public void restoreState(Bundle savedState) {

    }

    public void cancelRequest() {
        if (requestClient != null) {
            requestClient.cancel();
        }
    }

    public void release() {

    }


}
