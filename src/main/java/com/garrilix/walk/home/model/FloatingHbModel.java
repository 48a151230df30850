/*
 * Fetches the floating red packet's gold and hands it to a HomeDataListener as a GoldBean. The
 * reply is re-serialized with Gson, and only "gold" is read from it. Failures reach the listener
 * as onLoadError strings, and cancel drops this listener's request on the model's own client.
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
 * 获取悬浮红包model
 */
public class FloatingHbModel implements NetworkClient.Listener {
    private NetworkClient network = new NetworkClient();
    private HomeDataListener callback;

    public FloatingHbModel(HomeDataListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean serverError, int code, String msg) {
        if (callback != null) {
            // As in the add-gold model, 302 and 301 produce a "done" or "close" call followed by a
            // second call carrying the server message.
            if (code == 302) {
                callback.onLoadError("done");
            }
            if (code == 301) {
                callback.onLoadError("close");
                LogUtil.d("FloatingHbModel", "限时任务时间没到  errCode = " + code + " errMsg = " + msg);
            }
            callback.onLoadError(msg);
        }
        LogUtil.d("AddGoldModel", "serverError = " + serverError + " errCode = " + code + " errMsg = " + msg);
    }

    @Override
    public void onSuccess(Object data, int status, String msg) {
        if (data == null) return;
        try {
            String jsonStr = new Gson().toJson(data);
            LogUtil.d("FloatingHbModel", "json = " + jsonStr);
            if (TextUtils.isEmpty(jsonStr)) return;

            JSONObject obj = new JSONObject(jsonStr);
            int gold = 0;//当前积分

            // Only gold is set, so the bean's other fields keep their defaults, and the did
            // argument is always "".
            if (!obj.isNull("gold")) {
                gold = obj.getInt("gold");
            }

            LogUtil.d("FloatingHbModel", "gold = " + gold);
            if (callback != null) {
                GoldBean bean = new GoldBean();
                bean.setGold(gold);
                callback.onGoldLoaded(bean, "");
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onLoadError("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }

    /** Asks for the floating red packet's gold. */
    public void loadData() {
        network.requestFloatingHb(this);
    }

    public void cancel() {
        if (network != null) {
            // Cancels by listener, so only requests registered with this model are dropped.
            network.cancelRequest(this);
        }
    }
}
