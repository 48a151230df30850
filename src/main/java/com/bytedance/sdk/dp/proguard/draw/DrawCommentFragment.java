/*
 * Shows a comment panel for one feed item as a web page in a WebView, with native controls around
 * it for closing, retrying, posting and deleting comments. Arguments from newInstance supply the
 * comment count, page url and group id, and the chained setters supply the scene, source,
 * listeners and item. A JavaScript bridge handles messages from the page: it opens reply pages,
 * stores and returns digg state, forwards tracking events and deletes comments. Each successful
 * add or delete changes a shared comment count, which then updates the title, the count listener,
 * the analytics reporter and an event bus post. The panel closes after an exit animation, or at
 * once on drag or swipe, by removing itself from the host's fragment managers under the tag
 * "dp_draw_comment_tag".
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebPageRecorder;
import com.bytedance.sdk.dp.host.core.web.WebSettingsHelper;
import com.bytedance.sdk.dp.host.core.web.WebViewRecycler;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EventBus;
import unnamed.KeyboardWatcher;
import unnamed.HostWebViewClient;
import unnamed.CommentInfo;
import unnamed.CommentInputDialog;
import unnamed.CommentUrls;
import unnamed.CommentApi;
import unnamed.JsResponse;
import unnamed.CommentDeleteHelper;
import unnamed.ApiCallback;
import unnamed.WebLoadCallback;
import unnamed.EventLog;
import unnamed.JsMessage;
import unnamed.ToastUtils;
import unnamed.DeleteListener;
import unnamed.JsBridge;
import unnamed.ThemeManager;
import unnamed.WebViewInfo;
import unnamed.CommonParams;
import unnamed.DeleteCommentResult;
import unnamed.JsCallback;
import unnamed.HostWebChromeClient;
import unnamed.FeedItem;

public class DrawCommentFragment extends com.bytedance.sdk.dp.host.core.base.BaseFragment {

    /**
     * Item being commented on. Its group id keys the digg store and the count events, and it is
     * passed to every analytics report, so setDataItem must be called before the page sends
     * messages that read it.
     */
    private FeedItem dataItem;
    private String scene;
    private String from;
    /**
     * Feed index and position are only passed along with each analytics report.
     */
    private int feedIndex;
    private int position;
    /**
     * Gets its context in initData and then reports the first scroll, clicks on the input box, and
     * each successful add and delete.
     */
    private DetailEventReporter commentPresenter = new DetailEventReporter();

    // 评论布局
    private FrameLayout commentLayout;
    // 回复详情页
    private ReplyDetailFragment replyFragment;

    /**
     * Notified after each successful add or delete, once commentCount has already changed.
     */
    private CommentCountListener countListener;
    /**
     * Gets onShow once loadData starts loading the page, and onDismiss as the last step of
     * closeComment.
     */
    private LifecycleListener lifecycleListener;
    /**
     * Created on the first tap on the input area and then reused; it is dismissed when the
     * keyboard hides.
     */
    private CommentInputDialog inputDialog;

    public interface CommentCountListener {
        void onCommentAdded();
        void onCommentDeleted();
    }

    public interface LifecycleListener {
        void onShow(com.bytedance.sdk.dp.host.core.base.BaseFragment fragment);
        void onDismiss(com.bytedance.sdk.dp.host.core.base.BaseFragment fragment);
    }

    /**
     * Final page url read from the "key_url" argument. It is used for the first load and for
     * retries, and onLoadError compares against it so that only failures of this page show the
     * error view.
     */
    private String url;
    /**
     * Assigned in initWebView. Every reply to the page goes through it, and it is destroyed in
     * onDestroyView.
     */
    private JsBridge jsBridge;
    /**
     * Group id from the arguments. A value of zero makes addComment do nothing.
     */
    private long groupId;
    private DPDrawDragView dragView;
    private DPSwipeBackLayout swipeBackLayout;
    private ImageView closeButton;
    private DPDmtLoadingLayout loadingLayout;
    private TextView titleView;
    private DPWebView webView;
    private DPErrorView errorView;

    /**
     * Starts from the "key_count" argument and moves by one on each successful add or delete. The
     * title text is rebuilt from it each time.
     */
    private int commentCount;
    /**
     * Makes the scroll report fire only once for each fragment instance.
     */
    private boolean scrolled = false;

    /**
     * Elapsed-realtime mark taken in initData. closeComment subtracts it to get the viewing
     * duration for the web page record.
     */
    private long openTime;

    /**
     * Only set at its declaration, so the swipe-back gesture is disabled when initView passes it
     * on.
     */
    private boolean gestureEnabled = false;

    /**
     * One-way flag: after the first close tap, later taps on the close button, the outside area or
     * back-press clicks are ignored, so the exit animation starts only once.
     */
    private AtomicBoolean closing = new AtomicBoolean(false);
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (closing.get()) {
                return;
            }
            closing.set(true);
            startCloseAnimation();
        }
    };
    /**
     * One callback instance is given to both the WebViewClient and the WebChromeClient in
     * initWebView.
     */
    private WebLoadCallback webViewCallback = new WebLoadCallback() {
        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            loadingLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onLoadError(String url, int errorCode, String description) {
            super.onLoadError(url, errorCode, description);
            LG.d("DrawCommentFragment", "comment load error: " + errorCode + ", " + description);
            // Failures for other urls, such as a resource inside the page, leave the page on
            // screen. Only a failure of the comment page itself swaps in the error view.
            if (url != null && url.equals(DrawCommentFragment.this.url)) {
                if (errorView != null) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    errorView.show(true);
                }
            }
        }

        @Override
        protected void onLoadSuccess(String url) {
            super.onLoadSuccess(url);
            // Reverses the offline state from loadData, which hid the WebView and showed the error
            // view.
            errorView.show(false);
            webView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Dispatches page messages by type string. Unknown types, and every onEvent call, are ignored.
     */
    private JsCallback jsCallback = new JsCallback() {
        @Override
        public void onCall(String type, final JsMessage data) {
            if ("jumpToPage".equals(type)) {
                String pageName = JSON.getString(data.params, "pageName");
                // Only the "replyDetail" page name opens anything. The reply page is shown inside
                // this panel's container layout and uses the url and reply count sent by the page.
                if ("replyDetail".equals(pageName)) {
                    String pageUrl = JSON.getString(data.params, "url");
                    JSONObject jsonObjMeta = JSON.getJsonObject(data.params, "pageMeta");
                    int replyCount = JSON.getInt(jsonObjMeta, "replyCount");
                    ReplyDetailFragment replyDetail = ReplyDetailFragment.newInstance(isSupportFragment(), dataItem,
                            scene, pageUrl, replyCount);
                    replyDetail.setFrom(from);
                    replyDetail.prepare();
                    // Keeps replyFragment set only while the reply page is showing, so
                    // onBackPressed can close that page before this one.
                    replyDetail.setLifecycleListener(new LifecycleListener() {

                        @Override
                        public void onShow(com.bytedance.sdk.dp.host.core.base.BaseFragment fragment) {
                            if (fragment instanceof ReplyDetailFragment) {
                                replyFragment = (ReplyDetailFragment) fragment;
                            }
                        }

                        @Override
                        public void onDismiss(com.bytedance.sdk.dp.host.core.base.BaseFragment fragment) {
                            if (fragment instanceof ReplyDetailFragment) {
                                if (replyFragment != null) {
                                    replyFragment = null;
                                }
                            }
                        }

                    });
                    replyDetail.show(getSupportManager(), getAppManager(), R.id.ttdp_draw_comment_container_layout);
                }
            } else if ("commentUpdateStatus".equals(type)) {
                // Each non-empty key is stored as a digg state under this item's group id, with
                // its boolean value defaulting to false. For example {"c1":true} calls
                // setDigged(groupId, "c1", true).
                final JSONObject jsonObjStatus = data.params;
                if (jsonObjStatus != null) {
                    Iterator<String> iterator = jsonObjStatus.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (!TextUtils.isEmpty(key)) {
                            boolean issue = JSON.getBoolean(data.params, key, false);
                            CommentDiggStore.getInstance().setDigged(String.valueOf(dataItem.getGroupId()), key, issue);
                        }
                    }
                }
            } else if ("getDiggedCommentListFor".equals(type)) {
                // Answers the page's request with the stored list for the given gid. The gid may
                // be null, and a null list is sent as an empty array. The callback id ties the
                // reply to the request.
                final String gId = JSON.getString(data.params, "gid", null);
                final List<String> diggList = CommentDiggStore.getInstance().getDiggedList(gId);
                JSONArray array = new JSONArray();
                if (diggList != null) {
                    for (String e : diggList) {
                        array.put(e);
                    }
                }
                JsResponse response = JsResponse.create();
                response.put("diggedCommentList", array);
                response.setCallbackId(data.callbackId);
                response.send(jsBridge);
            } else if ("trackEvent".equals(type)) {
                // Any trackEvent message also hides the loading spinner, even one without an event
                // name.
                loadingLayout.setVisibility(View.INVISIBLE);
                final JSONObject jsonObjTrack = data.params;
                if (jsonObjTrack != null) {
                    String event = JSON.getString(jsonObjTrack, "event");
                    if (!TextUtils.isEmpty(event)) {
                        JSONObject jsonObjParams = JSON.getJsonObject(data.params, "params");
                        // The event carries the scene, source and extras, and then every key of
                        // the page's "params" object is copied onto it before sending.
                        EventLog eventLog = EventLog.create(scene, event, from, extras);
                        if (jsonObjParams != null && jsonObjParams.length() > 0) {
                            Iterator<String> iterator = jsonObjParams.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                eventLog.put(key, JSON.getObject(jsonObjParams, key));
                            }
                        }
                        eventLog.send();
                    }
                }
            } else if ("deleteComment".equals(type)) {
                // The message's callback id is kept so that the page can be answered after the
                // server confirms the delete. CommentDeleteHelper asks for confirmation first, and
                // only onConfirm calls the API.
                String commentId = JSON.getString(data.params, "commentId");
                final String groupKey = data.callbackId;
                if (commentId != null && !TextUtils.isEmpty(commentId)) {
                    CommentDeleteHelper commentDeleter = CommentDeleteHelper.create(getContext());
                    commentDeleter.setListener(new DeleteListener() {
                        @Override
                        public void onConfirm(String cmtId) {
                            CommentApi.deleteComment(cmtId, new ApiCallback<DeleteCommentResult>() {

                                @Override
                                public void onSuccess(DeleteCommentResult deleteComment) {
                                    // The same id is sent under both key names.
                                    JsResponse response = JsResponse.create();
                                    response.put("comment_id", deleteComment.getCommentId());
                                    response.put("comment_id_str", deleteComment.getCommentId());
                                    response.setCallbackId(groupKey);
                                    response.send(jsBridge);
                                    ToastUtils.show(getContext(),
                                            getContext().getString(R.string.ttdp_comment_delete_success));
                                    // After the reply to the page, the count drops by one. The
                                    // listener, the title, the analytics reporter and the event
                                    // bus then all see the new value.
                                    commentCount--;
                                    if (countListener != null) {
                                        countListener.onCommentDeleted();
                                    }
                                    String commentTitle = getResources()
                                            .getString(R.string.ttdp_str_comment_count,
                                                    com.bytedance.sdk.dp.utils.CountFormatter.format(commentCount, 2));
                                    titleView.setText(commentTitle);
                                    commentPresenter.reportCommentDelete(dataItem, feedIndex, position);
                                    EventBus.getInstance().post(new com.bytedance.sdk.dp.proguard.event.CommentCountEvent(
                                            dataItem.getGroupId(), commentCount));
                                }

                                @Override
                                public void onError(int code, String msg, @Nullable DeleteCommentResult result) {
                                    ToastUtils.show(getContext(),
                                            getContext().getString(R.string.ttdp_comment_delete_fail));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    commentDeleter.start(commentId);
                }
            }
        }

        @Override
        public void onEvent(String method, JsMessage data) {

        }
    };
    private Map<String, Object> extras;

    /**
     * The extras map is passed unchanged to event logs, the web page recorder and the reporter.
     */
    public DrawCommentFragment(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Clears any running animation first. fillAfter keeps the panel in the animation's final
     * position.
     */
    private void showEnterAnimation() {
        if (rootView != null) {
            rootView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            animation.setFillAfter(true);
            rootView.startAnimation(animation);
        }
    }

    /**
     * closeComment runs only when the exit animation ends, so the fragment stays attached while
     * the animation plays.
     */
    private void startCloseAnimation() {
        rootView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeComment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animation);
    }

    /**
     * Reached from the end of the exit animation, and directly from swipe-back and drag closes,
     * which skip the animation and the closing flag.
     */
    private void closeComment() {
        // When web reporting is on, records the page's WebView info, scene, item and time since
        // openTime before the fragment is removed.
        if (ThemeManager.getInstance().isWebReportEnabled()) {
            WebPageRecorder proxy = WebPageRecorder.getInstance();
            WebPageRecorder.Builder builder = WebPageRecorder.builder(from, extras);
            builder.setWebViewInfo(WebViewInfo.from(webView));
            builder.setScene(scene);
            builder.setBackgroundColor(InnerManager.getContext().getResources().getColor(R.color.ttdp_white_color));
            builder.setFeedItem(dataItem);
            builder.setDuration(SystemClock.elapsedRealtime() - openTime);
            proxy.record(builder);
        }

        // The support fragment branch wins if both host kinds are set. Both the host's own manager
        // and its child manager are searched because the panel may have been added to either.
        // commitAllowingStateLoss lets the removal go through even after the host's state has been
        // saved.
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment commentF = supportFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (commentF != null) {
                    supportFragment.getFragmentManager().beginTransaction().remove(commentF).commitAllowingStateLoss();
                }
            }
            if (supportFragment.getChildFragmentManager() != null) {
                Fragment commentF = supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (commentF != null) {
                    supportFragment.getChildFragmentManager().beginTransaction().remove(commentF)
                            .commitAllowingStateLoss();
                }
            }
        } else if (appFragment != null) {
            if (appFragment.getFragmentManager() != null) {
                android.app.Fragment commentF = appFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (commentF != null) {
                    appFragment.getFragmentManager().beginTransaction().remove(commentF).commitAllowingStateLoss();
                }
            }

            // Framework fragments only have getChildFragmentManager from API 17, hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && appFragment.getChildFragmentManager() != null) {
                android.app.Fragment commentF = appFragment.getChildFragmentManager()
                        .findFragmentByTag("dp_draw_comment_tag");
                if (commentF != null) {
                    appFragment.getChildFragmentManager().beginTransaction().remove(commentF).commitAllowingStateLoss();
                }
            }
        }

        if (lifecycleListener != null)
            lifecycleListener.onDismiss(this);
    }

    /**
     * Empty or null text, or a zero group id, sends nothing. On success the new comment goes to
     * the page as an "addComment" event rather than as a callback reply, with the avatar and name
     * looked up by user id.
     */
    private void addComment(String text) {
        if (groupId == 0 || text == null || TextUtils.isEmpty(text)) {
            return;
        }
        CommentApi.addComment(groupId, text, new ApiCallback<CommentInfo>() {
            @Override
            public void onSuccess(CommentInfo cmt) {
                Long userId = cmt.getUserId();
                JsResponse response = JsResponse.create();
                response.put("comment_id", cmt.getCommentId());
                response.put("comment_id_str", cmt.getCommentId());
                response.put("create_time", cmt.getCreateTime());
                response.put("comment_text", cmt.getText());
                response.put("user_avatar", UserInfoCache.getInstance().getAvatar(userId));
                response.put("user_name", UserInfoCache.getInstance().getName(userId));
                response.sendEvent("addComment", jsBridge);
                // The count is raised only after the page has the comment. The listener, title,
                // reporter and event bus then follow in the same order as in the delete path.
                commentCount++;
                if (countListener != null) {
                    countListener.onCommentAdded();
                }
                String commentTitle = getResources()
                        .getString(R.string.ttdp_str_comment_count,
                                com.bytedance.sdk.dp.utils.CountFormatter.format(commentCount, 2));
                titleView.setText(commentTitle);
                commentPresenter.reportCommentAdd(dataItem, feedIndex, position);
                EventBus.getInstance().post(new com.bytedance.sdk.dp.proguard.event.CommentCountEvent(
                        dataItem.getGroupId(), commentCount));
            }

            @Override
            public void onError(int code, String msg, @Nullable CommentInfo result) {
                ToastUtils.show(getContext(),
                        getResources().getString(R.string.ttdp_comment_add_fail));
            }
        });
    }

    /**
     * Must run after webView is bound in initView. It turns off caching and zoom, wires the bridge
     * to jsCallback, and routes page events into webViewCallback.
     */
    private void initWebView() {
        webView.setOnScrollListener(new DPWebView.OnScrollListener() {

            @Override
            public void onScroll(int deltaX, int deltaY, int oldX, int oldY) {
                if (!scrolled) {
                    scrolled = true;
                    commentPresenter.reportScroll(dataItem, feedIndex, position);
                }
            }
        });

        WebSettingsHelper settingsHelper = WebSettingsHelper.with(getHostActivity());
        settingsHelper.setCacheEnabled(false);
        settingsHelper.setZoomEnabled(false);
        settingsHelper.apply(webView);
        JsBridge bridge = JsBridge.create(webView);
        bridge.setCallback(jsCallback);
        jsBridge = bridge;
        webView.setWebViewClient(new HostWebViewClient(webViewCallback));
        webView.setWebChromeClient(new HostWebChromeClient(webViewCallback));
    }

    /**
     * When url is empty, a url is built from the scene and group id. Either way CommonParams
     * appends its parameters, and the result is stored as "key_url" along with the count and group
     * id for initData to read.
     */
    public static DrawCommentFragment newInstance(boolean isSupport, int count, String url, long groupId,
                                                  String scene, Map<String, Object> extras) {
        String finalUrl = CommonParams
                .appendTo(TextUtils.isEmpty(url) ? CommentUrls.build(scene, groupId) : url);
        DrawCommentFragment fragment = new DrawCommentFragment(extras);
        if (isSupport) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_count", count);
        bundle.putString("key_url", finalUrl);
        bundle.putLong("key_group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Destroys the bridge before the WebView is detached and destroyed, then drops the view
     * references.
     */
    @Override
    public void onDestroyView() {
        if (jsBridge != null) {
            jsBridge.destroy();
        }
        WebViewRecycler.detach(getContext(), webView);
        WebViewRecycler.destroy(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        rootView = null;
        super.onDestroyView();

    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw_comment;
    }

    @Override
    protected void initView(View root) {
        // Starts the enter animation before any view lookups.
        showEnterAnimation();
        dragView = ((DPDrawDragView) findView(R.id.ttdp_draw_comment_container));
        swipeBackLayout = ((DPSwipeBackLayout) findView(R.id.ttdp_draw_comment_swipeback));
        webView = ((DPWebView) findView(R.id.ttdp_draw_comment_web));
        loadingLayout = (DPDmtLoadingLayout) findView(R.id.ttdp_loading_view);
        errorView = ((DPErrorView) findView(R.id.ttdp_draw_comment_error_view));
        titleView = (TextView) findView(R.id.ttdp_draw_comment_title);
        closeButton = ((ImageView) findView(R.id.ttdp_draw_comment_close));
        commentLayout = (FrameLayout) findView(R.id.fl_comment);

        String commentTitle = getResources()
                .getString(R.string.ttdp_str_comment_count,
                        com.bytedance.sdk.dp.utils.CountFormatter.format(commentCount, 2));
        titleView.setText(commentTitle);
        // Swipe-back stays off because gestureEnabled is false, but onClosed still closes the
        // panel if a swipe completes.
        swipeBackLayout.setEnableGesture(gestureEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onScroll(int edgeFlag, float progress) {

            }

            @Override
            public void onClosed() {
                closeComment();
            }

            @Override
            public void onOverThreshold() {

            }
        });
        dragView.setListener(new DPDrawDragView.DragListener() {

            @Override
            public void onClose() {
                closeComment();
            }
        });
        closeButton.setOnClickListener(closeClickListener);
        // Tapping the area outside the panel closes it the same way as the close button.
        findView(R.id.ttdp_draw_comment_out).setOnClickListener(closeClickListener);
        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        // Retry reloads only while the network is active. Otherwise it shows a no-network toast
        // and keeps the error view.
        errorView.setRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(getContext())) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.show(getContext(),
                            getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });
        initWebView();

        // The spinner stays until the page finishes loading, a load of this url fails, or the page
        // sends trackEvent.
        loadingLayout.setVisibility(View.VISIBLE);
        // The input area is shown and clickable only when commenting is enabled. The dialog's send
        // action goes to addComment.
        if (ThemeManager.getInstance().isCommentEnabled()) {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("CommitTransaction")
                @Override
                public void onClick(View view) {
                    if (inputDialog == null) {
                        inputDialog = CommentInputDialog.create(getHostActivity(), new CommentInputDialog.OnSendListener() {
                            @Override
                            public void onSend(String comment) {
                                addComment(comment);
                            }
                        }, getResources().getString(R.string.ttdp_comment_base_msg));
                    }
                    inputDialog.show();
                    commentPresenter.reportInputClick(dataItem, feedIndex, position);
                }
            });
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // 键盘收起时关闭输入框
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(commentLayout);
        keyboardWatcher.setListener(new KeyboardWatcher.Listener() {
            @Override
            public void onHidden() {
                if (inputDialog != null) inputDialog.dismiss();
            }

            @Override
            public void onShown(int i) {
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        openTime = SystemClock.elapsedRealtime();
        if (getArguments() != null) {
            commentCount = getArguments().getInt("key_count");
            url = getArguments().getString("key_url");
            groupId = getArguments().getLong("key_group_id");
        }
        // Reads from and scene as they stand at this point, so setFrom and setScene must be called
        // before this hook runs.
        commentPresenter.setContext(from, scene, extras);
    }

    @Override
    protected void loadData() {
        if (!NetworkUtils.isActive(getContext())) {
            webView.setVisibility(View.GONE);
            errorView.show(true);
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {
            webView.loadUrl(url);
            if (lifecycleListener != null)
                lifecycleListener.onShow(this);
        }
    }

    public DrawCommentFragment setDrawParams(DPWidgetDrawParams params) {
        return this;
    }

    public DrawCommentFragment setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public DrawCommentFragment setFrom(String from) {
        this.from = from;
        return this;
    }

    public DrawCommentFragment setLifecycleListener(LifecycleListener l) {
        this.lifecycleListener = l;
        return this;
    }

    public DrawCommentFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    public DrawCommentFragment setCountListener(CommentCountListener countListener) {
        this.countListener = countListener;
        return this;
    }

    public DrawCommentFragment setFeedIndex(int feedIndex) {
        this.feedIndex = feedIndex;
        return this;
    }

    public DrawCommentFragment setDataItem(FeedItem dataItem) {
        this.dataItem = dataItem;
        return this;
    }

    /**
     * An open reply page is closed first and false is returned. Otherwise the close button is
     * clicked, which plays the exit animation, and true is returned. True is also returned when
     * the views are already gone.
     */
    public boolean onBackPressed() {
        if (replyFragment != null) {
            replyFragment.close();
            return false;
        } else if (closeButton != null) {
            closeButton.performClick();
            return true;
        }
        return true;
    }
}
