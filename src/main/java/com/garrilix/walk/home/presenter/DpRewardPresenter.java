/*
 * Drives a reward view from several request models. loadGold (also reached through onRefresh)
 * requests the gold amount with the user token. The gold callback stores the result in
 * rewardGoldData and opens the reward dialog. reportTaskResult then sends that data's task id
 * through dpRewardModel. That model's success callback resets the view, clears rewardGoldData,
 * hands the data to the view and the gold listener, and records today's date when the status is
 * "1". Every callback that touches the view first checks that the view exists and the activity is
 * still alive. One shared instance comes from getInstance, and onDestroy releases it.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.utils.AdSwitchUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.model.DpRewardGoldModel;
import com.garrilix.walk.home.model.DpRewardModel;
import com.garrilix.walk.home.model.DpRewardModel2;
import com.garrilix.walk.home.view.DpRewardView;
import com.garrilix.walk.utils.GoldUtils;

import unnamed.AppConfigHolder;
import unnamed.Analytics;
import unnamed.DailyTaskResultModel;
import unnamed.DataCallback;
import unnamed.DpRewardListener;
import unnamed.GoldListener;
import unnamed.KeyValueStore;
import unnamed.PresenterCallback;
import unnamed.UserManager;
import unnamed.WithdrawListener;

public class DpRewardPresenter implements DpRewardListener {
    /**
     * Latest gold response. Its task id is what reportTaskResult sends. It is cleared after a
     * report succeeds and in onReset, so a second report made before the next gold load returns
     * early.
     */
    private DpRewardGoldData rewardGoldData;
    /**
     * Volatile, so that the double-checked locking in getInstance publishes a fully built
     * presenter to other threads.
     */
    private static volatile DpRewardPresenter instance;
    private boolean loading;
    private DpRewardView view;
    private Context context;
    private DailyTaskResultModel dailyTaskModel;
    private DpRewardModel2 dpRewardModel;
    private GoldListener listener;
    private DpRewardGoldModel goldModel;
    private DpRewardModel withdrawModel;

    public DpRewardPresenter(Context context) {
        this.context = context;
        view = new DpRewardView(context, this);
        view.setClickListener(this);

        dpRewardModel = new DpRewardModel2(new DataCallback<DpRewardData>() {
            @Override
            public void onSuccess(DpRewardData data, String statusCode) {
                // Cleared before the liveness check, so the flag resets even when the activity is
                // already gone.
                loading = false;
                if (view == null || isActivityGone()) {
                    return;
                }

                // Resets the view before the new result is applied, so state from the previous
                // round is not mixed in.
                onDpRewardHidden();

                // Dropping the stored gold data makes the task id single-use: reportTaskResult
                // returns early until loadGold stores new data.
                rewardGoldData = null;

                view.onFetchSuccess(data, statusCode);

                if (listener != null && data != null) {
                    listener.onGoldChanged(GoldUtils.toGoldBean(data.getGold()));
                }

                // Status "1" is treated as the day's task being finished. Today's date is stored
                // under KEY_DP_REWARD and a completion toast is shown.
                if ("1".equals(statusCode)) {
                    KeyValueStore keyValueStore = KeyValueStore.INSTANCE;
                    keyValueStore.putString("KEY_DP_REWARD", AdSwitchUtil.getTodayDate());
                    ToastUtils.showMessageToast("今天的奖励任务已完成！");
                }
            }

            @Override
            public void onFail(String error) {
                loading = false;
                if (view != null && !isActivityGone()) {
                    view.onFetchFail(error);
                }
            }
        });

        goldModel = new DpRewardGoldModel(new DataCallback<DpRewardGoldData>() {
            @Override
            public void onSuccess(DpRewardGoldData data, String statusCode) {
                rewardGoldData = data;
                if (view != null && !isActivityGone() && rewardGoldData != null) {
                    view.showRewardDialog(rewardGoldData.getGold());
                }
            }

            @Override
            public void onFail(String error) {
                if (view == null || isActivityGone()) {
                    return;
                }
                // onFail leaves rewardGoldData as it was. A failed reload therefore re-shows the
                // dialog with the previously loaded gold, and does nothing if nothing was loaded
                // yet.
                if (rewardGoldData == null) {
                    return;
                }
                view.showRewardDialog(rewardGoldData.getGold());
            }
        });
        dailyTaskModel = new DailyTaskResultModel(new PresenterCallback<DailyTaskResultBean.Result>() {
            @Override
            public void onSuccess(DailyTaskResultBean.Result data, int code) {
                if (view == null || isActivityGone() || data == null) {
                    return;
                }
                view.showWithdrawTip(data);
            }

            // Daily-task failures are ignored, so no withdraw tip is shown.
            @Override
            public void onFailure(String error, int code) {

            }
        });
        withdrawModel = new DpRewardModel();
    }

    /**
     * Only the first call's context is used. Later calls return the same instance and ignore their
     * argument until onDestroy clears the field.
     */
    public static DpRewardPresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (DpRewardPresenter.class) {
                if (instance == null) {
                    instance = new DpRewardPresenter(context);
                }
            }
        }
        return instance;
    }

    public void setListener(GoldListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when the token is empty. The result arrives in goldModel's callback, not as a
     * return value.
     */
    public void loadGold() {
        String token = UserManager.getInstance().getToken();
        if (dpRewardModel != null && !TextUtils.isEmpty(token)) {
            goldModel.requestGold(token);
        }
    }

    public void showProgress() {
        if (view == null) {
            return;
        }
        view.updateCircleProgress();
    }

    public void onDpRewardHidden() {
        if (view == null) {
            return;
        }
        view.resetView();
    }

    public void onDestroy() {
        if (view != null) {
            view.onDestroy();
        }
        if (dpRewardModel != null) {
            dpRewardModel.cancelRequest();
        }
        if (withdrawModel != null) {
            withdrawModel.cancelRequest();
        }
        if (goldModel != null) {
            goldModel.cancelRequest();
        }
        // Clearing the singleton makes the next getInstance build a new presenter, with a new
        // view, for the new context.
        instance = null;
    }

    /**
     * Returns true when there is no context or the Activity is finishing or destroyed. A context
     * that is not an Activity counts as alive.
     */
    private boolean isActivityGone() {
        if (context == null) {
            return true;
        }
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public void reportTaskResult(boolean success) {
        String token = UserManager.getInstance().getToken();
        // Needs a token, stored gold data and a non-empty task id. Otherwise nothing is sent.
        if (dpRewardModel == null || rewardGoldData == null || TextUtils.isEmpty(token) || TextUtils.isEmpty(rewardGoldData.getTaskId())) {
            return;
        }
        String taskId = rewardGoldData.getTaskId();
        // A successful task is reported as "2" and an unsuccessful one as "1".
        dpRewardModel.reportResult(token, taskId, success ? "2" : "1");
    }

    @Override
    public void onRefresh() {
        loadGold();
    }

    public void onVideoPageViewed() {
        if (view == null) {
            return;
        }
        // When the red switch is 1, the page view is neither logged nor used to hide the reward
        // view.
        if (AppConfigHolder.config.getRedSwitch() == 1) {
            return;
        }
        Analytics.getInstance().logEvent(null, "shipinpage_view");
        view.hideView();
    }

    /**
     * No null checks here. It relies on the view and all three models having been created in the
     * constructor.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        view.initView(savedInstanceState);
        dpRewardModel.restoreState(savedInstanceState);
        withdrawModel.restoreState(savedInstanceState);
        goldModel.restoreState(savedInstanceState);
    }

    public void onVideoPageShown(FragmentActivity activity) {
        if (view == null) {
            return;
        }
        if (AppConfigHolder.config.getRedSwitch() == 1) {
            return;
        }
        // Unlike onVideoPageViewed, this logs the same event through logEventWithContext before
        // showing the view in the given activity.
        Analytics.getInstance().logEventWithContext(null, "shipinpage_view");
        view.showView(activity);
    }

    public void setWithdrawListener(WithdrawListener listener) {
        if (withdrawModel != null) {
            withdrawModel.setListener(listener);
        }
    }

    public void loadWithdrawData(String type, String amount) {
        String token = UserManager.getInstance().getToken();
        if (withdrawModel != null && !TextUtils.isEmpty(token)) {
            withdrawModel.loadData(token, type, amount);
        }
    }

    public void loadDailyTaskResult() {
        if (dailyTaskModel != null) {
            dailyTaskModel.requestResult();
        }
    }

    @Override
    public void onReset() {
        rewardGoldData = null;
    }
}
