/*
 * Builds and runs the home step page. onCreate inflates the layout, registers one binder for each
 * item class on a MultiTypeAdapter, and asks the presenter for page data. onDataLoaded and
 * onLoadFailed then fill or empty the list. An accepted list must begin with a HomeMainUserInfo
 * header, which drives the floating widget, the cash red envelope entry and up to three repeating
 * timers. Each timer counts down values inside the shown items and redraws the changed rows.
 * EventBus gold and sign-in events update the header, and most user actions are forwarded to the
 * HomeStepCallback. The host must call onCreate before getRootView, and onDestroy to unregister
 * from EventBus and cancel the timers.
 */
package com.garrilix.walk.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.event.SignInEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.presenter.NetSpeedPresenter;
import com.garrilix.walk.home.view.binder.ImageTaskBinder;
import com.garrilix.walk.home.view.binder.TaskCategoryTitleBinder;
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskViewBinder;
import com.garrilix.walk.home.view.binder.ATMTaskViewBinder;
import com.garrilix.walk.home.view.binder.HomeTaskBinder;
import com.garrilix.walk.home.view.binder.HomeLotteryTaskViewBinder;
import com.garrilix.walk.home.view.binder.MainUserInfoBinder;
import com.garrilix.walk.home.view.binder.HomeToolImageTaskViewBinder;
import com.garrilix.walk.home.view.binder.VideoTaskBinder;
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.widget.FloatingWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import unnamed.KeyValueStore;
import unnamed.HomeDataListener;
import unnamed.ImageLoader;
import unnamed.WeakHandler;
import unnamed.SignTaskListener;
import unnamed.NumberParser;
import unnamed.RunnableTask;
import unnamed.HomeStepCallback;
import unnamed.LogUtil;

/**
 * A controller object, not a View. It owns rootView and serves as the callback for its
 * WeakHandler, the pull-to-refresh layout, and the home data and sign-task listener interfaces, so
 * binders that receive this can call back into it.
 */
public class HomeStepView implements WeakHandler.HandlerCallback, PullRefreshLayout.OnRefreshListener, HomeDataListener, SignTaskListener {
    private String tag = "HomeStepView";
    private final Activity activity;
    /**
     * Built with this as its callback; onDestroy removes every queued callback and message from
     * it.
     */
    private final WeakHandler handler = new WeakHandler(this);
    private NetSpeedPresenter presenter;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private PullRefreshLayout refreshLayout;
    private XLinearLayoutManager layoutManager;
    private RelativeLayout rootView;
    private MultiTypeAdapter adapter;
    private HomeStepCallback callback;
    /**
     * Set by onLoadFailed and cleared by onDataLoaded or reloadIfPending, so it marks a failed
     * load that has not been retried yet.
     */
    private boolean needReload;
    /**
     * The list the adapter renders. onDataLoaded refills this same instance instead of swapping
     * it, and the timers edit items in it, so an index here always matches the adapter position
     * passed to notifyItemChanged.
     */
    private List<Object> dataList = new ArrayList<>();

    private FloatingWidget floatingWidget;
    /**
     * The header item from the last load whose first item was a HomeMainUserInfo; null before
     * that, and updateTaskList does nothing while it is null.
     */
    private HomeMainUserInfo userInfo;

    private Timer taskTimer;
    private Timer videoTimer;
    private Timer refreshTimer;
    private Timer stepTimer;

    /**
     * These three flags are set when their countdown timer is created, so later start calls return
     * early instead of adding a second timer of the same kind.
     */
    private boolean taskCountdownStarted;
    private boolean videoCountdownStarted;
    private boolean stepCountdownStarted;

    /**
     * The entry that opens CashRedEnvelopeActivity; onDataLoaded hides it when the header data
     * reports isBaiYuanFinish.
     */
    private LinearLayout animationLayout;

    public HomeStepView(Activity activity, NetSpeedPresenter presenter, HomeStepCallback callback) {
        this.activity = activity;
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void handleMsg(Message msg) {
        if (activity == null || handler == null) return;
    }

    private void showEmptyView() {
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingBar() {
        if (loadingBar != null)
            loadingBar.setVisibility(View.GONE);
    }

    /**
     * Loads the page with argument 2, the same value retryLoad passes, while pull-to-refresh
     * passes 1.
     */
    private void requestData() {
        if (presenter == null) {
            return;
        }
        presenter.loadPageData(2);
    }

    private void hideEmptyView() {
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    private void initViews() {
        // Each class that can appear in dataList needs a binder registered here before items are
        // set on the adapter.
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMainUserInfo.class, new MainUserInfoBinder(this));
        adapter.register(HomeLotteryTask.class, new HomeLotteryTaskViewBinder());
        adapter.register(HomeSingleImageTask.class, new HomeSingleImageTaskViewBinder());
        adapter.register(HomeImageTask.class, new ImageTaskBinder());
        // The tool binder gets onToolClick as a method reference, so a tool click ends up at
        // callback.openToolPage.
        adapter.register(HomeToolImageTask.class, new HomeToolImageTaskViewBinder(this::onToolClick));

        adapter.register(HomeMeDivider.class, new HomeMeDividerViewBinder());
        adapter.register(HomeTaskCategoryTitle.class, new TaskCategoryTitleBinder());
        adapter.register(VideoTaskInfo.class, new VideoTaskBinder());
        adapter.register(ATMTaskInfo.class, new ATMTaskViewBinder());
        // Task list beans are bound with AdConstants.AD_TYPE and 0.
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskBinder(AdConstants.AD_TYPE, 0));
        // Every view lookup goes through rootView, so onCreate must inflate rootView before
        // calling initViews.
        recyclerView = rootView.findViewById(R.id.recycler_view);

        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootView.findViewById(R.id.animationLay);
        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged calls made on every timer tick redraw rows
        // without running change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs only when ClickUtils.isFastClick() returns true; onCreate calls
                // ClickUtils.reset() after initViews.
                if (ClickUtils.isFastClick()) retryLoad();
            }
        });
        refreshLayout.setOnRefreshListener(this);
        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        floatingWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onFloatClick();
                }
            }
        });
        animationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity==null){
                    return;
                }
                Intent intent = new Intent(activity, CashRedEnvelopeActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Hides both the loading bar and the empty view before requesting; after that, only
     * onLoadFailed or onDataLoaded turn the empty view back on.
     */
    public void retryLoad() {
        hideLoadingBar();
        hideEmptyView();
        if (presenter == null) {
            return;
        }
        presenter.loadPageData(2);
    }

    @Override
    public void onRefresh() {
        if (presenter == null) {
            return;
        }
        // TabConfigEvent is posted before the reload with argument 1; the refresh spinner is
        // stopped later in onDataLoaded or onLoadFailed.
        EventBus.getDefault().post(new TabConfigEvent());
        presenter.loadPageData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        if (event == null) {
            return;
        }
        // The event only triggers the update. The gold value is read from KeyValueStore under
        // KEY_USER_GOLD with a default of "0"; for example, a stored "250" becomes setGold(250),
        // and only row 0 is redrawn.
        if (dataList != null && !dataList.isEmpty()) {
            Object o = dataList.get(0);
            // Acts only when position 0 holds the header, which onDataLoaded requires before it
            // accepts a list.
            if (o instanceof HomeMainUserInfo) {
                HomeMainUserDataBean data = ((HomeMainUserInfo) o).getData();
                if (data != null) {
                   //更新金币
                    data.setGold(NumberParser.parseInt(KeyValueStore.getString("KEY_USER_GOLD", "0")));
                    if (adapter!=null){
                        adapter.notifyItemChanged(0);
                    }
                }
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInEvent event) {
        // Unsuccessful sign-ins are ignored. Successful ones reload after a 200 ms delay posted on
        // rootView, which runs the reload on the main thread.
        if (event == null || !event.isSuccess()) {
            return;
        }
        rootView.postDelayed(() -> {
            reloadAfterSignIn();
        }, 200);
    }

    private void reloadAfterSignIn() {
        // Skips while HomeActivity.pendingReload is nonzero; onLoadFailed resets that field to 0.
        // Otherwise it calls onSignTask with no task.
        if (HomeActivity.pendingReload != 0) {
            return;
        }
        onSignTask(null);
    }

    /**
     * Returns true when there is no activity or it is finishing or destroyed; onDataLoaded checks
     * this before attaching the floating widget to the activity.
     */
    private boolean isActivityDestroyed() {
        if (activity == null) {
            return true;
        }
        return activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed());
    }

    public void onToolClick() {
        if (callback != null) {
            callback.openToolPage();
        }
    }

    /**
     * Nothing is set up when activity is null. Otherwise the steps run in order: EventBus
     * registration, inflation with no parent, initViews (which needs rootView), a ClickUtils
     * reset, then the first data request.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        EventBus.getDefault().register(this);
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);
        initViews();
        KeyValueStore.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        ClickUtils.reset();
        requestData();
    }

    /**
     * Ticks every 1100 ms, starting immediately. Each tick is handed to ImageLoader.post, which
     * decrements every task list bean whose countdown is above 0 and redraws its row. A countdown
     * of 3 becomes 2, 1, 0 over three ticks, and the row is not redrawn again after that.
     */
    public void startTaskCountdown() {
        if (taskCountdownStarted) {
            return;
        }
        LogUtil.d(tag, "startTaskTime == startTime");
        taskCountdownStarted = true;
        taskTimer = new Timer();
        taskTimer.schedule(new TimerTask() {
            public void run() {
                ImageLoader.post(new RunnableTask() {
                    @Override
                    public void run() {
                        //定时刷新任务数据
                        if (adapter == null || dataList == null || dataList.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            Object o = dataList.get(i);
                            if (o == null) {
                                continue;
                            }
                            if (o instanceof HomeTask.DataBean.ListBean) {
                                HomeTask.DataBean.ListBean listBean = (HomeTask.DataBean.ListBean) o;
                                int remainingTime = listBean.getCountdown();
                                if (remainingTime > 0) {
                                    remainingTime--;
                                    listBean.setCountdown(remainingTime);
                                    adapter.notifyItemChanged(i);
                                }

                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Cancels and purges the timer, then drops it. A second call does nothing because the field is
     * already null.
     */
    public void stopTaskCountdown() {
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }

    /**
     * Same 1100 ms schedule as the other timers. Here a value is decremented only while it is
     * above 1, so header task times and the yundong red time stop at 1: 4 becomes 3, 2, 1 and then
     * stays at 1.
     */
    public void startStepCountdown() {
        if (stepCountdownStarted) {
            return;
        }
        LogUtil.d(tag, "countdown== startStepTime");
        stepCountdownStarted = true;
        stepTimer = new Timer();
        stepTimer.schedule(new TimerTask() {
            public void run() {
                ImageLoader.post(new RunnableTask() {
                    @Override
                    public void run() {
                        //定时刷新头部任务及运动红包倒计时
                        if (adapter == null || dataList == null || dataList.isEmpty()) {
                            return;
                        }

                        // Declared once per tick. Once any header value changes, it stays true for
                        // the rest of that tick.
                        boolean needNotify = false;
                        for (int i = 0; i < dataList.size(); i++) {
                            Object o = dataList.get(i);
                            if (o == null) {
                                continue;
                            }
                            if (o instanceof HomeMainUserInfo) {
                                HomeMainUserInfo userInfo = (HomeMainUserInfo) o;
                                List<MainHeaderTaskBean> taskBeanList = userInfo.getTaskBeanList();
                                if (taskBeanList != null) {
                                    for (int k = 0; k < taskBeanList.size(); k++) {
                                        MainHeaderTaskBean e = taskBeanList.get(k);
                                        if (e != null) {
                                            int remainingTime = e.getTimes();
                                            if (remainingTime > 1) {
                                                remainingTime--;
                                                e.setTimes(remainingTime);
                                                needNotify = true;
                                            }
                                        }
                                    }
                                }
                                // The outer check already requires a time above 1, so the inner
                                // check always passes when it is reached.
                                if (userInfo.getData() != null  && userInfo.getData().getYundongRedTime() > 1) {
                                    int remainingTime = userInfo.getData().getYundongRedTime();
                                    if (remainingTime > 1) {
                                        remainingTime--;
                                        userInfo.getData().setYundongRedTime(remainingTime);
                                        needNotify = true;
                                    }
                                }

                                // One redraw of the header row covers every task and red-time
                                // change made in this tick.
                                if (needNotify) {
                                    adapter.notifyItemChanged(i);
                                }

                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    public void onResume() {

    }


    /**
     * Clears the handler queue, unregisters from EventBus and stops all four timers; each stop
     * method checks for null first.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        stopVideoCountdown();
        stopStepCountdown();
        stopRefreshTimer();
        stopTaskCountdown();
    }

    public void onPause() {

    }

    public void onStop() {

    }

    @Override
    public void onError(String errMsg) {
        LogUtil.e(tag, "errMsg = " + errMsg);
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * Marks a reload as pending and resets HomeActivity.pendingReload to 0. Content already shown
     * stays, and the empty view appears only when the adapter holds no items.
     */
    public void onLoadFailed(String errMsg) {
        LogUtil.d(tag, errMsg);
        needReload = true;
        hideLoadingBar();
        HomeActivity.pendingReload = 0;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (adapter != null) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }

    @Override
    public void onSignTask(HomeSignTask task) {

    }

    public void onFlowReward(FlowRewardBean bean) {
        if (callback != null) {
            // bean must not be null. This path passes false as the second argument; onSignReward
            // passes true.
            callback.showGoldDialog(bean.getGold(), false);
        }
    }

    public void onDetailClick() {
        if (callback != null) {
            callback.showDetail();
        }
    }


    public void onSignReward(SignRewardBean bean) {
        LogUtil.d("NewUserToAds ", "---签到获得奖励，金币弹窗---");
        if (callback != null) {
            callback.showGoldDialog(bean.getGold(), true);
        }
    }

    @Override
    public void onGoldChanged(GoldBean goldBean, String action) {
        if (callback != null) {
            if (goldBean != null)
                callback.updateGold("" + goldBean.getGold());
        }
    }

    @Override
    public void onRewardClick() {
        if (callback != null) {
            callback.onRewardClick();
        }
    }

    @Override
    public void onTaskClick(MainHeaderTaskBean e) {
        if (callback != null) {
            callback.onTaskClick(e);
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    /**
     * Same cancel, purge and drop pattern as the other stop methods.
     */
    public void stopVideoCountdown() {
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer.purge();
            videoTimer = null;
        }
    }

    public void stopFloatingWidget() {
        if (floatingWidget != null) {
            // Stops the widget when it exists. The widget is also stopped by onDataLoaded when the
            // header has no float icon URL.
            floatingWidget.stop();
        }
    }

    /**
     * Clears the flag before requesting, so one failed load causes at most one reload here; a new
     * failure sets the flag again.
     */
    public void reloadIfPending() {
        if (needReload) {
            needReload = false;
            requestData();
        }
    }

    public void stopStepCountdown() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    /**
     * Ticks every 1100 ms from the start. On each tick, every video item whose remain_time is
     * above 0 loses one and has its row redrawn, so 2 becomes 1, then 0, then stops.
     */
    public void startVideoCountdown() {
        if (videoCountdownStarted) {
            return;
        }
        LogUtil.d(tag, "countdown== startTime");
        videoCountdownStarted = true;
        videoTimer = new Timer();
        videoTimer.schedule(new TimerTask() {
            public void run() {
                ImageLoader.post(new RunnableTask() {
                    @Override
                    public void run() {
                        //定时刷新视频剩余可观看时长
                        if (adapter == null || dataList == null || dataList.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            Object o = dataList.get(i);
                            if (o == null) {
                                continue;
                            }
                            if (o instanceof VideoTaskInfo) {
                                VideoTaskInfo videoTaskInfo = (VideoTaskInfo) o;
                                // onDataLoaded only checks the data of the first video item, so
                                // items with null data are skipped here.
                                if (videoTaskInfo.getData() == null) {
                                    continue;
                                }
                                int remainingTime = videoTaskInfo.getData().getRemain_time();
                                if (remainingTime > 0) {
                                    remainingTime--;
                                    videoTaskInfo.getData().setRemain_time(remainingTime);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }


    /**
     * Replaces the header's task list and redraws row 0. The step countdown starts at the first
     * bean whose times is above 1; for times 0, 1, 5 it starts on the third bean. This needs an
     * earlier successful load, because it uses userInfo and the adapter.
     */
    public void updateTaskList(List<MainHeaderTaskBean> beanList) {
        if (beanList == null || userInfo == null) {
            return;
        }
        userInfo.setTaskBeanList(beanList);
        adapter.notifyItemChanged(0);
        for (int i = 0; i < beanList.size(); i++) {
            MainHeaderTaskBean bean = beanList.get(i);
            if (bean == null) {
                continue;
            }
            if (bean.getTimes() > 1) {
                startStepCountdown();
                return;
            }
        }
    }

    /**
     * 获取用户信息，可能为空
     */
    public HomeMainUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Hides the loading bar, clears needReload and stops the refresh spinner first. A non-empty
     * list is accepted only when its first item is a header with data; then the widgets and timers
     * are set up and the adapter items are replaced.
     */
    public void onDataLoaded(List<Object> dataList) {
        hideLoadingBar();
        needReload = false;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (adapter != null) {
            if (dataList != null && !dataList.isEmpty()) {
                // A list without a header at position 0 shows the empty view and posts
                // HomeUpdateFloatViewEvent, but keeps the previous items on screen.
                if (dataList.get(0) == null || !(dataList.get(0) instanceof HomeMainUserInfo)) {
                    showEmptyView();
                    EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
                    return;
                }
                userInfo = (HomeMainUserInfo) dataList.get(0);
                HomeMainUserDataBean data = userInfo.getData();
                // userInfo has already been replaced by this header at this point, but the shown
                // items are kept and no float view event is posted.
                if (data == null) {
                    showEmptyView();
                    return;
                }
                if (floatingWidget != null && !isActivityDestroyed()) {
                    // An empty pfhbIcon stops the widget. Otherwise the widget is initialised, the
                    // icon is loaded with Glide (home_icon_piao is shown on error), and the widget
                    // is attached to the activity with a margin of 8 and started.
                    String floatUrl = data.getPfhbIcon();
                    LogUtil.e(tag, "floatUrl = " + floatUrl);
                    if (TextUtils.isEmpty(floatUrl)) {
                        floatingWidget.stop();
                        LogUtil.e(tag, "floatingWidget stop ");
                    } else {
                        floatingWidget.init();
                        Glide.with(CommonApp.context)
                                .load(floatUrl)
                                .error(R.mipmap.home_icon_piao)
                                .into(floatingWidget);
                        floatingWidget.attach(activity);
                        floatingWidget.setMargin(8);
                        floatingWidget.start();
                        LogUtil.e(tag, "floatingWidget start ");
                    }

                }
                // 只检查第一个视频任务
                for (int i = 1; i < dataList.size(); i++) {  //避开0
                    // The scan stops at the first video item whether or not it started the timer;
                    // a later item with a longer time is never looked at.
                    Object o = dataList.get(i);
                    if (!(o instanceof VideoTaskInfo)) {
                        continue;
                    }
                    VideoTaskInfo videoTaskInfo = (VideoTaskInfo) o;
                    if (videoTaskInfo.getData() != null) {
                        int videoTime = videoTaskInfo.getData().getRemain_time();
                        if (videoTime > 1) {
                            startVideoCountdown();
                        }
                    }
                    break;
                }

                // Unlike the video scan, this one keeps going until a task bean has a countdown
                // above 1. For countdowns 1 and then 3, the timer starts on the second bean.
                for (int i = 1; i < dataList.size(); i++) {  //避开0
                    Object o = dataList.get(i);
                    if (!(o instanceof HomeTask.DataBean.ListBean)) {
                        continue;
                    }
                    HomeTask.DataBean.ListBean listBean = (HomeTask.DataBean.ListBean) o;
                    int coutdown = listBean.getCountdown();
                    if (coutdown > 1) {
                        startTaskCountdown();
                        break;
                    }
                }

                // The cash red envelope entry is shown unless isBaiYuanFinish is true.
                if (animationLayout !=null){
                    if (data.isBaiYuanFinish()){
                        animationLayout.setVisibility(View.GONE);
                    }else {
                        animationLayout.setVisibility(View.VISIBLE);

                    }
                }

                hideEmptyView();
                // Copies into the field list instead of keeping the caller's list, so the adapter
                // and the timers keep working on one instance. The item objects themselves are
                // shared with the caller.
                this.dataList.clear();
                this.dataList.addAll(dataList);
                adapter.setItems(this.dataList);
                adapter.notifyDataSetChanged();

                // Starts the step countdown only for a yundong red time above 1. updateTaskList
                // can also start it from the header task list.
                if (userInfo !=null && userInfo.getData()!=null){
                    int yundongRedTime = userInfo.getData().getYundongRedTime();
                    if (yundongRedTime > 1) {
                        startStepCountdown();
                    }
                }

                // Posted after a successful display as well as for a rejected first item, but not
                // when the header data is null.
                EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
            } else {
                // A null or empty result keeps the current items; the empty view appears only when
                // the adapter has nothing to show.
                if (adapter.getItems().isEmpty()) {
                    showEmptyView();
                }
            }
        }
    }


    /**
     * Same cancel, purge and drop pattern; onDestroy calls it along with the other stop methods.
     */
    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

}
