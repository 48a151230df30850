/*
 * Runs the home header built around HomeStepView. The net-speed, sign-reward, flow-reward and
 * gold-request models report back through this class's ResultCallback methods. The user-task and
 * daily-task models report to the HomeDataListener supplied by the caller. loadPageData records
 * the current token in the static currentUserToken and requests page data. Each success delivered
 * here passes List data to the view and, after 300 ms, requests the sign-reward header tasks. The
 * lifecycle and display methods forward to view methods whose names differ from their own; for
 * example, onStop calls view.onShow and showEmptyView calls view.onResume.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.model.DailyTaskModel;
import com.garrilix.walk.home.model.FlowRewardModel;
import com.garrilix.walk.home.model.GoldRequestModel;
import com.garrilix.walk.home.model.HomeMainHeaderTaskModel;
import com.garrilix.walk.home.model.HomeMainRewardModel;
import com.garrilix.walk.home.model.NetSpeedModel;
import com.garrilix.walk.home.model.NetSpeedStatModel;
import com.garrilix.walk.home.model.TaskListModel2;
import com.garrilix.walk.home.view.HomeStepView;

import java.util.List;

import unnamed.CountdownCallback;
import unnamed.HomeDataListener;
import unnamed.HomeStepCallback;
import unnamed.ImageLoader;
import unnamed.KeyValueStore;
import unnamed.LogUtil;
import unnamed.PresenterCallback;
import unnamed.ResultCallback;
import unnamed.RunnableTask;
import unnamed.UserManager;

public class NetSpeedPresenter implements ResultCallback<Object> {
    /**
     * Static, so every instance and other classes see the token most recently used by
     * loadPageData. It starts as an empty string.
     */
    public static String currentUserToken = "";
    private HomeMainHeaderTaskModel signRewardModel;
    private DailyTaskModel dailyTaskModel;
    private FlowRewardModel flowRewardModel;
    private GoldRequestModel homeTaskModel;
    private CountdownCallback callback;
    private TaskListModel2 taskListModel;
    private NetSpeedModel netSpeedModel;
    private HomeMainRewardModel userTaskModel;
    private HomeStepView view;
    private Activity activity;

    /**
     * homeSubDataCallback receives results from userTaskModel and dailyTaskModel. Results from the
     * other models come back to this presenter.
     */
    public NetSpeedPresenter(Activity activity, HomeStepCallback homeStepCallback, HomeDataListener homeSubDataCallback) {
        this.activity = activity;
        view = new HomeStepView(activity, this, homeStepCallback);
        netSpeedModel = new NetSpeedModel(this);
        signRewardModel = new HomeMainHeaderTaskModel(this);
        flowRewardModel = new FlowRewardModel(this);
        homeTaskModel = new GoldRequestModel(this);
        userTaskModel = new HomeMainRewardModel(homeSubDataCallback);
        new NetSpeedStatModel();
        dailyTaskModel = new DailyTaskModel(homeSubDataCallback);
    }

    public void loadPageData(int requestType) {
        if (activity == null || netSpeedModel == null) {
            return;
        }
        LogUtil.d("HomeNetSpeedPresenter", "---loadPageData----- requestType = " + requestType);
        String token = UserManager.getInstance().getToken();
        // The token is stored and sent even when empty. Unlike loadUserTask, this request is not
        // gated on a non-empty token.
        currentUserToken = token;
        netSpeedModel.requestNetSpeed(token, requestType);
    }

    public void loadUserTask(String documentId) {
        String token = UserManager.getInstance().getToken();
        if (userTaskModel != null && !TextUtils.isEmpty(token)) {
            userTaskModel.requestReward(token, documentId);
        }
    }

    public void onPause() {
        if (view != null) {
            view.reloadIfPending();
        }
    }

    /**
     * Calls view.onShow, then releases the net-speed, sign-reward and gold-request models. Other
     * models are left untouched.
     */
    public void onStop() {
        if (view != null) {
            view.onShow();
        }
        if (netSpeedModel != null) {
            netSpeedModel.release();
        }
        if (signRewardModel != null) {
            signRewardModel.release();
        }
        if (homeTaskModel != null) {
            homeTaskModel.release();
        }
    }

    /**
     * Cancels in-flight requests. The gold-request model uses cancel rather than cancelRequest.
     */
    public void onDestroy() {
        if (view != null) {
            view.onDestroy();
        }
        if (netSpeedModel != null) {
            netSpeedModel.cancelRequest();
        }
        if (signRewardModel != null) {
            signRewardModel.cancelRequest();
        }
        if (homeTaskModel != null) {
            homeTaskModel.cancel();
        }
    }

    public View getHeaderView() {
        if (view != null) {
            return view.getRootView();
        }
        return null;
    }

    /**
     * The date argument is not used; only the task list reaches the view.
     */
    public void showHeaderTasks(List<MainHeaderTaskBean> tasks, String date) {
        if (view == null) {
            return;
        }
        view.updateTaskList(tasks);
    }

    public void setCountdown(int hasRewardGold, int totalGold) {
        if (callback != null) {
            // Converts seconds to milliseconds. Multiplying by the long literal keeps the product
            // in long arithmetic, so 3,000,000 gives 3,000,000,000 instead of overflowing an int.
            // Nothing happens until setListener has supplied a callback.
            callback.updateCountdown(hasRewardGold * 1000L, totalGold);
        }
    }

    public void onFlowRewardLoaded(FlowRewardBean flowRewardBean) {
        if (view != null) {
            view.onFlowReward(flowRewardBean);
        }
        // After the view gets the reward, the stored flow gold is reset to 0.0 and the flow count
        // to 0, starting a new accumulation.
        KeyValueStore store = KeyValueStore.INSTANCE;
        store.putDouble("KEY_FLOW_REWARD_GOLD", 0.0);
        KeyValueStore keyValueStore = KeyValueStore.INSTANCE;
        keyValueStore.putLong("KEY_FLOW_COUNT", 0);
    }

    public void loadTaskList() {
        // The model is created once and reused. Success calls view.onDetailClick, and failure
        // shows the error text as a toast.
        if (taskListModel == null) {
            taskListModel = new TaskListModel2(new PresenterCallback<Object>() {
                @Override
                public void onSuccess(Object data, int type) {
                    if (view != null) {
                        view.onDetailClick();
                    }
                }

                @Override
                public void onFailure(String error, int code) {
                    ToastUtils.showToast(error);
                }
            });
        }
        taskListModel.requestTaskList();
    }

    public void loadFlowReward(int requestType) {
        if (flowRewardModel != null) {
            String token = UserManager.getInstance().getToken();
            // The request type is sent as text, so 2 becomes "2". The token is not checked for
            // emptiness.
            flowRewardModel.requestFlowReward(token, "" + requestType);
        }
    }

    public void loadSignReward() {
        if (activity == null || signRewardModel == null) {
            return;
        }
        String token = UserManager.getInstance().getToken();
        signRewardModel.loadHeaderTasks(token);
    }

    public void setListener(CountdownCallback callback) {
        this.callback = callback;
    }

    public void showSignReward(SignRewardBean bean) {
        if (view != null) {
            view.onSignReward(bean);
        }
    }

    public void showContent() {
        if (view != null) {
            view.stopFloatingWidget();
        }
    }

    public void showLoadingView() {
        if (view != null) {
            view.onHide();
        }
    }

    public void showEmptyView() {
        if (view != null) {
            view.onResume();
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.onStop();
        }
    }

    public HomeStepView getView() {
        if (view != null) {
            return view;
        }
        return null;
    }

    public void loadDailyTaskDetail(String detailId) {
        if (dailyTaskModel != null) {
            dailyTaskModel.requestDetail(detailId);
        }
    }

    public void loadDailyTask() {
        if (dailyTaskModel != null) {
            dailyTaskModel.requestDailyTask();
        }
    }

    @Override
    public void onSuccess(Object data, int type) {
        if (view == null || isActivityGone()) {
            return;
        }
        // Only List results reach the view. Results of any other type are dropped, but the delayed
        // sign-reward load below is still scheduled.
        if (data instanceof List) {
            List<Object> list = (List<Object>) data;
            view.onDataLoaded(list);
        }
        // Scheduled after every success delivered to this callback. After 300 ms, loadSignReward
        // re-checks the activity and the model before requesting.
        ImageLoader.postDelayed(new RunnableTask() {
            @Override
            public void run() {
                loadSignReward();
            }
        }, 300L);
    }

    @Override
    public void onFailure(String message, int code) {
        if (view == null || isActivityGone()) {
            return;
        }
        view.onLoadFailed(message);
    }

    private boolean isActivityGone() {
        if (activity == null) {
            return true;
        }
        // Returns true when the activity is null, finishing or destroyed. The field is declared as
        // Activity, so the instanceof test only filters out null.
        return activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * Passes the bundle to view.onCreate and to two of the models. There are no null checks, so
     * all three fields must have been set in the constructor.
     */
    public void onSaveInstanceState(Bundle outState) {
        view.onCreate(outState);
        netSpeedModel.restoreState(outState);
        signRewardModel.restoreState(outState);
    }

    public void onResumeView() {
        if (view != null) {
            view.onPause();
        }
    }

    // Intentionally does nothing.
    public void onStepChanged(int step, int target) {}
}
