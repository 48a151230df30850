/*
 * Loads the header task list for a user and pushes it to a NetSpeedPresenter. The untyped reply is
 * serialized with Gson and parsed back into MainBatteryHeaderTaskBeanList. A null reply, empty
 * JSON or a missing list each fall back to notifyEmptyTasks, so on success the presenter gets a
 * list, possibly empty. Failures are only logged and leave the presenter unchanged.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.bean.walk.MainBatteryHeaderTaskBeanList;
import com.garrilix.walk.home.presenter.NetSpeedPresenter;

import java.util.ArrayList;

import unnamed.LogUtil;

/**
 * 首页头部任务请求
 */
public class HomeMainHeaderTaskModel implements com.garrilix.common.network.RequestClient.RequestCallback {

    private com.garrilix.common.network.RequestClient requestClient;

    private NetSpeedPresenter presenter;

    public HomeMainHeaderTaskModel(NetSpeedPresenter presenter){
        this.presenter = presenter;
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    /**
     *  加载全部任务
     * @param userId
     */
    public void loadHeaderTasks(String userId){
        // An empty userId skips the request entirely, and then neither callback runs.
        if (requestClient != null && !TextUtils.isEmpty(userId)){
            requestClient.requestHeaderTasks(userId , this);
        }
    }

    /**
     * 通知没有任务信息，直接调用没有任务信息的刷新逻辑
     */
    private void notifyEmptyTasks(){
        if (presenter != null) {
            // The empty case passes the literal string "null" as the message, while a real reply
            // passes the server's message.
            presenter.showHeaderTasks(new ArrayList<>(),"null");
        }
    }

    @Override
    public void onSuccess(Object result, int status, String string) {
        if (result == null){
            notifyEmptyTasks();
            return;
        }

        Gson gson = new Gson();
        // Round-tripping through JSON converts whatever object the client produced into the bean
        // class.
        String json = gson.toJson(result);
        if (TextUtils.isEmpty(json)) {
            notifyEmptyTasks();
            return;
        }

        MainBatteryHeaderTaskBeanList listQ = gson.fromJson(json, MainBatteryHeaderTaskBeanList.class);

        if (listQ == null || listQ.getList() == null) {
            notifyEmptyTasks();
            return;
        }

        if (presenter != null){
            presenter.showHeaderTasks(listQ.getList(),string);
        }

    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        // No presenter call is made here, so the header keeps whatever it showed before.
        LogUtil.d("HomeMainHeaderTaskModel","errMsg = "+errMsg);
    }

    public void restoreState(Bundle savedState) {

    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        if (requestClient != null) {
            requestClient.cancel();
        }
    }

    public void release(){

    }
}
