/*
 * Loads the tab configuration for an account and forwards the typed TabConfigList, or the failure
 * message and code, to a PresenterCallback. Both paths log first and then return early when no
 * listener is set.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.TabConfigList;

import unnamed.LogUtil;
import unnamed.PresenterCallback;

/**
 * Tab配置请求
 */
public class TabConfigModel implements com.garrilix.common.network.RequestClient.RequestCallback<TabConfigList>{

    private com.garrilix.common.network.RequestClient requestClient;

    private PresenterCallback listener;

    {
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    public TabConfigModel(PresenterCallback listener){
        this.listener = listener;
    }

    /**
     * 加载配置信息
     */
    public void loadTabConfig(String accountId){
        // accountId is not checked here, so a null or empty value is still sent to the client.
        if (requestClient != null){
            requestClient.requestTabConfig(accountId, this);
        }
    }

    @Override
    public void onSuccess(TabConfigList result, int status, String msg) {
        LogUtil.d("TabConfigModel","status = "+status + " msg = "+msg);
        if (listener == null) {
            return;
        }
        // The result is forwarded as received, even when it is null.
        listener.onSuccess(result, status);
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtil.d("TabConfigModel","serverError = "+serverError + " errCode = "+errCode + " errMsg = "+errMsg);
        if (listener == null) {
            return;
        }
        listener.onFailure(errMsg, errCode);
    }
}
