/*
 * Sends an add-gold request through RequestClient and turns the reply into calls on a
 * HomeDataListener. addGold passes this object to the client as the callback, so the reply arrives
 * in onSuccess or onFailed. onSuccess round-trips the untyped reply through Gson into a JSONObject
 * and reads gold and did, which default to 0 and empty. It then passes a GoldBean and the did to
 * the listener. onFailed maps some error codes to fixed strings before it forwards the raw server
 * message.
 */
package com.garrilix.walk.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.GoldBean;

import org.json.JSONObject;

import unnamed.HomeDataListener;
import unnamed.LogUtil;

public class AddGoldModel2 implements com.garrilix.common.network.RequestClient.RequestCallback {
    private com.garrilix.common.network.RequestClient requestClient = new com.garrilix.common.network.RequestClient();
    private HomeDataListener listener;

    public AddGoldModel2(HomeDataListener listener) {
        this.listener = listener;
    }

    /**
     * 请求加金币接口
     * @param accountId 用户id
     * @param cur 防止重复请求
     * @param did 任务id
     * @param taskType 任务code
     * @param extra 限时任务时间
     * @param extra1 容错字段
     */
    public void addGold(String accountId ,String cur,String did, String taskType,String extra,String extra1){
        if (requestClient != null){
            // Passing this routes the reply to onSuccess or onFailed below, and all six arguments
            // go to the client unchanged.
            requestClient.requestAddGold(accountId,cur,did,taskType,extra,extra1,this);
        }
    }

    @Override
    public void onSuccess(Object obj, int status, String msg) {
        if (obj == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            // The reply's class is not known here, so it is serialized back to JSON text and
            // reparsed, which lets keys be read by name whatever the object's type.
            String json = gson.toJson(obj);
            LogUtil.d("AddGoldModel", "json = " + json);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject object = new JSONObject(json);
            int gold = 0;
            String did = "";
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // leaves gold at 0; a non-numeric gold makes getInt throw, which lands in the catch.
            if (!object.isNull("gold")) {
                gold = object.getInt("gold");
            }
            if (!object.isNull("did")) {
                did = object.getString("did");
            }
            LogUtil.d("AddGoldModel", "gold = " + gold + " did = " + did);
            if (listener != null) {
                GoldBean result = new GoldBean();
                result.setGold(gold);
                listener.onGoldLoaded(result, did);
            }
        } catch (Exception e) {
            // Any parse failure, including a reply that is not a JSON object, sends a fixed error
            // text to the listener instead of a gold result.
            if (listener != null) {
                listener.onLoadError("出现错误，稍后重试");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {

        if (listener != null) {

            // The checks are independent ifs, so code 302 gives the listener "done" and then
            // errMsg, code 301 gives "close" and then errMsg, and any other code gives errMsg
            // alone.
            if (errCode == 302) {
                listener.onLoadError("done");
            }

            if (errCode == 301) {
                listener.onLoadError("close");
                LogUtil.d("AddGoldModel", "限时任务时间没到  errCode = " + errCode + " errMsg = " + errMsg);
            }
            listener.onLoadError(errMsg);
        }

        LogUtil.d("AddGoldModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }
}
