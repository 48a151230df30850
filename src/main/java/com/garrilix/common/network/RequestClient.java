package com.garrilix.common.network;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.bean.walk.RewardVideoBean;
import com.garrilix.common.bean.walk.TabConfigList;
import com.garrilix.common.bean.walk.WithdrawResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Requests of the walk pages, each a form POST to the server; {@link #cancel()} drops every
 * request of this client still running, so its callbacks no longer come.
 */
public class RequestClient {

    /** Where an answer goes; serverError is true when no valid answer came. */
    public interface RequestCallback<T> extends NetworkClient.Listener<T> {
    }

    /**
     * Every call started through post, kept until cancel(). Cancelling a call that already
     * finished does nothing, so finished calls may stay listed. The list has no lock, so post and
     * cancel belong on one thread.
     */
    private final List<Call> calls = new ArrayList<>();

    /** Counts a captcha the user failed (YiDunVerifyModel.requestVerify): whether the day's tries are used up. */
    public void requestYiDunVerify(String accountId, RequestCallback callback) {
        post("Verify/captchaError", com.garrilix.common.bean.YiDunVerifyErrorBean.class, callback, "user_id", accountId);
    }

    /** Has the server check a passed captcha's validate token (YiDunVerifyModel.reportVerifyError). */
    public void reportYiDunVerifyError(String accountId, String validate, String captchaId, RequestCallback callback) {
        post("Verify/captcha", com.garrilix.common.bean.YiDunVerifyBean.class, callback, "user_id", accountId,
                "validate", validate, "captcha_id", captchaId);
    }

    /** The tab config of the main page for the account. */
    public void requestTabConfig(String accountId, RequestCallback<TabConfigList> callback) {
        post("Index/tabConfig", TabConfigList.class, callback, "user_id", accountId);
    }

    /** The app config for the account: ad switches and cooldowns, login options and the user's data. */
    public void requestAppConfig(String accountId, RequestCallback<AppConfigBean> callback) {
        post("Index/appConfig", AppConfigBean.class, callback, "user_id", accountId);
    }

    /** Adds the gold of a task (taskType; did names a red packet, cur the current gold). */
    public void requestAddGold(String accountId, String cur, String did, String taskType, String extra,
                               String extra1, RequestCallback callback) {
        post("Gold/addGold", Object.class, callback, "user_id", accountId, "cur", cur, "did", did,
                "type", taskType, "extra", extra, "extra1", extra1);
    }

    /** The gold of the news-reading (DP) reward. */
    public void requestDpRewardGold(String accountId, RequestCallback<DpRewardGoldData> callback) {
        post("Dp/rewardGold", DpRewardGoldData.class, callback, "user_id", accountId);
    }

    /** Reports a read article (aid) of the news task (tid) and gets its reward state. */
    public void requestDpReward(String uid, String aid, String tid, RequestCallback<DpRewardData> callback) {
        post("Dp/reward", DpRewardData.class, callback, "user_id", uid, "aid", aid, "task_id", tid);
    }

    /** Withdraws amount (yuan) to the user's pay account (exchange: the pay type). */
    public void requestWithdraw(String accountId, String userPayAccount, String exchange, String amount,
                                String realName, String msg, RequestCallback<WithdrawResult> callback) {
        post("Withdraw/apply", WithdrawResult.class, callback, "user_id", accountId, "account", userPayAccount,
                "type", exchange, "price", amount, "real_name", realName, "msg", msg);
    }

    /** The user's withdrawals of the pay type (exchange). */
    public void requestWithdrawRecords(String accountId, String exchange, RequestCallback callback) {
        post("Withdraw/records", Object.class, callback, "user_id", accountId, "type", exchange);
    }

    /** The gold of the home red packet did. */
    public void requestHomeReward(String accountId, String did, RequestCallback callback) {
        post("Gold/homeReward", Object.class, callback, "user_id", accountId, "did", did);
    }

    /** The user's reward-video state (videos watched today). */
    public void requestRewardVideo(String userId, String accountId, RequestCallback<RewardVideoBean> callback) {
        // This request sends two ids, userId as user_id and accountId as account_id. The other
        // requests send accountId as user_id.
        post("Gold/rewardVideo", RewardVideoBean.class, callback, "user_id", userId, "account_id", accountId);
    }

    /** Signs the user up for the activity. */
    public void requestSignup(RequestCallback<SignupActivityBean.Result> callback) {
        // No form fields are sent, so keyValues is empty.
        post("chuangguan/baoming", SignupActivityBean.Result.class, callback);
    }

    /**
     * Stops every listed call and empties the list. The client stays usable, because later posts
     * add to the same list.
     */
    public void cancel() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /**
     * Every caller passes keyValues as key, value pairs in order, e.g. "user_id", accountId. The
     * call is recorded so that cancel() can stop it.
     */
    private void post(String path, Type type, RequestCallback callback, String... keyValues) {
        calls.add(NetworkClient.send(path, type, callback, keyValues));
    }
}
