/*
 * Sends an add-gold request through NetworkClient, using itself as the listener, and turns the
 * reply into a GoldBean for a HomeDataListener. On success, the response object is re-serialized
 * with Gson and read field by field with JSONObject; missing or null fields default to 0, or to an
 * empty did. Failures reach the listener only as strings passed to onLoadError.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

import org.json.JSONObject;

import unnamed.HomeDataListener;
import unnamed.LogUtil;

/**
 * 添加金币 model
 */
public class AddGoldModel implements NetworkClient.Listener {
    private NetworkClient network = new NetworkClient();
    private HomeDataListener callback;

    public AddGoldModel(HomeDataListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (callback != null) {
            // Codes 302 and 301 send an extra "done" or "close" marker before the server message,
            // so the listener gets two onLoadError calls. For example, code 301 delivers "close"
            // and then msg.
            if (code == 302) {
                callback.onLoadError("done");
            }
            if (code == 301) {
                callback.onLoadError("close");
                LogUtil.d("AddGoldModel", "限时任务时间没到  errCode = " + code + " errMsg = " + msg);
            }
            callback.onLoadError(msg);
        }
        LogUtil.d("AddGoldModel", "serverError = " + serverError + " errCode = " + code + " errMsg = " + msg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null) return;
        try {
            // The Gson round-trip turns whatever object type the client delivers into JSON text
            // that JSONObject can read.
            String jsonStr = new Gson().toJson(data);
            LogUtil.d("AddGoldModel", "json = " + jsonStr);
            if (TextUtils.isEmpty(jsonStr)) return;

            JSONObject obj = new JSONObject(jsonStr);
            int gold = 0;//当前积分
            int hongbao;  //当前红包金额
            String did; //当前红包ID
            double money;  //金额
            int userHongbao;
            double userMoney;

            // isNull is true both for an absent key and for JSON null, so either case gives 0.
            if (obj.isNull("gold")) {
                gold = 0;
            } else {
                // getInt throws on a value that is not numeric, which lands in the catch and
                // reports the generic error instead of a bean.
                gold = obj.getInt("gold");
            }

            if (obj.isNull("did")) {
                did = "";
            } else {
                did = obj.getString("did");
            }

            if (obj.isNull("hongbao")) {
                hongbao = 0;
            } else {
                hongbao = obj.getInt("hongbao");
            }

            if (obj.isNull("money")) {
                money = 0;
            } else {
                money = obj.getDouble("money");
            }

            if (obj.isNull("user_hongbao")) {
                userHongbao = 0;
            } else {
                userHongbao = obj.getInt("user_hongbao");
            }

            if (obj.isNull("user_money")) {
                userMoney = 0;
            } else {
                userMoney = obj.getDouble("user_money");
            }

            LogUtil.d("AddGoldModel", "money = "+money+" did = " + did);
            if (callback != null) {
                GoldBean bean = new GoldBean();
                bean.setHongbao(hongbao);
                bean.setGold(gold);
                bean.setDid(did);
                bean.setMoney(money);
                bean.setUser_hongbao(userHongbao);
                bean.setUser_money(userMoney);
                // did is delivered twice: inside the bean and as the second argument.
                callback.onGoldLoaded(bean, did);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onLoadError("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }

    public void requestAddGold(String token, String type) {
        if (network != null) {
            network.addGold(token, type, this);
        }
    }
}
