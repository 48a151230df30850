/*
 * Shows a paged list of followed users, fed by the view model's followListData. The first page is
 * requested when data observation starts. The next page is requested when scrolling stops on the
 * last adapter position while hasMore is true. Each result either reveals the list or, on a
 * failure with no rows yet, swaps in a network error hint whose link reloads the first page. While
 * the view exists, a listener on the event bus keeps the rows in step with follow, unfollow and
 * removal events and sends UserActionEvents for count changes. The package constructor's
 * inDrawMode and source decide the footer, the entry views, what the action links do and whether a
 * custom size is applied.
 */
package com.bytedance.sdk.dp.proguard.profile;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.proguard.userlist.BaseUserAdapter;
import com.bytedance.sdk.dp.proguard.events.UserActionEvent;
import com.bytedance.sdk.dp.proguard.events.FollowStateEvent;
import com.bytedance.sdk.dp.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Event;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.UserInfoCache;
import unnamed.UserInfoHelper;
import unnamed.UserInfo;
import unnamed.ScrollLoadHelper;

public class FollowListFragment extends com.bytedance.sdk.dp.host.core.base.BaseMvvmFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {
    private RecyclerView recyclerView;
    private com.bytedance.sdk.dp.proguard.userlist.FollowUserAdapter adapter;
    private FrameLayout networkErrorLayout;
    /**
     * False until a result carries a Boolean extra. It gates the scroll-end paging request and
     * picks the footer text, so before the first result the footer shows the no-more branch.
     */
    private boolean hasMore;
    private DPDmtLoadingLayout loadingLayout;

    /**
     * Set only by the package constructor. When true it enables draw mode on the adapter, can
     * reveal the footer action, and stops applyLayoutSize from resizing the content view.
     */
    private boolean inDrawMode = false;
    /**
     * Compared only against "fromDrawFragment". That comparison decides entry view visibility,
     * whether action links close the page or launch DPDrawPlayActivity, and the flag passed to the
     * page-show log.
     */
    private String source = null;
    /**
     * Set through disableReport; when true, onViewCreated skips the "my_follow" page-show log.
     */
    private boolean skipReport = false;

    /**
     * Leaves inDrawMode false and source null, so entry views stay hidden and both action links
     * launch DPDrawPlayActivity instead of closing the page.
     */
    public FollowListFragment() {
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_basic_recycler_view;
    }

    @Override
    protected void initViews(View rootView) {
        recyclerView = (RecyclerView) findById(R.id.ttdp_favorite_video_recycler_view);
        loadingLayout = (DPDmtLoadingLayout) findById(R.id.ttdp_loading_layout);
        networkErrorLayout = (FrameLayout) findById(R.id.ttdp_network_error_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        // With change animations off, a row rebound in place after a follow state change is
        // redrawn directly, without the default crossfade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only an idle state can trigger paging. For example, with 20 adapter positions
                // the last index is 19: if findLastVisibleItemPosition returns 19 and hasMore is
                // true, loadFollowList(false) asks for the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ScrollLoadHelper.onScrollIdle(FollowListFragment.this.hostContext);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) FollowListFragment.this.recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition == FollowListFragment.this.adapter.getItemCount() - 1 && FollowListFragment.this.hasMore) {
                        ((DPHomePageViewModel) FollowListFragment.this.viewModel).loadFollowList(false);
                    }
                } else {
                    // Dragging and settling both count as scrolling here.
                    ScrollLoadHelper.onScrolling(FollowListFragment.this.hostContext);
                }
            }
        });
        (adapter = new com.bytedance.sdk.dp.proguard.userlist.FollowUserAdapter(viewModel, widgetParam, commonParams) {
            @Override
            public void onBindUserHolder(BaseUserAdapter.UserHolder holder) {
                super.onBindUserHolder(holder);
                // Entry views are shown only when the page was opened with source
                // "fromDrawFragment"; in every other case they are gone.
                holder.entryView.setVisibility(TextUtils.equals(source, "fromDrawFragment") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onBindFooterHolder(BaseUserAdapter.FooterHolder holder) {
                // The footer has three states. With more data it shows the load-more text. With no
                // more data in draw mode from the draw fragment, it shows the clickable hint and
                // the action view. With no more data otherwise, it shows plain no-more text and no
                // action.
                if (!hasMore) {
                    if (inDrawMode && TextUtils.equals(source, "fromDrawFragment")) {
                        setNoMoreHint(holder.hintText);
                        holder.actionView.setVisibility(View.VISIBLE);
                    } else {
                        holder.hintText.setText(R.string.ttdp_no_more_video_hint1);
                        holder.actionView.setVisibility(View.GONE);
                    }
                } else {
                    holder.hintText.setText(R.string.ttdp_author_loadmore_yes);
                    holder.actionView.setVisibility(View.GONE);
                }
            }
        }).setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule as the hint span in setNoMoreHint: from the draw fragment the page
                // closes, otherwise a draw play activity opens with the scene, listener and
                // disable-luck flag from widgetParam.
                if (TextUtils.equals(source, "fromDrawFragment")) {
                    finishPage();
                } else {
                    DPDrawPlayActivity.launch(null, null, null,
                            ((DPWidgetUserProfileParam) widgetParam).mScene,
                            ((DPWidgetUserProfileParam) widgetParam).mIDPDrawListener,
                            null,
                            ((DPWidgetUserProfileParam) widgetParam).mDisableLuckView);
                }
            }
        });
        // Draw mode is switched on before the adapter is attached, so the first binding already
        // uses it.
        if (inDrawMode) {
            adapter.enableDrawMode();
        }
        recyclerView.setAdapter(adapter);
        // The error text and its reload link are set up once here; the layout stays out of sight
        // until a FAILED result arrives while the adapter is empty.
        showNetworkErrorHint();
    }

    /**
     * Makes the text from character index 7 to the end clickable, with no underline and in white.
     * SpannableString.setSpan throws if the string is shorter than 7 characters, so the resource
     * must be at least that long.
     */
    private void setNoMoreHint(TextView textView) {
        SpannableString spannableString = new SpannableString(hostContext.getResources().getString(R.string.ttdp_no_more_follow_hint2));
        int spanLen = spannableString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (TextUtils.equals(source, "fromDrawFragment")) {
                    finishPage();
                } else {
                    DPDrawPlayActivity.launch(null, null, null,
                            ((DPWidgetUserProfileParam) widgetParam).mScene,
                            ((DPWidgetUserProfileParam) widgetParam).mIDPDrawListener,
                            null,
                            ((DPWidgetUserProfileParam) widgetParam).mDisableLuckView);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(hostContext.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 7, spanLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void observeData() {
        ((DPHomePageViewModel) viewModel).followListData.observe(getLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleResult((BaseViewModel.Result<List<UserInfo>>) o);
            }

            public void handleResult(@Nullable BaseViewModel.Result<List<UserInfo>> result) {
                // A null result leaves both the list and the error hint as they are.
                if (result == null) {
                    return;
                }
                // A failure switches to the error hint only when no rows exist yet. A failure with
                // rows already shown falls through, keeps the list visible and still submits the
                // result's data.
                if (result.getStatus() == BaseViewModel.Status.FAILED) {
                    if (adapter != null && adapter.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        networkErrorLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (networkErrorLayout.getVisibility() != View.GONE) {
                    networkErrorLayout.setVisibility(View.GONE);
                }
                List<UserInfo> videoList = result.getData();
                Object extra = result.getExtra();
                // An extra that is missing or not a Boolean leaves hasMore at its previous value.
                if (extra instanceof Boolean) {
                    hasMore = (Boolean) extra;
                }
                adapter.submitData(videoList);
            }
        });
        //调用接口获取数据
        viewModel.loadFollowList(true);
        // Runs after the load request; it only changes the content view size when not in draw
        // mode.
        applyLayoutSize();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE rather than GONE keeps the loading view's space in the layout.
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the text from character index 5 to the end a link that reloads the first page with
     * loadFollowList(true). It is styled like the no-more hint.
     */
    private void showNetworkErrorHint() {
        SpannableString spannableString = new SpannableString(hostContext.getResources().getString(R.string.ttdp_network_error_hint));
        int spanLen = spannableString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //调用接口获取数据
                ((DPHomePageViewModel) viewModel).loadFollowList(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(hostContext.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 5, spanLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Relies on the first child of the error layout being a TextView; any other view type here
        // throws a ClassCastException.
        TextView textView = (TextView) networkErrorLayout.getChildAt(0);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Applies the widget's width and height, converted from dp, only outside draw mode and only
     * when both are positive. For example, width 360 and height 0 leave the layout untouched.
     */
    private void applyLayoutSize() {
        DPWidgetUserProfileParam param = widgetParam;
        int width = param.mWidth, height = param.mHeight;
        if (!inDrawMode && width > 0 && height > 0) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // When the content view has no layout params yet, new ones are created instead of
            // edited.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(UIUtils.dpToPx(width), UIUtils.dpToPx(height));
            } else {
                layoutParams.width = UIUtils.dpToPx(width);
                layoutParams.height = UIUtils.dpToPx(height);
            }
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Registered on the event bus in onViewCreated and unregistered in onDestroyView, so it only
     * acts while this fragment's view exists.
     */
    private final EventListener followEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof FollowStateEvent) {
                FollowStateEvent followEvent = (FollowStateEvent) event;
                UserInfo user = followEvent.getUserInfo();
                String userId = followEvent.getUserId();
                // The event reports unfollow, so follow is its inverse.
                boolean isFollow = !followEvent.isUnfollow();
                if (adapter == null) {
                    return;
                }
                List<UserInfo> users = adapter.getDataList();
                // Linear search by user id; only the first matching row is used, and -1 means the
                // user is not listed.
                int pos = -1;
                for (int i = 0, size = users.size(); i < size; i++) {
                    if (TextUtils.equals(userId, users.get(i).getUserId())) {
                        pos = i;
                        break;
                    }
                }
                // A follow for an unlisted user inserts that user at the top, scrolls there and
                // sends FOLLOW. An unfollow for an unlisted user matches neither branch and
                // changes nothing.
                if (pos == -1 && isFollow) {
                    // 如果原来的列表中不存在该用户，但是现在需要添加到列表时，查找缓存，添加，并滚动到第一页
                    if (user == null) {
                        // The event may carry only an id; in that case the user details come from
                        // UserInfoCache.
                        user = UserInfoCache.getInstance().getUserInfo(userId);
                    }
                    adapter.insertFirst(user);
                    recyclerView.smoothScrollToPosition(0);
                    UserActionEvent actionEvent = UserActionEvent.obtain();
                    actionEvent.setType(UserActionEvent.Type.FOLLOW);
                    actionEvent.send();
                    return;
                }
                // For a listed user, the stored UserInfo is updated from the event and its row
                // rebound. Follow sends FOLLOW. Unfollow sends UN_FOLLOW and then removes the row,
                // so the parent page can adjust its counts.
                if (pos != -1) {
                    UserInfoHelper.applyFollowEvent(users.get(pos), followEvent);
                    adapter.update(pos);
                    if (isFollow) {
                        UserActionEvent actionEvent = UserActionEvent.obtain();
                        actionEvent.setType(UserActionEvent.Type.FOLLOW);
                        actionEvent.send();
                    } else {
                        UserActionEvent actionEvent = UserActionEvent.obtain();
                        actionEvent.setType(UserActionEvent.Type.UN_FOLLOW);
                        actionEvent.send();
                        adapter.removeItem(pos);
                    }
                    return;
                }
            } else if (event instanceof com.bytedance.sdk.dp.proguard.events.UserRemoveEvent) {
                com.bytedance.sdk.dp.proguard.events.UserRemoveEvent delVideoEvent = (com.bytedance.sdk.dp.proguard.events.UserRemoveEvent) event;
                // Acts only when the event is marked removed and has a non-empty user id.
                if (delVideoEvent.removed && !TextUtils.isEmpty(delVideoEvent.userId)) {
                    List<UserInfo> userList = adapter.getDataList();
                    if (userList.isEmpty()) return;
                    int countSize = userList.size();
                    // Every matching position is collected, lowest first, before any row is
                    // removed.
                    ArrayList<Integer> rmPositions = new ArrayList<>();
                    for (int i = 0; i < countSize; i++) {
                        UserInfo user = userList.get(i);
                        if (TextUtils.equals(user.getUserId(), delVideoEvent.userId)) {
                            rmPositions.add(i);
                        }
                    }
                    // 与源列表移除关注操作
                    if (!rmPositions.isEmpty()) {
                        for (Integer rmPosition : rmPositions) {
                            adapter.removeItem(rmPosition);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        EventBus.getInstance().unregister(followEventListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The listener is registered before the base class sets up the view.
        EventBus.getInstance().register(followEventListener);
        super.onViewCreated(view, savedInstanceState);
        // A parent page that embeds this list calls disableReport first, so only the parent's own
        // page show is logged.
        if (!skipReport) {
            ProfileEventLogger.logPageShow(widgetParam, TextUtils.equals(source, "fromDrawFragment"), "my_follow", commonParams);
        }
    }

    // 跳过进入页面时的上报
    void disableReport() {
        // Has an effect only when called before onViewCreated.
        skipReport = true;
    }

    /**
     * Used by the home page, which passes true and its own source, so the embedded list never
     * resizes itself.
     */
    FollowListFragment(boolean hideDrawView, String inSource) {
        inDrawMode = hideDrawView;
        source = inSource;
    }
}
