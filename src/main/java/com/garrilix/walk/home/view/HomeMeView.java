/*
 * Builds a "me" screen: a layout holding a pull-to-refresh RecyclerView, backed by a
 * MultiTypeAdapter with one binder per row class, loaded through HomeMePresenter. Each refresh
 * sets the page back to 1, resets the presenter and asks it for that page. Results come back
 * through onDataLoaded or onLoadFailed, which either swap in the new rows or toggle the empty
 * view. Feature rows are moved out of the displayed list into featureList, which openUserSettings
 * passes to the settings screen. EventBus events update the gold in the first row and flag a
 * WeChat sync, which causes a refresh on the next refreshIfWeChatSynced call.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.presenter.HomeMePresenter;
import com.garrilix.walk.home.view.binder.ImageTaskBinder;
import com.garrilix.walk.home.view.binder.FeatureBinder;
import com.garrilix.walk.home.view.binder.HomeTaskBinder;
import com.garrilix.walk.home.view.binder.UserInfoBinder;
import com.garrilix.walk.home.view.binder.ImageAdTaskBinder;
import com.garrilix.walk.home.view.binder.CompanyBinder;
import com.garrilix.walk.home.view.binder.DividerBinder;
import com.garrilix.walk.home.view.binder.BannerBinder;
import com.garrilix.walk.utils.GoldUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.DataListener;
import unnamed.KeyValueStore;
import unnamed.LogUtil;

public class HomeMeView implements PullRefreshLayout.OnRefreshListener {
    private static final String TAG = "\u1220";
    private Context context;
    private HomeMePresenter presenter;

    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private PullRefreshLayout refreshLayout;
    private MultiTypeAdapter adapter;
    private XLinearLayoutManager layoutManager;

    /**
     * Page to request next: onRefresh sets it to 1, and each non-empty load adds one, so after the
     * first successful load it is 2.
     */
    private int pageIndex = 1;
    /**
     * Rows handed to the adapter, which receives this same list; onDataLoaded replaces its whole
     * content rather than appending to it.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Holds feature rows that filterFeatureItems removes from items; it is created in initView, so
     * it is null before that call.
     */
    private List<HomeMeFeatures.DataBean.ListBean> featureList;
    private DataListener dataListener;
    private RelativeLayout gamesCenterView;
    /**
     * Set by onSynWeChatEvent and cleared by refreshIfWeChatSynced, so any number of sync events
     * before the check lead to one refresh.
     */
    private boolean synWeChatPending;

    public HomeMeView(Context context, HomeMePresenter presenter, DataListener dataListener) {
        this.context = context;
        this.presenter = presenter;
        this.dataListener = dataListener;
    }

    public void initView(Bundle savedInstanceState) {
        // Without a context nothing is inflated and every view field stays null, which the null
        // checks in the helpers and in onDataLoaded allow for.
        if (context == null) {
            return;
        }
        this.rootView = LayoutInflater.from(context).inflate(R.layout.home_me_view, null);
        featureList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Each row class maps to one binder, and a row whose class is not registered here cannot
        // be bound.
        adapter.register(HomeMeUserInfo.class, new UserInfoBinder(dataListener));
        adapter.register(HomeBannerInfo.class, new BannerBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskBinder(AdConstants.TASK_TYPE, 1));
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new FeatureBinder());
        adapter.register(HomeMeDivider.class, new DividerBinder());
        adapter.register(HomeMeCompany.class, new CompanyBinder());
        adapter.register(HomeImageTask.class, new ImageTaskBinder());
        adapter.register(HomeImageAdTask.class, new ImageAdTaskBinder());
        gamesCenterView = rootView.findViewById(R.id.games_center_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        refreshLayout.setOnRefreshListener(this);
        // The first load does not run at once; it is posted on the root view and runs 200 ms
        // later.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view refreshes only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    onRefresh();
                }
            }
        });
        // This registration must be paired with unregisterEventBus; greenrobot EventBus throws if
        // the same subscriber registers twice, so initView should not run again before
        // unregistering.
        EventBus.getDefault().register(this);
    }

    public View getGamesCenterView() {
        return gamesCenterView;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        hideLoading();
        hideEmptyView();
        // With no presenter the indicators are still cleared, but nothing loads and the page stays
        // at 1.
        if (presenter == null) {
            return;
        }
        presenter.reset();
        presenter.loadPage(pageIndex);
        // TabConfigEvent is posted only on refreshes that reach the presenter.
        EventBus.getDefault().post(new TabConfigEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent goldUpdateEvent) {
        if (goldUpdateEvent == null) {
            return;
        }
        // Gold lives only in the user-info row, which must be at position 0; with any other first
        // row the event is ignored.
        if (items == null || items.isEmpty()) {
            return;
        }
        Object item = items.get(0);
        if (!(item instanceof HomeMeUserInfo)) {
            return;
        }
        HomeMeUserInfo userInfo = (HomeMeUserInfo) item;
        HomeMeUserInfo.DataBean data = userInfo.getData();
        if (data == null) {
            return;
        }
        // The new value is read from KeyValueStore under KEY_USER_GOLD, with "0" as the default,
        // rather than from the event object.
        data.setGold(GoldUtils.parseGold(KeyValueStore.INSTANCE.getString("KEY_USER_GOLD", "0")));
        if (adapter != null) {
            // Only row 0 is rebound, so the rest of the list is left as it is.
            adapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent synWeChatEvent) {
        if (synWeChatEvent != null && synWeChatEvent.isSynWeChat()) {
            // Only records the sync; the refresh waits until refreshIfWeChatSynced is called.
            synWeChatPending = true;
            LogUtil.d(TAG, "onSynWeChatEvent");
        }
    }

    public void refreshIfWeChatSynced() {
        if (synWeChatPending) {
            synWeChatPending = false;
            onRefresh();
        }
    }

    public void onPause() {
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void onDataLoaded(List<Object> datas) {
        hideLoading();
        if (refreshLayout != null) {
            // The pull-to-refresh spinner is stopped whether the result is empty or not.
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) {
            return;
        }
        if (datas == null || datas.isEmpty()) {
            // An empty result leaves rows already on screen in place; the empty view appears only
            // when the adapter holds an empty list, and a null list shows nothing.
            if (adapter.getItems() == null || !adapter.getItems().isEmpty()) {
                return;
            }
            showEmptyView();
        } else {
            items.clear();
            items.addAll(datas);
            // Filtering runs after the copy and before setItems, so the removed feature rows never
            // reach the adapter.
            filterFeatureItems();
            // The app-wide cache is cleared only when non-empty data arrives.
            CommonApp.INSTANCE.clearCache();
            hideEmptyView();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // The page advances only on non-empty results, so an empty or failed load keeps the
            // same page.
            pageIndex++;
        }
    }

    // Moves feature entries into featureList, keeping only the fixed entries (agreement, privacy, about, update, support) in the list
    private void filterFeatureItems() {
        if (items == null || items.isEmpty()) {
            return;
        }
        // featureList is rebuilt on every load, so it reflects only the latest data.
        featureList.clear();
        // Looping over a snapshot lets items.remove run inside the loop without disturbing the
        // iteration; remove drops the first equal element.
        List<Object> cloneList = new CopyOnWriteArrayList<>(items);
        for (Object object : cloneList) {
            if (object instanceof HomeMeFeatures.DataBean.ListBean) {
                HomeMeFeatures.DataBean.ListBean bean = (HomeMeFeatures.DataBean.ListBean) object;
                if ("用户协议".equals(bean.getText())
                        || "隐私政策".equals(bean.getText())
                        || "关于我们".equals(bean.getText())
                        || "版本更新".equals(bean.getText())
                        || "联系客服".equals(bean.getText())) {
                    if ("用户协议".equals(bean.getText())) {
                        // Among the kept entries, only the one with this label is marked with
                        // setFirst(true), and it stays in the list.
                        bean.setFirst(true);
                    }
                    continue;
                }
                featureList.add(bean);
                items.remove(object);
            }
        }
    }

    /**
     * On failure the rows already shown stay on screen; the empty view appears only when the
     * adapter holds no items, and the message is only logged.
     */
    public void onLoadFailed(String errorMessage) {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }

        LogUtil.e(TAG, errorMessage);
    }

    public void openUserSettings() {
        // The analytics event is sent before the settings screen opens.
        Analytics.getInstance().onEvent(CommonApp.INSTANCE, "51_cdyb_mdsj");
        Intent intent = new Intent(context, UserSettingActivity.class);
        // The cast succeeds because featureList is an ArrayList; the extra carries the rows
        // removed by the latest filterFeatureItems run, or null if initView never ran.
        intent.putExtra("HomeMeFeaturesList", (Serializable) featureList);
        context.startActivity(intent);
    }
}
