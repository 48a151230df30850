package com.garrilix.common.network;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.google.gson.reflect.TypeToken;
import com.garrilix.common.bean.walk.RedPacketBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.walk.gold.model.ChargeRewardBean;
import com.zzxy.httplibrary.QdHttp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import unnamed.UserManager;

/**
 * Requests of the walk home (gold, withdrawals, sign-in, tasks), each a form POST to the server.
 * Answers come on the main thread; a cancelled request's listener hears nothing more.
 */
public class NetworkClient {

    /** Where an answer goes; serverError is true when no valid answer came. */
    public interface Listener<T> {
        void onSuccess(T data, int status, String msg);

        void onFailed(boolean serverError, int code, String msg);
    }

    /** A {@link Listener} under the name the Kotlin models use. */
    public interface RequestCallback<T> extends Listener<T> {
    }

    /**
     * Each entry is {Call, listener} of a request not yet answered, so cancelRequest can find a
     * listener's requests. An entry leaves on its answer or its cancel.
     */
    private final List<Object[]> running = new ArrayList<>();

    /** Adds the gold of a task of the given type to the user. */
    public void addGold(String token, String type, Listener listener) {
        post("Gold/addGold", Object.class, listener, "token", token, "type", type);
    }

    /** Cancels the account: the server forgets the user's data. */
    public void destroyAccount(String token, Listener listener) {
        post("Users/clearUser", Object.class, listener, "token", token);
    }

    /** Withdraws price (yuan) of the user's cash by the pay type. */
    public void withdraw(String token, String price, String type, Listener<WithdrawResult> listener) {
        post("Withdraw/apply", WithdrawResult.class, listener, "token", token, "price", price, "type", type);
    }

    /** A page of the user's withdrawals, newest first. */
    public void withdrawRecords(String token, String page, Listener listener) {
        post("Withdraw/records", Object.class, listener, "token", token, "page", page);
    }

    /** The new user's red packet (once per user). */
    public void newUserRedPacket(String token, Listener<RedPacketBean> listener) {
        post("Gold/newUserRedPacket", RedPacketBean.class, listener, "token", token);
    }

    /** The hundred-yuan activity of the user. */
    public void requestActivity(String uid, RequestCallback callback) {
        post("Activity/baiyuan", Object.class, callback, "user_id", uid);
    }

    /** The sign-in state of the user for the walk home (days signed, today's gold, bind state). */
    public void requestSignInData(RequestCallback<com.garrilix.common.bean.walk.SignInDataHomeBean> callback) {
        post("Sign/homeInfo", com.garrilix.common.bean.walk.SignInDataHomeBean.class, callback);
    }

    /** The gold of the home's floating red packet (once a day). */
    public void requestFloatingHb(Listener listener) {
        post("Gold/floatingHb", Object.class, listener);
    }

    /** Refills the user's quiz energy when it has run out. */
    public void recoverEnergy(RequestCallback<Object> callback) {
        post("Answer/recoverEnergy", Object.class, callback);
    }

    /** The home page's data of the user: its typed entries (user and gold, task titles, tasks). */
    public void requestHomeData(String uid, RequestCallback callback) {
        post("Index/homeData", Object.class, callback, "user_id", uid);
    }

    /** The home header's red-packet tasks of the user. */
    public void requestHeaderTasks(String uid, RequestCallback callback) {
        // With List<MainHeaderTaskBean> as the type, the answer is parsed into beans. List.class
        // alone would leave Gson's generic maps.
        post("Index/headerTasks", TypeToken.getParameterized(List.class, MainHeaderTaskBean.class).getType(),
                callback, "user_id", uid);
    }

    /** Today's sign-in gold subsidy of the user. */
    public void requestSignGold(String uid, RequestCallback<GoldBean> callback) {
        post("Sign/gold", GoldBean.class, callback, "user_id", uid);
    }

    /** The user's red-packet money and what a withdrawal of it needs (bound accounts, checks). */
    public void requestWithdrawInfo(RequestCallback<HomeWithdrawMoneyInfo> callback) {
        post("Withdraw/info", HomeWithdrawMoneyInfo.class, callback);
    }

    /** Reports the user's steps of today to the server. */
    public void syncSteps(String steps, RequestCallback callback) {
        post("Sport/sync", Object.class, callback, "steps", steps);
    }

    /** Today's daily reward. */
    public void requestDailyReward(RequestCallback<GoldBean> callback) {
        post("Gold/dailyReward", GoldBean.class, callback);
    }

    /** The gold of a daily task. */
    public void requestDailyTaskReward(String taskId, RequestCallback<GoldBean> callback) {
        post("Gold/dailyTask", GoldBean.class, callback, "task_id", taskId);
    }

    /** Reports an ad's ecpm; the answer is the gold it pays. */
    public void reportEcpm(String ecpm, RequestCallback<GoldBean> callback) {
        post("Gold/ecpm", GoldBean.class, callback, "ecpm", ecpm);
    }

    /** Whether the user is an RTA target (the home's next page). */
    public void requestRtaTarget(RequestCallback<RtaIsTargetBean> callback) {
        post("Index/rtaTarget", RtaIsTargetBean.class, callback);
    }

    /** One-tap login: the user's phone confirmed by the carrier's access token. */
    public void oneKeyLogin(String uid, String accessToken, String enableTest, RequestCallback callback) {
        post("Users/oneKeyLogin", Object.class, callback, "user_id", uid, "access_token", accessToken, "test", enableTest);
    }

    /** The gold of the full-screen ad qpgg. */
    public void requestShouQiGold(String qpgg, RequestCallback<GoldBean> callback) {
        post("Gold/shouQi", GoldBean.class, callback, "qpgg", qpgg);
    }

    /** The sign-in reward of the claim type for the rule. */
    public void requestSignReward(String claimType, String ruleId, RequestCallback callback) {
        post("Sign/reward", SignRewardBean.class, callback, "claim_type", claimType, "rule_id", ruleId);
    }

    /** The reward of the home task with the rule id. */
    public void requestTaskReward(String ruleId, RequestCallback callback) {
        post("Task/reward", Object.class, callback, "rule_id", ruleId);
    }

    /** Reports an action of the given type to the server. */
    public void requestByType(String type, RequestCallback<BaseRequestModel> callback) {
        post("Index/byType", BaseRequestModel.class, callback, "type", type);
    }

    /** A task withdrawal of money (yuan) by the pay type, for the withdraw rule. */
    public void requestWithdraw(String payType, String prepay, String ruleId, String money,
                                RequestCallback<WithdrawResult> callback) {
        post("Withdraw/taskWithdraw", WithdrawResult.class, callback,
                "pay_type", payType, "prepay", prepay, "rule_id", ruleId, "money", money);
    }

    /** Pays the battery gold accrued so far (type as the home decides). */
    public void requestChargeReward(String type, RequestCallback<ChargeRewardBean> callback) {
        post("Charge/reward", ChargeRewardBean.class, callback, "type", type);
    }

    /** Switches the battery gold accrual on ("1") or off ("2"). */
    public void requestChargeStatus(String status, RequestCallback<ChargeRewardBean> callback) {
        post("Charge/status", ChargeRewardBean.class, callback, "status", status);
    }

    /** The user's withdraw page data (balance, bound accounts) as a {@link UserInfo}. */
    public void getHome(String token, String type, Listener listener) {
        post("Withdraw/home", UserInfo.class, listener, "token", token, "type", type);
    }

    /** Cancels the running requests of the listener. */
    public void cancelRequest(Listener listener) {
        // Listeners are matched by identity, so cancelling needs the very object passed to the
        // request. Every running request of it is cancelled; an unknown listener changes nothing.
        for (Iterator<Object[]> it = running.iterator(); it.hasNext(); ) {
            Object[] entry = it.next();
            if (entry[1] == listener) {
                ((Call) entry[0]).cancel();
                // Removed through the iterator, so the loop can go on without a
                // ConcurrentModificationException.
                it.remove();
            }
        }
    }

    /**
     * The entry exists before send so the answer wrapper can remove it. entry[0] holds the Call
     * only after send returns.
     */
    private void post(String path, Type type, Listener listener, String... keyValues) {
        Object[] entry = new Object[]{null, listener};
        entry[0] = send(path, type, new Listener() {
            @Override
            public void onSuccess(Object data, int status, String msg) {
                // The answer removes its own entry and clears the listener, so a later
                // cancelRequest no longer matches it.
                running.remove(entry);
                entry[1] = null;
                listener.onSuccess(data, status, msg);
            }

            @Override
            public void onFailed(boolean serverError, int code, String msg) {
                running.remove(entry);
                entry[1] = null;
                listener.onFailed(serverError, code, msg);
            }
        }, keyValues);
        // If the answer came during send, entry[1] is already null and the entry is not added.
        // Otherwise a finished request would stay in running.
        if (entry[1] != null) running.add(entry);
    }

    /**
     * Posts the key/value pairs to path (with the user's id and token unless given), the answer's
     * data read as type, and hands the answer to the listener.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Call send(String path, Type type, Listener listener, String... keyValues) {
        // Static, so it records nothing in running; a request sent straight through it is beyond
        // cancelRequest. The session's user_id and token go in first, and a passed pair with the
        // same key (each token argument, oneKeyLogin's user_id) replaces them.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserManager.getInstance().getUserId());
        params.put("token", UserManager.getInstance().getToken());
        // Pairs with a null value are skipped, which keeps the session's value for user_id and
        // token. An odd trailing key is dropped, so ("page", null) sends only user_id and token.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) params.put(keyValues[i], keyValues[i + 1]);
        }
        // The returned Call is what cancelRequest cancels.
        return QdHttp.post(path, params, type, new QdHttp.Result<Object>() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                listener.onSuccess(data, code, msg);
            }

            @Override
            public void onFailed(boolean netError, int code, String msg) {
                // netError reaches the listener unchanged as serverError.
                listener.onFailed(netError, code, msg);
            }
        });
    }
}
