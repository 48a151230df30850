/*
 * Shows an author's profile page: a header with cover, avatar, name, description, counts and a
 * follow button; a horizontal list of mixes; and the author's videos in a grid that switches to a
 * separate adapter once the author is blocked. The host must call setData and setAuthorData before
 * the views are built, because initViews, onLoadData and createParams read those fields directly.
 * createParams copies them into an AuthorPresenterImpl, and onLoadData asks it for the works
 * count, mixes and videos. The presenter answers through onWorksCount, onListLoaded,
 * onVideosLoaded and showLoadMoreStatus. Follow state lives in authorInfo, is updated before the
 * request completes, and is kept in step with FollowEvents from the EventBus.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPAuthorErrorView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorHoverView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorTipView;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.proguard.adapter.BaseRecyclerAdapter;
import com.bytedance.sdk.dp.proguard.holder.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.holder.HolderFactory;
import com.bytedance.sdk.dp.proguard.holder.ItemHolder;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.UIUtils;
import com.bytedance.sdk.dp.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MixItem;
import unnamed.EventBus;
import unnamed.AuthorApi;
import unnamed.Event;
import unnamed.BlockResponse;
import unnamed.ApiCallback;
import unnamed.EventLogger;
import unnamed.ToastUtils;
import unnamed.FollowCallback;
import unnamed.FollowListManager;
import unnamed.ImpressionTracker;
import unnamed.FollowManager;
import unnamed.AuthorUtils;
import unnamed.EventStats;
import unnamed.AuthorInfo;
import unnamed.EventListener;
import unnamed.FeedItem;

public class AuthorFragment extends com.bytedance.sdk.dp.host.core.base.BaseMvpFragment implements AuthorView {

    private TextView footerStatus;
    private String eventTag;
    private String scene;
    private TextView nameText;
    private RecyclerView mixRecycler;
    /**
     * Set by setData and read for its source, feedType and widgetParams; also passed unchanged to
     * DPDrawPlayActivity when a mix or video is opened.
     */
    private AuthorParams drawParams;
    private DPScrollerLayout scrollerLayout;
    private Map<String, Object> extras;
    private ImageView avatarImage;
    private String authorId;
    private BaseRecyclerAdapter mixAdapter;
    private ImageView menuButton;
    private ImageView closeButton;
    private DPAuthorTipView followTip;
    private DPOverScrollLayout overScrollLayout;
    private RecyclerView recycler;
    /**
     * True once the author counts as blocked, either because a loaded FeedItem's author reports it
     * or because a block request succeeded; it picks the list adapter, suppresses all scroll
     * handling, and prevents a new follow.
     */
    private boolean blocked = false;
    private DPDmtLoadingLayout loadingLayout;
    @Nullable
    private FeedItem feedItem;
    private AuthorInfo authorInfo;
    /**
     * Marks the initial load, and a retry from the error view; only then does an empty video
     * result show the error view instead of being ignored.
     */
    private boolean firstLoad = true;
    private TextView descText;
    private ImageView coverImage;
    private TextView followButton;
    private LinearLayout headerLayout;
    private TextView moreDescText;
    /**
     * Defaults to 1 until setData overwrites it with params.feedType; it is only forwarded to the
     * page-show report.
     */
    private int feedType = 1;
    private AuthorVideoAdapter feedAdapter;
    /**
     * Follows the impressions of items in the video recycler; paused and resumed together with the
     * fragment and fed scroll deltas from the outer scroller.
     */
    private final ImpressionTracker exposureHelper = new ImpressionTracker();
    private DPAuthorHoverView hoverView;
    private DPAuthorErrorView errorView;
    private TextView worksText;
    /**
     * Time of the last resume from elapsedRealtime, or -1 when no stay is being timed, so a pause
     * without a matching resume reports nothing.
     */
    private long startTime = -1;
    private DPAuthorTipView likeTip;
    private DPAuthorTipView fansTip;
    private View divider;
    /**
     * Set after a successful block and cleared after a successful unblock; run at each pause so
     * the block is announced once the page goes away.
     */
    private Runnable pendingAction = null;

    /**
     * Resting Y of the cover image, captured after layout, and used as the base for the parallax
     * offset in the scroll listener.
     */
    private float coverY;
    private BlockedAdapter blockedAdapter;

    /**
     * The first load either fills the list or, when nothing came back, swaps the loading view for
     * the error view; later pages only append, so an empty later page leaves the list as it is.
     * The data is copied into a new ArrayList because updateList takes a List<Object>.
     */
    @Override
    public void onVideosLoaded(int code, List<?> data) {
        if (firstLoad) {
            if (data == null || data.isEmpty()) {
                recycler.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } else {
                // The blocked flag has to be recomputed before updateList, since updateList
                // chooses the adapter and layout from it.
                updateBlockedState(data);
                updateList(new ArrayList<>(data));
            }
        } else if (data != null && !data.isEmpty()) {
            updateBlockedState(data);
            updateList(new ArrayList<>(data));
        }
        // Lets the scroller measure the new content height; firstLoad then drops to false so later
        // empty pages are not treated as an error.
        scrollerLayout.updateLayout();
        firstLoad = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register in onCreateData, so the listener stops holding this fragment
        // after it is detached.
        EventBus.getInstance().unregister(eventListener);
    }

    /**
     * Builds the presenter from the current field values, so setData and setAuthorData must
     * already have run when createParams calls this.
     */
    protected AuthorPresenter buildRequestParams() {
        AuthorPresenterImpl p = new AuthorPresenterImpl();
        p.setExtras(extras);
        p.setEventTag(eventTag);
        p.setAuthorId(authorId);
        p.setScene(scene);
        p.setFeed(feedItem);
        p.setAuthor(authorInfo);
        return p;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_author2;
    }

    @Override
    protected void initViews(View root) {
        RelativeLayout titleLayout = (RelativeLayout) findView(R.id.ttdp_author2_title_layout);
        closeButton = (ImageView) findView(R.id.ttdp_author2_title_close);
        menuButton = (ImageView) findView(R.id.ttdp_author2_title_menu);
        hoverView = (DPAuthorHoverView) findView(R.id.ttdp_author2_title_hover);
        coverImage = (ImageView) findView(R.id.ttdp_author2_title_cover);
        recycler = (RecyclerView) findView(R.id.ttdp_author2_recycler);
        overScrollLayout = (DPOverScrollLayout) findView(R.id.ttpd_author2_draw_mix_layout);
        mixRecycler = (RecyclerView) findView(R.id.ttdp_author2_recycler_mix);
        loadingLayout = (DPDmtLoadingLayout) findView(R.id.ttdp_author2_loading);
        errorView = (DPAuthorErrorView) findView(R.id.ttdp_author2_error);
        headerLayout = (LinearLayout) findView(R.id.ttdp_author2_header_layout);
        avatarImage = (ImageView) findView(R.id.ttdp_author2_header_avatar);
        nameText = (TextView) findView(R.id.ttdp_author2_header_name);
        descText = (TextView) findView(R.id.ttdp_author2_header_desc);
        moreDescText = (TextView) findView(R.id.ttdp_author2_header_desc_more);
        followButton = (TextView) findView(R.id.ttdp_author2_header_btn_follow);
        worksText = (TextView) findView(R.id.ttdp_author2_header_works);
        likeTip = (DPAuthorTipView) findView(R.id.ttdp_author2_header_tip_like);
        fansTip = (DPAuthorTipView) findView(R.id.ttdp_author2_header_tip_fans);
        followTip = (DPAuthorTipView) findView(R.id.ttdp_author2_header_tip_follow);
        scrollerLayout = (DPScrollerLayout) findView(R.id.ttdp_author2_scroller_layout);
        footerStatus = (TextView) findView(R.id.ttdp_author2_footer_status);
        divider = findView(R.id.ttdp_divider);

        moreDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDescText.setVisibility(View.GONE);
                // Lifts the line limit so the full description shows; the expand link is hidden
                // because it can only be used once.
                descText.setMaxLines(100);
                // The header grew, so the scroller has to recompute its range.
                scrollerLayout.updateLayout();
            }
        });

        followButton.setOnClickListener(followClickListener);
        footerStatus.setVisibility(View.GONE);
        // The hover bar and its title stay hidden until the scroll listener shows them past their
        // thresholds.
        hoverView.setHoverVisible(false);
        hoverView.setTitleVisible(false);
        hoverView.setListener(new DPAuthorHoverView.Listener() {
            @Override
            public void onBackClick(View v) {
                if (getHostContext() != null) {
                    getHostContext().finish();
                }
            }

            @Override
            public void onFollowClick(View v) {
                // The hover bar's follow and menu buttons reuse the same listeners as the header,
                // so both places behave identically.
                followClickListener.onClick(v);
            }

            @Override
            public void onMenuClick(View v) {
                menuClickListener.onClick(v);
            }
        });

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets the screen to its loading state and sets firstLoad again, so an
                // empty answer brings the error view back.
                errorView.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                mixRecycler.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                firstLoad = true;
                ((AuthorPresenter) presenter).loadVideos();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostContext() != null) {
                    getHostContext().finish();
                }
            }
        });
        menuButton.setOnClickListener(menuClickListener);
        // authorInfo is dereferenced here without a check, which is why setAuthorData has to come
        // first.
        ImageRequest avatarRequest = ImageLoader.with(getHostContext()).load(authorInfo.getAvatarUrl());
        avatarRequest.config(Bitmap.Config.RGB_565);
        // The avatar is decoded as a 45dp square in RGB_565, with a placeholder shown until the
        // image arrives, and clipped to a circle.
        avatarRequest.resize(UIUtils.dp2px(45.0f), UIUtils.dp2px(45.0f));
        avatarRequest.placeholder(R.drawable.ttdp_head);
        avatarRequest.circle();
        avatarRequest.into(avatarImage);
        loadingLayout.setVisibility(View.VISIBLE);

        setupScrollListener();

        initVideoRecycler();

        initMixList();

        ImageRequest coverRequest = ImageLoader.with(getHostContext()).load(authorInfo.getCoverUrl());
        coverRequest.config(Bitmap.Config.RGB_565);
        coverRequest.placeholder(R.drawable.ttdp_author_header_bg);
        // The cover is decoded at half the screen width and half the cover height, then
        // center-cropped; on a 1080px-wide screen the target width is 540px.
        coverRequest.resize(UIUtils.getScreenWidth(getContext()) / 2, getResources().getDimensionPixelSize(R.dimen.ttdp_author2_cover_height) / 2);
        coverRequest.centerCrop();
        coverRequest.into(coverImage);
        // Posted so the Y position is read after the first layout pass, when it holds the real
        // resting position.
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                coverY = coverImage.getY();
            }
        });

        nameText.setText(authorInfo.getName());

        descText.setText(authorInfo.getDescription());
        // Posted because getLayout stays null until the text view has been laid out; with a null
        // layout the expand link stays hidden.
        descText.post(new Runnable() {
            @Override
            public void run() {
                boolean hasMore = false;
                Layout layout = descText.getLayout();
                if (layout != null) {
                    // More than four lines, or exactly four with the last one ellipsized, shows
                    // the expand link; for example five lines or four ending in an ellipsis show
                    // it, while four complete lines do not.
                    if (layout.getLineCount() > 4 || (layout.getLineCount() == 4 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0)) {
                        hasMore = true;
                    }
                }
                moreDescText.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            }
        });
        // An empty description hides the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(authorInfo.getDescription())) {
            descText.setVisibility(View.GONE);
        }
        updateFollowButton();
        bindTips();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        exposureHelper.resume();
        // elapsedRealtime is monotonic and counts deep sleep, so the stay time cannot be skewed by
        // changes to the wall clock.
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onWorksCount(int count) {
        // Guards against the count arriving while these views are not set.
        if (worksText != null) {
            worksText.setText(getResources().getString(R.string.ttdp_author_works_count, String.valueOf(count)));
        }
        if (hoverView != null) {
            hoverView.setWorksCount(count);
        }
    }

    /**
     * A failed or empty page hides the mix list only if nothing has been loaded so far; otherwise
     * the earlier mixes stay visible.
     */
    @Override
    public void onListLoaded(int code, List list) {
        if (code != 0 || list == null || list.isEmpty()) {
            if (mixAdapter.getItemCount() <= 0) {
                mixRecycler.setVisibility(View.GONE);
            }
            return;
        }
        // Pages are appended, so each successful call from the load-more paths extends the list.
        mixAdapter.addData(list);
        mixRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreateData(@Nullable Bundle savedInstanceState) {
        // Listens for follow changes made on other screens; unregistered in onDetach.
        EventBus.getInstance().register(eventListener);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        ((AuthorPresenter) presenter).loadWorksCount();
        ((AuthorPresenter) presenter).loadMixes();
        ((AuthorPresenter) presenter).loadVideos();
        // drawParams is dereferenced here, so setData must have been called; the page-show report
        // goes out once the three loads have been requested.
        AuthorReporter.reportPageShow(feedItem, feedType, drawParams.source, scene, eventTag, extras);
    }

    @Override
    protected com.bytedance.sdk.dp.host.core.base.BasePresenter createParams() {
        return buildRequestParams();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        exposureHelper.pause();
        // A stay is only reported when an event tag exists and a resume was timed; resuming at
        // 10000ms and pausing at 25000ms reports 15000ms.
        if (eventTag != null && startTime > 0) {
            long duration = SystemClock.elapsedRealtime() - startTime;
            EventStats.reportStay(eventTag, "profile", scene, duration, extras);
            // Resetting to -1 keeps a second pause without a resume from reporting the same stay
            // again.
            startTime = -1;
        }
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    /**
     * Stores the launch parameters used for reporting, the presenter and the play activity;
     * feedType is copied out of params.
     */
    public void setData(AuthorParams params, String eventTag, String scene, Map<String, Object> extras) {
        this.drawParams = params;
        this.eventTag = eventTag;
        this.scene = scene;
        this.extras = extras;
        this.feedType = params.feedType;
    }

    /**
     * authorInfo must not be null; authorId is cached from it for events and the play activity,
     * and feedItem may be null when the page is not opened from a video.
     */
    public void setAuthorData(@Nullable FeedItem feedItem, @NonNull AuthorInfo authorItem) {
        this.feedItem = feedItem;
        this.authorInfo = authorItem;
        this.authorId = authorItem.getId();
    }

    /**
     * The follow controls are hidden only when widget parameters exist and ask for it.
     */
    private boolean isFollowHidden() {
        return drawParams.widgetParams != null && drawParams.widgetParams.mIsHideFollow;
    }

    /**
     * Redraws the header follow button and the hover bar from authorInfo; called after every local
     * change and after each FollowEvent.
     */
    private void updateFollowButton() {
        boolean isFollowing = AuthorUtils.isFollowed(authorInfo);
        followButton.setBackgroundResource(isFollowing ? R.drawable.ttdp_shape_author2_follow_yes : R.drawable.ttdp_shape_author2_follow);
        followButton.setText(isFollowing ? "已关注" : "+关注");
        // Followed text uses a resource color, not followed uses opaque white given as ARGB.
        followButton.setTextColor(isFollowing ? getResources().getColor(R.color.ttdp_white_e6) : 0xFFFFFFFF);
        followButton.setVisibility(isFollowHidden() ? View.GONE : View.VISIBLE);
        hoverView.bindAuthor(authorInfo, isFollowHidden());
    }

    private void bindTips() {
        // Counts are shown through NumberUtils.formatCount, each paired with a fixed label.
        likeTip.setTip("获赞", NumberUtils.formatCount(authorInfo.getLikeCount(), 2));
        fansTip.setTip("粉丝", NumberUtils.formatCount(authorInfo.getFansCount(), 2));
        followTip.setTip("关注", NumberUtils.formatCount(authorInfo.getFollowCount(), 2));
    }

    /**
     * Drives loading more, impressions, the hover bar and the cover parallax from the outer
     * scroller's position.
     */
    private void setupScrollListener() {
        scrollerLayout.setOnVerticalScrollChangeListener(new DPScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onScrollChanged(View v, int scrollY, int oldScrollY, int scrollRange) {
                // While blocked, none of this runs, so no more videos are requested and the hover
                // bar and cover do not react.
                if (blocked) {
                    return;
                }
                // Impressions receive the vertical delta of this scroll step, since the inner
                // recycler does not scroll by itself.
                exposureHelper.onScrolled(recycler, 0, (scrollY - oldScrollY));
                // Reaching the bottom of the outer scroller requests the next page of videos.
                if (scrollerLayout.isScrollBottom()) {
                    ((AuthorPresenter) presenter).loadVideos(); // load more
                }
                // The hover bar appears once the page has scrolled more than 100dp.
                hoverView.setHoverVisible(scrollY > UIUtils.dp2px(100)); // hover
                // The title shows once the header has scrolled past this point; with a header
                // bottom at 800px, a 120px title and a 60px works line it appears beyond 620px.
                int hoverTop = headerLayout.getBottom() - hoverView.getTitleHeight() - worksText.getHeight();
                hoverView.setTitleVisible(scrollY > hoverTop); // text visible
                // The cover moves at half the scroll speed; scrolling 200px lifts it by 100px from
                // its resting Y.
                coverImage.setY(coverY - ((float) scrollY) / 2);
            }
        });
    }

    /**
     * A FollowEvent for the feed item's author is copied into the feed item; any other event
     * updates authorInfo, either by replacing it with the event's author or, when none is attached
     * and the request did not fail, by setting followed from the unfollow flag.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof com.bytedance.sdk.dp.proguard.event.FollowEvent) {
                com.bytedance.sdk.dp.proguard.event.FollowEvent followEvent = (com.bytedance.sdk.dp.proguard.event.FollowEvent) event;
                if (feedItem != null && feedItem.getAuthor() != null && followEvent.getAuthorId().equals(feedItem.getAuthor().getId())) {
                    AuthorUtils.syncFollowState(feedItem, followEvent);
                } else if (authorInfo != null) {
                    if (followEvent.getAuthor() != null) {
                        authorInfo = followEvent.getAuthor();
                    } else if (!followEvent.isFailed()) {
                        authorInfo.setFollowed(!followEvent.isUnfollow());
                    }
                }
                // Runs for every FollowEvent, whichever branch above was taken.
                updateFollowButton();
            }
        }
    };

    /**
     * Opens the more menu with every entry hidden except privacy settings and either block or
     * unblock, whichever matches the current state.
     */
    private final View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            com.bytedance.sdk.dp.proguard.menu.MoreMenuDialog menu = com.bytedance.sdk.dp.proguard.menu.MoreMenuDialog.create(getHostContext());
            menu.setListener(new com.bytedance.sdk.dp.proguard.menu.MoreMenuView.OnActionListener() {
                @Override
                public void onAction(String action) {
                    // Actions not listed here are ignored.
                    switch (action) {
                        case "privacy_setting": // 隐私设置
                            DPPrivacySettingActivity.start(eventTag, scene);
                            break;
                        case "block":
                            if (authorInfo != null) {
                                BlockAuthorDialog dialog = BlockAuthorDialog.create(v.getContext(), authorInfo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The request is sent only after the user confirms in the
                                        // dialog; the result goes to BlockCallback.
                                        AuthorApi.requestBlock(authorInfo.getId(), true, new BlockCallback(true));
                                    }
                                });
                                dialog.setBlock(true);
                                dialog.show();
                            }
                            break;
                        case "unblock":
                            if (authorInfo != null) {
                                BlockAuthorDialog dialog = BlockAuthorDialog.create(v.getContext(), authorInfo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AuthorApi.requestBlock(authorInfo.getId(), false, new BlockCallback(false));
                                    }
                                });
                                dialog.setBlock(false);
                                dialog.show();
                            }
                            break;
                    }
                }
            });
            menu.showReport(false);
            menu.showDislike(false);
            menu.showShare(false);
            menu.showCopyLink(false);
            menu.showSave(false);
            // Exactly one of block and unblock is offered: unblock while blocked, block otherwise.
            if (blocked) {
                menu.showBlock(false);
            } else {
                menu.showUnblock(false);
            }
            menu.show();
        }
    };

    /**
     * Checks run in order: blocked authors cannot be newly followed, FollowManager may intercept
     * the action, and a request already in flight for this author stops a repeat tap.
     */
    private final View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            Context context = v.getContext();
            final boolean isFollow = AuthorUtils.isFollowed(authorInfo);

            // 屏蔽状态，无法关注
            if (!isFollow && blocked) {
                ToastUtils.show(context, context.getResources().getString(R.string.ttdp_follow_when_author_blocked));
                return;
            }

            if (FollowManager.getInstance().interceptFollow(getHostContext(), !isFollow)) {
                return;
            }
            if (FollowManager.getInstance().isRequesting(authorInfo.getId())) {
                return;
            }

            // Unfollowing asks for confirmation first, while following applies at once.
            if (isFollow) {
                UnfollowDialog.create(getHostContext(), authorInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The local state and button change before the unfollow request is sent; a
                        // missing feed item is sent as group id 0.
                        authorInfo.setFollowed(false);
                        updateFollowButton();
                        FollowManager.getInstance().updateAuthor(authorInfo);
                        FollowManager.getInstance().unfollow(feedItem == null ? 0 : feedItem.getGroupId(), authorInfo.getId(), 25, eventTag);
                    }
                }).show();
            } else {
                // The button shows followed before the request completes; the callback only shows
                // a toast when errCode is nonzero.
                authorInfo.setFollowed(true);
                updateFollowButton();
                FollowManager.getInstance().updateAuthor(authorInfo);
                FollowManager.getInstance().follow(feedItem == null ? 0 : feedItem.getGroupId(), authorInfo.getId(), 25, eventTag, new FollowCallback() {
                    @Override
                    public void onResult(int errCode) {
                        if (errCode != 0) {
                            Context context = getHostContext();
                            if (context != null) {
                                ToastUtils.show(context, context.getResources().getString(R.string.ttdp_follow_failed_tips));
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Handles the block or unblock reply; shouldBlock tells which request it belongs to.
     */
    private final class BlockCallback implements ApiCallback<BlockResponse> {

        private final boolean shouldBlock;

        private BlockCallback(boolean shouldBlock) {
            this.shouldBlock = shouldBlock;
        }

        @Override
        public void onSuccess(BlockResponse result) {
            // updateList(null) adds no data but swaps adapter, layout and visibility to match the
            // new blocked state.
            blocked = shouldBlock;
            updateList(null);
            Context context = getHostContext();
            if (context != null) {
                String toastText = shouldBlock ? context.getResources().getString(R.string.ttdp_block_author_success) :
                        context.getResources().getString(R.string.ttdp_unblock_author_success);
                ToastUtils.show(context, toastText);
            }
            // The block event is not posted here but when the fragment next pauses; a successful
            // unblock drops any pending one.
            if (blocked) { // 隐藏 Fragment 后，通知业务方
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        com.bytedance.sdk.dp.proguard.event.BlockEvent event = new com.bytedance.sdk.dp.proguard.event.BlockEvent();
                        event.blocked = shouldBlock;
                        event.authorId = authorId;
                        event.post();
                    }
                };
            } else {
                pendingAction = null;
            }
            // A newly blocked author who was followed is marked unfollowed locally.
            if (blocked && AuthorUtils.isFollowed(authorInfo)) { // 屏蔽之后需要取消关注
                cancelFollow();
            }
            // Reports the block or unblock action together with the author id.
            EventLogger event = EventLogger.create(
                    eventTag,
                    shouldBlock ? "rt_blacklist" : "rt_cancel_blacklist",
                    scene,
                    null
            );
            event.put("author_id", authorId);
            event.send();
        }

        @Override
        public void onFailure(int code, String message, @Nullable BlockResponse result) {
            Context context = getHostContext();
            if (context != null) {
                String toastText = shouldBlock ? context.getResources().getString(R.string.ttdp_block_author_failed) :
                        context.getResources().getString(R.string.ttdp_unblock_author_failed);
                ToastUtils.show(context, toastText);
            }
        }
    }

    /**
     * Any FeedItem whose author is blocked marks the page blocked and ends the scan; entries of
     * other types are skipped, and a list with no such item clears the flag.
     */
    private void updateBlockedState(@NonNull List<?> data) {
        for (Object item : data) {
            if (item instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) item;
                if (feedItem.getAuthor() != null && feedItem.getAuthor().isBlocked()) {
                    blocked = true;
                    return;
                }
            }
        }
        blocked = false;
    }

    /**
     * Appends new data when given, then sets the adapter, layout, divider and mix list for the
     * current blocked state; the loading view is hidden in both cases.
     */
    private void updateList(List<Object> data) {
        if (data != null) {
            feedAdapter.addData(data);
        }

        if (blocked) {
            loadingLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            footerStatus.setVisibility(View.GONE);
            // The adapter is swapped only when it differs, so a further page keeps the existing
            // adapter.
            if (recycler.getAdapter() != blockedAdapter) {
                recycler.setAdapter(blockedAdapter);
            }
            // Every item spans 3 of 3 columns when blocked, giving one full-width row per item;
            // the normal list spans 1, giving three per row.
            recycler.setLayoutManager(createGridManager(3));
            divider.setVisibility(View.GONE);
            mixRecycler.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            footerStatus.setVisibility(View.GONE);
            if (recycler.getAdapter() != feedAdapter) {
                recycler.setAdapter(feedAdapter);
            }
            recycler.setLayoutManager(createGridManager(1));
            divider.setVisibility(View.VISIBLE);
            mixRecycler.setVisibility(View.VISIBLE);
        }
        // 预加载图片
        preloadCovers(data);
    }

    /**
     * The grid always has three spans, and each item takes the given number of them.
     */
    private GridLayoutManager createGridManager(final int used) {
        final GridLayoutManager layoutManager = new GridLayoutManager(getHostContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                return used;
            }
        });
        return layoutManager;
    }

    /**
     * Marks the author unfollowed, updates FollowManager, removes the id from FollowListManager
     * and redraws the button, without a confirmation dialog.
     */
    private void cancelFollow() {
        if (authorInfo == null) {
            return;
        }
        authorInfo.setFollowed(false);
        FollowManager.getInstance().updateAuthor(authorInfo);
        FollowListManager.getInstance().remove(authorInfo.getId());
        updateFollowButton();
    }

    /**
     * Builds the horizontal mix list; tapping a mix opens the player for that mix.
     */
    private void initMixList() {
        mixAdapter = new BaseRecyclerAdapter(new HolderFactory() {
            @Nullable
            @Override
            public ItemHolder<?> create(@Nullable Object media) {
                if (media instanceof MixItem) {
                    return new MixItemHolder((MixItem) media);
                }
                return null;
            }
        });
        mixAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View target, Object obj, BaseViewHolder holder, int pos) {
                if (obj instanceof MixItem) {
                    MixItem media = (MixItem) obj;
                    DPDrawPlayActivity.startFromMix(media.getId(), media.getTitle(), media.getVideoCount(), drawParams);
                }
            }

            @Override
            public boolean onItemLongClick(View target, Object obj, BaseViewHolder holder, int pos) {
                return false;
            }
        });
        mixRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mixRecycler.setAdapter(mixAdapter);

        // Scrolling near the end of the mix list requests the next page.
        mixRecycler.addOnScrollListener(new com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener() {

            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((AuthorPresenter) presenter).loadMixes();
            }
        });

        // An over-scroll with a negative offset of at least 20dp, and isLandscape true, also
        // requests more mixes.
        overScrollLayout.setScrollListener(new DPOverScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(int i, boolean isLandscape) {
                if (i < 0) {
                    if (Math.abs(i) >= UIUtils.dp2px(20) && isLandscape) {
                        ((AuthorPresenter) presenter).loadMixes();
                    }
                }
            }
        });
    }

    /**
     * Builds the video adapter, the blocked adapter, the item spacing and the impression tracking
     * for the main recycler.
     */
    private void initVideoRecycler() {
        feedAdapter = new AuthorVideoAdapter(new HolderFactory() {
            @Nullable
            @Override
            public ItemHolder<?> create(@Nullable Object data) {
                if (data instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) data;
                    return new VideoItemHolder(feedItem, recycler);
                }
                return null;
            }
        }); // 作者视频列表
        feedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View target, Object obj, BaseViewHolder holder, int pos) {
                // The player gets only the FeedItems from the adapter, together with the tapped
                // item's index in the adapter's data and the original feed item.
                int position = feedAdapter.indexOf(obj);
                List<FeedItem> list = new ArrayList<>();
                List<Object> data = feedAdapter.getData();
                for (Object o : data) {
                    if (o instanceof FeedItem) {
                        list.add((FeedItem) o);
                    }
                }
                DPDrawPlayActivity.startFromAuthor(list, authorId, drawParams, position, feedItem, extras);
            }

            @Override
            public boolean onItemLongClick(View target, Object obj, BaseViewHolder holder, int pos) {
                return false;
            }
        });

        blockedAdapter = new BlockedAdapter();

        // Spacing is added to the recycler once here and kept when updateList swaps adapters.
        recycler.addItemDecoration(new com.bytedance.sdk.dp.proguard.decoration.SpaceItemDecoration(getContext(), RecyclerView.HORIZONTAL, 1));
        exposureHelper.attach(recycler, new ImpressionTracker.CardCallback() {
            @Override
            public void onCardShow(@Nullable FeedItem feedItem, long startTime, long endTime) {
                // Each item shown on screen is reported with its visible start and end times.
                AuthorReporter.reportVideoShow(eventTag, feedItem, startTime, endTime, scene, extras);
            }

            @Override
            public void onCardClick(@Nullable Object data, int pos) {
            }

            @Override
            public void onCardDrag(@Nullable Object data, int pos) {
            }
        });
    }

    /**
     * Fetches each video cover through the image loader without a target view, skipping null or
     * empty URLs; a null list does nothing.
     */
    private void preloadCovers(List<Object> data) {
        if (data == null) return;

        for (Object item : data) {
            if (item instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) item;
                if (!TextUtils.isEmpty(feedItem.getCoverUrl())) {
                    ImageLoader.with(InnerManager.getContext())
                            .load(feedItem.getCoverUrl())
                            .fetch();
                }
            }
        }
    }

    /**
     * Shows the footer with text for whether more videos remain; updateList hides it again when
     * the next page arrives.
     */
    @Override
    public void showLoadMoreStatus(boolean hasMore) {
        footerStatus.setText(hasMore ? getResources().getString(R.string.ttdp_author_loadmore_yes) :
                getResources().getString(R.string.ttdp_author_loadmore_no));
        footerStatus.setVisibility(View.VISIBLE);
    }

}
