/*
 * Hosts a profile page with two tabs, favourite videos and the follow list, in a view pager below
 * a header that collapses into a title bar. initViews builds both child fragments and tab entries
 * first, then wires the pager, whose provider returns the child fragment at the requested
 * position. The like and follow counts in the tab titles come from countData after loadCounts.
 * They are then adjusted by one for each UserActionEvent and fetched again on a
 * ProfileRefreshEvent. The page logs a "me_tab" show when its view is created and reports how long
 * it stayed visible between onPageShow and reportPageStay.
 */
package com.bytedance.sdk.dp.proguard.profile;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.scroll.DPTabPinnedLayout;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.PagerTab;
import com.bytedance.sdk.dp.host.core.view.tab.TabFragmentPagerAdapter;
import com.bytedance.sdk.dp.proguard.events.UserActionEvent;
import com.bytedance.sdk.dp.proguard.events.ProfileRefreshEvent;
import com.bytedance.sdk.dp.utils.UIUtils;

import java.util.ArrayList;

import unnamed.Event;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.EventStats;
import unnamed.HomePageCount;
import unnamed.SceneUtils;

/**
 * 个人主页，包含喜欢的视频和关注列表两个标签页
 */

public class UserHomePageFragment extends com.bytedance.sdk.dp.host.core.base.BaseMvvmFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {

    private FrameLayout titleBar;
    private View headerLayout;
    /**
     * Both lists are indexed the same way: 0 is favourite videos and 1 is the follow list. The
     * pager provider and updateTabCounts depend on that order.
     */
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    private final ArrayList<PagerTab> tabs = new ArrayList<>();
    private NewsPagerSlidingTab tabLayout;
    private NewsViewPager viewPager;
    private Context context;
    /**
     * Both counts start at 0 and follow the server counts plus or minus one per event; a negative
     * value stops that tab's title from being rewritten.
     */
    private int likeCount = 0;
    private int followCount = 0;
    /**
     * -1 means no visit is being timed; a positive value is the elapsedRealtime at which the page
     * was last shown.
     */
    private long startTime = -1;
    private String sceneKey;
    /**
     * Must be set through setSource before initViews, because createFragments passes it to both
     * children.
     */
    private String source = null;

    public UserHomePageFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // If the host activity is already destroyed or finishing, the activity is finished and
        // super is never called, so the base class setup is skipped.
        Activity activity = getHostActivity();
        if (activity != null) {
            // Activity.isDestroyed only exists from API level 17.
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                activity.finish();
                return;
            }
            if (activity.isFinishing()) {
                activity.finish();
                return;
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_home_page;
    }

    @Override
    protected void initViews(View rootView) {
        // Kept for initTabs and updateTabCounts, which read string resources through it.
        context = rootView.getContext();

        // The fragments and tabs must exist before initViewPager reads them; the tabs need
        // context, which is set just above. Lists left from an earlier view are cleared first.
        fragments.clear();
        tabs.clear();
        createFragments();
        initTabs();
        titleBar = (FrameLayout) findById(R.id.ttdp_user_home_page_title_bar);
        FrameLayout backImageLayout = (FrameLayout) findById(R.id.ttdp_back_image_layout);
        headerLayout = findById(R.id.ttdp_header_layout);
        DPTabPinnedLayout dpTabPinnedLayout = (DPTabPinnedLayout) findById(R.id.ttdp_scroller_layout);
        // The title bar is shown only once the visible header height reaches the header's measured
        // height. For example, with a 200 px header, 150 hides it and 200 shows it.
        dpTabPinnedLayout.setScrollListener(new DPTabPinnedLayout.OnScrollListener() {
            @Override
            public void onScroll(int visibleHeaderHeight) {
                int titleBarHeight = headerLayout.getMeasuredHeight();
                titleBar.setVisibility(visibleHeaderHeight < titleBarHeight ? View.GONE : View.VISIBLE);
            }
        });

        ImageView backImage = (ImageView) findById(R.id.ttdp_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        ImageView backInTitleBar = (ImageView) findById(R.id.ttdp_back_in_title_bar);
        backInTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });

        tabLayout = (NewsPagerSlidingTab) findById(R.id.ttdp_pager_sliding_tab);
        initTabLayout();

        viewPager = (NewsViewPager) findById(R.id.ttdp_user_home_page_view_pager);
        initViewPager();
        tabLayout.setViewPager(viewPager);
        // INVISIBLE keeps the close buttons' space, so the layout does not shift when they are
        // hidden.
        backImageLayout.setVisibility(widgetParam.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
        backInTitleBar.setVisibility(widgetParam.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
    }

    private void initTabs() {
        // Titles start with an empty count argument until counts arrive. The favourite tab is
        // added first and the follow tab second, matching the order of the fragments list.
        NewsPagerSlidingTab.Tab tabData = new NewsPagerSlidingTab.Tab(
                "favouriteVideo",
                context.getResources().getString(R.string.ttdp_home_page_my_favorite_video_count, ""));
        PagerTab tab = new PagerTab(tabData);
        tabs.add(tab);
        tabData = new NewsPagerSlidingTab.Tab(
                "followList",
                context.getResources().getString(R.string.ttdp_home_page_my_focus_count, ""));
        tab = new PagerTab(tabData);
        tabs.add(tab);
    }

    private void initTabLayout() {
        tabLayout.setTextSize(UIUtils.spToPx(14.0F));
        tabLayout.setTabTextColorNormal(getResources().getColor(R.color.ttdp_white_80));
        tabLayout.setTabTextColorSelected(getResources().getColor(R.color.ttdp_white_e6));
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(false);
        tabLayout.setEnableScroll(false);
        tabLayout.setThreShold(2);
        tabLayout.setBottomDividerColor(getResources().getColor(R.color.ttdp_transparent_color));
        tabLayout.setTabContainerGravity(Gravity.CENTER);
        tabLayout.setIndicatorColor(Color.parseColor("#FACE15"));
        tabLayout.setIndicatorHeight(UIUtils.dpToPx(2.0F));
        // Runs once, after the tab strip is first measured. It sets the indicator to half the
        // strip width, one tab's width for two tabs, and removes itself. Returning false cancels
        // the current frame, so the next frame draws with the new width.
        tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tabLayout.setIndicatorWidth(tabLayout.getMeasuredWidth() / 2f);
                tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void initViewPager() {
        TabFragmentPagerAdapter myFragmentPagerAdapter;

        // The pager uses the host fragment's child fragment manager. Framework fragments only have
        // child managers from API 17, so older versions fall back to getFragmentManager.
        if (isSupportFragment()) {
            myFragmentPagerAdapter = new TabFragmentPagerAdapter(
                    getHostActivity(), supportFragment.getChildFragmentManager(), tabFactory
            );
        } else {
            FragmentManager fragmentManager = (Build.VERSION.SDK_INT >= 17)
                    ? frameworkFragment.getChildFragmentManager()
                    : frameworkFragment.getFragmentManager();
            myFragmentPagerAdapter = new TabFragmentPagerAdapter(
                    getHostActivity(), fragmentManager, tabFactory
            );
        }

        viewPager.setAdapter(myFragmentPagerAdapter);

        // The offscreen limit equals the tab count, two here, so both pages stay created. That
        // also keeps the follow list's event listener registered while the favourite tab is shown.
        if (!tabs.isEmpty()) {
            viewPager.setOffscreenPageLimit(tabs.size());
            myFragmentPagerAdapter.setTabs(tabs);
            myFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignores isScrollableTab and returns the child at that position, so position must be below
     * fragments.size().
     */
    private final TabFragmentPagerAdapter.FragmentProvider tabFactory = new TabFragmentPagerAdapter.FragmentProvider() {
        @Override
        public BaseFragment getFragment(boolean isScrollableTab, int position) {
            return fragments.get(position);
        }
    };

    /**
     * Each child gets true for its first constructor flag and this page's source, has its own
     * page-show report switched off, and receives a new param. The param holds the child's page
     * type plus the scene, size, listener and disable-luck flag from widgetParam.
     */
    private void createFragments() {
        FavoriteVideoFragment favoriteVideoFragment = new FavoriteVideoFragment(true, source);
        favoriteVideoFragment.skipEnterReport();
        DPWidgetUserProfileParam param = DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE)
                .scene(widgetParam.mScene)
                .width(widgetParam.mWidth)
                .height(widgetParam.mHeight)
                .listener(widgetParam.mIDPDrawListener)
                .setDisableLuckView(widgetParam.mDisableLuckView);
        favoriteVideoFragment.setParams(param, commonParams);
        fragments.add(favoriteVideoFragment);

        FollowListFragment followListFragment = new FollowListFragment(true, source);
        followListFragment.disableReport();
        param = DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE)
                .scene(widgetParam.mScene)
                .width(widgetParam.mWidth)
                .height(widgetParam.mHeight)
                .listener(widgetParam.mIDPDrawListener)
                .setDisableLuckView(widgetParam.mDisableLuckView);
        followListFragment.setParams(param, commonParams);
        fragments.add(followListFragment);
    }

    @Override
    protected void observeData() {
        ((DPHomePageViewModel) viewModel).countData.observe(getLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleCounts((HomePageCount) o);
            }

            public void handleCounts(@Nullable HomePageCount count) {
                // A null count keeps the current numbers but still rewrites both titles.
                if (count != null) {
                    likeCount = count.getLikeCount();
                    followCount = count.getFollowCount();
                }
                updateTabCounts();
            }
        });
        viewModel.loadCounts();
        sceneKey = SceneUtils.getCategory(widgetParam.mScene);
        // A scene with no category falls back to a fixed key, so stay reporting is not blocked by
        // a null sceneKey.
        if (TextUtils.isEmpty(sceneKey)) {
            sceneKey = "hotsoon_video_detail_draw";
        }
    }

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof UserActionEvent) {
                UserActionEvent.Type type = ((UserActionEvent) event).getType();
                // Each event moves one count by one. For example, followCount 3 plus a FOLLOW from
                // the follow list gives 4, and the follow tab title is rewritten with that number.
                switch (type) {
                    case FOLLOW:
                        followCount++;
                        break;
                    case LIKE:
                        likeCount++;
                        break;
                    case UN_LIKE:
                        likeCount--;
                        break;
                    case UN_FOLLOW:
                        followCount--;
                        break;
                    default:
                        break;
                }
                updateTabCounts();
            } else if (event instanceof ProfileRefreshEvent) {
                // Fetches fresh counts instead of adjusting them; the result arrives through the
                // countData observer.
                if (viewModel != null) {
                    ((DPHomePageViewModel) viewModel).loadCounts();
                }
            }
        }
    };

    /**
     * Reads tabs at indices 0 and 1, so initTabs must have run. A negative count leaves that tab's
     * title as it was. For example, likeCount 0 followed by an UN_LIKE gives -1, and the favourite
     * title keeps its old text.
     */
    private void updateTabCounts() {
        String favoriteVideo = String.valueOf(likeCount);
        String follow = String.valueOf(followCount);
        if (likeCount >= 0) {
            PagerTab favoriteTab = tabs.get(0);
            favoriteTab.getTab().setTitle(
                    context.getResources().getString(R.string.ttdp_home_page_my_favorite_video_count, favoriteVideo)
            );
        }
        if (followCount >= 0) {
            PagerTab followTab = tabs.get(1);
            followTab.getTab().setTitle(
                    context.getResources().getString(R.string.ttdp_home_page_my_focus_count, follow)
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);
        // Logged on every view creation. The children skip their own reports, so only "me_tab" is
        // logged for this page.
        ProfileEventLogger.logPageShow(widgetParam, TextUtils.equals(source, "fromDrawFragment"), "me_tab", commonParams);
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Starts timing a visit; reportPageStay uses this value and then resets it.
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void reportPageStay() {
        super.reportPageStay();
        // Reports at most once per show, because startTime is reset to -1 afterwards. For example,
        // shown at 10000 ms and reported at 25000 ms gives a duration of 15000 ms.
        if (sceneKey != null && startTime > 0) {
            long duration = SystemClock.elapsedRealtime() - startTime;
            EventStats.reportStay(
                    sceneKey,
                    "me_tab",
                    widgetParam.mScene,
                    duration,
                    commonParams
            );
            startTime = -1;
        }
    }

    /**
     * Has to be called before the view is built, because createFragments and the page-show log
     * read source.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
