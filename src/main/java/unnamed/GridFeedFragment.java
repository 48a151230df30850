/*
 * Drives a two-column feed screen: it builds a refresh layout, error view, progress bar and
 * RecyclerView, then asks a GridPresenter for pages and renders them through onDataLoaded. Card
 * style 2 switches to a staggered layout with side margins, sized ad slots and in-place item
 * replacement; any other style uses a plain GridLayoutManager. A single GridAdRequest, the
 * category string and gridParams are shared by the presenter, adapter and ad code, and
 * updateCategory pushes changes to all three. Show and hide hooks start and stop impression
 * tracking, the network listener, reporting and stay-time timing, while onDetach and destroy undo
 * registrations and release ads. setGridParams must run before the create and view hooks, because
 * they read gridParams without a null check.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.b;
import com.bytedance.sdk.dp.proguard.ar.a;
import com.bytedance.sdk.dp.proguard.bs.t;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the callback for its own handler; a(Message) receives the delayed message 100
 * posted by the network listener.
 */
public class GridFeedFragment extends com.bytedance.sdk.dp.host.core.base.u1029
        implements GridFeedView, com.bytedance.sdk.dp.utils.u172f.u78b {

    /**
     * -1 means no timing is in progress; ର sets it and ፋ reports and resets it.
     */
    private long pageStartTime = -1;
    private DPWidgetGridParams gridParams;
    /**
     * Set by bindClickedItem when a card is tapped, so like events arriving later can update the
     * text on that card's holder.
     */
    private FeedItem selectedItem;
    private String category;
    private a itemHolder;
    private GridAdRequest adRequest;
    private GridReporter gridReporter;
    private final ImpressionTracker impressionTracker = new ImpressionTracker();

    /**
     * Built on the main looper with this fragment passed as its callback; a(Message) is where
     * message 100 is handled.
     */
    private com.bytedance.sdk.dp.utils.u172f handler = new com.bytedance.sdk.dp.utils.u172f(Looper.getMainLooper(), this);

    private DPRefreshLayout refreshLayout;
    private DPErrorView errorView;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private GridAdapter adapter;

    /**
     * A null anchor removes the position at once with no popup, report or toast; otherwise the
     * removal, the dislike report with source "list" and the toast all wait until the popup's
     * call() fires.
     */
    private GridAdapter.DislikeCallback dislikeCallback = new GridAdapter.DislikeCallback() {
        @Override
        public void onDislike(View anchor, int position, FeedItem item) {
            if (anchor == null) {
                adapter.removeItem(position);
                return;
            }
            com.bytedance.sdk.dp.host.core.view.dislike.u1029.ᕶ().ኃ(ز(), anchor,
                    new DPDislikeRelativeLayout.u78b() {
                        @Override
                        public void call() {
                            adapter.removeItem(position);
                            EventStats.reportDislike(category, gridParams.mScene, null, item,
                                    1, 0, "list");
                            ToastUtils.show(ز(), InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                        }
                    });
        }
    };

    /**
     * Registered by bindClickedItem and unregistered in onDetach, so it only sees events after a
     * card has been tapped.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof com.bytedance.sdk.dp.proguard.bo.u1240) {
                com.bytedance.sdk.dp.proguard.bo.u1240 likeEvent = (com.bytedance.sdk.dp.proguard.bo.u1240) event;
                if (selectedItem == null || itemHolder == null) {
                    return;
                }
                // The like text is rewritten only when the value from likeEvent.ဩ() matches the
                // selected item's group id; the count is formatted by u81a.ኃ with argument 2 and
                // the 赞 suffix is appended.
                if (likeEvent.ဩ() == selectedItem.getGroupId()) {
                    itemHolder.እ(R.id.ttdp_grid_item_like, com.bytedance.sdk.dp.utils.u81a.ኃ(selectedItem.getLikeCount(), 2) + "赞");
                }
            } else if (event instanceof com.bytedance.sdk.dp.proguard.bo.uc8b) {
                com.bytedance.sdk.dp.proguard.bo.uc8b removeEvent = (com.bytedance.sdk.dp.proguard.bo.uc8b) event;
                FeedItem item = removeEvent.ဩ();
                FeedItem replace = removeEvent.औ();
                if (item == null) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // Stays -1 when no FeedItem with the same group id is found, which skips the
                // replacement below.
                int position = -1;
                List<Object> dataList = adapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    Object obj = dataList.get(i);
                    if (!(obj instanceof FeedItem)) {
                        continue;
                    }
                    if (item.getGroupId() == ((FeedItem) obj).getGroupId()) {
                        // Style 2 removes the entry straight from the data list and sends a single
                        // notifyItemRemoved, so a replacement can go into the same index; other
                        // styles go through adapter.removeItem.
                        if (gridParams.mCardStyle == 2) {
                            adapter.getData().remove(i);
                            adapter.notifyItemRemoved(i);
                        } else {
                            adapter.removeItem(i);
                        }
                        position = i;
                        break;
                    }
                }

                // A replacement is inserted only for style 2; other styles just lose the matching
                // card. Example: a match at index 3 with a replacement gives remove(3) then
                // insert(3, replace), so the replacement takes its slot.
                if (position >= 0 && replace != null) {
                    if (gridParams.mCardStyle == 2) {
                        adapter.insert(position, replace);
                    }
                }
                // Runs even when nothing matched, redrawing the whole list after any remove event.
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * For each FeedItem in a loaded page with a non-empty cover URL, runs the URL through the t
     * builder chain ending in ቀ(); other entries are skipped and a null list does nothing.
     */
    private void prefetchCovers(List<Object> items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof FeedItem) {
                if (!TextUtils.isEmpty(((FeedItem) item).getCoverUrl())) {
                    t.ދ(InnerManager.getContext())
                            .ဩ(((FeedItem) item).getCoverUrl())
                            .ቀ();
                }
            }
        }
    }

    /**
     * Only range-change notifications are watched; the progress bar is hidden while the adapter
     * holds items and shown when it is empty, and nothing happens when ز() is null or finishing.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter == null) {
                return;
            }
            if (ز() == null || ز().isFinishing()) {
                return;
            }

            if (adapter.getItemCount() > 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * With no active network, true is passed to errorView.ဩ only when oldType is 0, and message
     * 100 is queued for two seconds later so a network-error toast follows. With an active network
     * the pending message is cancelled, false is passed to errorView.ဩ, the ttdp_str_no_wifi_tip
     * toast shows for any newType other than 1, and an empty list may be refreshed.
     */
    private final com.bytedance.sdk.dp.host.act.u1283 networkListener
            = new com.bytedance.sdk.dp.host.act.u1283() {
        @Override
        public void ދ(int oldType, int newType) {
            if (!NetworkUtils.isActive(GridFeedFragment.this.getContext())) {
                if (oldType != 0) {
                    errorView.ဩ(false);
                } else {
                    errorView.ဩ(true);
                }
                handler.sendEmptyMessageDelayed(100, 2000);
            } else {
                handler.removeMessages(100);
                errorView.ဩ(false);

                if (newType != 1) {
                    ToastUtils.show(
                            ز(), getResources().getString(R.string.ttdp_str_no_wifi_tip)
                    );
                }
                // A refresh needs a real type change, an empty adapter and a still-active network;
                // ቀ calls this with equal types, so this branch never refreshes there.
                if (oldType != newType && adapter != null && adapter.getItemCount() <= 0
                        && NetworkUtils.isActive(getContext())) {
                    ((GridPresenter) ਲ਼).refresh(false);
                }
            }
        }
    };

    /**
     * Builds the shared GridAdRequest from gridParams, falling back to an empty code id, an empty
     * scene and hash 0 when gridParams is null. The hash is the same gridParams.hashCode() that
     * destroy passes to release.
     */
    private void initAdRequest() {
        String adCodeId = gridParams == null ? "" : gridParams.mGridAdCodeId;
        int adParmsHashCode = gridParams == null ? 0 : gridParams.hashCode();
        int width = com.bytedance.sdk.dp.utils.u10d9.ᐣ((float) com.bytedance.sdk.dp.utils.u10d9.ᕶ(InnerManager.getContext()) / 2);
        int height = 0;
        // Only style 2 gets a fixed height; other styles keep height 0. Example: a width of 180
        // becomes 158 after subtracting 22, and (int)(158 * 1.6149733) gives a height of 255.
        if (gridParams != null && gridParams.mCardStyle == 2) {
            width -= 22;
            float ratio = 1.6149733F;
            height = (int) (width * ratio);
        }

        adRequest = GridAdRequest.create(gridParams == null ? "" : gridParams.mScene);
        adRequest.setAdCodeId(adCodeId);
        adRequest.setAdListener(null);
        adRequest.setParamsHash(adParmsHashCode);
        adRequest.setCategory(category);
        adRequest.setAdWidth(width);
        adRequest.setAdHeight(height);

        AdManager.getInstance().loadAd(2, adRequest, gridParams == null ? null : gridParams.mAdListener);

        // Runs after loadAd and before requestAd, so the request already carries its luck state
        // when requestAd is called.
        updateLuckState();

        AdManager.getInstance().requestAd(adRequest, 0);
    }

    private void bindClickedItem(FeedItem item, a holder) {
        selectedItem = item;
        itemHolder = holder;
        EventBus.getInstance().register(eventListener);
    }

    /**
     * Resolves the category from the scene, defaulting to "hotsoon_video" when the lookup yields
     * empty, then pushes it to whichever of adRequest, presenter and adapter already exist. On the
     * first call from ሠ adRequest is still null, which is why initAdRequest sets the category on
     * the request itself.
     */
    private void updateCategory() {
        category = CategoryUtils.toCategory(gridParams == null ? "" : gridParams.mScene);
        if (TextUtils.isEmpty(category)) {
            category = "hotsoon_video";
        }
        if (adRequest != null) {
            adRequest.setCategory(category);
        }
        if (ਲ਼ != null) {
            ((GridPresenter) ਲ਼).setParams(gridParams, category);
            ((GridPresenter) ਲ਼).setAdRequest(adRequest);
        }
        if (adapter != null) {
            adapter.update(gridParams, category, adRequest);
        }
    }

    /**
     * Re-derives the category whenever a u632 event arrives; registered in ቀ and unregistered in
     * onDetach.
     */
    private final EventListener refreshEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof com.bytedance.sdk.dp.proguard.bo.u632) {
                updateCategory();
            }
        }
    };

    /**
     * Skips when ز() is null or finishing, and when there is no presenter; otherwise shows the
     * ttdp_back_tip toast and calls refresh(true), the only path here that passes true.
     */
    @Override
    public void backRefresh() {
        if (ز() == null || ز().isFinishing()) {
            return;
        }
        if (ਲ਼ != null) {
            ToastUtils.show(
                    ز(), getResources().getString(R.string.ttdp_back_tip)
            );
            ((GridPresenter) ਲ਼).refresh(true);
        }
    }

    /**
     * Frees ads keyed by gridParams.hashCode(), the value initAdRequest stored with setParamsHash;
     * nothing is released when gridParams is null.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (gridParams != null) {
            AdManager.getInstance().release(gridParams.hashCode());
        }
    }

    /**
     * Undoes each registration made elsewhere: the refresh and click event listeners, the network
     * listener, any queued message 100, the adapter observer and the reporter.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(refreshEventListener);
        com.bytedance.sdk.dp.host.act.u78b.ኃ(networkListener);
        handler.removeMessages(100);
        EventBus.getInstance().unregister(eventListener);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (gridReporter != null) {
            gridReporter.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        if (ز() == null || ز().isFinishing()) {
            return;
        }
        ((GridPresenter) ਲ਼).refresh(false);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    protected Object ࠚ() {
        return R.layout.ttdp_frag_grid;
    }

    protected GridPresenter createPresenter() {
        GridPresenter presenter = new GridPresenter();
        presenter.setParams(gridParams, category);
        presenter.setAdRequest(adRequest);
        return presenter;
    }

    @Override
    protected void ਲ਼(View root) {

        // The luck view is added only when the params do not disable it.
        if (!gridParams.mDisableLuckView) {
            // 福缘视图加载
            ᓱ(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_GRID));
        }

        //初始化下拉刷新
        refreshLayout = (DPRefreshLayout) ᐡ(R.id.ttdp_grid_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(gridParams.mEnableRefresh);
        // Sizes and the refresh listener are set only when refresh is enabled, while the load-more
        // listener below is attached in every case.
        if (gridParams.mEnableRefresh) {
            refreshLayout.setRefreshHeight(com.bytedance.sdk.dp.utils.u10d9.ދ(50));
            refreshLayout.setPullToRefreshHeight(com.bytedance.sdk.dp.utils.u10d9.ދ(55));
            refreshLayout.setRefreshOffset(com.bytedance.sdk.dp.utils.u10d9.ދ(22));
            refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.u1421() {
                @Override
                public void a() {
                    Context context = InnerManager.getContext();
                    // An offline pull is cancelled at once: a retry toast, then both refreshing
                    // and loading are cleared so the header does not stay open; no presenter call
                    // or refresh report happens.
                    if (!NetworkUtils.isActive(context)) {
                        ToastUtils.show(
                                ز(), getResources().getString(R.string.ttdp_str_refresh_error_retry)
                        );
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        return;
                    }
                    ((GridPresenter) ਲ਼).refresh(false);

                    FeedEventReporter.getInstance().reportRefresh(gridParams, category);
                }
            });
        }

        //初始化上拉加载
        refreshLayout.setOnLoadListener(new DPRefreshLayout.u1423() {
            @Override
            public void a() {
                ((GridPresenter) ਲ਼).loadMore(false);
            }
        });


        //布局界面控件初始化
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        // Style 2 gets 10 converted units of margin on each side; other styles reset both margins
        // to 0.
        if (gridParams.mCardStyle == 2) {
            layoutParams.leftMargin = com.bytedance.sdk.dp.utils.u10d9.ދ(10);
            layoutParams.rightMargin = com.bytedance.sdk.dp.utils.u10d9.ދ(10);
        } else {
            layoutParams.leftMargin = com.bytedance.sdk.dp.utils.u10d9.ދ(0);
            layoutParams.rightMargin = com.bytedance.sdk.dp.utils.u10d9.ދ(0);
        }
        refreshLayout.setLayoutParams(layoutParams);

        //加载状态相关
        progressBar = (ProgressBar) ᐡ(R.id.ttdp_grid_progress);
        errorView = (DPErrorView) ᐡ(R.id.ttdp_grid_error_view);
        // Retry refreshes only when a network is active, passing false to errorView.ဩ first;
        // otherwise it just shows the no-network toast.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = InnerManager.getContext();
                if (NetworkUtils.isActive(context)) {
                    errorView.ဩ(false);
                    ((GridPresenter) ਲ਼).refresh(false);
                } else {
                    ToastUtils.show(
                            ز(), getResources().getString(R.string.ttdp_str_no_network_tip)
                    );
                }
            }
        });


        //适配器相关初始化
        recyclerView = (RecyclerView) ᐡ(R.id.ttdp_grid_recycler_view);
        // The adapter receives the adRequest and category current at this moment; later changes
        // reach it through adapter.update in updateCategory.
        adapter = new GridAdapter(getContext(), dislikeCallback, gridParams, recyclerView, adRequest, category);
        recyclerView.setAdapter(adapter);

        if (gridParams.mCardStyle == 2) {
            // Gap handling is off and moves have zero duration; span assignments are invalidated
            // on scroll-state changes and in ର instead.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator != null) {
                animator.setMoveDuration(0);
            }
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.addItemDecoration(new com.bytedance.sdk.dp.proguard.as.a(getContext()));
        }

        recyclerView.setLayoutManager(layoutManager);
        // The overrides call loadMore(true) from a(), return 4 from ဩ(), and report a page show
        // from c(); the pull-up listener above passes false to loadMore instead.
        recyclerView.addOnScrollListener(new b() {
            @Override
            protected void a() {
                super.a();
                ((GridPresenter) ਲ਼).loadMore(true);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }

            @Override
            protected int ဩ() {
                return 4;
            }

            @Override
            protected void c() {
                super.c();
                if (gridReporter != null) {
                    gridReporter.onPageShow(gridParams.mScene);
                }
            }
        });
        adapter.setItemClickListener(new com.bytedance.sdk.dp.proguard.aq.a.u1029() {
            @Override
            public void ދ(View v, Object item, a holder, int position) {
                // Taps on anything other than a FeedItem are ignored.
                if (!(item instanceof FeedItem)) {
                    return;
                }
                FeedItem feedItem = (FeedItem) item;
                LG.d("DPGridFragment", "click grid item, start author detail page");

                // Both styles open DPDrawPlayActivity with the same arguments; style 2 goes
                // through ᒭ and other styles through ᐊ.
                if (gridParams.mCardStyle == 2) {
                    DPDrawPlayActivity.ᒭ(feedItem, gridParams.mDrawAdCodeId,
                            gridParams.mDrawNativeAdCodeId, gridParams.mScene, gridParams.mListener, gridParams.mAdListener, gridParams.mReportTopPadding, gridParams.mDisableLuckView);
                } else {
                    DPDrawPlayActivity.ᐊ(feedItem, gridParams.mDrawAdCodeId,
                            gridParams.mDrawNativeAdCodeId, gridParams.mScene, gridParams.mListener, gridParams.mAdListener, gridParams.mReportTopPadding, gridParams.mDisableLuckView);
                }
                // Remembers the tapped item and holder and registers eventListener, so like and
                // remove events coming back can update this card.
                bindClickedItem(feedItem, holder);

                Map<String, Object> event = new HashMap<>();
                event.put("group_id", feedItem.getGroupId());

                if (gridParams != null && gridParams.mListener != null) {
                    gridParams.mListener.onDPGridItemClick(event);
                }

                // The shared luck listener gets the same group_id map, but only when luck is not
                // disabled for this grid; a null gridParams counts as enabled.
                if (LuckInfo.sGridListener != null && (gridParams == null || !gridParams.mDisableLuckView)) {
                    LuckInfo.sGridListener.onDPGridItemClick(event);
                }
            }

            @Override
            public boolean ᕶ(View v, Object item, a holder, int position) {
                return false;
            }
        });
        adapter.registerAdapterDataObserver(adapterObserver);

        // setDelay receives 1000, and each visible card is reported through reportImpression with
        // its start and end times and the scene, or an empty scene when gridParams is null.
        impressionTracker.setDelay(1000);
        impressionTracker.bind(recyclerView, new ImpressionTracker.CardCallback() {
            @Override
            public void onCardVisible(@Nullable FeedItem feedItem, long startTime, long endTime) {
                String scene = gridParams == null ? "" : gridParams.mScene;
                FeedEventReporter.getInstance().reportImpression(category, feedItem, startTime, endTime, scene);
            }

            @Override
            public void onItemShown(@Nullable Object item, int position) {

            }

            @Override
            public void onItemHidden(@Nullable Object item, int position) {

            }
        });

    }

    /**
     * The page-shown side of the lifecycle; ፋ undoes the tracker, network listener, reporter and
     * timing started here.
     */
    @Override
    protected void ର() {
        super.ର();
        impressionTracker.start();
        if (gridParams != null) {
            if (gridParams.mListener != null) {
                gridParams.mListener.onDPClientShow(null);
            }
        }

        com.bytedance.sdk.dp.host.act.u78b.ᕶ(networkListener);
        if (gridReporter != null) {
            gridReporter.start(gridParams.mScene);
        }
        // Only an empty list is refreshed on show, so returning to a page that already has items
        // keeps them.
        if (NetworkUtils.isActive(getContext())) {
            if (adapter != null && adapter.getItemCount() <= 0 && ਲ਼ != null) {
                ((GridPresenter) ਲ਼).refresh(false);
            }
        }

        if (category != null && gridParams != null) {
            EventStats.reportCategoryClick(category, null, gridParams.mScene, "click_category", "", "others", null);
        }

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
        }

        if (gridParams != null) {
            // Timing uses the elapsed-realtime clock, which wall-clock changes do not affect.
            pageStartTime = SystemClock.elapsedRealtime();
        }

        updateLuckState();
    }

    /**
     * Marks the request as luck-enabled only when the luck view is not disabled and
     * LuckInfo.sCallback is set; the second argument is read from host.u78b.ދ().ኃ(). Nothing
     * changes while adRequest or gridParams is null.
     */
    @Override
    public void updateLuckState() {
        if (adRequest != null && gridParams != null) {
            adRequest.setLuckState(!gridParams.mDisableLuckView && (LuckInfo.sCallback != null), com.bytedance.sdk.dp.host.u78b.ދ().ኃ());
        }
    }

    /**
     * Order matters: updateCategory must set the category before initAdRequest copies it into the
     * request. The reporter's style is "video_double_feed" for style 2 and "nine_block" otherwise,
     * and the reporter is built only once even if this hook runs again.
     */
    @Override
    protected void ሠ(@Nullable Bundle savedInstanceState) {
        updateCategory();
        initAdRequest();
        String style = null;
        if (gridParams.mCardStyle == 2) {
            style = "video_double_feed";
        } else {
            style = "nine_block";
        }
        if (gridReporter == null) {
            gridReporter = new GridReporter(ვ, category, style, null);
        }
    }

    /**
     * Registers the category listener, resyncs the presenter with the current params and request,
     * then performs the first load.
     */
    @Override
    protected void ቀ() {
        super.ቀ();
        EventBus.getInstance().register(refreshEventListener);

        if (ਲ਼ != null) {
            ((GridPresenter) ਲ਼).setParams(gridParams, category);
            ((GridPresenter) ਲ਼).setAdRequest(adRequest);
        }

        // 首次进入页面，默认刷新一次数据
        int networkType = NetworkUtils.getNetworkType(getContext());
        // Passing the current type as both old and new sets the error state for the present
        // network without the listener's own refresh, which needs a type change.
        networkListener.ދ(networkType, networkType);
        ((GridPresenter) ਲ਼).refresh(false);
    }


    @Override
    public void onDataLoaded(int method, boolean refresh, boolean loadMore, List list) {
        // Method values -4 and -1 produce the retry toast, except for load-more results.
        if ((method == -4 || method == -1) && !loadMore) {
            ToastUtils.show(ز(), getResources().getString(R.string.ttdp_str_network_error_retry));
        }

        if (refresh) {
            if (gridParams != null) {
                if (gridParams.mListener != null) {
                    // Wrapped so an exception from the host listener is logged and does not stop
                    // the list update below.
                    try {
                        gridParams.mListener.onDPRefreshFinish();
                        LG.d("DPGridFragment", "onDPRefreshFinish");
                    } catch (Throwable e) {
                        LG.e("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", e);
                    }
                }
            }
        }

        // Both indicators are cleared for every result, success or failure.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // A null or empty page leaves the current items in place even on refresh; only a non-empty
        // refresh clears the adapter and scrolls back to the top.
        if (list != null && !list.isEmpty()) {
            if (refresh) {
                adapter.clear();
            }
            adapter.addItems(list);
            if (refresh) {
                recyclerView.scrollToPosition(0);
            }
        }
        if (adapter != null) {
            // The flag is true exactly when no items remain, and the progress bar is hidden in
            // that case.
            errorView.ဩ(adapter.getItemCount() <= 0);
            if (adapter.getItemCount() <= 0) {
                progressBar.setVisibility(View.GONE);
            }
        }

        prefetchCovers(list);
    }

    @Override
    protected com.bytedance.sdk.dp.host.core.base.u78b ዀ() {
        return createPresenter();
    }

    /**
     * The page-hidden side: stops tracking and reporting, passes the network listener to u78b.ኃ,
     * and reports stay time.
     */
    @Override
    protected void ፋ() {
        super.ፋ();

        impressionTracker.stop();

        com.bytedance.sdk.dp.host.act.u78b.ኃ(networkListener);
        if (gridReporter != null) {
            gridReporter.stop();
        }
        if (gridParams != null && category != null && pageStartTime > 0) {
            // Example: started at 10000 and hidden at 25000 gives a duration of 15000; resetting
            // to -1 keeps a second hide from reporting again until ର restarts timing.
            long pageDuration = SystemClock.elapsedRealtime() - pageStartTime;
            // Stay-time style is "grid" only for card style 1 and "video_double_feed" for every
            // other value.
            String style = gridParams.mCardStyle == 1 ? "grid" : "video_double_feed";
            EventStats.reportStayTime(category, style, gridParams.mScene, pageDuration, null);
            pageStartTime = -1;
        }
        com.bytedance.sdk.dp.host.u78b.ދ().ᕶ(false);

        updateLuckState();
    }

    /**
     * Stores the reference as given; the hooks, listeners and ad code all read this one field.
     */
    public void setGridParams(@NonNull DPWidgetGridParams gridParams) {
        this.gridParams = gridParams;
    }

    /**
     * Message 100 arrives two seconds after an offline network callback and shows the
     * network-error toast; other message codes are ignored.
     */
    @Override
    public void a(Message msg) {
        if (msg.what == 100) {
            ToastUtils.showWithType(ز(), getResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
        }
    }
}
