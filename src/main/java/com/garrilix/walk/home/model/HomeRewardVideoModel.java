/*
 * Requests reward-video info for a user and account, and forwards the typed RewardVideoBean with
 * its status to a PresenterCallback. The client is created in an instance initializer declared
 * below the failure handler, and Java runs it before the constructor body wherever it sits. A null
 * success result is logged and dropped. Failures pass the message and code straight through.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.RewardVideoBean;

import unnamed.LogUtil;
import unnamed.PresenterCallback;

public class HomeRewardVideoModel implements com.garrilix.common.network.RequestClient.RequestCallback<RewardVideoBean> {
    private PresenterCallback listener;

    public HomeRewardVideoModel(PresenterCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (listener != null) {
            listener.onFailure(errMsg, errCode);
        }
    }

    private com.garrilix.common.network.RequestClient requestClient;

    {
        requestClient = new com.garrilix.common.network.RequestClient();
    }

    /**
     * 请求激励视频信息
     *
     * @param userId
     * @param accountId
     */
    public void loadRewardVideo(String userId, String accountId) {
        if (requestClient != null) {
            // Neither ID is checked here, so null or empty values still reach the client.
            requestClient.requestRewardVideo(userId, accountId, this);
        }
    }

    @Override
    public void onSuccess(RewardVideoBean result, int status, String msg) {
        LogUtil.d("HomeRewardVideoModel", "HomeRewardVideoModel onSuccess");
        // A null result means the callback gets neither success nor failure for this request.
        if (result == null) {
            return;
        }

        LogUtil.d("HomeRewardVideoModel onSuccess ", "num = " + result.getVideoNum() + " task = " + result.getRandStr());
        if (listener != null) {
            listener.onSuccess(result, status);
        }
    }

}
