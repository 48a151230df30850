/*
 * Shows one category of a news feed in a RecyclerView, with pull-to-refresh, load-more, banners or
 * a host-supplied header view, list ads and an interstitial ad. Setup runs in steps. initData
 * picks the category and page type, parses banners, creates the reporters and the ad requests, and
 * reads the cached list. initView builds the views and the adapter. loadData registers the event
 * listener, re-binds the presenter and shows the cached items. The presenter delivers every
 * refresh and load-more result to onResult, which picks a toast and fills the adapter. The flags
 * resumed, requested and viewCreated decide when the first network refresh may run, and the
 * main-looper handler hides toasts and applies host filter removals.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.proguard.adapter.BaseAdapter;
import com.bytedance.sdk.dp.proguard.decoration.SpaceItemDecoration;
import com.bytedance.sdk.dp.proguard.item.ListItem;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EventBus;
import unnamed.FilterTask;
import unnamed.InteractionAd;
import unnamed.Event;
import unnamed.DislikeReason;
import unnamed.ApiResponse;
import unnamed.GridAdRequest;
import unnamed.ResultCallback;
import unnamed.AdManager;
import unnamed.ToastUtils;
import unnamed.TaskExecutor;
import unnamed.ImpressionTracker;
import unnamed.ViewItem;
import unnamed.AdUtils;
import unnamed.ThemeManager;
import unnamed.EventListener;
import unnamed.FeedItem;
import unnamed.FeedParser;
import unnamed.DislikeApi;
import unnamed.GridReporter;
import unnamed.NewsStats;

/**
 * Implements NewsPageCallback so the presenter can hand results back through onResult. It also
 * implements WeakHandler.IHandler only so it can own the main-looper handler; nothing is sent as a
 * Message, so handleMessage stays empty.
 */
public class NewsOneTabFragment extends com.bytedance.sdk.dp.host.core.base.BaseFragment implements NewsPageCallback, com.bytedance.sdk.dp.utils.WeakHandler.IHandler {
    private static final String TAG = "DPNewsOneTabFragment";
    /**
     * Reports card exposure after the 1000 ms delay set in initView. It is reset whenever adapter
     * ranges are inserted or removed and on pause, so exposure counting starts again from the new
     * positions.
     */
    private final ImpressionTracker impressionTracker = new ImpressionTracker();
    /**
     * Runs the delayed toast hides and the filter removals on the main thread. onDetach removes
     * every pending runnable, so none of them touch views after detach.
     */
    private final com.bytedance.sdk.dp.utils.WeakHandler handler = new com.bytedance.sdk.dp.utils.WeakHandler(Looper.getMainLooper(), this);
    @NonNull
    private DPWidgetNewsParams params;
    private String categoryName;
    private RecyclerView recyclerView;
    private DPRefreshLayout refreshLayout;
    private NewsAdapter adapter;
    private View rootView;
    private DPNewsRefreshView refreshView;
    private DPNewsErrorView errorView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout errorToastLayout;
    private DPLoadingView loadingView;
    private DPNewsLoadMoreView loadMoreView;
    /**
     * Set by onFragmentResume and cleared by onFragmentPause. requestNewsIfReady, loadData and
     * adapterCallback.isResumed all read it.
     */
    private boolean resumed = false;
    /**
     * Becomes true once requestNewsIfReady has started the first refresh, so later resumes do not
     * repeat it. onDetach clears it so the fragment requests again after it is reattached.
     */
    private boolean requested = false;
    /**
     * Set at the end of initView and cleared in onDetach. While it is false, requestNewsIfReady
     * skips its offline branch and loadData does not refresh.
     */
    private boolean viewCreated = false;
    /**
     * Holds at most 6 entries, built only for the "__all__" category by parseBanners. It stays
     * null when there is no banner data.
     */
    private List<DPBanner.IBanner> banners;
    /**
     * 1 when the fragment was created with arguments, 2 when it was not (see initData). Page type
     * 2 changes the reporter scene, the luck view, how VideoEvent visibility is judged, and when
     * the interstitial is marked visible or released.
     */
    private int pageType = 1;
    private int tabsIndex = 0;
    private DislikeDialog dislikeDialog;
    /**
     * Recorded at construction and again on every pause. If the theme display mode differs at the
     * next resume, onFragmentResume forces a refresh.
     */
    private int lastDisplayMode = ThemeManager.getInstance().getDisplayMode();
    /**
     * -1 means no stay interval is open. onFragmentPause reports only when the value is above 0
     * and then resets it.
     */
    private long resumeTime = -1;
    /**
     * Gives the adapter access to lifecycle state, the host activity, show reporting and dislike
     * handling.
     */
    private NewsAdapter.AdapterCallback adapterCallback = new NewsAdapter.AdapterCallback() {
        @Override
        public boolean isResumed() {
            return resumed;
        }

        @Override
        public Activity getActivity() {
            return getHostActivity();
        }

        @Override
        public void onItemShown(FeedItem item, long shouldShowCount, long reallyShowCount) {
            if (newsReporter != null) {
                newsReporter.reportItemShow(item, shouldShowCount, reallyShowCount, params == null ? "" : params.mScene, hasBanners(), params.mBannerFromGroupId);
            }
        }

        @Override
        public void onDislike(View view, Object item) {
            if (item instanceof FeedItem && params.mRoundCornerStyle) {
                final Activity activity = getHostActivity();
                if (activity != null) {
                    FeedItem feed = (FeedItem) item;
                    if (feed.canDislike()) {
                        // Dismisses any earlier dialog before a new one replaces the field, so
                        // only one dislike dialog is open at a time.
                        if (dislikeDialog != null) {
                            dislikeDialog.dismiss();
                        }
                        dislikeDialog = DislikeDialog.create(activity, feed, null);
                        dislikeDialog.setOnReasonSelectedListener(new DislikeDialog.OnReasonSelected() {
                            @Override
                            public void onReasonSelected(DislikeReason reason) {
                                // Sends the chosen reason with the group and item ids as strings.
                                // On success the item leaves the adapter and a toast confirms it.
                                // On error the item stays and a request-failure toast is shown.
                                DislikeApi.dislike(params.mChannelCategory, String.valueOf(((FeedItem) item).getGroupId()),
                                        String.valueOf(((FeedItem) item).getItemId()), reason, new ResultCallback<ApiResponse<Object>>() {
                                            @Override
                                            public void onSuccess(ApiResponse<Object> result) {
                                                adapter.remove(item);
                                                ToastUtils.show(activity, activity.getResources().getString(R.string.ttdp_dislike_toast));
                                            }

                                            @Override
                                            public void onError(int code, String message, @Nullable ApiResponse<Object> response) {
                                                ToastUtils.show(activity, activity.getResources().getString(R.string.ttdp_request_fail_tip));
                                            }
                                        });
                            }
                        });
                        dislikeDialog.show();
                        // Returns so the anchored popup below is not shown as well.
                        return;
                    }
                }
            }
            // With no anchor view to show the popup against, the item is removed straight away and
            // no toast is shown.
            if (view == null) {
                adapter.remove(item);
                return;
            }
            // The popup's callback removes the item and shows the dislike toast only when the user
            // confirms in the popup.
            com.bytedance.sdk.dp.host.core.view.dislike.DislikeHelper.getInstance().show(getHostActivity(), view, new DPDislikeRelativeLayout.OnDislikeCallback() {
                @Override
                public void call() {
                    adapter.remove(item);
                    ToastUtils.show(getHostActivity(), InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    // Reacts to item state changes and interstitial ad events while the fragment is alive.
    private final EventListener eventCallback = new EventListener() {
        @Override
        public void onEvent(Event event) {
            // Ignores events that arrive after the fragment is no longer alive, since the adapter
            // and views may already be gone.
            if (!isAlive()) {
                return;
            }
            if (event instanceof com.bytedance.sdk.dp.proguard.event.ItemStatusEvent) {
                com.bytedance.sdk.dp.proguard.event.ItemStatusEvent e = (com.bytedance.sdk.dp.proguard.event.ItemStatusEvent) event;
                if (adapter != null) {
                    // Updates an item by id through the adapter. ItemRemovedEvent below removes it
                    // by id instead.
                    adapter.updateStatus(e.getId(), e.getStatus());
                }
            } else if (event instanceof com.bytedance.sdk.dp.proguard.event.ItemRemovedEvent) {
                com.bytedance.sdk.dp.proguard.event.ItemRemovedEvent e = (com.bytedance.sdk.dp.proguard.event.ItemRemovedEvent) event;
                if (adapter != null) {
                    adapter.removeItemById(e.getId(), e.getStatus());
                }
            } else if (event instanceof com.bytedance.sdk.dp.proguard.event.VideoEvent) {
                com.bytedance.sdk.dp.proguard.event.VideoEvent e = (com.bytedance.sdk.dp.proguard.event.VideoEvent) event;
                // Only video events aimed at this fragment's interstitial code id are handled.
                // A VideoEvent arriving when no interstitial was created is ignored.
                if (e.getTarget() == null || interstitialAd == null ||
                        e.getSource() != interstitialAd.getCodeId()) {
                    return;
                }
                // Decides whether the interstitial may be shown now. Page type 2 uses the
                // fragment's own visibility. Otherwise the injected visibilityChecker decides, and
                // with no checker the ad counts as visible.
                boolean active = true;
                if (pageType == 2) {
                    active = isFragmentVisible();
                } else if (visibilityChecker != null) {
                    active = visibilityChecker.isVisible();
                }
                // A visible fragment shows the InteractionAd on the host activity, and a hidden
                // one cancels the event. Clearing the target afterwards makes the null check above
                // return for any further delivery of this same event object.
                if (e.getTarget() instanceof InteractionAd) {
                    if (active) {
                        ((InteractionAd) e.getTarget()).show(getHostActivity());
                    } else {
                        e.cancel();
                    }
                    e.setTarget(null);
                }
            } else if (event instanceof com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent) {
                com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent e = (com.bytedance.sdk.dp.proguard.event.ItemUpdateEvent) event;
                // Matches the event against every list item by group id and updates it through
                // updateItemStatus.
                updateItemStatus(e.groupId, e.status);
            }
        }
    };

    private NewsReporter newsReporter;
    private GridReporter newsLogger;
    private boolean firstResume = true;
    /**
     * Filled by restoreCache and shown by loadData before any network result arrives. Both steps
     * run only when tabsIndex is 0.
     */
    private List<FeedItem> cachedItems = new ArrayList<>();
    /**
     * Recomputes the error view's text and retry button whenever the adapter's contents change.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };
    /**
     * One map holding end_type, shared by reference with both reporters, both ad requests and the
     * presenter.
     */
    private Map<String, Object> extraParams;
    /**
     * Created once from a copy of banners and reused. Later header insertions therefore add the
     * same item, not a new banner.
     */
    private BannerItem bannerHeader;
    private GradientDrawable toastBackground;
    private Button toastButton;
    private GridAdRequest listAd;
    private GridAdRequest interstitialAd;
    @Nullable
    private VisibilityChecker visibilityChecker;
    /**
     * When true, resume and pause skip the luck-view work (refreshLuckView and
     * LuckHelper.setActive).
     */
    private boolean standalone = false;

    /**
     * initEndTypeParams runs here, so extraParams exists before initData creates the reporters and
     * ad requests that receive it.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params) {
        this.params = params;
        initEndTypeParams();
    }

    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params, boolean standalone) {
        this.params = params;
        initEndTypeParams();
        this.standalone = standalone;
    }

    /**
     * When the refresh animation is turned off in params, the toast layout is always hidden,
     * whatever visible asks for.
     */
    private void setToastVisible(boolean visible) {
        if (params != null && !params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
            return;
        }
        errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Walks every list item and updates each FeedItem whose group id matches, so duplicate entries
     * all change. A StatusItem wrapper also gets the status, so its view state matches the data.
     */
    private void updateItemStatus(long id, int status) {
        if (adapter == null) {
            return;
        }
        List<ListItem> items = adapter.getItems();
        for (ListItem item : items) {
            if (item.getData() instanceof FeedItem) {
                FeedItem feed = (FeedItem) item.getData();
                if (feed.getGroupId() == id) {
                    feed.setStatus(status);
                    if (item instanceof StatusItem) {
                        ((StatusItem) item).setStatus(status);
                    }
                }
            }
        }
    }

    /**
     * Posts a new hide runnable each time it is called, and earlier ones are not removed. After
     * two calls 500 ms apart, the toast is hidden 1500 ms after the first call.
     */
    private void hideToastDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisible(false);
            }
        }, 1500);
    }

    /**
     * The FONT_XL style uses wrap_content so the larger text fits. Other styles use fixed width
     * and height dimensions. The text and background colors are theme color strings parsed with
     * Color.parseColor.
     */
    private void showErrorToast() {
        toastButton.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        toastButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getToastTextColor()));
        // toastBackground is set in initView only when the button background is a
        // GradientDrawable; otherwise only the text color changes.
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(ThemeManager.getInstance().getToastBgColor()));
        }
        setToastVisible(true);
    }

    /**
     * Without a code id, interstitialAd stays null, and the VideoEvent branch of eventCallback
     * then ignores every event. The request id is params.hashCode(), the same key destroy passes
     * to AdManager.unregister. The ad loads at once only when the fragment is resumed and the
     * category has no cached ad data.
     */
    private void loadInterstitialAd() {
        if (params == null || TextUtils.isEmpty(params.mNewsInterstitialAdCodeId)) {
            LG.d(TAG, "mNewsInterstitialAdCodeId is null");
            return;
        }
        interstitialAd = GridAdRequest.create(params.mScene);
        interstitialAd.setCodeId(params.mNewsInterstitialAdCodeId);
        interstitialAd.setExtraParams(extraParams);
        interstitialAd.setRequestId(params.hashCode());
        interstitialAd.setCategory(categoryName);
        interstitialAd.setLuckParams(!params.mDisableLuckView && LuckInfo.sCallback != null, com.bytedance.sdk.dp.host.LuckHelper.getInstance().getLuckConfig());
        interstitialAd.setAdType(1);
        AdManager.getInstance().register(7, interstitialAd, params.mAdListener);
        if (resumed && !AdUtils.hasCachedData(categoryName)) {
            AdManager.getInstance().load(interstitialAd, 0);
        }
        InterstitialManager.getInstance().register(interstitialAd);
    }

    /**
     * Creates the map with a single entry, end_type, set to "outside" or "inside" from
     * params.mIsOutside.
     */
    private void initEndTypeParams() {
        extraParams = new HashMap<>();
        extraParams.put("end_type", params.mIsOutside ? "outside" : "inside");
    }

    private void resetImpressions() {
        impressionTracker.reset();
    }

    /**
     * A null list falls back to the error toast. Otherwise the toast text comes from a format
     * string and the list size: with 8 results the format receives 8. Display mode 1 selects the
     * recommendation wording.
     */
    private void showUpdateToast(List results) {
        if (results == null) {
            showErrorToast();
            return;
        }
        if (results.isEmpty()) {
            showNoUpdateToast();
        }
        toastButton.setText(String.format(getResources().getString(ThemeManager.getInstance().getDisplayMode() == 1 ? R.string.ttdp_news_update_toast_text_for_recommendation : R.string.ttdp_news_update_toast_text), results.size()));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        toastButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getUpdateTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(ThemeManager.getInstance().getUpdateBgColor()));
        }
        setToastVisible(true);
    }

    /**
     * Runs only when a presenter exists, no first request has been made and the fragment is
     * resumed. The list ad is loaded first if the category has no cached ad data.
     */
    private void requestNewsIfReady() {
        if (presenter != null && !requested && resumed) {
            if (!AdUtils.hasCachedData(categoryName)) {
                AdManager.getInstance().load(listAd, 0);
            }
            // When offline after the view exists, the error view appears only if the list is
            // empty, and the loading view is hidden. requested stays false, so the next resume
            // tries again.
            if (!NetworkUtils.isActive(getContext()) && viewCreated) {
                if (adapter.getItemCount() == 0) {
                    errorView.setVisibility(View.VISIBLE);
                }
                hideLoading();
                return;
            }
            errorView.setVisibility(View.GONE);

            ((NewsPresenter) presenter).refresh(categoryName, pageType);
            // Set only after the refresh has started. The offline return above leaves it false.
            requested = true;
        }
    }

    // Restores the news list cached for this category.
    private void restoreCache() {
        // Reads the string stored under the category name, decrypts it with the value stored under
        // "key_salt", and parses the result as a JSON array.
        JSONArray array = JSON.buildArr(com.bytedance.sdk.dp.utils.EncryptUtils.decrypt(com.bytedance.sdk.dp.utils.SPUtils.getInstance().getString(categoryName),
                com.bytedance.sdk.dp.utils.SPUtils.getInstance().getString("key_salt")));
        if (array == null || array.length() <= 0) {
            LG.d(TAG, "parse json is null");
        }
        // Non-object entries are skipped. If parsing throws, the loop stops and the items parsed
        // before the failure stay in cachedItems.
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    cachedItems.add(FeedParser.parse(obj));
                }
            }
        } catch (Exception e) {
            LG.d(TAG, "params news cache data error: ", e);
        }
    }

    private boolean hasBanners() {
        return banners != null && !banners.isEmpty();
    }

    /**
     * Adds a header only when the adapter is empty, so it sits at the top of the first page and
     * later pages are appended without one. Only the "__all__" category gets a header. Banners
     * take priority; without banners and with stick views enabled, the host listener may supply a
     * view, and a null view adds nothing. The list passed in is changed in place and returned.
     */
    private List addHeaderItem(List items) {
        if (adapter.getItemCount() > 0) {
            return items;
        }
        if ("__all__".equals(categoryName)) {
            if (hasBanners()) {
                if (bannerHeader == null) {
                    bannerHeader = new BannerItem(new ArrayList<>(banners));
                }
                items.add(0, bannerHeader);
            } else if (ThemeManager.getInstance().isStickViewEnabled()) {
                if (params.mListener != null) {
                    View view = params.mListener.onDPStickView(getHostActivity(), recyclerView);
                    if (view != null) {
                        items.add(0, new ViewItem(view));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Computes the ad width in dp. Round-corner style converts the screen width first and then
     * subtracts 24 and twice the padding. The other style subtracts twice the padding from the
     * pixel width before converting. For example, a 1080 px screen converted to 360 dp with
     * padding 10 gives 360 - 24 - 20 = 316 in round-corner style.
     */
    private void initListAds() {
        String codeId = params == null ? "" : params.mNewsListAdCodeId;
        int requestId = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        int width = params.mRoundCornerStyle ? com.bytedance.sdk.dp.utils.UIUtils.px2dp(com.bytedance.sdk.dp.utils.UIUtils.getScreenWidth(InnerManager.getContext()))
                - 24 - padding * 2 : com.bytedance.sdk.dp.utils.UIUtils.px2dp(com.bytedance.sdk.dp.utils.UIUtils.getScreenWidth(InnerManager.getContext()) - padding * 2);
        listAd = GridAdRequest.create(params == null ? "" : params.mScene);
        listAd.setCodeId(codeId);
        listAd.setExtraParams(extraParams);
        listAd.setRequestId(requestId);
        listAd.setCategory(categoryName);
        listAd.setWidth(width);
        listAd.setOffset(0);
        listAd.setLuckParams(!params.mDisableLuckView && LuckInfo.sCallback != null, com.bytedance.sdk.dp.host.LuckHelper.getInstance().getLuckConfig());
        listAd.setAdType(2);
        // Registers the list ad under type 2 with the host's ad listener, loads it at once only
        // when resumed and the category has no cached ad data, and then issues the request. The
        // interstitial is set up last, with the same extraParams and category.
        AdManager.getInstance().register(2, listAd, params == null ? null : params.mAdListener);
        if (resumed && !AdUtils.hasCachedData(categoryName)) {
            AdManager.getInstance().load(listAd, 0);
        }
        AdManager.getInstance().request(2, listAd, params == null ? null : params.mAdListener);
        loadInterstitialAd();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread, posted from filterItems. For each group id, only the first matching
     * FeedItem is removed and reported, and the break stops the inner loop once the item is gone.
     * Ids with no matching item are skipped.
     */
    private void removeItems(@NonNull List<Long> items) {
        List<Object> data = adapter.getAllItems();
        for (Long id : items) {
            for (Object item : data) {
                if (!(item instanceof FeedItem)) {
                    continue;
                }
                FeedItem feedItem = (FeedItem) item;
                if (feedItem.getGroupId() == id) {
                    adapter.remove(item);
                    newsReporter.reportRemove(feedItem.getGroupId(), params.mScene);
                    break;
                }
            }
        }
    }

    /**
     * Drops every ad registration keyed by params.hashCode(), the request id given to both the
     * list ad and the interstitial.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            AdManager.getInstance().unregister(params.hashCode());
        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, whichever one started the
     * request.
     */
    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * Runs only when the host listener is set and filtering is enabled in the theme. Each FeedItem
     * that is not skipped becomes a map with group_id, source, title and category_name. The host
     * filter runs on TaskExecutor, and the group ids it returns are removed on the main thread
     * through the handler. A null or empty return removes nothing.
     */
    private void filterItems(List data) {
        if (params.mListener == null) {
            return;
        }
        if (!ThemeManager.getInstance().isFilterEnabled()) {
            return;
        }
        final List items = new ArrayList<>();
        for (Object obj : data) {
            if (!(obj instanceof FeedItem)) {
                continue;
            }
            FeedItem item = (FeedItem) obj;
            if (item.isSkipped()) {
                continue;
            }
            Map<String, Object> news = new HashMap<>();
            news.put("group_id", item.getGroupId());
            news.put("source", item.getSource());
            news.put("title", item.getTitle());
            news.put("category_name", categoryName);
            items.add(news);
        }
        TaskExecutor.getInstance().execute(new FilterTask() {
            @Override
            public void run() {
                List removed = params.mListener.onDPNewsFilter(items);
                if (removed == null || removed.isEmpty()) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeItems(removed);
                    }
                });
            }
        });
    }

    /**
     * Unregisters from events and clears requested and viewCreated, so a later attach starts the
     * first-request path again. It then drops pending handler work, stops the scroll logger and
     * detaches the empty-state observer. Page type 2 also releases the interstitial here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(eventCallback);
        requested = false;
        viewCreated = false;
        handler.removeCallbacksAndMessages(null);
        if (newsLogger != null) {
            newsLogger.stop();
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (pageType == 2) {
            releaseInterstitialAd();
        }
    }

    /**
     * Does nothing while the host activity is missing or finishing. Otherwise it asks the
     * presenter for a fresh first page of this category.
     */
    @Override
    public void refresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((NewsPresenter) presenter).refresh(categoryName, pageType);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Left empty; the handler is only used to post Runnables.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    public static boolean isAllCategory(String category) {
        return "__all__".equals(category);
    }

    /**
     * An empty list while online shows the no-data text with retry. Every other case, including a
     * non-empty list, sets the no-network text without retry; the text matters only while the
     * error view is visible.
     */
    private void updateEmptyState() {
        if (adapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (adapter.getItemCount() == 0 && NetworkUtils.isActive(getContext())) {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_data));
            errorView.setRetryVisible(true);
        } else {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_network_tip));
            errorView.setRetryVisible(false);
        }
    }

    /**
     * Passes pageType == 2 as the single-page flag. loadData repeats bind and setListAd, so the
     * presenter ends up holding the current listAd and reporter either way.
     */
    protected NewsPresenter newPresenter() {
        NewsPresenter presenter = new NewsPresenter();
        presenter.bind(params, categoryName, newsReporter, pageType == 2, extraParams, tabsIndex);
        presenter.setListAd(listAd);
        return presenter;
    }

    @Override
    protected Object getLayoutResource() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    /**
     * Creates a new newsReporter on every call but the scroll logger only once. The scene is
     * "banner" for the all category with banners, otherwise "information_flow_single" for page
     * type 2, otherwise "information_flow". Any throwable is logged and swallowed.
     */
    private void initLogger() {
        try {
            newsReporter = new NewsReporter(categoryName, extraParams);
            if (newsLogger == null) {
                String scene = "information_flow";
                if (hasBanners() && isAllCategory(categoryName)) {
                    scene = "banner";
                } else if (pageType == 2) {
                    scene = "information_flow_single";
                }
                newsLogger = new GridReporter(pageSource, categoryName, scene, extraParams);
            }
        } catch (Throwable e) {
            LG.d(TAG, "news log error: category");
        }
    }

    /**
     * Uses its own fixed width dimension unless the style is FONT_XL, and the same update colors
     * as showUpdateToast.
     */
    private void showNoUpdateToast() {
        toastButton.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        toastButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getUpdateTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(ThemeManager.getInstance().getUpdateBgColor()));
        }
        setToastVisible(true);
    }

    /**
     * Hands the interstitial back to InterstitialManager. onDetach calls it for page type 2.
     */
    public void releaseInterstitialAd() {
        InterstitialManager.getInstance().release(interstitialAd);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        // The luck view is added only for page type 2, and only when params does not disable it.
        if (!params.mDisableLuckView && pageType == 2) {
            addLuckView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }
        rootView = findViewById(R.id.ttdp_root_view);
        recyclerView = (RecyclerView) findViewById(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findViewById(R.id.ttdp_news_refresh_layout);
        if (params.mInterceptEvent) {
            refreshLayout.setNeedRequestDisallowIntercept(true);
        }
        errorView = (DPNewsErrorView) findViewById(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findViewById(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findViewById(R.id.ttdp_news_error_toast_layout);
        float updateToastTextSize;
        toastButton = (Button) findViewById(R.id.ttdp_news_error_toast_text);
        // One text size, picked by font style, is applied in pixels to both the toast button and
        // the loading view.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            updateToastTextSize = toastButton.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size_xl);
        } else {
            updateToastTextSize = toastButton.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size);
        }
        toastButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, updateToastTextSize);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, updateToastTextSize);
        if (params.mRoundCornerStyle) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            rootView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        }
        // Keeps the button background only when it is a GradientDrawable, so the toast methods can
        // recolor it in place.
        Drawable toastBg = toastButton.getBackground();
        if (toastBg instanceof GradientDrawable) {
            toastBackground = (GradientDrawable) toastBg;
        }

        // Pull-to-refresh is wired only when the refresh animation is enabled. Otherwise
        // refreshView stays null, and the round-corner branch below checks for that.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((NewsPresenter) presenter).refresh(categoryName, pageType);
                }
            });
            refreshView = new DPNewsRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
        }

        if (params.mRoundCornerStyle) {
            errorToastLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            // The cast requires the refresh layout's parent in the layout resource to be a
            // LinearLayout. It adds a 10 dp top margin in round-corner style.
            ViewGroup.LayoutParams lp = refreshLayout.getLayoutParams();
            if (lp != null) {
                ((LinearLayout.LayoutParams) lp).topMargin = com.bytedance.sdk.dp.utils.UIUtils.dp2px(10.0F);
            }
            if (refreshView != null) {
                refreshView.setBgColor(R.color.ttdp_meiyou_bg_color);
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        }

        // Inflated with the refresh layout as parent so layout params resolve, but not attached;
        // setLoadView installs it.
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            TextView view1 = (TextView) loadMoreView.findViewById(R.id.ttdp_load_more_text);
            view1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view1.getContext().getResources().getDimension(R.dimen.ttdp_refresh_load_more_text_size_xl));
        }
        refreshLayout.setLoadView(loadMoreView);
        // Pull-up load-more asks the presenter for the next page. The scroll listener below can
        // also trigger loadMore.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((NewsPresenter) presenter).loadMore(categoryName, pageType);
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new NewsAdapter(getContext(), adapterCallback, listAd, params, categoryName);
        // Inserting or removing a range shifts positions, so impression tracking is reset to avoid
        // crediting the wrong cards.
        adapter.setOnRangeChangeListener(new BaseAdapter.OnRangeChangeListener() {
            @Override
            public void onRangeInserted(int start, int count) {
                resetImpressions();
            }

            @Override
            public void onRangeRemoved(int start, int count) {
                resetImpressions();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The standard style draws 16 dp horizontal and vertical gaps in the divider color.
        // Round-corner style uses 8 dp gaps and draws nothing before the first item or after the
        // last one.
        SpaceItemDecoration itemDecoration = null;
        if (!params.mRoundCornerStyle) {
            itemDecoration = new SpaceItemDecoration(1);
            itemDecoration.setHorizontalSpace(com.bytedance.sdk.dp.utils.UIUtils.dp2px(16.0F));
            itemDecoration.setVerticalSpace(com.bytedance.sdk.dp.utils.UIUtils.dp2px(16.0F));
            itemDecoration.setColor(getResources().getColor(R.color.ttdp_news_item_divider_color));
        } else {
            itemDecoration = new SpaceItemDecoration(1, com.bytedance.sdk.dp.utils.UIUtils.dp2px(8.0F), 0);
            itemDecoration.setDrawHead(false);
            itemDecoration.setDrawTail(false);
        }
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        impressionTracker.setDelay(1000);
        impressionTracker.attach(recyclerView, new ImpressionTracker.CardCallback() {
            @Override
            public void onCardExposed(@Nullable FeedItem data, long shouldShowCount, long reallyShowCount) {
                // Ads are not reported as news impressions; only non-null, non-ad FeedItems reach
                // newsReporter.
                if (data == null || data.isAd()) {
                    return;
                }
                if (newsReporter != null) {
                    newsReporter.reportItemShow(data, shouldShowCount, reallyShowCount, params == null ? "" : params.mScene, hasBanners(), params.mBannerFromGroupId);
                }
            }

            @Override
            public void onCardVisible(@Nullable Object data, int position) {
                // Looks up the list item by position. Video ad items resume playback when visible
                // and pause in onCardHidden when scrolled away.
                if (data instanceof FeedItem && ((FeedItem) data).isAd()) {
                    ListItem item = adapter.getItems().get(position);
                    if (item instanceof VideoItem) {
                        ((VideoItem) item).resume();
                    }
                }
            }

            @Override
            public void onCardHidden(@Nullable Object data, int position) {
                if (data instanceof FeedItem && ((FeedItem) data).isAd()) {
                    ListItem item = adapter.getItems().get(position);
                    if (item instanceof VideoItem) {
                        ((VideoItem) item).pause();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener() {
            @Override
            protected int getPreloadCount() {
                // Triggers loadMore when the list is within 3 items of its end, as set by this
                // preload count.
                return 3;
            }

            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((NewsPresenter) presenter).loadMore(categoryName, pageType);
            }

            @Override
            protected void onUserScroll() {
                super.onUserScroll();
                if (newsLogger != null) {
                    newsLogger.scroll(params.mScene);
                }
            }

            @Override
            protected void onScrollToTop() {
                super.onScrollToTop();
                if (params != null && params.mListener != null) {
                    params.mListener.onDPNewsScrollTop(null);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwards each scroll state change to the host as a map with scroll_state and
                // category_name. onScrolled adds dx and dy to the same keys.
                if (params.mListener != null) {
                    HashMap map = new HashMap();
                    map.put("scroll_state", newState);
                    map.put("category_name", categoryName);
                    params.mListener.onDPNewsOtherE(map);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (params.mListener != null) {
                    HashMap map = new HashMap();
                    map.put("scroll_state", recyclerView.getScrollState());
                    map.put("category_name", categoryName);
                    map.put("dx", dx);
                    map.put("dy", dy);
                    params.mListener.onDPNewsOtherE(map);
                }
            }

        });
        // Both click handlers only log. Long click returns false so the event is not consumed.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view1, Object data, com.bytedance.sdk.dp.proguard.item.ItemViewHolder holder, int position) {
                LG.d(TAG, "onItemClick position = " + position);
            }

            @Override
            public boolean onItemLongClick(View view1, Object data, com.bytedance.sdk.dp.proguard.item.ItemViewHolder holder, int position) {
                LG.d(TAG, "onItemLongClick position = " + position);
                return false;
            }
        });
        adapter.registerAdapterDataObserver(adapterObserver);

        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online: refreshes and hides the error view, but only when a presenter exists.
                // Offline: shows the error toast and hides it after 1500 ms.
                if (NetworkUtils.isActive(getContext())) {
                    if (presenter != null) {
                        ((NewsPresenter) presenter).refresh(categoryName, pageType);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    hideToastDelayed();
                }
            }
        });
        // Set last, so requestNewsIfReady and loadData see a created view only after all views are
        // assigned.
        viewCreated = true;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        impressionTracker.resume();
        resumeTime = SystemClock.elapsedRealtime();
        resumed = true;
        requestNewsIfReady();
        if (newsLogger != null) {
            newsLogger.start(params.mScene);
        }
        // A display mode change while paused forces a refresh so the list is rebuilt for the new
        // mode. The mode is then stored for the next comparison.
        if (lastDisplayMode != ThemeManager.getInstance().getDisplayMode()) {
            if (presenter != null) {
                ((NewsPresenter) presenter).refresh(categoryName, pageType);
            }
            lastDisplayMode = ThemeManager.getInstance().getDisplayMode();
        }
        if (!standalone) {
            refreshLuckView();
        }
        // Marks the interstitial registered under params.hashCode() as visible for page type 2;
        // onFragmentPause marks it hidden.
        if (pageType == 2 && params != null) {
            InterstitialManager.getInstance().setVisible(params.hashCode(), true);
        }
    }

    @Override
    public void refreshLuckView() {
        if (listAd != null && params != null) {
            listAd.setLuckParams(!params.mDisableLuckView && LuckInfo.sCallback != null, com.bytedance.sdk.dp.host.LuckHelper.getInstance().getLuckConfig());
        }
        if (interstitialAd != null && params != null) {
            interstitialAd.setLuckParams(!params.mDisableLuckView && LuckInfo.sCallback != null, com.bytedance.sdk.dp.host.LuckHelper.getInstance().getLuckConfig());
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryName = getArguments().getString("key_category");
            tabsIndex = getArguments().getInt("key_tabs_index", 0);
            pageType = 1;
        } else {
            categoryName = params == null ? "__all__" : params.mChannelCategory;
            pageType = 2;
        }
        parseBanners();
        initLogger();
        initListAds();
        if (tabsIndex == 0) {
            restoreCache();
        }
    }

    /**
     * Only the "__all__" category gets banners. Entries that are not BaseNativeData are skipped
     * and do not count toward the limit of 6: with 8 entries of which 7 qualify, the first 6
     * qualifying ones are kept.
     */
    public void parseBanners() {
        if ("__all__".equals(categoryName)) {
            List<IDPNativeData> nativeDatas = params.mBannerDatas;
            if (nativeDatas != null && nativeDatas.size() > 0) {
                banners = new ArrayList<>();
                for (IDPNativeData nativeData : nativeDatas) {
                    if (banners.size() >= 6) {
                        break;
                    }
                    if (nativeData instanceof BaseNativeData) {
                        banners.add(new NativeBanner((BaseNativeData) nativeData));
                    }
                }
            }
        }
    }

    @Override
    protected com.bytedance.sdk.dp.host.core.base.BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadData() {
        super.loadData();
        EventBus.getInstance().register(eventCallback);
        if (presenter != null) {
            ((NewsPresenter) presenter).bind(params, categoryName, newsReporter, pageType == 2, extraParams, tabsIndex);
            ((NewsPresenter) presenter).setListAd(listAd);
        }
        if (tabsIndex == 0) {
            if (cachedItems != null && !cachedItems.isEmpty()) {
                adapter.clear();
                adapter.setItems(addHeaderItem(cachedItems));
            }
        }
        if (resumed && viewCreated) {
            if (presenter != null) {
                ((NewsPresenter) presenter).refresh(categoryName, pageType);
            }
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        resetImpressions();
        resumed = false;
        if (newsLogger != null) {
            newsLogger.stop();
        }
        lastDisplayMode = ThemeManager.getInstance().getDisplayMode();
        if (categoryName != null && resumeTime > 0) {
            long stayTime = SystemClock.elapsedRealtime() - resumeTime;
            NewsStats.report(categoryName, params.mScene, stayTime, extraParams, firstResume,
                    isAllCategory(categoryName) && hasBanners(), isAllCategory(categoryName) ? params.mBannerFromGroupId : 0);
            resumeTime = -1;
            firstResume = false;
        }
        // Non-standalone pages deactivate the luck helper and then recompute the luck flags on
        // both ad requests.
        if (!standalone) {
            com.bytedance.sdk.dp.host.LuckHelper.getInstance().setActive(false);
            refreshLuckView();
        }
        if (pageType == 2 && params != null) {
            InterstitialManager.getInstance().setVisible(params.hashCode(), false);
        }
    }

    @Override
    public void onResult(boolean success, List results) {
        if (success && params != null && params.mListener != null) {
            try {
                params.mListener.onDPRefreshFinish();
                LG.d(TAG, "onDPRefreshFinish");
            } catch (Throwable throwable) {
                LG.e(TAG, "error occurred: IDPNewsListener.onDPRefreshFinish()", throwable);
            }
        }
        // Toast choice: success with null results shows the error toast offline and the no-update
        // toast online. Success with an empty list shows no-update, and a non-empty list shows the
        // update count. Failure shows the error toast only when offline, otherwise no toast.
        if (success) {
            if (results == null) {
                if (!NetworkUtils.isActive(getContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else {
                if (results.isEmpty()) {
                    showNoUpdateToast();
                } else {
                    showUpdateToast(results);
                }
            }
        } else {
            if (!NetworkUtils.isActive(getContext())) {
                showErrorToast();
            }
        }
        // Every result ends both indicators, schedules the toast hide after 1500 ms and removes
        // the loading view.
        stopRefreshing();
        hideToastDelayed();
        hideLoading();
        // Only a non-empty list changes the adapter. It is sent to the host filter first, then a
        // successful result replaces the current items while a failed one is appended. A header is
        // added only when the adapter is empty at that point.
        if (results != null && !results.isEmpty()) {
            filterItems(results);
            if (success && adapter.getItemCount() > 0) {
                adapter.clear();
            }
            adapter.setItems(addHeaderItem(results));
        }
    }

    /**
     * For page types other than 2, eventCallback asks this checker whether a pending interstitial
     * may be shown. When no checker is set, the ad counts as visible.
     */
    void setVisibilityChecker(VisibilityChecker checker) {
        this.visibilityChecker = checker;
    }
}
