/*
 * Drives one feed item in a vertical draw list that shows a mixed-source ad. It loads the ad
 * through AdManager and binds an overlay, a small and big card or a pro layout. It then plays the
 * ad's custom video in the SDK's DPPlayerView, or embeds the ad's own view into playerFrame. List
 * lifecycle hooks (initView, bindData, onSelected, onUnselected, onAttached, onPause, onHidden,
 * onRecycle) start, stop and reset playback and the reporting flags held in fields. Play events
 * from playerListener or the ad's InteractionListener go to AdReporter, the per-slot
 * IDPAdListener, the draw callback's play listener and a global listener chosen by sceneType.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.PlayerListener;
import com.bytedance.sdk.dp.proguard.event.AdVisibilityEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdReportUtils;
import unnamed.AdReporter;
import unnamed.AdRequestBuilder;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.Event;
import unnamed.FeedItem;
import unnamed.GridAdRequest;
import unnamed.MixAd;
import unnamed.ThemeManager;

/**
 * 混投广告 view holder
 */
public class DrawMixAdHolder extends DrawHolder<FeedItem> {
    /**
     * List-side callback used to learn which position is currently selected, to forward play
     * events and to scroll to the next item.
     */
    private DrawHolderFactory.Callback drawCallback;
    private DPWidgetDrawParams drawParams;
    /**
     * A sceneType of 1 or 11 sends global play callbacks to LuckInfo.sGridAdListener; every other
     * value sends them to LuckInfo.sDrawAdListener.
     */
    private int sceneType;
    /**
     * Slot passed to every AdReporter call and, through getSlotKey, used to look up the per-slot
     * listener in getAdListener.
     */
    private GridAdRequest adSlot;

    private View itemView;
    private FeedItem feedItem;
    /**
     * Null until a load succeeds and again after onRecycle destroys it; a null value makes the
     * next loadAd issue a fresh request instead of rebinding.
     */
    private MixAd currentAd;

    // 视频播放
    private DPPlayerView playerView;
    private ImageView playIconView;
    /**
     * The ad's own view, placed into playerFrame when the SDK player is not used; detachMixedView
     * searches it for an EmptyView child.
     */
    private View adContentView;

    // 列表位置
    private int listIndex;

    // 底部 UI
    private ViewGroup smallCardLayout;
    /**
     * These small-card children are looked up in bindSmallCardView, so they stay null until a
     * non-pro ad has been bound; hideCards null-checks them for that reason.
     */
    private Button smallCardButton;
    private RelativeLayout btnLayout;
    private LinearLayout sourceLayout;

    // 大卡片 UI
    private ViewGroup bigCardLayout;
    /**
     * Found in bindBigCard and registered as a creative click target alongside the small-card and
     * overlay views.
     */
    private Button midCardButton;

    // 浮层 UI
    private FrameLayout overlayLayout;
    /**
     * Captured in bindOverlay and later handed to registerClickViews as creative click targets.
     */
    private Button overlayButton;
    private ImageView overlayIconView;
    private TextView overlayTitleView;
    private TextView overlayDescView;

    // 通用 UI
    private FrameLayout playerFrame;
    private DPDrawAdCommLayout commLayout;
    private ImageView coverView;
    private DPCircleImage avatarView;

    // 倒计时管理
    private final CountdownHelper countdownHelper = new CountdownHelper();
    // 倒计时监听
    private final CountdownHelper.Listener countdownListener = new CountdownHelper.Listener() {
        // Called by countdownHelper; performing a click on the overlay runs its click handler,
        // which stops the countdown and rebinds the ad for playback.
        @Override
        public void onAutoClick() {
            if (overlayLayout != null) {
                overlayLayout.performClick();
            }
        }

        @Override
        public void onAutoNext() {
            if (drawCallback != null) {
                wasInterrupted = true;
                drawCallback.scrollToNext(true);
            }
        }
    };

    // 动画
    private Animation scaleAnimation;
    private Animation fadeInAnimation;

    /**
     * Read from the media extra key "open_ad_pro_type" and reset to 0 on each load; the value 2
     * switches to the ProAdHelper layout and its progress handling, any other value uses the small
     * and big cards.
     */
    private int proType = 0;
    private boolean hasCoupon;
    /**
     * Released at the start of each bindAdContent and rebuilt there when proType is 2.
     */
    private ProAdHelper proAdHelper;

    // 广告数据状态
    private int completeCount;
    /**
     * currentPosition is the latest progress and maxPosition the furthest progress reached; after
     * seeking back from 8000 to 3000 ms they hold 3000 and 8000, and custom-video reports use
     * maxPosition while slot reports use currentPosition.
     */
    private long currentPosition;
    private long maxPosition;
    /**
     * Set by completion and by refreshOverlayState; it decides whether pauses are reported,
     * whether a frame click toggles playback or triggers the overlay, and whether resumeVideo
     * replays.
     */
    private boolean isVideoFinished;
    /**
     * Set by pauseVideo and consumed once by resumeVideo, so a resume without a preceding pause
     * does not restart playback.
     */
    private volatile boolean resumePending;
    /**
     * Set by replayVideo and cleared by pauseVideo and stopPlayback; onStarted stops the player
     * when this is false, so a start that arrives after a pause or stop does not play.
     */
    private boolean pendingAutoPlay;
    /**
     * Gates frame clicks in bindPlayerClick and the break report in onRecycle.
     */
    private volatile boolean videoReady;

    /**
     * One-shot flags so each progress stage in updateProgressUi animates once; cleared together by
     * resetShownFlags.
     */
    private boolean bigCardShown;
    private boolean progressBlueShown;
    private boolean progressHalfShown;
    /**
     * Together with loadToken, lets loadAd drop load results that arrive after recycling or after
     * a newer request.
     */
    private boolean isReleased = false;
    private int loadToken;
    /**
     * Marks a reported pause; stopPlayback skips a second pause report while it is set, and
     * onVideoContinue picks a continue report over a start report when it is set.
     */
    private boolean isAdPaused;

    // 卡片关闭状态
    private boolean bigCardClosed;

    // 上报状态
    private boolean adStartedFlag;
    /**
     * Chooses between reportError and reportStartError in onError; set by onStarted and cleared by
     * stopPlayback.
     */
    private boolean isVideoStarted;
    /**
     * bindMixedAd auto-plays only when this is true and the callback's current position equals
     * this item's position.
     */
    private boolean isShownToUser = false;
    private boolean liveSignFlag;
    /**
     * Consumed and cleared by the hidden-show report in onHidden.
     */
    private boolean wasInterrupted = false;
    /**
     * Limits onHidden to one overlay-show report per bind or selection.
     */
    private boolean hasReportedShow = false;
    /**
     * Set by stopPlayback so the player's continue info code is ignored until onStarted clears it
     * after a real start.
     */
    private boolean wasStopped;
    // 缓存父布局和空视图，用于恢复广告内容
    private ViewGroup parentGroup;
    /**
     * Filled by detachMixedView so restoreMixedView can put the same view back into the same
     * parent.
     */
    private View emptyView;

    // 播放器监听
    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onInfo(int what, int extra) {
            // The custom-video report uses the furthest position while the slot report uses the
            // current one, matching the two position fields.
            if (what == -42 && !isVideoFinished) {
                if (currentAd != null && currentAd.getCustomVideo() != null) {
                    currentAd.getCustomVideo().reportPause(maxPosition);
                    reportPause(currentPosition, currentAd.getVideoDuration());
                }
                isAdPaused = true;
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayPause();
                }
                IDPAdListener listener;
                // Both the listener choice here and the null argument repeat in each callback; the
                // detailed report map goes only to the per-slot listener.
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            } else if (what == -41 && isAdPaused && !wasStopped) {
                if (currentAd != null && currentAd.getCustomVideo() != null) {
                    currentAd.getCustomVideo().reportContinue(maxPosition);
                    reportPlayContinue();
                    isAdPaused = false;
                }

                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayContinue();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }
        }

        @Override
        public void onProgress(long position) {
            // Cards are updated from the incoming position before the stored positions change, so
            // updateProgressUi sees the new value directly.
            if (currentAd != null) {
                updateProgressUi(position, currentAd.getVideoDuration());
            }
            // Keeps maxPosition from decreasing when the user seeks backwards.
            if (maxPosition < position) {
                maxPosition = position;
            }
            currentPosition = position;
        }

        @Override
        public void onReady() {
            videoReady = true;
        }

        @Override
        public void onStarted() {
            if (drawCallback != null) {
                drawCallback.callBack();
            }
            if (!pendingAutoPlay) {
                playerView.stop();
                return;
            }
            if (currentAd != null && currentAd.getCustomVideo() != null) {
                currentAd.getCustomVideo().reportStart();
                if (drawCallback != null) {
                    drawCallback.onAdStart(feedItem);
                }
                reportPlayStart(currentAd.getVideoDuration());
            }
            // Clearing wasStopped here re-enables continue handling in onInfo after a
            // stop-then-replay sequence.
            isAdPaused = false;
            wasStopped = false;
            isVideoFinished = false;
            videoReady = true;
            isVideoStarted = true;
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPlayStart();
            }
            IDPAdListener listener;
            if (sceneType == 1 || sceneType == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayStart(null);
            }
        }

        @Override
        public void onSizeChanged(int what, int extra) {

        }

        @Override
        public void onCompleted() {
            // refreshOverlayState shows the overlay and may start the countdown depending on the
            // theme's overlay mode; when the overlay is enabled the small and big card parts are
            // hidden.
            isAdPaused = false;
            refreshOverlayState();
            if (ThemeManager.getInstance().isOverlayEnabled()) {
                hideCards();
            }

            if (currentAd != null) {
                // Setting maxPosition to the full duration makes later pause or break reports
                // carry the complete length.
                maxPosition = currentAd.getVideoDuration();
                if (currentAd.getCustomVideo() != null) {
                    currentAd.getCustomVideo().reportFinish();
                    reportPlayComplete(currentAd.getVideoDuration());
                }
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPlayComplete();
            }
            IDPAdListener listener;
            if (sceneType == 1 || sceneType == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayComplete(null);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable throwable) {
            // Falls back to the cover image sized to half the screen; on a 1080 by 2340 pixel
            // screen the request resizes to 540 by 1170.
            if (currentAd != null && !TextUtils.isEmpty(currentAd.getCoverUrl())) {
                coverView.setVisibility(View.VISIBLE);
                ImageRequest request = ImageLoader
                        .with(InnerManager.getContext())
                        .load(currentAd.getCoverUrl());
                request.centerCrop();
                request.resize(DisplayUtils.roundToInt(DisplayUtils.getScreenWidth(InnerManager.getContext()) / 2.0f),
                        DisplayUtils.roundToInt(DisplayUtils.getScreenHeight(InnerManager.getContext()) / 2.0f));
                request.into(coverView);
            }
            if (currentAd != null && currentAd.getCustomVideo() != null) {
                // A failure before onStarted is reported as a start error without a position;
                // after starting it carries the furthest position reached.
                if (isVideoStarted) {
                    currentAd.getCustomVideo().reportError(maxPosition, errorCode, errorCode);
                } else {
                    currentAd.getCustomVideo().reportStartError(errorCode, errorCode);
                }
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPlayError();
            }
            IDPAdListener listener;
            if (sceneType == 1 || sceneType == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayPause(null);
            }
        }
    };

    // 广告视图显隐事件监听
    private EventListener messageListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (event instanceof AdVisibilityEvent) {
                    AdVisibilityEvent mixEvent = (AdVisibilityEvent) event;
                    // Events carry a list position, so only the holder whose listIndex matches
                    // toggles its frame between VISIBLE and INVISIBLE.
                    if (listIndex == mixEvent.getPosition()) {
                        int visibility = mixEvent.isHide() ? View.INVISIBLE : View.VISIBLE;
                        playerFrame.setVisibility(visibility);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * Only stores configuration; views are looked up later in initView and the ad is loaded in
     * bindData.
     */
    DrawMixAdHolder(int sceneType, GridAdRequest adSlot, DrawHolderFactory.Callback callback, DPWidgetDrawParams params) {
        this.sceneType = sceneType;
        this.adSlot = adSlot;
        this.drawCallback = callback;
        this.drawParams = params;
    }

    private void showCommLayout(MixAd ad) {
        // The marquee is hidden for the pro layout, and small-card parts are skipped until
        // bindSmallCardView has looked them up.
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(proType != 2);
        if (sourceLayout == null) {
            return;
        }
        if (proType != 2) {
            // updateProgressUi never reveals anything for videos shorter than 12000 ms, so a 10000
            // ms ad shows its button and blue background immediately, while a 15000 ms ad shows
            // only the source and leaves the button to the progress stages.
            if (ad.getVideoDuration() < 12000) {
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
            } else {
                sourceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 广告上报-播放暂停
     *
     * @param position 播放进度
     * @param duration 播放总时长
     */
    private void reportPause(long position, long duration) {
        // The slot reporter gets every pause; the per-slot listener, when registered, also
        // receives base params, media extra, duration and position.
        AdReporter.getInstance().reportPause(adSlot);
        IDPAdListener reportListener = getAdListener();
        if (reportListener != null) {
            Map<String, Object> reportMap = buildReportMap();
            AdReportUtils.putDuration(duration, reportMap);
            AdReportUtils.putPosition(position, reportMap);
            reportListener.onDPAdPlayPause(reportMap);
        }
    }

    /**
     * 获取作为 EmptyView 的 View
     */
    private View findEmptyView(View view) {
        // Depth-first, pre-order search; a child is checked before its own descendants, the first
        // match wins, and null comes back for a non-ViewGroup or when nothing matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childView = group.getChildAt(i);
                // Matching is by simple class name only, so a class named EmptyView in any package
                // matches.
                if ("EmptyView".equals(childView.getClass().getSimpleName())) {
                    return childView;
                }
                View result = findEmptyView(childView);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * 把移除的 EmptyView 重新加回父布局
     */
    public void restoreMixedView() {
        try {
            // Removing before adding re-appends emptyView as the last child and avoids the
            // IllegalStateException that addView throws for a view that still has a parent.
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
                parentGroup.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 上报-开始播放
     *
     * @param adDuration 广告总时长
     */
    private void reportPlayStart(long adDuration) {
        // Same pattern as reportPause but with only the duration added to the map.
        AdReporter.getInstance().reportPlayStart(adSlot);
        IDPAdListener reportListener = getAdListener();
        if (reportListener != null) {
            Map<String, Object> reportMap = buildReportMap();
            AdReportUtils.putDuration(adDuration, reportMap);
            reportListener.onDPAdPlayStart(reportMap);
        }
    }

    /**
     * 上报-播放完成
     *
     * @param adDuration 广告总时长
     */
    private void reportPlayComplete(long adDuration) {
        // Same pattern as reportPlayStart, sending the completion to the slot reporter and the
        // per-slot listener.
        AdReporter.getInstance().reportPlayComplete(adSlot);
        IDPAdListener reportListener = getAdListener();
        if (reportListener != null) {
            Map<String, Object> reportMap = buildReportMap();
            AdReportUtils.putDuration(adDuration, reportMap);
            reportListener.onDPAdPlayComplete(reportMap);
        }
    }

    /**
     * 上报-继续播放
     */
    private void reportPlayContinue() {
        // Sends the continue report with the base map only, without duration or position.
        AdReporter.getInstance().reportPlayContinue(adSlot);
        IDPAdListener reportListener = getAdListener();
        if (reportListener != null) {
            reportListener.onDPAdPlayContinue(buildReportMap());
        }
    }

    /**
     * 停止播放，释放资源
     */
    @Override
    protected void onRecycle() {
        // isReleased is set first so a load callback arriving after this point is dropped by
        // loadAd.
        isReleased = true;
        isAdPaused = false;
        completeCount = 0;
        if (playerFrame != null) {
            playerFrame.removeAllViews();
        }
        countdownHelper.release();
        EventBus.getInstance().unregister(messageListener);

        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.GONE);
        }
        hideCards();

        // The break report must run before currentAd is destroyed and nulled, since
        // canPlayWithSdkPlayer and the custom video both read it.
        if (videoReady && !isVideoFinished && canPlayWithSdkPlayer(currentAd)) {
            if (currentAd != null && currentAd.getCustomVideo() != null) {
                currentAd.getCustomVideo().reportBreak(maxPosition);
            }
        }
        if (playerView != null) {
            // The video listener is detached before release so the player's callbacks no longer
            // reach this holder's state.
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (currentAd != null) {
            // Nulling currentAd makes the next bindData load a new ad rather than rebinding this
            // destroyed one.
            currentAd.destroy();
            currentAd = null;
        }
        if (commLayout != null) {
            commLayout.stopMusicAnim();
        }
    }

    /**
     * 选中时：播放或恢复广告
     */
    @Override
    public void onSelected() {
        // hasReportedShow is reset so onHidden can report the overlay show again for this
        // selection.
        super.onSelected();
        isShownToUser = true;
        hasReportedShow = false;
        // SDK-player ads replay; own-player ads that had finished get their view and listeners
        // rebound, and the EmptyView removed on unselect is put back.
        if (canPlayWithSdkPlayer(currentAd)) {
            replayVideo();
        } else {
            if (isVideoFinished) {
                resetCommLayout();
                if (currentAd != null) {
                    showCommLayout(currentAd);
                }
                bindNonPlayerAd(currentAd, listIndex);
                isVideoFinished = false;
            }
            restoreMixedView();
        }
    }

    /**
     * 取消选中时：停止播放或移除 EmptyView
     */
    @Override
    public void onUnselected() {
        // Own-player ads lose their EmptyView child while unselected, SDK-player ads are stopped
        // with a pause report.
        super.onUnselected();
        isShownToUser = false;
        if (!canPlayWithSdkPlayer(currentAd)) {
            detachMixedView();
        } else {
            stopPlayback();
        }
    }

    /**
     * 浮层展示上报
     *
     * @param shown 是否按可见展示上报
     */
    @Override
    public void onHidden(boolean shown) {
        super.onHidden(shown);
        // Reports only when the overlay is on screen; shown picks the visible report, otherwise
        // the hidden report carries and then clears wasInterrupted.
        if (!hasReportedShow && overlayLayout != null && overlayLayout.isShown()) {
            if (shown) {
                AdReporter.getInstance().reportVisibleShow(adSlot, feedItem);
            } else {
                AdReporter.getInstance().reportHiddenShow(adSlot, feedItem, wasInterrupted);
                wasInterrupted = false;
            }
            hasReportedShow = true;
        }
    }

    /**
     * 重新展示时恢复播放
     */
    @Override
    public void onAttached() {
        super.onAttached();
        // Marks the item visible before resuming, which resumeVideo itself does not check but
        // bindMixedAd does for later binds.
        isShownToUser = true;
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The item is marked hidden so a bind during the pause does not auto-play.
        isShownToUser = false;
        pauseVideo();
    }

    /**
     * 设置不感兴趣回调
     */
    @Override
    public void setDislikeCallback(Activity activity, MixAd.DislikeListener listener) {
        // Has no effect until an ad has loaded into currentAd.
        if (currentAd != null) {
            currentAd.setDislikeListener(activity, listener);
        }
    }

    /**
     * 初始化视图
     *
     * @param data     数据实体对象
     * @param position 对象在列表集合中存储的位置
     */
    @Override
    protected void initView(FeedItem data, int position, @NonNull View itemView) {
        // Resets per-item state and looks up the fixed views; children of the cards and overlay
        // are found later during ad binding.
        this.itemView = itemView;
        feedItem = data;
        listIndex = position;
        isReleased = false;
        completeCount = 0;
        maxPosition = 0;
        pendingAutoPlay = false;
        videoReady = false;
        wasInterrupted = false;
        hasReportedShow = false;

        playIconView = itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverView = itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView = itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        playerFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overlayLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    /**
     * item 数据绑定、register view
     *
     * @param isInit              是否重置播放器
     * @param data                数据实体对象
     * @param position            对象在列表集合中存储的位置
     * @param parentContainerView item 视图
     */
    @Override
    protected void bindData(boolean isInit, FeedItem data, int position, @NonNull View parentContainerView) {
        // isInit resets the player before reuse; bigCardClosed is reset here and in the overlay
        // click handler only.
        if (isInit) {
            playerView.reset();
        }
        feedItem = data;
        listIndex = position;
        isReleased = false;
        completeCount = 0;
        maxPosition = 0;
        pendingAutoPlay = false;
        videoReady = false;
        bigCardClosed = false;
        wasInterrupted = false;
        hasReportedShow = false;

        // Reveal flags and margins are prepared before loadAd because an existing ad is bound
        // synchronously inside it.
        resetShownFlags();
        adjustCardMargins();

        commLayout.setClickDrawListener(drawCallback);
        loadAd(position);
    }

    /**
     * 布局文件
     */
    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    /**
     * 加载广告
     *
     * @param position 列表角标
     */
    private void loadAd(final int position) {
        if (currentAd == null) {
            // Each request gets a new token; if request 1 answers after request 2 was issued, 1
            // differs from loadToken 2 and the stale result is ignored.
            final int token = ++loadToken;
            AdRequestBuilder builder = AdRequestBuilder.create();
            builder.setCategory(feedItem.getCategory());
            AdManager.getInstance().loadAd(adSlot, builder, new AdLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(List<MixAd> list) {
                    if (isReleased || token != loadToken) {
                        return;
                    }
                    // An empty result and onLoadFail both leave currentAd null, so nothing is
                    // bound for this item.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Only the first ad in the list is used.
                    currentAd = list.get(0);

                    // 读取广告扩展字段
                    liveSignFlag = false;
                    proType = 0;
                    hasCoupon = false;
                    Map<String, Object> extra = currentAd.getMediaExtra();
                    if (extra != null) {
                        if (extra.get("open_ad_live_sign") != null) {
                            // The values are cast directly, so the live sign must be a Boolean and
                            // the pro type an Integer.
                            liveSignFlag = (boolean) extra.get("open_ad_live_sign");
                        }
                        if (extra.get("open_ad_pro_type") != null) {
                            proType = (int) extra.get("open_ad_pro_type");
                        }
                        // The mere presence of the coupon key turns coupons on, whatever its value
                        // is. These flags are reset for each newly loaded ad.
                        if (extra.get("open_ad_coupon") != null) {
                            hasCoupon = true;
                        }
                    }
                    bindAdContent(position);
                }

                @Override
                public void onLoadFail(int code, String message) {
                }
            });
        } else {
            // An ad that survived from an earlier bind is reused without a new request.
            bindAdContent(position);
        }
    }

    /**
     * 广告视图绑定数据
     *
     * @param position 列表角标
     */
    private void bindAdContent(int position) {
        if (proAdHelper != null) {
            // Any previous pro helper is released before this ad's views are bound.
            proAdHelper.release();
        }
        bindAvatar(currentAd);
        // The overlay must be bound before the card lists below, since it sets the overlay views
        // that go into otherList.
        bindOverlay(currentAd, position);
        bindMixedAd(false, currentAd, position);

        if (proType == 2) {
            int type = ThemeManager.getInstance().getProAdType();
            int height = ThemeManager.getInstance().getProAdHeight();
            // A non-live ad with a coupon forces pro type 3 regardless of the theme's setting.
            if (!liveSignFlag && hasCoupon) {
                type = 3;
            }

            proAdHelper = new ProAdBuilder(type, itemView, currentAd).build();
            proAdHelper.setHeight(height);
            proAdHelper.setNonLive(!liveSignFlag);
            proAdHelper.show();

            // The helper decides which of its views count as container clicks and which as
            // creative clicks.
            registerClickViews(currentAd, proAdHelper.getClickViews(), proAdHelper.getCreativeViews());
            commLayout.applyProStyle();
            commLayout.setMarqueeVisible(proType != 2);
        } else {
            bindSmallCardView(currentAd);
            bindSmallCard(currentAd);
            bindBigCard(currentAd);
            // Card containers register as group click areas; buttons and overlay views register as
            // creative click targets.
            List<View> groupList = new ArrayList<>();
            groupList.add(smallCardLayout);
            groupList.add(bigCardLayout);
            List<View> otherList = new ArrayList<>();
            otherList.add(smallCardButton);
            otherList.add(midCardButton);
            otherList.add(overlayButton);
            otherList.add(overlayIconView);
            otherList.add(overlayTitleView);
            otherList.add(overlayDescView);
            registerClickViews(currentAd, groupList, otherList);
        }
    }

    private void adjustCardMargins() {
        // The bottom offset is converted by dp2px, then clamped to at least 0 and at most half the
        // screen height; with a 2000 px screen a converted 1200 becomes 1000.
        int bottomOffset = DrawLayoutHelper.calculateBottomOffset(sceneType, drawParams.mBottomOffset);
        commLayout.setBottomOffset(bottomOffset);
        int bottomMargin = DisplayUtils.dp2px(bottomOffset);
        if (bottomMargin < 0) {
            bottomMargin = 0;
        }
        bottomMargin = Math.min(bottomMargin, DisplayUtils.getScreenHeight(InnerManager.getContext()) / 2);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        // If the offset converts to 60 px and 36 dp converts to 108 px, the small card gets a 168
        // px bottom margin while the big card sits lower at 12 dp plus the same 60 px.
        layoutParams.bottomMargin = DisplayUtils.dp2px(36.0f) + bottomMargin;
        smallCardLayout.setLayoutParams(layoutParams);

        layoutParams = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        layoutParams.bottomMargin = DisplayUtils.dp2px(12.0f) + bottomMargin;
        bigCardLayout.setLayoutParams(layoutParams);
    }

    private void loadMusicAvatar(MixAd ad) {
        // Does nothing when the comm layout has no music image view.
        if (commLayout.getMusicImgView() != null) {
            ImageRequest request = ImageLoader
                    .with(InnerManager.getContext())
                    .load(ad.getIconUrl());
            request.placeholder(R.drawable.ttdp_music_avatar_default);
            request.centerCrop();
            request.resize(DisplayUtils.dp2px(30.0f), DisplayUtils.dp2px(30.0f));
            request.into(commLayout.getMusicImgView());
        }
    }

    /**
     * 绑定小卡片
     */
    private void bindSmallCard(@NonNull MixAd ad) {
        final TextView sourceTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // The title is shown with a leading "@" as the source label.
        sourceTv.setText("@" + ad.getTitle());
        TextView descTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView iconIv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        descTv.setText(ad.getDescription());
        iconIv.setImageBitmap(ad.getLogo());
        smallCardLayout.setVisibility(View.VISIBLE);
    }

    private void setAdListeners(MixAd ad, final int position) {
        // These listeners serve ads that play in their own view; the final position lets each
        // report check that this item is still the selected one.
        if (ad == null) {
            return;
        }
        ad.setVideoAdListener(new MixAd.InteractionListener() {
            @Override
            public void onVideoPaused(MixAd ad, long position, long duration) {
                isAdPaused = true;
                if (commLayout != null) {
                    commLayout.stopMusicAnim();
                    loadMusicAvatar(ad);
                }
                // A pause arriving after completion is not reported and does not leave isAdPaused
                // set.
                if (!isVideoFinished) {
                    reportPause(position, duration);
                } else {
                    isAdPaused = false;
                }

                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayPause();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                updateProgressUi(current, duration);
            }

            @Override
            public void onVideoStart(MixAd ad) {
                adStartedFlag = true;
                // With a non-pro ad and a zero duration, updateProgressUi returns at once; with
                // the pro layout the zeros reach proAdHelper.
                updateProgressUi(0, 0);
                resetCommLayout();

                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    reportPlayStart(ad.getVideoDuration());
                }
                if (drawCallback != null) {
                    drawCallback.onAdStart(feedItem);
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayStart();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onVideoContinue(MixAd ad) {
                resetCommLayout();
                if (currentAd != null) {
                    showCommLayout(currentAd);
                }
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    // A continue after a reported pause sends a continue report; a continue with
                    // no pause pending is reported as a new start.
                    if (isAdPaused) {
                        reportPlayContinue();
                        isAdPaused = false;
                    } else {
                        reportPlayStart(ad.getVideoDuration());
                    }
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayContinue();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onVideoLoad(MixAd ad) {
            }

            @Override
            public void onVideoCompleted(MixAd ad, long duration) {
                isVideoFinished = true;
                // The first completion leaves the cards alone; a second completion, or a close
                // followed by a completion, brings the count to 2, hides the cards and comm layout
                // and resets the count to 0.
                completeCount++;
                if (completeCount >= 2) {
                    completeCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    reportPlayComplete(duration);
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayComplete();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onVideoError(int code, int extra) {
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayError();
                }

                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }
        });
        ad.setCloseListener(new MixAd.CloseListener() {
            @Override
            public void onClose() {
                // A close also counts toward completeCount and restores the comm layout with fresh
                // reveal flags.
                completeCount++;
                hideCards();
                resetShownFlags();
                if (currentAd != null) {
                    showCommLayout(currentAd);
                }
                // For own-player ads a close is treated as a restart, clearing paused and finished
                // state and reporting a new start.
                if (!canPlayWithSdkPlayer(currentAd)) {
                    isAdPaused = false;
                    isVideoFinished = false;
                    reportPlayStart(ad.getVideoDuration());
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 注册点击区域
     */
    private void registerClickViews(MixAd ad, List<View> groupList, List<View> otherList) {
        // Shows the comm layout first; the avatar is appended to otherList when the theme makes it
        // clickable, so the caller's list is modified.
        if (ad == null) {
            return;
        }
        showCommLayout(ad);
        if (avatarView != null && ThemeManager.getInstance().isAvatarClickable()) {
            otherList.add(avatarView);
        }
        ad.registerViewForInteraction(playerFrame, groupList, otherList, new MixAd.ShowListener() {
            @Override
            public void onAdShow(MixAd ad) {
                // Each ad show goes to the slot reporter and, when registered, the per-slot
                // listener with the full report map.
                AdReporter.getInstance().reportShow(adSlot);
                IDPAdListener reportListener = getAdListener();
                if (reportListener != null) {
                    reportListener.onDPAdShow(buildReportMap());
                }
            }

            @Override
            public void onAdClicked(View view, MixAd ad) {
                AdReporter.getInstance().reportClick(adSlot);
                // A link-click report is added only when the overlay is on screen at click time.
                if (overlayLayout != null && overlayLayout.isShown()) {
                    AdReporter.getInstance().reportLinkClick(adSlot, feedItem);
                }
                IDPAdListener reportListener = getAdListener();
                if (reportListener != null) {
                    reportListener.onDPAdClicked(buildReportMap());
                }
            }

            @Override
            public void onAdCreativeClick(View view, MixAd ad) {
                // Creative clicks are reported exactly like container clicks.
                AdReporter.getInstance().reportClick(adSlot);
                if (overlayLayout != null && overlayLayout.isShown()) {
                    AdReporter.getInstance().reportLinkClick(adSlot, feedItem);
                }
                IDPAdListener reportListener = getAdListener();
                if (reportListener != null) {
                    reportListener.onDPAdClicked(buildReportMap());
                }
            }
        });
    }

    private Map<String, Object> buildReportMap() {
        // Returns an empty map when the slot or ad is null; media extra is added last, so its keys
        // overwrite base params of the same name.
        Map<String, Object> reportMap = new HashMap<>();
        if (adSlot != null && currentAd != null) {
            AdReportUtils.fillBaseParams(reportMap, adSlot, currentAd, feedItem);
            Map<String, Object> extraMap = currentAd.getMediaExtra();
            if (extraMap != null) {
                reportMap.putAll(extraMap);
            }
        }
        return reportMap;
    }

    private void refreshOverlayState() {
        if (overlayLayout == null) {
            return;
        }
        boolean autoPlay = ThemeManager.getInstance().isOverlayEnabled();
        int mode = ThemeManager.getInstance().getOverlayMode();
        // The duration is 0 when the overlay is disabled, so the overlay shows only when it is
        // enabled and the duration is positive.
        int duration = autoPlay ? ThemeManager.getInstance().getOverlayDuration() : 0;
        boolean showOverlay = autoPlay && duration > 0;

        overlayLayout.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
        if (showOverlay) {
            AdReporter.getInstance().reportOverlayShow(adSlot, feedItem);
        }
        // Mode 0 marks the video finished without a countdown, mode 1 keeps it unfinished and
        // starts the countdown, mode 2 marks it finished and starts the countdown; any other mode
        // leaves isVideoFinished unchanged.
        if (mode == 0) {
            isVideoFinished = true;
        } else if (mode == 1) {
            isVideoFinished = false;
            countdownHelper.start(countdownListener, mode, duration);
        } else if (mode == 2) {
            isVideoFinished = true;
            countdownHelper.start(countdownListener, mode, duration);
        }
    }

    private void bindOverlay(@NonNull final MixAd ad, final int position) {
        // Title and description are looked up again below into fields, by the same ids, for click
        // registration.
        TextView titleTv = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleTv.setText(ad.getTitle());
        TextView descTv = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descTv.setText(ad.getDescription());
        overlayButton = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overlayIconView = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overlayTitleView = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overlayDescView = overlayLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        ImageRequest request = ImageLoader
                .with(overlayIconView.getContext())
                .load(ad.getIconUrl());
        request.centerCrop();
        request.resize(DisplayUtils.dp2px(30.0f), DisplayUtils.dp2px(30.0f));
        request.into(overlayIconView);

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click stops the countdown, allows the big card again and rebinds the ad with
                // overlayClick true, which resets player progress and replays when the item is
                // selected.
                AdReporter.getInstance().reportOverlayClick(adSlot, feedItem);
                countdownHelper.stop();
                bigCardClosed = false;
                overlayLayout.setVisibility(View.GONE);
                hideCards();
                resetShownFlags();
                showCommLayout(ad);
                bindMixedAd(true, ad, position);
            }
        });
        overlayButton.setText(ad.getButtonText());
    }

    private void bindSmallCardView(@NonNull MixAd ad) {
        // The button, button layout and source layout are kept in fields because showCommLayout,
        // updateProgressUi and hideCards change them later.
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView iconIv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(ad.getButtonText());
        TextView titleTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleTv.setText(ad.getTitle());
        TextView descTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descTv.setText(ad.getDescription());
        ImageRequest request = ImageLoader
                .with(iconIv.getContext())
                .load(ad.getIconUrl());
        request.centerCrop();
        request.resize(DisplayUtils.dp2px(30.0f), DisplayUtils.dp2px(30.0f));
        request.into(iconIv);
    }

    private void bindBigCard(@NonNull MixAd ad) {
        // The close icon's touch area is enlarged by 10 dp; closing sets bigCardClosed so
        // updateProgressUi does not show the big card again, and restores the small-card button,
        // source and marquee.
        midCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView titleTv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleTv.setText(ad.getTitle());
        TextView descTv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descTv.setText(ad.getDescription());
        ImageView iconIv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView closeIv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest request = ImageLoader
                .with(iconIv.getContext())
                .load(ad.getIconUrl());
        request.centerCrop();
        request.resize(DisplayUtils.dp2px(30.0f), DisplayUtils.dp2px(30.0f));
        request.into(iconIv);
        DisplayUtils.expandTouchArea(closeIv, DisplayUtils.dp2px(10.0f));
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigCardClosed = true;
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        midCardButton.setText(ad.getButtonText());
    }

    /**
     * 根据条件跟进播放进度更新卡片状态
     *
     * @param position    播放进度
     * @param maxPosition 视频总时长
     */
    private void updateProgressUi(long position, long maxPosition) {
        // Pro layouts hand all progress to proAdHelper; the card stages below run only for videos
        // of at least 12000 ms.
        if (proType == 2) {
            proAdHelper.onProgress(position, maxPosition);
            return;
        }
        if (maxPosition < 12000) {
            return;
        }
        // For a 15000 ms video the button layout fades in at 5000 ms, turns blue at 7000 ms and
        // gives way to the big card at 12000 ms; a jump from 4000 straight to 13000 ms runs only
        // the big-card stage.
        if (position >= 5000 && position < 7000) {
            if (progressHalfShown) {
                return;
            }
            progressHalfShown = true;
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(getFadeInAnimation());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (position >= 7000 && position < 12000) {
            if (progressBlueShown) {
                return;
            }
            progressBlueShown = true;
            smallCardButton.startAnimation(getFadeInAnimation());
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (position >= 12000) {
            // A big card closed by the user stays closed until bindData or an overlay click clears
            // bigCardClosed.
            if (bigCardClosed) {
                return;
            }
            if (bigCardShown) {
                return;
            }
            bigCardShown = true;
            bigCardLayout.startAnimation(getFadeInAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);

            btnLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);

            commLayout.setMarqueeVisible(false);
        }
    }

    private void resetShownFlags() {
        // Lets the three progress stages in updateProgressUi run again.
        bigCardShown = false;
        progressBlueShown = false;
        progressHalfShown = false;
    }

    private void resetCommLayout() {
        // Restarts the music animation and reloads the avatar into the music image.
        commLayout.startMusicAnim();
        if (currentAd != null) {
            loadMusicAvatar(currentAd);
        }
    }

    private IDPAdListener getAdListener() {
        // Returns null when no listener map exists or no slot is set; otherwise looks up by the
        // slot key, which may also give null.
        if (AdManager.getInstance().adListeners == null || adSlot == null) {
            return null;
        }
        return AdManager.getInstance().adListeners.get(adSlot.getSlotKey());
    }

    public void pauseVideo() {
        // Clearing pendingAutoPlay makes onStarted stop a start that arrives after this pause, and
        // resumePending lets the next resumeVideo replay.
        countdownHelper.pause();
        pendingAutoPlay = false;
        resumePending = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIconView.clearAnimation();
        }
    }

    public void replayVideo() {
        // pendingAutoPlay must be set before start so onStarted accepts the start instead of
        // stopping it.
        pendingAutoPlay = true;
        isVideoFinished = false;

        playIconView.clearAnimation();
        playIconView.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        resetCommLayout();

        if (currentAd != null) {
            showCommLayout(currentAd);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    public void resumeVideo() {
        // Replays only after an earlier pause, while the countdown is not finished, with the SDK
        // player in use and the video not finished.
        if (resumePending && playerView != null) {
            resumePending = false;
            if (!countdownHelper.isFinished() && canPlayWithSdkPlayer(currentAd)) {
                if (!isVideoFinished) {
                    replayVideo();
                }
            }
        }
        // The countdown resumes whenever the SDK player is in use, whether or not playback
        // restarted.
        if (canPlayWithSdkPlayer(currentAd)) {
            countdownHelper.resume();
        }
    }

    public void stopPlayback() {
        // wasStopped blocks the continue info code until the next real start.
        pendingAutoPlay = false;
        wasStopped = true;
        isVideoStarted = false;
        playerView.stop();
        countdownHelper.stop();
        playIconView.clearAnimation();
        if (btnLayout == null || bigCardLayout == null) {
        } else {
            smallCardButton.clearAnimation();
            btnLayout.clearAnimation();
            bigCardLayout.clearAnimation();
        }
        overlayLayout.setVisibility(View.GONE);
        // A pause is reported only when not already paused or finished, so repeated stops send a
        // single pause report.
        if (canPlayWithSdkPlayer(currentAd)) {
            resetShownFlags();
            hideCards();
            if (currentAd != null && currentAd.getCustomVideo() != null) {
                if (!isAdPaused && !isVideoFinished) {
                    currentAd.getCustomVideo().reportPause(maxPosition);
                    reportPause(currentPosition, currentAd.getVideoDuration());
                }
            }
        }
        // Marking an unfinished video as paused lets a later continue be reported as a continue
        // rather than a new start.
        if (!isVideoFinished) {
            isAdPaused = true;
        }
    }

    private void hideCards() {
        // Each view is null-checked because card views are bound only for non-pro ads.
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    private Animation getFadeInAnimation() {
        // One lazily built instance is shared by every fade-in: alpha 0 to 1 over 500 ms with
        // acceleration.
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(500L);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    private Animation getScaleAnimation() {
        // Shrinks from 1.5 times to normal size around the view's centre in 150 ms; fillAfter
        // keeps the final state.
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150L);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    private void bindAvatar(@NonNull MixAd ad) {
        // The avatar comes from the comm layout and may be null; the music avatar loads either
        // way.
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest request = ImageLoader
                    .with(InnerManager.getContext())
                    .load(ad.getIconUrl());
            request.placeholder(R.drawable.ttdp_head);
            request.centerCrop();
            request.resize(DisplayUtils.dp2px(30.0f), DisplayUtils.dp2px(30.0f));
            request.into(avatarView);
        }
        loadMusicAvatar(ad);
    }

    private void bindNonPlayerAd(MixAd ad, int position) {
        // Registers for visibility events, attaches the ad listeners and swaps the ad's own view
        // into playerFrame; when getAdView returns null the frame keeps its earlier content.
        if (ad == null) {
            return;
        }
        EventBus.getInstance().register(messageListener);
        setAdListeners(ad, position);

        adContentView = ad.getAdView();
        if (adContentView != null) {
            playerFrame.removeAllViews();
            playerFrame.addView(adContentView);
        }
    }

    private void bindMixedAd(boolean overlayClick, MixAd ad, int position) {
        if (ad == null) {
            return;
        }
        // overlayClick resets progress and turns off looping so the replay starts from the
        // beginning.
        if (canPlayWithSdkPlayer(ad)) {
            playerView.setVisibility(View.VISIBLE);
            if (overlayClick) {
                playerView.resetProgress();
                playerView.setLooping(false);
            }
            bindPlayerClick(ad);
            // Auto-plays only for the selected item while it is shown; otherwise onSelected starts
            // playback later.
            if (drawCallback.getCurrentPosition() == position && isShownToUser) {
                replayVideo();
            }
        } else {
            bindNonPlayerAd(ad, position);
        }
    }

    private void bindPlayerClick(MixAd ad) {
        // After readiness, a click toggles playback while the video is unfinished or playing; a
        // click on a finished, stopped video is forwarded to the overlay, which rebinds and
        // replays.
        if (ad == null) {
            return;
        }
        playerFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!videoReady) {
                    return;
                }
                if (!isVideoFinished || playerView.isPlaying()) {
                    playerView.togglePlay();
                } else if (overlayLayout != null) {
                    overlayLayout.performClick();
                    return;
                }
                playIconView.clearAnimation();
                // When paused, the play icon pops in with the scale animation and the music
                // animation stops; when playing, the icon hides and the music animation restarts.
                if (playerView.isPlaying()) {
                    playIconView.setVisibility(View.GONE);
                    resetCommLayout();
                } else {
                    playIconView.setVisibility(View.VISIBLE);
                    playIconView.startAnimation(getScaleAnimation());
                    commLayout.stopMusicAnim();
                    loadMusicAvatar(ad);
                }
            }
        });
        // The listener is attached before the URL is set so start events reach playerListener.
        playerView.setVideoListener(playerListener);
        playerView.setLooping(false);
        playerView.setUrl(ad.getCustomVideo().getVideoUrl(), "");
    }

    private boolean canPlayWithSdkPlayer(MixAd ad) {
        // Four checks in order: an ad, a custom video, a non-empty video URL and the theme's
        // SDK-player setting; the first failure logs its reason and returns false.
        if (ad == null) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, ad is null");
            return false;
        }
        if (ad.getCustomVideo() == null) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(ad.getCustomVideo().getVideoUrl())) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!ThemeManager.getInstance().isUseSdkPlayer()) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LG.d("DrawHolderAdNativeMix", "mix ad support tt sdk player");
        return true;
    }

    public void detachMixedView() {
        // Finds the EmptyView inside the ad's view, caches it with its parent and removes it; any
        // Throwable is swallowed and parentGroup keeps its old value when the new parent is not a
        // ViewGroup.
        if (currentAd == null) {
            return;
        }
        try {
            emptyView = findEmptyView(adContentView);
            if (emptyView == null) {
                return;
            }
            ViewParent viewParent = emptyView.getParent();
            if (viewParent instanceof ViewGroup) {
                parentGroup = (ViewGroup) viewParent;
            }
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }


}
