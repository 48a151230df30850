/*
 * Drives one full-screen video page in a vertically paged feed. It binds a FeedItem to the player,
 * the cover, the author, counts, description, music, ringtone and mix widgets, and turns player
 * callbacks into UI changes and analytics. The host pager calls the lifecycle overrides: setupItem
 * when an item is attached, onResumeItem when it becomes current, onPageHide and onPageShow around
 * backgrounding, onPageReset when it leaves, onRecycleView on teardown. The playPending,
 * videoReady and pausedByHome flags decide whether a render or progress tick plays or pauses. Mid,
 * start and end ads load per item and fire once playback passes ThemeManager percentages.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPBrowserActivity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPSearchActivity;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawCoverView;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowSuccLayout;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowTip1;
import com.bytedance.sdk.dp.host.core.view.DPDrawLineBar;
import com.bytedance.sdk.dp.host.core.view.DPDrawRingtoneView;
import com.bytedance.sdk.dp.host.core.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.DPExpandableTextView;
import com.bytedance.sdk.dp.host.core.view.DPMarqueeView;
import com.bytedance.sdk.dp.host.core.view.DPMusicLayout;
import com.bytedance.sdk.dp.host.core.view.MaxHeightScrollView;
import com.bytedance.sdk.dp.host.core.view.SafeClickListener;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.host.core.view.like.LikeListener;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.event.FollowTipEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.event.LoadingEvent;
import com.bytedance.sdk.dp.proguard.event.SeekTrackEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.AnimatorEndListener;
import unnamed.Author;
import unnamed.AuthorUtils;
import unnamed.DrawAd;
import unnamed.Event;
import unnamed.EventBuilder;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.EventStats;
import unnamed.FeedItem;
import unnamed.FollowCallback;
import unnamed.FollowManager;
import unnamed.GridAdRequest;
import unnamed.LiveConfig;
import unnamed.TextFormatter;
import unnamed.ThemeManager;
import unnamed.ToastUtils;
import unnamed.VideoCallback;
import unnamed.VideoInfo;
import unnamed.VideoInfoManager;
import unnamed.VideoResponse;

/**
 * 视频播放的 ViewHolder：
 * <p>
 * 错误展示
 * 播放器
 * 控制布局
 * 底部进度条
 * 暂停按键
 * 封面图
 * 发布者头像按钮
 * 发布者名称
 * 关注按钮
 * 发布时间
 * 评论按钮和数量文字
 * 分享按钮和数量文字
 * 点赞
 * 描述
 * 音乐
 */
class DrawVideoHolder extends BaseDrawHolder<FeedItem> {

    /**
     * Item bound by the latest bindData or setupItem. Listeners and callbacks read it when they
     * fire, so after a rebind they act on the new item.
     */
    private FeedItem currentItem;

    // 视频错误：网络 or 播放地址错误
    private DPErrorView errorView;
    // 视频播放
    private DPPlayerView playerView;
    // 控制布局：用于隐藏子控件，滑动进度条时
    private LinearLayout controlLayout;

    // 底部进度条
    private DPDrawLineBar lineBar;
    // 底部进度条布局：可 seek，点击区域增大
    private DPDrawSeekLayout seekLayout;

    /**
     * Full-screen gesture layer: single tap toggles play, double tap likes, long press opens the
     * interact callback.
     */
    private DPLikeAnimLayout likeAnimLayout;

    // 暂停按钮
    private ImageView playIcon;

    // 视频封面图
    private DPDrawCoverView coverView;

    // 发布者头像
    private DPCircleImage avatarView;
    // 关注按钮
    private ImageView followIcon;
    // 关注成功 toast
    private DPDrawFollowSuccLayout followSuccLayout;

    // 发布者名称
    private TextView nameView;
    // 视频发布时间
    private TextView publishTimeView;

    // 视频评论按钮/评论数
    private ImageView commentIcon;
    private TextView commentView;
    // 视频分享按钮/分享数
    private ImageView shareIcon;
    private TextView shareView;
    // 视频点赞按钮/点赞数
    private DPLikeButton likeButton;
    // 视频点赞数
    private TextView likeCountView;
    // 视频描述
    private MaxHeightScrollView descScrollView;
    /**
     * Expandable description text. It reports whether it overflows so expandText can be shown or
     * hidden.
     */
    private DPExpandableTextView descView;
    /**
     * Toggle label that switches descView between EXPAND and CONTRACT and re-anchors itself under
     * or over the scroll view.
     */
    private TextView expandText;
    // 视频复制口令
    private View copyLinkView;
    // 视频音乐相关
    private DPMusicLayout musicLayout;
    /**
     * Scrolling music name. It is started, paused and stopped alongside musicLayout's rotation.
     */
    private DPMarqueeView musicNameMarquee;
    /**
     * Wraps the music name and is shown only for music items when ThemeManager allows music.
     */
    private LinearLayout musicNameLayout;
    // 带有铃声的时候相关
    private TextView ringtoneText;
    /**
     * Ringtone icon. It shares ringtoneClick with ringtoneText, and both are visible only for
     * ringtone items.
     */
    private ImageView ringtoneIcon;
    /**
     * Ringtone title label. Its click opens the ringtone detail URL rather than the plain ringtone
     * URL.
     */
    private DPDrawRingtoneView ringtoneView;

    // 合集视频相关
    private View mixLayout;
    /**
     * Title of the outer mix entry, used outside channel types 19 and 20.
     */
    private TextView mixTitleView;
    private View mixInnerLayout;
    /**
     * Title of the inner mix entry, used for channel types 19 and 20.
     */
    private TextView mixInnerTitle;

    /**
     * Holds the end ad view. showEndAd adds a view only while it is empty, and setupItem sizes it
     * to two thirds of the screen width.
     */
    private FrameLayout adContainer;

    /**
     * Tip shown in place of the control layout by showFollowTip and onPageSelected(true).
     */
    private DPDrawFollowTip1 followTip;

    /**
     * Spinner that startPlay shows 300 ms after play if the video is still not ready, and
     * onRendered hides.
     */
    private DPDmtLoadingLayout loadingLayout;

    /**
     * Lazily built by getScaleAnim and reused for every pause-icon pop.
     */
    private Animation scaleAnim;
    /**
     * Lazily built by getFadeAnim and reused for every cover fade-out.
     */
    private Animation fadeAnim;

    // 视频开始加载时重试 1 次
    private int retryCount;

    // 当前列表中的位置
    private int position;
    /**
     * List index passed through to the reporter, separate from the adapter position held in
     * position.
     */
    private int listIndex;
    // 大类型
    private int channelType;
    // 小类型
    private int categoryType;

    /**
     * Set by onPrepared and onRendered and cleared on every bind. Play toggles, seeks and the
     * delayed loading UI all check it first.
     */
    private volatile boolean videoReady;
    /**
     * Set by pauseByHome. While true, every onProgress tick pauses a still-playing player, and ad
     * closes do not resume playback.
     */
    private volatile boolean pausedByHome;
    /**
     * Set by startPlay and cleared by pauseByHome, resetState and each bind. onRendered only keeps
     * playing when it is true, so a late first frame for an off-screen page gets paused.
     */
    private boolean playPending;
    /**
     * Raised when the player reports info code -42 and cleared on render and page reset. Only
     * while it is set does info code -41 report a continue.
     */
    private boolean pausedBySystem;


    /**
     * Gatekeeper for analytics. Its reportVideoPlay and reportVideoOver return values decide
     * whether the host and luck listeners are notified.
     */
    private DetailEventReporter reporter;

    /**
     * Furthest player position seen for this item. It only moves up, except for resets to 0 on
     * bind. onCompletion pins it to Integer.MAX_VALUE so the completion percent caps at 100.
     */
    private long watchedPosition;

    /**
     * Watched duration at the previous reportPlayProgress, or -1 before the first one. Each report
     * then sends only the time watched since the last report.
     */
    private long lastWatchedDuration;

    /**
     * Seek bar progress when a drag starts, reported with the end progress on release.
     */
    private long seekStartProgress;

    /**
     * Adapter-side callback for host activity, current position, cache info and playback
     * notifications. Many paths null-check it, but loadEndAd and onLongClick call it directly.
     */
    private DrawAdapter.DrawCallback callback;

    private String sourceName;
    private String scene;
    private Map<String, Object> extraParams;

    /**
     * Host configuration. Most role, follow and layout checks dereference it without a null check,
     * so these paths assume it is set.
     */
    private DPWidgetDrawParams drawParams;

    /**
     * When true, onProgress pauses the player on every tick and resumeFromHome skips restarting
     * playback.
     */
    private boolean adPauseEnabled;

    /**
     * True between an ad's onAdShow and onAdClose. While either flag is set, isAdActive returns
     * true and the matching show method returns early.
     */
    private boolean midAdShown;
    private boolean startAdShown;
    /**
     * Loaded ads waiting to be shown. Each show method nulls its ad after showing it, so a later
     * show triggers a fresh load.
     */
    private DrawAd midAd;
    private DrawAd startAd;
    /**
     * Once a mid or start ad has been shown for this item these latch true. setupItem and
     * onPageReset clear them.
     */
    private boolean midAdTriggered;
    private boolean startAdTriggered;
    /**
     * True while the user drags the seek bar. onProgress skips the ad checks during that time, and
     * onStopTrackingTouch runs them once for the new position.
     */
    private boolean seeking;
    /**
     * Ad slots handed to AdManager.loadAd together with a per-item AdRequest.
     */
    private GridAdRequest midAdSlot;
    private GridAdRequest startAdSlot;

    /**
     * End ad. It is rendered into adContainer, not shown as an overlay, and destroyed in
     * onRecycleView.
     */
    private DrawAd endAd;
    /**
     * Latched by checkEndAd before showEndAd runs, so the threshold check passes at most once per
     * item until reset.
     */
    private boolean endAdTriggered;
    private GridAdRequest endAdSlot;
    /**
     * The slide-and-hold animation of the follow success bar. It is cancelled before each new run,
     * on page reset and on recycle, so a stale end listener cannot restore padding at the wrong
     * moment.
     */
    private AnimatorSet followAnimatorSet;

    /**
     * Field initialisers are reassigned here, then overwritten with the arguments. The channelType
     * and listIndex zero writes are immediately replaced.
     */
    DrawVideoHolder(int channelType, int listIndex, DrawAdapter.DrawCallback callback, DPWidgetDrawParams params, int categoryType, String scene, String sourceName, GridAdRequest adSlot, GridAdRequest endAdSlot, Map<String, Object> extraParams, GridAdRequest midAdSlot, GridAdRequest startAdSlot) {
        this.channelType = 0;
        this.listIndex = 0;
        this.retryCount = 0;
        this.videoReady = false;
        this.pausedByHome = false;
        this.playPending = false;
        this.pausedBySystem = false;
        this.reporter = new DetailEventReporter();
        this.watchedPosition = 0L;
        this.lastWatchedDuration = -1L;
        this.adPauseEnabled = false;
        this.midAdShown = false;
        this.startAdShown = false;
        this.midAdTriggered = false;
        this.startAdTriggered = false;
        this.endAdTriggered = false;
        this.seeking = false;
        this.channelType = channelType;
        this.listIndex = listIndex;
        this.scene = scene;
        this.sourceName = sourceName;
        this.categoryType = categoryType;
        this.callback = callback;
        this.drawParams = params;
        this.endAdSlot = endAdSlot;
        this.extraParams = extraParams;
        this.midAdSlot = midAdSlot;
        this.startAdSlot = startAdSlot;
        // An empty scene falls back to drawParams.mScene, or to "" when there are no params,
        // before the reporter is given its context.
        if (TextUtils.isEmpty(scene)) {
            this.scene = (this.drawParams == null) ? "" : this.drawParams.mScene;
        }
        this.reporter.setContext(this.scene, this.sourceName, this.extraParams);
    }

    /**
     * Shared by the ringtone text and icon. For ringtone items it reports the click, then opens
     * the ringtone URL only if the item carries a ringtone.
     */
    private View.OnClickListener ringtoneClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isRingtoneItem()) {
                reporter.reportRingtoneButtonClick(currentItem);
            }
            if (isRingtoneItem() && currentItem.getRingtone() != null) {
                DPBrowserActivity.openBrowser(currentItem.getRingtone().getUrl());
            }
        }
    };

    /**
     * Shared by the share icon and share count. It forwards the tapped view and current item to
     * the adapter callback.
     */
    private View.OnClickListener interactClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (callback != null) {
                callback.onInteractClick(view, currentItem);
            }
        }
    };

    /**
     * Shared by the comment icon and count. It calls the adapter, logs the enter-comment event,
     * and sends the host listener a map with group_id and category_name.
     */
    private View.OnClickListener commentClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (DrawVideoHolder.this.callback != null) {
                DrawVideoHolder.this.callback.onCommentClick(view, DrawVideoHolder.this.currentItem);
            }
            DrawVideoHolder.this.reporter.reportEnterComment(DrawVideoHolder.this.currentItem, DrawVideoHolder.this.channelType, DrawVideoHolder.this.categoryType);
            if (drawParams != null && drawParams.mListener != null && currentItem != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", currentItem.getId());
                map.put("category_name", EventStats.getCategoryName(channelType, categoryType));
                drawParams.mListener.onDPClickComment(map);
                LG.d("DrawHolder", "onDPClickComment map = " + map.toString());
            }
        }
    };

    /**
     * Tapping the like count goes through likeButton.performClick, so it passes the same login
     * interception and toggle path as the button itself.
     */
    private View.OnClickListener likeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (DrawVideoHolder.this.likeButton != null) {
                DrawVideoHolder.this.likeButton.performClick();
            }
        }
    };

    /**
     * Registered on the EventBus in setupItem and unregistered in onRecycleView. It keeps this
     * page in sync with like and follow changes made on other screens.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof LikeEvent) {
                LikeEvent byGroupId = (LikeEvent) event;
                // Only events for the bound item apply. The button is only set when its state
                // differs, but the count text is always redrawn.
                if (byGroupId.getGroupId() == currentItem.getId()) {
                    currentItem.setLiked(byGroupId.isLiked());
                    currentItem.setLikeCount(byGroupId.getLikeCount());
                    if (DrawVideoHolder.this.likeButton.isLiked() != byGroupId.isLiked()) {
                        DrawVideoHolder.this.likeButton.setLiked(byGroupId.isLiked());
                    }
                    DrawVideoHolder.this.likeCountView.setText(NumberUtils.formatCount(currentItem.getLikeCount(), 2));
                }
            } else if (event instanceof FollowEvent) {
                FollowEvent event1 = (FollowEvent) event;
                // Follow events without an author id are dropped before the id comparison, which
                // would otherwise call equals on an empty or null value.
                if (TextUtils.isEmpty(event1.getAuthorId())) {
                    return;
                }
                if (currentItem.getAuthor() != null && event1.getAuthorId().equals(currentItem.getAuthor().getId())) {
                    AuthorUtils.applyFollowEvent(currentItem, event1);
                    updateFollowIcon();
                    // On an unfollow, the follow success bar is hidden and the control layout gets
                    // its top padding back, the same state onPageReset restores.
                    if (!currentItem.isMixItem() && !AuthorUtils.isFollowed(currentItem.getAuthor())) {
                        followSuccLayout.setVisibility(View.GONE);
                        if (DrawVideoHolder.this.controlLayout != null) {
                            DrawVideoHolder.this.controlLayout.setPadding(0, DPDrawFollowSuccLayout.PADDING_TOP, 0, 0);
                        }
                    }
                }
            }
        }
    };

    /**
     * Player callbacks for the bound item. They drive cover, loading and progress UI and all play,
     * pause, continue, over and completion reporting.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onPrepared() {
            videoReady = true;
        }

        @Override
        public void onRendered() {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.INVISIBLE);
            }
            if (callback != null) {
                callback.onPlayStart();
            }
            // A first frame with no play pending means the page is no longer meant to play. It
            // pauses right away and leaves the cover showing.
            if (!playPending) {
                playerView.pause();
                return;
            }
            if (callback != null) {
                callback.onPlayItemStart(currentItem);
            }
            if (musicLayout != null) {
                musicLayout.playRotate();
            }
            reportVideoPlay();
            pausedBySystem = false;
            videoReady = true;
            lineBar.hide();
            // Clears any running fade before restarting it. The shared fade animation gets a new
            // listener each time, so only the latest end callback hides the cover.
            coverView.clearAnimation();
            Animation fadeAnim = getFadeAnim();
            fadeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.setVisibility(View.GONE);
                    coverView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            coverView.startAnimation(fadeAnim);
        }

        @Override
        public void onCompletion() {
            // Integer.MAX_VALUE marks the video as finished. onProgress and reportPlayProgress
            // stop raising watchedPosition, and the percent later computed from it is capped at
            // 100.
            watchedPosition = 2147483647L;
            Map<String, Object> map = new HashMap<>();
            if (currentItem != null) {
                map.put("group_id", currentItem.getId());
                map.put("extra", currentItem.getExtra());
                if (reporter != null) {
                    map.put("category_name", EventStats.getCategoryName(channelType, categoryType));
                }
                map.put("title", currentItem.getTitle());
                map.put("content_type", currentItem.getContentType());
                map.put("video_duration", currentItem.getDuration());
                map.put("video_size", currentItem.getVideoSize());
                map.put("category", currentItem.getCategory());
                if (currentItem.getAuthor() != null) {
                    map.put("author_name", currentItem.getAuthor().getName());
                }
                map.put("is_stick", currentItem.isStick());
                map.put("cover_list", currentItem.getCoverList());
            }
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoCompletion(map);
                LG.d("DrawHolder", "onDPVideoCompletion map = " + map.toString());
            }
            if (callback != null && callback.getEventCallback() != null) {
                callback.getEventCallback().onVideoCompleted(currentItem);
            }
            IDPLuckListener sDrawListener;
            // Channel types 1 and 11 notify the grid luck listener and every other channel the
            // draw listener. The same choice is repeated in each report method.
            if (channelType == 1 || channelType == 11) {
                sDrawListener = LuckInfo.sGridListener;
            } else {
                sDrawListener = LuckInfo.sDrawListener;
            }
            if (sDrawListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                sDrawListener.onDPVideoCompletion(map);
            }
            if (callback != null) {
                callback.setPlaying(false);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable e) {
            // Retry applies only to the listed error codes, or -9990 when the item has no
            // VideoInfo, and only while retryCount is 0. For example, a first -9999 refetches play
            // info and a second -9999 shows the error view.
            boolean any = errorCode == -9999 || errorCode == -9997 || errorCode == -9959 || errorCode == -499981 || (errorCode == -9990 && currentItem.getVideoInfo() == null);
            boolean select = retryCount < 1;
            if (any && select) {
                retryCount += 1;
                // For -499981 the error view stays hidden and errorView.retryLoad runs after 500
                // ms through retryRunnable. Every other retryable code refetches the play info at
                // once.
                if (errorCode == -499981) {
                    LG.d("DrawHolder", "retry delay 500 by -499981");
                    if (errorView != null) {
                        errorView.setErrorVisible(false);
                        errorView.postDelayed(retryRunnable, 500L);
                    }
                    return;
                }
                fetchPlayInfo();
                return;
            }
            // A non-retryable error or a spent retry shows the error view and closes the watched
            // segment through reportPlayProgress.
            errorView.setErrorVisible(true);
            reportPlayProgress();
        }

        // 播放器回调相关
        @Override
        public void onInfo(int what, int extra) {
            // Info code -42 is handled as a system pause: it reports a pause and sets
            // pausedBySystem. Code -41 reports a continue only if that pause was seen first.
            if (what == -42) {
                reportVideoPause();
                pausedBySystem = true;
                return;
            }
            if (what == -41 && pausedBySystem) {
                reportVideoContinue();
            }
        }

        @Override
        public void onProgress(long current) {
            // Tracks the furthest position reached without overwriting the completion marker. A
            // seek backwards therefore does not lower the reported watch percent.
            if (watchedPosition < current && watchedPosition != 2147483647L) {
                watchedPosition = current;
            }
            if (seekLayout != null) {
                seekLayout.setProgress(Long.valueOf(current).intValue());
            }
            // Playback can still be running after a home pause. Each tick pauses it again until
            // resumeFromHome clears the flag.
            if (pausedByHome && playerView != null && playerView.isPlaying()) {
                playerView.pausePlay();
            }
            if (adPauseEnabled && playerView != null && playerView.isPlaying()) {
                playerView.pausePlay();
            }
            // The thresholds are checked in end, mid, start order. The checks read seekLayout
            // progress, which this tick has just updated.
            if (!seeking) {
                checkEndAd(false);
                checkMidAd(false);
                checkStartAd(true);
            }
        }

        @Override
        public void onBufferUpdate(int videoWidth, int videoHeight) {
            if (coverView != null) {
                coverView.setVideoSize(videoWidth, videoHeight);
            }
        }
    };

    /**
     * Posted on errorView with a 500 ms delay for error -499981, and removed in onRecycleView so
     * it cannot run after teardown.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (errorView != null) {
                errorView.retryLoad();
            }
        }
    };

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }


    /**
     * Does nothing without a view or when ThemeManager makes authors unclickable. On channel type
     * 2 with an Activity context it finishes that activity instead of opening the author page.
     * Otherwise it starts the author page with type 1, the draw params and the click source.
     */
    private void openAuthorPage(String clickFrom, View view, FeedItem item) {
        if (view == null) {
            return;
        }
        if (!ThemeManager.getInstance().isAuthorClickable()) {
            return;
        }
        if (channelType == 2 && (view.getContext() instanceof Activity)) {
            ((Activity) view.getContext()).finish();
            return;
        }
        Author author = item.getAuthor();
        String source = sourceName;
        String scene = this.scene;

        AuthorParams params = AuthorParams.create();
        params.setType(1);
        params.setDrawParams(drawParams);
        params.setClickFrom(clickFrom);

        DPAuthor2Activity.start(item, author, source, scene, params, extraParams);
    }

    /**
     * Reads mIsHideFollow straight from drawParams, so a null drawParams would throw here.
     */
    private boolean isHideFollow() {
        return drawParams.mIsHideFollow;
    }

    /**
     * Shows the success bar and drops the control layout's top padding. The layout is animated
     * from PADDING_TOP below its current y back up over 400 ms, then held for 3000 ms. After that
     * the bar is hidden and the padding is restored.
     */
    private void showFollowSuccess() {

        followSuccLayout.setVisibility(View.VISIBLE);
        controlLayout.setPadding(0, 0, 0, 0);
        // Cancelling an earlier run first stops its end listener from hiding the bar or resetting
        // padding in the middle of this run.
        if (followAnimatorSet != null) {
            followAnimatorSet.cancel();
            followAnimatorSet.removeAllListeners();
        }
        float currentY = controlLayout.getY() + DPDrawFollowSuccLayout.PADDING_TOP;
        float originalY = controlLayout.getY();
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(controlLayout, "y", currentY, originalY).setDuration(400);

        ValueAnimator waitAnim = ValueAnimator.ofInt(0, 1).setDuration(3000);
        waitAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeAllListeners();
                if (followSuccLayout != null) {
                    followSuccLayout.setVisibility(View.GONE);
                }
                if (controlLayout != null) {
                    controlLayout.setPadding(0, DPDrawFollowSuccLayout.PADDING_TOP, 0, 0);
                }
            }
        });
        followAnimatorSet = new AnimatorSet();
        followAnimatorSet.playSequentially(moveAnim, waitAnim);
        followAnimatorSet.start();
    }

    /**
     * Runs once per bind: resets per-item flags, caches every view reference from the item layout,
     * and installs the follow-tip and seek bar listeners. Item-specific setup happens later in
     * setupItem.
     */
    @Override
    protected void bindData(FeedItem item, int position, @NonNull View itemView) {
        this.retryCount = 0;
        this.position = position;
        this.watchedPosition = 0L;
        this.currentItem = item;
        this.videoReady = false;
        this.playPending = false;
        this.errorView = itemView.findViewById(R.id.ttdp_draw_item_error);
        this.playerView = itemView.findViewById(R.id.ttdp_draw_item_player);
        this.controlLayout = itemView.findViewById(R.id.ttdp_draw_item_control_layout);
        this.lineBar = itemView.findViewById(R.id.ttdp_draw_item_line_bar);
        this.playIcon = itemView.findViewById(R.id.ttdp_draw_item_play);
        this.coverView = itemView.findViewById(R.id.ttdp_draw_item_cover);
        this.avatarView = itemView.findViewById(R.id.ttdp_draw_item_avatar);
        this.followIcon = itemView.findViewById(R.id.ttdp_draw_item_follow);
        this.nameView = itemView.findViewById(R.id.ttdp_draw_item_name);
        this.publishTimeView = itemView.findViewById(R.id.ttdp_draw_item_publish_time);
        this.commentIcon = itemView.findViewById(R.id.ttdp_draw_item_comment_icon);
        this.commentView = itemView.findViewById(R.id.ttdp_draw_item_comment);
        this.shareIcon = itemView.findViewById(R.id.ttdp_draw_item_share_icon);
        this.shareView = itemView.findViewById(R.id.ttdp_draw_item_share);
        this.likeButton = itemView.findViewById(R.id.ttdp_draw_item_like_button);
        this.likeCountView = itemView.findViewById(R.id.ttdp_draw_item_like);
        this.descScrollView = itemView.findViewById(R.id.ttdp_draw_item_desc_scroll_view);
        this.descView = itemView.findViewById(R.id.ttdp_draw_item_desc);
        this.expandText = itemView.findViewById(R.id.ttdp_draw_item_expand_text);
        this.copyLinkView = itemView.findViewById(R.id.ttdp_draw_copy_link);
        this.seekLayout = itemView.findViewById(R.id.ttdp_draw_item_seek_layout);
        this.musicLayout = itemView.findViewById(R.id.ttdp_draw_item_music_layout);
        this.musicNameMarquee = itemView.findViewById(R.id.ttdp_draw_item_music_name);
        this.musicNameLayout = itemView.findViewById(R.id.ttdp_draw_item_music_name_layout);
        this.ringtoneText = itemView.findViewById(R.id.ttdp_draw_item_ringtone);
        this.ringtoneIcon = itemView.findViewById(R.id.ttdp_draw_item_ringtone_icon);
        this.ringtoneView = itemView.findViewById(R.id.ttdp_draw_item_ringtone_title);
        this.likeAnimLayout = itemView.findViewById(R.id.ttdp_draw_item_like_anim_layout);
        this.adContainer = itemView.findViewById(R.id.ttdp_draw_item_ad_interstitial);
        this.followSuccLayout = itemView.findViewById(R.id.ttdp_draw_item_follow_succ);
        this.followTip = (DPDrawFollowTip1) findView(R.id.ttdp_draw_item_follow_tip1);
        this.loadingLayout = itemView.findViewById(R.id.ttdp_loading_view);
        this.mixLayout = itemView.findViewById(R.id.ttdp_draw_mix_layout);
        this.mixTitleView = itemView.findViewById(R.id.ttdp_draw_mix_title);
        this.mixInnerLayout = itemView.findViewById(R.id.ttdp_draw_mix_inner_layout);
        this.mixInnerTitle = itemView.findViewById(R.id.ttdp_draw_mix_inner_title);
        this.followTip.setListener(new DPDrawFollowTip1.FollowTipListener() {
            @Override
            public void onTipClick(View view) {
                // Tapping the tip behaves like a single tap on the video, so it toggles play
                // through likeAnimLayout's listener.
                if (likeAnimLayout != null && likeAnimLayout.getListener() != null) {
                    likeAnimLayout.getListener().onSingleClick();
                }
            }

            @Override
            public void onTipClose(View view) {
                // Closing the tip gives the space back to the control layout and posts a
                // FollowTipEvent.
                followTip.setVisibility(View.GONE);
                controlLayout.setVisibility(View.VISIBLE);
                new FollowTipEvent().report();
            }
        });
        if (this.drawParams != null) {
            this.seekLayout.setSeekBarStyle(this.drawParams.mProgressBarStyle);
        }
        this.seekLayout.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // A drag posts a tracking event, suspends the ad checks in onProgress, hides the
            // controls, and records the start progress for the progress-bar report.
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                SeekTrackEvent seekTrackEvent = new SeekTrackEvent();
                seekTrackEvent.setTracking(true);
                seekTrackEvent.report();
                seeking = true;
                setControlsHidden(true);
                seekStartProgress = bar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                SeekTrackEvent seekTrackEvent = new SeekTrackEvent();
                seekTrackEvent.setTracking(false);
                seekTrackEvent.report();
                seeking = false;
                setControlsHidden(false);
                // The ad checks skipped while dragging run once at the release position, so
                // jumping past a threshold still fires its ad.
                checkMidAd(true);
                checkStartAd(true);
                checkEndAd(true);
                // Seeking happens only once the video is prepared. The host hears onDPSeekTo only
                // if this holder is the adapter's current position.
                if (videoReady) {
                    startPlay(false);
                    playerView.seekTo(bar.getProgress());
                    if (callback != null && callback.getPosition() == DrawVideoHolder.this.position && (drawParams != null) && (drawParams.mListener != null)) {
                        drawParams.mListener.onDPSeekTo(DrawVideoHolder.this.position, bar.getProgress());
                    }
                }
                // Converts the buffered percentage to seek bar units. For example, 40 % of a 60000
                // max gives 24000, so releasing at 30000 with no active network shows the seek
                // network toast.
                float bufferedWidth = (playerView.getBufferedPercentage() / 100F) * bar.getMax();
                if (bar.getProgress() > bufferedWidth && !NetworkUtils.isActive(InnerManager.getContext())) {
                    ToastUtils.show(InnerManager.getContext(), bar.getResources().getString(R.string.ttdp_str_seek_net_tip));
                }
                reporter.reportProgressBarClick(currentItem, DrawVideoHolder.this.channelType, seekStartProgress, bar.getProgress());
            }
        });
    }

    /**
     * Binds an item for display. It resets playback, ad and seek state, restores default
     * visibility, fills text, counts and images, wires every click and gesture listener, sets the
     * play URL and starts ad loading. updateRoleView runs last so role-based hiding overrides the
     * defaults set earlier.
     */
    @Override
    protected void setupItem(boolean forceSetup, FeedItem item, int position, @NonNull View itemView) {
        EventBus.getInstance().register(this.eventListener);
        // A forced setup resets the player before the URL is set again further down.
        if (forceSetup) {
            this.playerView.resetPlayer();
        }
        this.retryCount = 0;
        this.position = position;
        this.watchedPosition = 0L;
        this.lastWatchedDuration = -1L;
        this.reporter.resetPlaying();
        this.reporter.setContext(this.scene, this.sourceName, this.extraParams);
        this.currentItem = item;
        this.videoReady = false;
        this.playPending = false;
        this.midAd = null;
        this.startAd = null;
        this.endAd = null;
        this.midAdTriggered = false;
        this.startAdTriggered = false;
        this.endAdTriggered = false;
        this.seeking = false;
        // Sizes the cover from the item's video dimensions when they are known, before any frame
        // arrives.
        if (this.currentItem.getVideoInfo() != null) {
            this.coverView.setVideoSize(this.currentItem.getVideoInfo().getWidth(), this.currentItem.getVideoInfo().getHeight());
        }
        this.errorView.setErrorVisible(false);
        this.controlLayout.setVisibility(View.VISIBLE);
        this.playIcon.clearAnimation();
        this.coverView.clearAnimation();
        this.playIcon.setVisibility(View.GONE);
        this.coverView.setVisibility(View.VISIBLE);
        this.lineBar.hide();
        this.loadingLayout.setVisibility(View.INVISIBLE);
        this.musicLayout.reset();
        this.musicNameMarquee.stopScroll();
        this.musicLayout.setVisibility(ThemeManager.getInstance().isMusicVisible() ? View.VISIBLE : View.GONE);
        this.musicNameLayout.setVisibility((item.isMusicItem() && ThemeManager.getInstance().isMusicVisible()) ? View.VISIBLE : View.GONE);
        this.ringtoneText.setVisibility(isRingtoneItem() ? View.VISIBLE : View.GONE);
        this.ringtoneText.setOnClickListener(ringtoneClick);
        this.ringtoneIcon.setVisibility(isRingtoneItem() ? View.VISIBLE : View.GONE);
        this.ringtoneIcon.setOnClickListener(ringtoneClick);
        this.ringtoneView.setRingtoneVisible(isRingtoneItem());
        this.ringtoneView.setTextSize(ThemeManager.getInstance().getRingtoneTextSize());
        if (isRingtoneItem() && this.currentItem.getRingtone() != null) {
            this.ringtoneView.setTitle(item.getRingtone().getTitle());
        }
        this.ringtoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRingtoneItem()) {
                    reporter.reportLabelClick(currentItem);
                }
                if (isRingtoneItem() && currentItem.getRingtone() != null) {
                    DPBrowserActivity.openBrowser(currentItem.getRingtone().getDetailUrl());
                }
            }
        });
        // Applies the bottom offset to the control layout, seek layout and line bar.
        updateLayoutMargins();
        if (this.adContainer != null) {
            ViewGroup.LayoutParams layoutParams = this.adContainer.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(-2, -2);
            }
            // The end ad container is two thirds of the screen width with wrap-content height. A
            // 1080 px wide screen gives 720 px.
            layoutParams.width = DisplayUtils.getScreenWidth(this.adContainer.getContext()) * 2 / 3;
            layoutParams.height = -2;
            this.adContainer.setLayoutParams(layoutParams);
        }
        this.controlLayout.setVisibility(View.VISIBLE);
        // Items of 15 or less in getDuration units get neither a seek bar nor seeking. The max is
        // the duration times 1000, the same scale as the player positions fed into setProgress.
        this.seekLayout.setVisibility(item.getDuration() > 15 ? View.VISIBLE : View.GONE);
        this.seekLayout.setSeekEnabled(item.getDuration() > 15);
        this.seekLayout.setSeekActive(false);
        this.seekLayout.setMax(item.getDuration() * 1000);
        this.seekLayout.setProgress(Long.valueOf(this.playerView.getCurrentPosition()).intValue());
        if (item.getAuthor() != null) {
            this.nameView.setText(TextFormatter.format("@%s", item.getAuthor().getName()));
        }
        this.nameView.setTextSize(ThemeManager.getInstance().getNameTextSize());
        // Publish time is shown only outside channel type 0 and when a create time exists. The
        // value is multiplied by 1000 before formatting, so it is read as seconds.
        if (this.channelType != 0 && this.currentItem.getCreateTime() != 0L) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            this.publishTimeView.setText("·" + simpleDateFormat.format(this.currentItem.getCreateTime() * 1000L));
        }
        // Zero comments or shares show a placeholder string instead of a formatted count.
        if (item.getCommentCount() > 0) {
            this.commentView.setText(NumberUtils.formatCount(item.getCommentCount(), 2));
        } else {
            this.commentView.setText(R.string.ttdp_str_comment_tag1);
        }
        if (item.getShareCount() > 0) {
            this.shareView.setText(NumberUtils.formatCount(item.getShareCount(), 2));
        } else {
            this.shareView.setText(R.string.ttdp_str_share_tag1);
        }
        this.likeCountView.setText(NumberUtils.formatCount(item.getLikeCount(), 2));
        boolean isDescEmpty = TextUtils.isEmpty(item.getTitle());
        this.descView.setOnLineCountListener(new DPExpandableTextView.OnLineCountListener() {
            @Override
            public void onLineCountChanged(int lineCount, boolean isExpandable) {
                if (isExpandable) {
                    expandText.setVisibility(View.VISIBLE);
                } else {
                    expandText.setVisibility(View.GONE);
                }
            }
        });
        this.descScrollView.setMaxHeight(DisplayUtils.dp2px(315.0F));
        this.descScrollView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the description is taller than its scroll view, every ancestor is told not
                // to intercept touches, and DPRefreshLayout parents stop intercepting too, so the
                // drag scrolls the text instead of the pager. Returning false still lets the
                // scroll view handle the event.
                int tvHeight = DrawVideoHolder.this.descView.getHeight();
                int scrollHeight = DrawVideoHolder.this.descScrollView.getHeight();
                if (v.getId() == R.id.ttdp_draw_item_desc_scroll_view && scrollHeight < tvHeight) {
                    for (ViewParent parent = v.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent instanceof DPRefreshLayout) {
                            ((DPRefreshLayout) parent).setNeedStopIntercept(true);
                        }
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            }
        });
        descView.setRawContent(String.valueOf(item.getTitle()));
        this.expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing anchors the toggle to the bottom of the scroll view, and expanding
                // moves it below the scroll view. The label switches between the expand and
                // contract strings.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) DrawVideoHolder.this.expandText.getLayoutParams();
                if (DrawVideoHolder.this.descView.getStatus() == DPExpandableTextView.ExpandStatus.EXPAND) {
                    DrawVideoHolder.this.expandText.setText(DrawVideoHolder.this.getItemView().getResources().getString(R.string.ttdp_expand_text));
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttdp_draw_item_desc_scroll_view);
                    DrawVideoHolder.this.descView.setStatus(DPExpandableTextView.ExpandStatus.CONTRACT);
                } else {
                    DrawVideoHolder.this.expandText.setText(DrawVideoHolder.this.getItemView().getResources().getString(R.string.ttdp_contract_text));
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ttdp_draw_item_desc_scroll_view);
                    layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    DrawVideoHolder.this.descView.setStatus(DPExpandableTextView.ExpandStatus.EXPAND);
                }
                DrawVideoHolder.this.expandText.setLayoutParams(layoutParams);
            }
        });
        this.descView.setTextSize(ThemeManager.getInstance().getDescTextSize());
        // An empty title hides both the description and its toggle, whatever the line-count
        // listener decided.
        if (!isDescEmpty) {
            this.descView.setVisibility(View.VISIBLE);
        } else {
            this.descView.setVisibility(View.GONE);
            this.expandText.setVisibility(View.GONE);
        }
        this.musicNameMarquee.setTextSize(ThemeManager.getInstance().getMusicTextSize());
        if (item.isMusicItem()) {
            // Music names get an "@" prefix unless they already start with one.
            if (item.getMusic().getName() == null || !item.getMusic().getName().startsWith("@")) {
                this.musicNameMarquee.setText(TextFormatter.format("@%s", item.getMusic().getName()));
            } else {
                this.musicNameMarquee.setText(item.getMusic().getName());
            }
            this.musicNameMarquee.startScroll();
        }
        // A name tap reports for ringtone items, opens the author page, sends the host
        // onDPClickAuthorName, and always reports the avatar-id click.
        this.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRingtoneItem()) {
                    reporter.reportUsernameClick(currentItem);
                }
                openAuthorPage("click_user_name", view, item);
                if (drawParams != null && drawParams.mListener != null && currentItem != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", currentItem.getId());
                    map.put("category_name", EventStats.getCategoryName(channelType, categoryType));
                    drawParams.mListener.onDPClickAuthorName(map);
                    LG.d("DrawHolder", "onDPClickAuthorName map = " + map.toString());
                }
                reporter.reportClickAvatarId(currentItem, DrawVideoHolder.this.channelType, categoryType);
            }
        });
        // Copies the item's copy link to the clipboard and shows a toast. An empty link does
        // nothing.
        this.copyLinkView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick() {
                super.onSafeClick();
                String copyLink = DrawVideoHolder.this.currentItem.getCopyLink();
                if (TextUtils.isEmpty(copyLink)) {
                    return;
                }
                NumberUtils.copyToClipboard(InnerManager.getContext(), copyLink);
                Context context = InnerManager.getContext();
                ToastUtils.show(context, context.getResources().getString(R.string.ttdp_str_copy_success));
            }
        });
        // An avatar tap mirrors the name tap but reports as an avatar click with the
        // click_user_avatar source.
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRingtoneItem()) {
                    reporter.reportIconClick(currentItem);
                }
                openAuthorPage("click_user_avatar", view, item);
                if (drawParams != null && drawParams.mListener != null && currentItem != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", currentItem.getId());
                    map.put("category_name", EventStats.getCategoryName(channelType, categoryType));
                    drawParams.mListener.onDPClickAvatar(map);
                    LG.d("DrawHolder", "onDPClickAvatar: map = " + map.toString());
                }

                reporter.reportClickAvatar(currentItem, DrawVideoHolder.this.channelType, categoryType);
            }
        });
        this.updateFollowIcon();
        this.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored when login interception triggers, when there is no author,
                // when the author is already followed, or while a follow request for that author
                // is in flight.
                if (FollowManager.getInstance().shouldInterceptLogin(getItemView().getContext(), true)) {
                    return;
                }
                if (DrawVideoHolder.this.currentItem.getAuthor() == null) {
                    return;
                }
                if (AuthorUtils.isFollowed(DrawVideoHolder.this.currentItem.getAuthor())) {
                    return;
                }
                if (FollowManager.getInstance().isFollowing(DrawVideoHolder.this.currentItem.getAuthor().getId())) {
                    return;
                }
                // Marked followed and following before the request, so repeated taps return early
                // at the checks above. The result callback shows success, or clears the flag and
                // shows an error toast.
                final Author author = DrawVideoHolder.this.currentItem.getAuthor();
                DrawVideoHolder.this.currentItem.getAuthor().setFollowed(true);
                FollowManager.getInstance().markFollowing(DrawVideoHolder.this.currentItem.getAuthor());
                FollowManager.getInstance().follow(DrawVideoHolder.this.currentItem.getId(), DrawVideoHolder.this.currentItem.getAuthor().getId(), 92, DrawVideoHolder.this.sourceName, new FollowCallback() {
                    @Override
                    public void onFollowResult(int code) {
                        // A failed follow reverts the flag on the author captured at tap time and
                        // redraws the icon. Code 11 gets its own toast, and any other failure gets
                        // the generic follow-failed toast.
                        if (code != 0L) {
                            author.setFollowed(false);
                            updateFollowIcon();
                        }
                        // A successful follow plays the icon animation. Only non-mix items also
                        // show the follow success bar.
                        if (code == 0L) {
                            playFollowAnim();
                            if (!DrawVideoHolder.this.currentItem.isMixItem()) {
                                DrawVideoHolder.this.showFollowSuccess();
                            }
                        } else if (code == 11) {
                            Context context = getItemView().getContext();
                            ToastUtils.show(context, context.getResources().getString(R.string.ttdp_follow_when_author_blocked));
                        } else {
                            Context context = getItemView().getContext();
                            ToastUtils.show(context, context.getResources().getString(R.string.ttdp_follow_failed_tips));
                        }
                    }
                });
            }
        });
        this.followTip.setVisibility(View.GONE);
        // Mix items drop the control layout's top padding and keep the success bar hidden. Channel
        // types 19 and 20 use the inner mix entry, which reports to the adapter callback. Other
        // channels use the outer entry, which opens a draw play activity from drawParams fields.
        if (item.isMixItem()) {
            this.controlLayout.setPadding(0, 0, 0, 0);
            followSuccLayout.setVisibility(View.GONE);
            if (channelType == 19 || channelType == 20) {
                mixInnerLayout.setVisibility(View.VISIBLE);
                mixLayout.setVisibility(View.GONE);
                mixInnerTitle.setText("合集 · " + currentItem.getMixInfo().getTitle());
                mixInnerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.onMixClick(view, currentItem);
                        }
                    }
                });
            } else {
                mixInnerLayout.setVisibility(View.GONE);
                mixLayout.setVisibility(View.VISIBLE);
                mixTitleView.setText("合集 · " + currentItem.getMixInfo().getTitle());
                mixLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DPDrawPlayActivity.startDrawPlay(currentItem, channelType, drawParams.mAdCodeId, drawParams.mNativeAdCodeId, drawParams.mScene, drawParams.mListener, drawParams.mAdListener, drawParams.mDisableLuckView);
                    }
                });
            }
            // The seek drag height is 24 for mix items and 60 otherwise.
            this.seekLayout.setDragHeight(24);
        } else {
            // Non-mix items keep PADDING_TOP above the control layout to leave room for the
            // success bar. Tapping the bar hides it, restores that padding, reports it and opens
            // the author page.
            this.controlLayout.setPadding(0, DPDrawFollowSuccLayout.PADDING_TOP, 0, 0);
            mixLayout.setVisibility(View.GONE);
            mixInnerLayout.setVisibility(View.GONE);
            this.followSuccLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DrawVideoHolder.this.followSuccLayout.setVisibility(View.GONE);
                    DrawVideoHolder.this.controlLayout.setPadding(0, DPDrawFollowSuccLayout.PADDING_TOP, 0, 0);
                    DrawVideoHolder.this.reporter.reportClickProfileBar(DrawVideoHolder.this.channelType, DrawVideoHolder.this.currentItem, DrawVideoHolder.this.categoryType);
                    FeedItem feedItem = DrawVideoHolder.this.currentItem;
                    Author author = DrawVideoHolder.this.currentItem.getAuthor();
                    String sourceName = DrawVideoHolder.this.sourceName;
                    String scene = DrawVideoHolder.this.scene;
                    AuthorParams params = AuthorParams.create();
                    params.setType(1);
                    params.setDrawParams(DrawVideoHolder.this.drawParams);
                    params.setClickFrom("click_bottom_bar");
                    DPAuthor2Activity.start(feedItem, author, sourceName, scene, params, DrawVideoHolder.this.extraParams);
                }
            });
            this.seekLayout.setDragHeight(60);
        }
        this.commentView.setOnClickListener(this.commentClick);
        this.commentIcon.setOnClickListener(this.commentClick);
        this.shareView.setOnClickListener(this.interactClick);
        this.shareIcon.setOnClickListener(this.interactClick);
        this.likeButton.reset();
        this.likeButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(DPLikeButton likeButton) {
                DrawVideoHolder.this.toggleLike();
                DrawVideoHolder.this.reportLikeClick(true);
            }

            @Override
            public void onUnlike(DPLikeButton likeButton) {
                DrawVideoHolder.this.toggleLike();
                DrawVideoHolder.this.reportLikeClick(false);
            }

            // Login is checked only when the tap would like the item. Unliking is never
            // intercepted, because the like state is the item flag or LikeManager's record.
            @Override
            public boolean onInterceptLike(DPLikeButton likeButton) {
                boolean b = DrawVideoHolder.this.currentItem.isLiked() || LikeManager.isLiked(DrawVideoHolder.this.currentItem.getId());
                return LikeManager.checkLoginBeforeLike(getItemView().getContext(), !b);
            }
        });
        this.likeCountView.setOnClickListener(this.likeClick);
        // The button is liked if either the item or LikeManager reports a like, the same test
        // toggleLike uses.
        if (!item.isLiked() && !LikeManager.isLiked(item.getId())) {
            this.likeButton.setLiked(false);
        } else {
            this.likeButton.setLiked(true);
        }
        boolean likeEnabled = ThemeManager.getInstance().isLikeEnabled();
        boolean shareEnabled = ThemeManager.getInstance().isShareEnabled();
        // Comments are hidden for ringtone items even when ThemeManager enables them.
        boolean commentEnabled = ThemeManager.getInstance().isCommentEnabled() && !isRingtoneItem();
        // With likes enabled, the comment icon and the ringtone icon on ringtone items get a 14 dp
        // top margin under the like button. With likes disabled that margin is 0 and the like
        // gesture animation is turned off.
        if (likeEnabled) {
            ViewGroup.MarginLayoutParams commentIconLayout = (ViewGroup.MarginLayoutParams) this.commentIcon.getLayoutParams();
            commentIconLayout.topMargin = DisplayUtils.dp2px(14.0F);
            this.commentIcon.setLayoutParams(commentIconLayout);
            if (isRingtoneItem()) {
                ViewGroup.MarginLayoutParams ringtongIconLayout = (ViewGroup.MarginLayoutParams) ringtoneIcon.getLayoutParams();
                ringtongIconLayout.topMargin = DisplayUtils.dp2px(14.0F);
                this.ringtoneIcon.setLayoutParams(ringtongIconLayout);
            }
            this.likeCountView.setVisibility(View.VISIBLE);
            this.likeButton.setVisibility(View.VISIBLE);
            this.likeAnimLayout.setCanShowLikeAnim(true);
        } else {
            ViewGroup.MarginLayoutParams commentIconLayout = (ViewGroup.MarginLayoutParams) this.commentIcon.getLayoutParams();
            commentIconLayout.topMargin = 0;
            this.commentIcon.setLayoutParams(commentIconLayout);
            if (isRingtoneItem()) {
                ViewGroup.MarginLayoutParams ringtongIconLayout = (ViewGroup.MarginLayoutParams) ringtoneIcon.getLayoutParams();
                ringtongIconLayout.topMargin = 0;
                this.ringtoneIcon.setLayoutParams(ringtongIconLayout);
            }

            this.likeCountView.setVisibility(View.GONE);
            this.likeButton.setVisibility(View.GONE);
            this.likeAnimLayout.setCanShowLikeAnim(false);
        }
        if (commentEnabled) {
            this.commentView.setVisibility(View.VISIBLE);
            this.commentIcon.setVisibility(View.VISIBLE);
        } else {
            this.commentView.setVisibility(View.GONE);
            this.commentIcon.setVisibility(View.GONE);
        }
        if (shareEnabled) {
            this.shareView.setVisibility(View.VISIBLE);
            this.shareIcon.setVisibility(View.VISIBLE);
        } else {
            this.shareView.setVisibility(View.GONE);
            this.shareIcon.setVisibility(View.GONE);
        }
        ImageRequest coverRequest = ImageLoader.with(itemView.getContext()).load(item.getCoverUrl());
        coverRequest.tag("draw_video");
        coverRequest.config(Bitmap.Config.RGB_565);
        VideoInfo videoInfo = this.currentItem.getVideoInfo();
        // When the video size is known the cover is decoded at half size and center-cropped. For
        // example, 1080x1920 loads at 540x960.
        if (videoInfo != null && videoInfo.getWidth() > 0 && videoInfo.getHeight() > 0) {
            coverRequest.resize(videoInfo.getWidth() / 2, videoInfo.getHeight() / 2);
            coverRequest.centerCrop();
        }
        coverRequest.into(this.coverView);
        String avatarUrl = null;
        if (item.getAuthor() != null) {
            avatarUrl = item.getAuthor().getAvatarUrl();
        }
        ImageRequest avatarRequest = ImageLoader.with(itemView.getContext()).load(avatarUrl);
        avatarRequest.tag("draw_video");
        avatarRequest.config(Bitmap.Config.RGB_565);
        avatarRequest.resize(DisplayUtils.dp2px(24.5F), DisplayUtils.dp2px(24.5F));
        avatarRequest.placeholder(R.drawable.ttdp_head);
        avatarRequest.circleCrop();
        avatarRequest.into(this.avatarView);
        // The music disc shows the music cover for music items and falls back to the author avatar
        // otherwise.
        String musicAvatarUrl = avatarUrl;
        if (item.isMusicItem()) {
            musicAvatarUrl = item.getMusic().getCoverUrl();
        }
        ImageRequest musicAvatarReq = ImageLoader.with(itemView.getContext()).load(musicAvatarUrl);
        musicAvatarReq.tag("draw_video");
        musicAvatarReq.placeholder(R.drawable.ttdp_music_avatar_default);
        musicAvatarReq.resize(DisplayUtils.dp2px(13.5F), DisplayUtils.dp2px(13.5F));
        musicAvatarReq.config(Bitmap.Config.RGB_565);
        musicAvatarReq.circleCrop();
        musicAvatarReq.into(this.musicLayout.getIconView());
        this.likeAnimLayout.reset();
        this.likeAnimLayout.setListener(new DPLikeAnimLayout.LikeAnimListener() {
            @Override
            public void onSingleClick() {
                // Single tap toggles play unless the role is USER or the video is not yet
                // prepared. Resuming restarts the marquee and rotation. Pausing pops the play icon
                // and, only for role NONE, pauses the marquee and rotation.
                if (drawParams.mRole == DPRole.USER) {
                    return;
                }
                if (!videoReady) {
                    return;
                }
                playerView.togglePlay();
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    if (currentItem.isMusicItem()) {
                        musicNameMarquee.startScroll();
                    }
                    musicLayout.playRotate();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnim());
                    if (drawParams.mRole == DPRole.NONE) {
                        if (currentItem.isMusicItem()) {
                            musicNameMarquee.pauseScroll();
                        }
                        musicLayout.pauseRotate();
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                // Double tap only likes, never unlikes. It needs role NONE, likes enabled, and an
                // item not already liked.
                if (drawParams.mRole != DPRole.NONE) {
                    return;
                }
                if (ThemeManager.getInstance().isLikeEnabled() && !currentItem.isLiked() &&
                        !LikeManager.isLiked(currentItem.getId()) && likeButton != null) {
                    likeButton.performClick();
                }
            }

            @Override
            public void onLongClick() {
                // Long press is limited to role NONE and goes to the same interact callback as the
                // share buttons.
                if (drawParams.mRole != DPRole.NONE) {
                    return;
                }
                callback.onInteractClick(itemView, currentItem);
            }
        });
        this.errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = InnerManager.getContext();
                // Retry checks the network first. With a network, it resets the player, sets the
                // URL again with the play URL preferred, and starts with the loading UI.
                if (!NetworkUtils.isActive(context)) {
                    ToastUtils.show(context, context.getString(R.string.ttdp_str_no_network_tip));
                } else {
                    DrawVideoHolder.this.playerView.reset();
                    if (item.getPlayUrl() != null) {
                        DrawVideoHolder.this.playerView.setUrl(item.getPlayUrl());
                    } else {
                        DrawVideoHolder.this.playerView.setUrl(item.getVideoInfo());
                    }
                    DrawVideoHolder.this.startPlay(true);
                }
            }
        });
        this.playerView.setVideoListener(this.videoListener);
        // setup url
        if (item.getPlayUrl() != null) {
            this.playerView.setUrl(item.getPlayUrl());
        } else {
            this.playerView.setUrl(item.getVideoInfo());
        }
        // Each loader returns early unless the role is NONE, the item has an ad item with a code
        // id, and no ad is held already.
        this.loadMidAd();
        this.loadStartAd();
        this.loadEndAd();
        updateRoleView();
    }

    /**
     * Applies only to the bound item's group id, and redraws the count from currentItem with the
     * same zero placeholder as setup.
     */
    @Override
    public void onCommentUpdate(long groupId, int count) {
        super.onCommentUpdate(groupId, count);
        if (this.currentItem.getId() != groupId) {
            return;
        }
        if (this.currentItem.getCommentCount() > 0) {
            this.commentView.setText(NumberUtils.formatCount(this.currentItem.getCommentCount(), 2));
        } else {
            this.commentView.setText(R.string.ttdp_str_comment_tag1);
        }
    }

    /**
     * Compares playback percent with ThemeManager's mid threshold. For example, 12000 of 30000 is
     * 40, so a threshold of 40 shows the ad. A zero duration gives 0 %, which never meets the
     * required positive threshold. Once shown, midAdTriggered stops further checks.
     */
    private void checkMidAd(boolean z) {
        if (!midAdTriggered && playerView != null && ThemeManager.getInstance().getMidAdPercent() > 0) {
            long duration = playerView != null ? playerView.getDuration() : 0L;
            long progress = seekLayout.getProgress();
            long percent = duration != 0 ? progress * 100 / duration : 0;
            if (percent >= ThemeManager.getInstance().getMidAdPercent()) {
                showMidAd();
            }
        }
    }

    /**
     * Same percent test as checkMidAd against the start threshold.
     */
    private void checkStartAd(boolean z) {
        if (!startAdTriggered && playerView != null && ThemeManager.getInstance().getStartAdPercent() > 0) {
            long duration = playerView != null ? playerView.getDuration() : 0L;
            long progress = seekLayout.getProgress();
            long percent = duration != 0 ? progress * 100 / duration : 0;
            if (percent >= ThemeManager.getInstance().getStartAdPercent()) {
                showStartAd();
            }
        }
    }

    /**
     * Unlike the mid and start checks, this latches endAdTriggered before showing. If showEndAd
     * bails, for example because the ad is not loaded yet, the check does not fire again until a
     * reset.
     */
    private void checkEndAd(boolean z) {
        if (!endAdTriggered && playerView != null && ThemeManager.getInstance().getEndAdPercent() > 0) {
            long duration = playerView != null ? playerView.getDuration() : 0L;
            long progress = seekLayout.getProgress();
            long percent = duration != 0 ? progress * 100 / duration : 0;
            if (percent >= ThemeManager.getInstance().getEndAdPercent()) {
                endAdTriggered = true;
                showEndAd();
            }
        }
    }


    /**
     * Leaving the page counts as a home pause, which onPageShow undoes through resumeFromHome.
     */
    @Override
    public void onPageHide() {
        super.onPageHide();
        this.pauseByHome();
    }

    /**
     * Toggles only when the video is ready and its current state differs from the one asked for.
     * The play icon follows with the same pop animation as a tap.
     */
    public void setPlayingState(boolean playing) {
        if (!videoReady) {
            return;
        }
        if (playerView.isPlaying() == playing) {
            return;
        }
        playerView.togglePlay();
        playIcon.clearAnimation();
        if (playerView.isPlaying()) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
            playIcon.startAnimation(this.getScaleAnim());
        }
    }

    /**
     * The bottom offset comes from DrawLayoutUtils in dp and is clamped between 0 and half the
     * screen height. For example, 1200 px on a 2000 px screen becomes 1000. Mix items longer than
     * 15 raise only the control layout another 24 dp above the seek bar.
     */
    private void updateLayoutMargins() {
        int bottomOffset = DisplayUtils.dp2px(DrawLayoutUtils.getBottomOffset(this.channelType, this.drawParams.mBottomOffset));
        if (bottomOffset < 0) {
            bottomOffset = 0;
        }
        bottomOffset = Math.min(bottomOffset, (DisplayUtils.getScreenHeight(InnerManager.getContext()) / 2));
        int mixOffset = (currentItem.getDuration() > 15 && currentItem.isMixItem()) ? DisplayUtils.dp2px(24F) : 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.controlLayout.getLayoutParams();
        params.bottomMargin = bottomOffset + mixOffset;
        controlLayout.setLayoutParams(params);

        ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) seekLayout.getLayoutParams();
        bottomLayoutParams.bottomMargin = bottomOffset;
        seekLayout.setLayoutParams(bottomLayoutParams);

        ViewGroup.MarginLayoutParams lineBarParams = (ViewGroup.MarginLayoutParams) lineBar.getLayoutParams();
        lineBarParams.bottomMargin = bottomOffset;
        lineBar.setLayoutParams(lineBarParams);
    }

    /**
     * Channel type 3 inverts the special-style flag given to the follow tip.
     */
    private boolean isSpecialChannel() {
        return drawParams.mDrawChannelType == 3;
    }

    /**
     * Item type 171 switches on the ringtone UI and ringtone-specific click reports, and hides
     * comments.
     */
    private boolean isRingtoneItem() {
        return currentItem.getItemType() == 171;
    }

    /**
     * Skipped while a like request for this id is in flight. Otherwise it flips the state and
     * adjusts the count before the request is sent. For example, a liked count of 10 shows 9 and
     * calls cancelLike.
     */
    private void toggleLike() {
        if (LikeManager.isRequesting(currentItem.getId())) {
            return;
        }
        boolean isCurrentLiked = currentItem.isLiked() || LikeManager.isLiked(currentItem.getId());
        if (isCurrentLiked) {
            currentItem.setLiked(false);
            currentItem.setLikeCount(currentItem.getLikeCount() - 1);
            this.likeCountView.setText(NumberUtils.formatCount(currentItem.getLikeCount(), 2));
            LikeManager.cancelLike(currentItem, this.sourceName);
        } else {
            currentItem.setLiked(true);
            currentItem.setLikeCount(currentItem.getLikeCount() + 1);
            this.likeCountView.setText(NumberUtils.formatCount(currentItem.getLikeCount(), 2));
            LikeManager.like(currentItem, this.sourceName);
        }
        this.reporter.reportLike(!isCurrentLiked, currentItem, this.channelType, this.position, this.categoryType);
    }

    /**
     * Each resume starts a new play session in the reporter, then plays with the delayed loading
     * UI. Ringtone items also report a ringtone show.
     */
    private void playOnResume() {
        reporter.resetPlaying();
        startPlay(true);
        if (isRingtoneItem()) {
            reporter.reportRingtoneShow(currentItem);
        }
    }

    /**
     * Sends the host onDPClickLike with the new like state, the group id and the category name.
     */
    private void reportLikeClick(boolean isLike) {
        if (drawParams != null && drawParams.mListener != null && currentItem != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", currentItem.getId());
            if (reporter != null) {
                map.put("category_name", EventStats.getCategoryName(this.channelType, this.categoryType));
            }
            drawParams.mListener.onDPClickLike(isLike, map);
            LG.d("DrawHolder", "onDPClickLike isLike = " + isLike + ", map = " + map.toString());
        }
    }

    /**
     * playPending is set before play so onRendered keeps playing. The line bar and loading spinner
     * appear only if the video is still not ready after 300 ms, so fast starts never show them.
     */
    private void startPlay(boolean showLoading) {
        playPending = true;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        errorView.setErrorVisible(false);
        playerView.play();
        // 300ms 后展示进度条
        lineBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!videoReady) {
                    lineBar.show();
                }
            }
        }, 300L);
        if (showLoading && loadingLayout != null) {
            loadingLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!videoReady) {
                        new LoadingEvent().report();
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 300L);
        }
    }

    /**
     * Source defaults to "online_video" without a callback. The cache key is the string "null"
     * unless the source is "cache_video". The host and luck listeners are told only when the
     * reporter accepts the play event.
     */
    private void reportVideoPlay() {
        String source = callback != null ? callback.getSource(currentItem) : "online_video";
        String cacheKey = "null";
        if ("cache_video".equals(source) && callback != null) {
            cacheKey = callback.getCacheKey();
        }
        long cacheSize = callback != null ? callback.getCacheSize() : 0L;

        if (reporter != null && reporter.reportVideoPlay(currentItem, channelType, listIndex, position, categoryType, source, cacheKey, cacheSize, drawParams == null ? DPRole.NONE : drawParams.mRole)) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", currentItem.getId());
            map.put("category_name", EventStats.getCategoryName(channelType, categoryType));
            map.put("extra", currentItem.getExtra());
            map.put("title", currentItem.getTitle());
            map.put("content_type", currentItem.getContentType());
            map.put("video_duration", currentItem.getDuration());
            map.put("video_size", currentItem.getVideoSize());
            map.put("category", currentItem.getCategory());
            if (currentItem.getAuthor() != null) {
                map.put("author_name", currentItem.getAuthor().getName());
            }
            map.put("is_stick", currentItem.isStick());
            map.put("cover_list", currentItem.getCoverList());
            if (currentItem.getVideoInfo() != null) {
                map.put("video_width", currentItem.getVideoInfo().getWidth());
                map.put("video_height", currentItem.getVideoInfo().getHeight());
            }
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoPlay(map);
                LG.d("DrawHolder", "onDPVideoPlay map = " + map.toString());
            }
            if (callback != null && callback.getEventCallback() != null) {
                callback.getEventCallback().onVideoPlay(currentItem);
            }
            IDPLuckListener sDrawListener;
            if (channelType == 1 || channelType == 11) {
                sDrawListener = LuckInfo.sGridListener;
            } else {
                sDrawListener = LuckInfo.sDrawListener;
            }
            if (sDrawListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                sDrawListener.onDPVideoPlay(map);
            }
        }
    }

    /**
     * Marks the seek bar active, reports and broadcasts the pause, then closes the watched segment
     * through reportPlayProgress.
     */
    private void reportVideoPause() {
        seekLayout.setSeekActive(true);
        String name;
        if (reporter != null) {
            reporter.reportVideoPause(currentItem, this.channelType, this.categoryType);
            name = EventStats.getCategoryName(this.channelType, this.categoryType);
        } else {
            name = "";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", currentItem.getId());
        map.put("category_name", name);
        map.put("duration", playerView != null ? playerView.getCurrentPosition() : 0L);
        map.put("extra", currentItem.getExtra());
        map.put("title", currentItem.getTitle());
        map.put("content_type", currentItem.getContentType());
        map.put("video_duration", currentItem.getDuration());
        map.put("video_size", currentItem.getVideoSize());
        map.put("category", currentItem.getCategory());
        if (currentItem.getAuthor() != null) {
            map.put("author_name", currentItem.getAuthor().getName());
        }
        map.put("is_stick", currentItem.isStick());
        map.put("cover_list", currentItem.getCoverList());
        if (drawParams != null && drawParams.mListener != null && currentItem != null) {
            drawParams.mListener.onDPVideoPause(map);
            LG.d("DrawHolder", "onDPVideoPause map = " + map.toString());
        }
        if (callback != null && callback.getEventCallback() != null) {
            callback.getEventCallback().onVideoPause(currentItem);
        }
        IDPLuckListener sDrawListener;
        if (channelType == 1 || channelType == 11) {
            sDrawListener = LuckInfo.sGridListener;
        } else {
            sDrawListener = LuckInfo.sDrawListener;
        }
        if (sDrawListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            sDrawListener.onDPVideoPause(map);
        }
        reportPlayProgress();
    }

    /**
     * Marks the seek bar inactive. For role USER it clears the play icon, since taps cannot toggle
     * it in that role.
     */
    private void reportVideoContinue() {
        seekLayout.setSeekActive(false);
        if (drawParams.mRole == DPRole.USER) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        String name;
        if (reporter != null) {
            reporter.reportShortVideoContinue(currentItem, channelType, categoryType);
            name = EventStats.getCategoryName(channelType, categoryType);
        } else {
            name = "";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", currentItem.getId());
        map.put("category_name", name);
        map.put("extra", currentItem.getExtra());
        map.put("title", currentItem.getTitle());
        map.put("content_type", currentItem.getContentType());
        map.put("video_duration", currentItem.getDuration());
        map.put("video_size", currentItem.getVideoSize());
        map.put("category", currentItem.getCategory());
        if (currentItem.getAuthor() != null) {
            map.put("author_name", currentItem.getAuthor().getName());
        }
        map.put("is_stick", currentItem.isStick());
        map.put("cover_list", currentItem.getCoverList());
        if (drawParams != null && drawParams.mListener != null && currentItem != null) {
            drawParams.mListener.onDPVideoContinue(map);
            LG.d("DrawHolder", "onDPVideoContinue map = " + map.toString());
        }
        if (callback != null && callback.getEventCallback() != null) {
            callback.getEventCallback().onVideoContinue(currentItem);
        }
        IDPLuckListener sDrawListener;
        if (channelType == 1 || channelType == 11) {
            sDrawListener = LuckInfo.sGridListener;
        } else {
            sDrawListener = LuckInfo.sDrawListener;
        }
        if (sDrawListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            sDrawListener.onDPVideoContinue(map);
        }
    }

    /**
     * Any role other than NONE hides the controls, follow tip and like animation. Role USER also
     * hides the seek bar.
     */
    private void updateRoleView() {
        if (drawParams.mRole != DPRole.NONE) {
            this.controlLayout.setVisibility(View.GONE);
            this.followTip.setVisibility(View.GONE);
            likeAnimLayout.setCanShowLikeAnim(false);
            if (drawParams.mRole == DPRole.USER) {
                seekLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Computes the segment and percent for a video-over report. For example, watched durations of
     * 8000 then 15000 report 8000 then 7000. A zero player duration reports 0 for both values. The
     * percent is watchedPosition over duration, capped at 100.
     */
    private void reportPlayProgress() {
        if (watchedPosition < playerView.getCurrentPosition() && watchedPosition != 2147483647L) {
            watchedPosition = playerView.getCurrentPosition();
        }

        long duration = 0L;
        if (playerView != null) {
            duration = playerView.getDuration();
        }
        long playDuration = 0L;
        if (playerView != null) {
            playDuration = playerView.getWatchedDuration();
        }

        long watchedDuration = playDuration;
        // A non-positive watched duration keeps the raw value instead of a delta, and the baseline
        // moves to it either way.
        if (lastWatchedDuration > -1L && playDuration > 0L) {
            watchedDuration = playDuration - lastWatchedDuration;
        }
        lastWatchedDuration = playDuration;

        if (duration == 0L) {
            watchedDuration = 0L;
        }
        float percent = duration != 0L ? watchedPosition / (float) duration : 0;
        percent *= 100F;
        int progressPct = Math.min(Float.valueOf(percent).intValue(), 100);

        String source = callback != null ? callback.getSource(currentItem) : "online_video";
        String cacheKey = "null";
        if (("cache_video".equals(source)) && (callback != null)) {
            cacheKey = callback.getCacheKey();
        }
        long cacheSize = callback != null ? callback.getCacheSize() : 0L;

        if (reporter != null && reporter.reportVideoOver(currentItem, channelType, listIndex, position, watchedDuration, progressPct, categoryType, source, cacheKey, cacheSize, drawParams == null ? DPRole.NONE : drawParams.mRole)) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", currentItem.getId());
            map.put("percent", progressPct);
            map.put("duration", watchedDuration);
            map.put("category_name", EventStats.getCategoryName(channelType, categoryType));
            map.put("extra", currentItem.getExtra());
            map.put("title", currentItem.getTitle());
            map.put("content_type", currentItem.getContentType());
            map.put("video_duration", currentItem.getDuration());
            map.put("video_size", currentItem.getVideoSize());
            map.put("category", currentItem.getCategory());
            if (currentItem.getAuthor() != null) {
                map.put("author_name", currentItem.getAuthor().getName());
            }
            map.put("is_stick", currentItem.isStick());
            map.put("cover_list", currentItem.getCoverList());
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoOver(map);
                LG.d("DrawHolder", "onDPVideoOver map = " + map.toString());
            }
            if (callback != null && callback.getEventCallback() != null) {
                callback.getEventCallback().onVideoOver(currentItem);
            }
            IDPLuckListener sDrawListener;
            if (channelType == 1 || channelType == 11) {
                sDrawListener = LuckInfo.sGridListener;
            } else {
                sDrawListener = LuckInfo.sDrawListener;
            }
            if (sDrawListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                sDrawListener.onDPVideoOver(map);
            }
        }
    }

    // 重新拉取播放信息，成功后用新地址重新播放，失败则展示错误页
    private void fetchPlayInfo() {
        // Without a video model it fails at once by showing the error view.
        if (currentItem != null && currentItem.getVideoModel() != null) {
            VideoInfoManager.getInstance().fetchVideoInfo(sourceName, currentItem.getVideoModel(), new VideoCallback<VideoResponse>() {
                @Override
                public void onSuccess(VideoResponse response) {
                    try {
                        VideoInfo videoInfo = response.getVideoInfo();
                        // New info is accepted only with a video id and main URL, and only if the
                        // item has no video id yet or the ids match. A response that arrives after
                        // a rebind to another video is therefore rejected.
                        if (currentItem != null && videoInfo != null && videoInfo.getVideoId() != null && videoInfo.getMainUrl() != null
                                && (currentItem.getVideoInfo() == null || TextUtils.isEmpty(currentItem.getVideoInfo().getVideoId())
                                || videoInfo.getVideoId().equals(currentItem.getVideoInfo().getVideoId()))) {
                            currentItem.setVideoInfo(videoInfo);
                            playerView.reset();
                            playerView.setUrl(currentItem.getVideoInfo());
                            errorView.setErrorVisible(false);
                            startPlay(false);
                            if (callback != null) {
                                callback.onVideoInfoUpdated(videoInfo);
                            }
                            return;
                        }
                    } catch (Throwable e) {
                        // 异常时按失败处理
                    }
                    errorView.setErrorVisible(true);
                    reportPlayProgress();
                }

                @Override
                public void onFailure(int code, String message, @Nullable VideoResponse response) {
                    errorView.setErrorVisible(true);
                    reportPlayProgress();
                }
            });
            return;
        }
        errorView.setErrorVisible(true);
        reportPlayProgress();
    }

    /**
     * Clearing playPending means a first frame that arrives while backgrounded is paused in
     * onRendered instead of played.
     */
    private void pauseByHome() {
        playPending = false;
        pausedByHome = true;
        LG.i("DrawHolder", "pause3 mIsPlaying = false, mIsPauseByHome = true");
        if (playerView != null && playerView.isPlaying()) {
            playerView.pausePlay();
            playIcon.clearAnimation();
            coverView.clearAnimation();
        }
    }

    /**
     * Resumes only after a home pause. A visible play icon means the user paused by hand, so
     * playback stays paused.
     */
    private void resumeFromHome() {
        if (pausedByHome && playerView != null) {
            pausedByHome = false;
            if (!playIcon.isShown()) {
                if (!adPauseEnabled) {
                    startPlay(false);
                }
                if (drawParams.mRole == DPRole.NONE) {
                    if (currentItem.isMusicItem()) {
                        musicNameMarquee.startScroll();
                    }
                    musicLayout.playRotate();
                }
            }
        }
    }

    /**
     * Closes the watched segment before pausing, so leaving a page always sends a video-over
     * report for what was watched.
     */
    private void resetState() {
        reportPlayProgress();
        playPending = false;
        playerView.pause();
        playIcon.clearAnimation();
        coverView.clearAnimation();
    }

    /**
     * Loads the mid ad for the current item. The first loaded ad is kept, with a listener that
     * pauses the video while the ad shows and resumes it on close unless home-paused. A zero
     * threshold shows it as soon as it loads.
     */
    private void loadMidAd() {
        if (currentItem == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem adItem = currentItem.getMidAdItem();
        if (adItem != null && !TextUtils.isEmpty(adItem.getAdCodeId()) && midAd == null) {
            AdRequest adRequest = AdRequest.create();
            adRequest.setCodeId(adItem.getAdCodeId());
            adRequest.setFeedItem(currentItem);
            AdManager.getInstance().loadAd(midAdSlot, adRequest, new AdLoader.LoadCallback() {
                @Override
                public void onAdLoaded(List<DrawAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    midAd = ads.get(0);
                    if (midAd != null) {
                        midAd.setInteractListener(new DrawAd.InteractListener() {
                            @Override
                            public void onAdShow(DrawAd ad) {
                                LG.d("DrawHolder", "onAdShow");
                                midAdShown = true;
                                if (playerView != null && playerView.isPlaying()) {
                                    playerView.pausePlay();
                                }
                            }

                            @Override
                            public void onAdVideoBarClick(DrawAd ad) {
                                LG.d("DrawHolder", "onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose(DrawAd ad) {
                                LG.d("DrawHolder", "onAdClose");
                                midAdShown = false;
                                if (!pausedByHome && playerView != null && !playerView.isPlaying()) {
                                    playerView.play();
                                }
                            }

                            @Override
                            public void onVideoComplete(DrawAd ad) {
                                LG.d("DrawHolder", "onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo(DrawAd ad) {
                                LG.d("DrawHolder", "onSkippedVideo");
                            }
                        });
                    }
                    if (ThemeManager.getInstance().getMidAdPercent() == 0 && midAd != null) {
                        showMidAd();
                    }
                }

                @Override
                public void onAdLoadError(int code, String message) {
                }
            });
        }
    }

    /**
     * Start ad counterpart of loadMidAd, with the same pause-on-show and resume-on-close handling.
     */
    private void loadStartAd() {
        if (currentItem == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem adItem = currentItem.getStartAdItem();
        if (adItem != null && !TextUtils.isEmpty(adItem.getAdCodeId()) && startAd == null) {
            AdRequest adRequest = AdRequest.create();
            adRequest.setCodeId(adItem.getAdCodeId());
            adRequest.setFeedItem(currentItem);
            AdManager.getInstance().loadAd(startAdSlot, adRequest, new AdLoader.LoadCallback() {
                @Override
                public void onAdLoaded(List<DrawAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    startAd = ads.get(0);
                    if (startAd != null) {
                        startAd.setInteractListener(new DrawAd.InteractListener() {
                            @Override
                            public void onAdShow(DrawAd ad) {
                                LG.d("DrawHolder", "onAdShow");
                                startAdShown = true;
                                if (playerView != null && playerView.isPlaying()) {
                                    playerView.pausePlay();
                                }
                            }

                            @Override
                            public void onAdVideoBarClick(DrawAd ad) {
                                LG.d("DrawHolder", "onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose(DrawAd ad) {
                                LG.d("DrawHolder", "onAdClose");
                                startAdShown = false;
                                if (!pausedByHome && playerView != null && !playerView.isPlaying()) {
                                    playerView.play();
                                }
                            }

                            @Override
                            public void onVideoComplete(DrawAd ad) {
                                LG.d("DrawHolder", "onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo(DrawAd ad) {
                                LG.d("DrawHolder", "onSkippedVideo");
                            }
                        });
                    }
                    if (ThemeManager.getInstance().getStartAdPercent() == 0 && startAd != null) {
                        showStartAd();
                    }
                }

                @Override
                public void onAdLoadError(int code, String message) {
                }
            });
        }
    }

    /**
     * Loads the end ad and renders it in the feed when the callback's host is an Activity. While
     * the ad shows, the author name and description are hidden. The adapter's ad-showing flag
     * follows open, dismiss and error. An error empties the container and shows name and
     * description again.
     */
    private void loadEndAd() {
        if (currentItem == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem adItem = currentItem.getEndAdItem();
        if (adItem == null || TextUtils.isEmpty(adItem.getAdCodeId())) {
            return;
        }
        if (endAd != null) {
            return;
        }

        AdRequest adRequest = AdRequest.create();
        adRequest.setCodeId(adItem.getAdCodeId());
        adRequest.setFeedItem(currentItem);
        AdManager.getInstance().loadAd(endAdSlot, adRequest, new AdLoader.LoadCallback() {
            @Override
            public void onAdLoaded(List<DrawAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                endAd = ads.get(0);
                if (endAd != null) {
                    endAd.setEventListener(new DrawAd.AdEventListener() {
                        @Override
                        public void onAdStart() {

                        }

                        @Override
                        public void onAdShow(DrawAd view) {
                            if (nameView != null) {
                                nameView.setVisibility(View.INVISIBLE);
                            }
                            if (descView != null) {
                                descView.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onAdBarClick(View view, DrawAd ad) {

                        }

                        @Override
                        public void onAdTouch(DrawAd ad, float xDp, float yDp) {

                        }

                        @Override
                        public void onAdDislike(DrawAd ad, String reason, int type) {

                        }

                        @Override
                        public void onAdCloseClick(View view, DrawAd ad) {

                        }
                    });
                    if (callback.getHostActivity() instanceof Activity) {
                        endAd.showInFeed((Activity) callback.getHostActivity(), new DrawAd.ShowListener() {
                            @Override
                            public void onAdOpen() {
                                DrawVideoHolder.this.callback.setAdShowing(true);
                            }

                            @Override
                            public void onAdDismiss() {
                                DrawVideoHolder.this.callback.setAdShowing(false);
                            }

                            @Override
                            public void onAdError(int code, String message) {
                                DrawVideoHolder.this.callback.setAdShowing(false);
                                if (adContainer != null) {
                                    adContainer.removeAllViews();
                                }
                                if (nameView != null) {
                                    nameView.setVisibility(View.VISIBLE);
                                }
                                if (descView != null) {
                                    descView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
                // With a zero end threshold it tries to show as soon as loading returns, even if
                // no ad was loaded. showEndAd returns early for a null ad.
                if (ThemeManager.getInstance().getEndAdPercent() == 0) {
                    showEndAd();
                }
            }

            @Override
            public void onAdLoadError(int code, String message) {
            }
        });
    }

    /**
     * Shows only for role NONE, when not already shown or triggered, and only on the adapter's
     * current position. The ad must belong to this item and neither may be filtered. loadMidAd is
     * called first so a consumed ad is refetched, but that load is asynchronous and this call only
     * uses an ad already held.
     */
    private void showMidAd() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (midAdShown || midAdTriggered) {
            return;
        }
        loadMidAd();
        if (midAd != null && callback != null && callback.getPosition() == position) {
            boolean filtered = currentItem.isFiltered();
            boolean sameItem = false;
            FeedItem feedItem = midAd.getFeedItem();
            if (feedItem != null && feedItem.getId() == currentItem.getId() && !midAd.getFeedItem().isFiltered()) {
                sameItem = true;
            }
            if (!filtered && sameItem) {
                midAd.show(callback.getHostActivity());
                midAd = null;
                midAdTriggered = true;
            }
        }
    }

    /**
     * Same gating as showMidAd, applied to the start ad.
     */
    private void showStartAd() {
        if (startAdShown || startAdTriggered) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        loadStartAd();
        if (startAd != null && callback != null && callback.getPosition() == position) {
            boolean filtered = currentItem.isFiltered();
            boolean sameItem = false;
            FeedItem feedItem = startAd.getFeedItem();
            if (feedItem != null && feedItem.getId() == currentItem.getId() && !startAd.getFeedItem().isFiltered()) {
                sameItem = true;
            }
            if (!filtered && sameItem) {
                startAd.show(callback.getHostActivity());
                startAd = null;
                startAdTriggered = true;
            }
        }
    }

    /**
     * Adds the end ad view to the container only when the container is empty and the view has no
     * parent. This keeps repeated calls from re-adding the view or moving it from another holder.
     */
    private void showEndAd() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (endAd == null || adContainer == null) {
            return;
        }
        if (adContainer.getChildCount() != 0) {
            return;
        }
        boolean filtered = currentItem.isFiltered();
        boolean sameItem = false;
        FeedItem feedItem = endAd.getFeedItem();
        if (feedItem != null && feedItem.getId() == currentItem.getId() && !endAd.getFeedItem().isFiltered()) {
            sameItem = true;
        }
        if (filtered || !sameItem) {
            return;
        }
        View view = endAd.getAdView();
        if (view == null || view.getParent() != null) {
            return;
        }
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    /**
     * Shows the follow tip in place of the control layout, with the style chosen by
     * isSpecialChannel.
     */
    private void showFollowTip() {
        if (followTip != null) {
            followTip.setVisibility(View.VISIBLE);
            followTip.setTips("近期关注更新都看完了", "去推荐页");
            followTip.setSpecialStyle(!isSpecialChannel());
        }
        if (controlLayout != null) {
            controlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only role NONE touches the icon. A followed author or the hide-follow option makes it
     * INVISIBLE, not GONE, so surrounding views keep their positions.
     */
    private void updateFollowIcon() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (followIcon != null) {
            boolean b = AuthorUtils.isFollowed(currentItem.getAuthor());
            boolean v = !b && !isHideFollow();
            followIcon.setVisibility(v ? View.VISIBLE : View.INVISIBLE);
            followIcon.setImageResource(b ? R.drawable.ttdp_follow_yes : R.drawable.ttdp_follow_no);
        }
    }

    /**
     * Shrinks, rotates and restores the icon over 400 ms, swapping to the followed image once
     * progress passes 0.75. A 150 ms animator starting after 400 ms then calls updateFollowIcon,
     * which hides the icon now that the author is followed.
     */
    private void playFollowAnim() {
        ObjectAnimator fadeOutX = ObjectAnimator.ofFloat(followIcon, "scaleX", 1F, 0.7F, 0.4F, 0.2F, 1F);
        ObjectAnimator fadeOutY = ObjectAnimator.ofFloat(followIcon, "scaleY", 1F, 0.7F, 0.4F, 0.2F, 1F);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(followIcon, "rotation", 0F, 30F, 60F, 90F, 0F);
        ValueAnimator changeImageAnim = ValueAnimator.ofFloat(0F, 1F);
        changeImageAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                followIcon.setImageResource(value > 0.75F ? R.drawable.ttdp_follow_yes : R.drawable.ttdp_follow_no);
            }
        });
        AnimatorSet rotateAnim = new AnimatorSet().setDuration(400L);
        rotateAnim.playTogether(fadeOutX, fadeOutY, rotate, changeImageAnim);
        rotateAnim.start();

        ValueAnimator delayAnim = ValueAnimator.ofFloat(0.F, 0.F).setDuration(150);
        delayAnim.setStartDelay(400L);
        delayAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateFollowIcon();
            }
        });
        delayAnim.start();
    }

    /**
     * Opens search for the item's recommend key and words, then sends a trending_words_click event
     * with the same category, enter-from, scene and component values.
     */
    @Override
    public void reportSearchClick() {
        super.reportSearchClick();
        DPSearchActivity.startSearch(this.currentItem.getRecommendKey(), this.sourceName, EventStats.getEnterFrom(this.currentItem, this.channelType, this.categoryType), this.currentItem.getId(), this.currentItem.getWords(), "short_video", this.scene, EventStats.getCategoryName(this.channelType, this.categoryType), EventStats.getSceneType(this.channelType), EventStats.getComponentType(this.channelType), this.extraParams);
        EventBuilder event = EventBuilder.create(this.sourceName, "trending_words_click", this.scene, this.extraParams);
        event.put("group_id", this.currentItem.getId());
        event.putParam("category_server", this.currentItem.getCategoryServer());
        event.putParam("category_name", EventStats.getCategoryName(this.channelType, this.categoryType));
        event.putParam("enter_from", EventStats.getEnterFrom(this.currentItem, this.channelType, this.categoryType));
        event.putParam("words_content", this.currentItem.getWords());
        event.putParam("group_type", "short_video");
        event.putParam("scene_type", EventStats.getSceneType(this.channelType));
        event.putParam("component_type", EventStats.getComponentType(this.channelType));
        event.send();
    }

    /**
     * Ignored until the video is prepared. Otherwise it marks playback pending, plays, and seeks.
     */
    public void seekToPosition(long position) {
        if (videoReady) {
            startPlay(false);
            playerView.seekTo(position);
        }
    }

    /**
     * Returns true while a mid or start ad is on screen. It also returns true for an unfiltered
     * item on the current position that carries a mid ad item or, failing that, a start ad item,
     * even before that ad has loaded.
     */
    public boolean isAdActive() {
        if (midAdShown || startAdShown) {
            return true;
        }
        if (currentItem.getMidAdItem() != null && callback != null && callback.getPosition() == position) {
            return !currentItem.isFiltered();
        }
        if (currentItem.getStartAdItem() != null && callback != null && callback.getPosition() == position) {
            return !currentItem.isFiltered();
        }
        return false;
    }

    /**
     * Restarts playback for the newly current page and shows the name and description again after
     * an end ad hid them. Zero-threshold ads are shown at once. The follow tip appears when the
     * adapter's positive follow-tip position equals this position plus one.
     */
    @Override
    public void onResumeItem() {
        super.onResumeItem();
        this.playOnResume();
        if (drawParams.mRole == DPRole.NONE) {
            if (nameView != null) {
                nameView.setVisibility(View.VISIBLE);
            }
            if (descView != null) {
                descView.setVisibility(View.VISIBLE);
            }
        }
        if (ThemeManager.getInstance().getMidAdPercent() == 0) {
            showMidAd();
        }
        if (ThemeManager.getInstance().getStartAdPercent() == 0) {
            showStartAd();
        }
        if (ThemeManager.getInstance().getEndAdPercent() == 0) {
            showEndAd();
        }
        if (drawParams.mRole == DPRole.NONE && currentItem != null && !currentItem.isAdBlocked() && callback != null && callback.getFollowTipPosition() > 0 && callback.getFollowTipPosition() == this.position + 1) {
            currentItem.setSeenAd(true);
            showFollowTip();
        }
        updateRoleView();
    }

    /**
     * Closes the watch report, pauses, and clears ad triggers and seek state so the page starts
     * fresh when shown again. It also removes the end ad view, the tip and the success bar,
     * cancels the follow animation, and collapses an expanded description.
     */
    @Override
    public void onPageReset() {
        super.onPageReset();
        this.resetState();
        pausedBySystem = false;
        lastWatchedDuration = -1L;
        this.midAdTriggered = false;
        this.startAdTriggered = false;
        this.endAdTriggered = false;
        this.seeking = false;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (followTip != null) {
            followTip.setVisibility(View.GONE);
        }
        if (controlLayout != null) {
            controlLayout.setVisibility(View.VISIBLE);
            if (!currentItem.isMixItem()) {
                controlLayout.setPadding(0, DPDrawFollowSuccLayout.PADDING_TOP, 0, 0);
            }
        }
        if (followSuccLayout != null) {
            followSuccLayout.setVisibility(View.GONE);
        }
        if (followAnimatorSet != null) {
            followAnimatorSet.cancel();
            followAnimatorSet.removeAllListeners();
        }
        if (descView != null && descView.isExpandable()) {
            if (!DPExpandableTextView.ExpandStatus.CONTRACT.equals(descView.getStatus())) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) expandText.getLayoutParams();
                descView.setStatus(DPExpandableTextView.ExpandStatus.CONTRACT);
                expandText.setText(getItemView().getResources().getString(R.string.ttdp_expand_text));
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttdp_draw_item_desc_scroll_view);
                expandText.setLayoutParams(layoutParams);
            }
        }
        updateRoleView();
    }

    /**
     * Undoes the home pause set by onPageHide.
     */
    @Override
    public void onPageShow() {
        super.onPageShow();
        this.resumeFromHome();
    }

    /**
     * Unregisters the event listener, drops the pending retry, detaches the player listener before
     * releasing the player, and destroys the end ad. It also cancels animations and clears images
     * so the recycled views keep nothing from this item.
     */
    @Override
    protected void onRecycleView() {
        EventBus.getInstance().unregister(this.eventListener);
        if (errorView != null) {
            errorView.removeCallbacks(retryRunnable);
        }
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (endAd != null) {
            endAd.destroy();
            endAd = null;
        }
        if (likeButton != null) {
            likeButton.reset();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (playIcon != null) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.clearAnimation();
            coverView.setVisibility(View.GONE);
            coverView.setImageDrawable(null);
        }
        if (avatarView != null) {
            avatarView.setImageDrawable(null);
        }
        if (musicLayout != null) {
            musicLayout.reset();
            if (musicLayout.getIconView() != null) {
                musicLayout.getIconView().setImageDrawable(null);
            }
        }
        if (musicNameMarquee != null) {
            musicNameMarquee.stopScroll();
        }
        if (lineBar != null) {
            lineBar.clear();
        }
        if (likeAnimLayout != null) {
            likeAnimLayout.reset();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
        if (followAnimatorSet != null) {
            followAnimatorSet.cancel();
            followAnimatorSet.removeAllListeners();
        }
    }

    /**
     * Sends a live_icon_click event. In debug builds with an empty live app id or secret it shows
     * a hint toast, and otherwise it opens live with drawParams and extraParams.
     */
    @Override
    public void onLiveClick() {
        super.onLiveClick();
        EventBuilder event = EventBuilder.create(sourceName, "live_icon_click", scene, extraParams);
        event.put("group_id", currentItem.getId());
        event.putParam("category_server", currentItem.getCategoryServer());
        event.putParam("category_name", EventStats.getCategoryName(channelType, categoryType));
        event.putParam("enter_from", EventStats.getEnterFrom(currentItem, channelType, categoryType));
        event.send();

        String appId = LiveConfig.getInstance().getLiveAppId();
        String appSecret = LiveConfig.getInstance().getLiveSecret();
        if ((TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) && DevInfo.sIsDebug) {
            ToastUtils.show(getItemView().getContext(), getItemView().getResources().getString(R.string.ttdp_open_live_from_micro_video_failed_hint));
        } else {
            DPDrawPlayActivity.openLive(drawParams, extraParams);
        }
    }

    /**
     * Hiding the controls for a seek also hides the play icon. Only role NONE gets the controls
     * back, so other roles stay hidden after a drag.
     */
    private void setControlsHidden(boolean isSeeking) {
        if (isSeeking) {
            controlLayout.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        } else {
            if (drawParams.mRole == DPRole.NONE) {
                controlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pops the play icon from 1.5x to 1x about its center in 150 ms. fillAfter keeps the icon at
     * normal scale afterwards.
     */
    private Animation getScaleAnim() {
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setFillAfter(true);
            scaleAnim.setDuration(150L);
            scaleAnim.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnim;
    }

    /**
     * Fades the cover from opaque to clear in 300 ms. onRendered's end listener sets it to GONE.
     */
    private Animation getFadeAnim() {
        if (fadeAnim == null) {
            fadeAnim = new AlphaAnimation(1.0F, 0.0F);
            fadeAnim.setFillAfter(true);
            fadeAnim.setDuration(300L);
        }
        return fadeAnim;
    }

    /**
     * When the selected page is an item, the follow tip shows its no-more-content text and
     * replaces the control layout. Otherwise the tip is hidden and the controls come back.
     */
    @Override
    public void onPageSelected(boolean isItem) {
        super.onPageSelected(isItem);
        if (isItem) {
            if (this.followTip != null) {
                this.followTip.setVisibility(View.VISIBLE);
                this.followTip.setTips("没有更多关注内容了", "去推荐页");
                this.followTip.setSpecialStyle(!this.isSpecialChannel());
            }
            if (this.controlLayout != null) {
                this.controlLayout.setVisibility(View.GONE);
            }
        } else {
            if (this.followTip != null) {
                this.followTip.setVisibility(View.GONE);
            }
            if (this.controlLayout != null) {
                this.controlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns whichever item was bound last, or null before the first bind.
     */
    protected FeedItem getItem() {
        return currentItem;
    }
}
