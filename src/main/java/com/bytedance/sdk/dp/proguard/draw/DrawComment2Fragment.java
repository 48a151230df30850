/*
 * Shows a comment web page inside a fragment with a title bar that carries the comment count, a
 * close button, swipe-back and drag-to-close gestures, and an error view with a retry button. A
 * caller builds it with newInstance or the chained setters. show() then adds it, under the tag
 * "dp_draw_comment2_tag", to either an androidx or a platform fragment manager. initView wires the
 * views and slides the root in, loadData starts loading url, and the shared webCallback switches
 * between the web page and the error view. Every close path ends in closeComment, which removes
 * the tagged fragment and reports onDismiss to the lifecycle listener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebSettingsBuilder;
import com.bytedance.sdk.dp.host.core.web.WebViewUtils;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.UIUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseWebChromeClient;
import unnamed.BaseWebViewClient;
import unnamed.FeedItem;
import unnamed.ToastUtils;
import unnamed.WebLoadCallback;

public class DrawComment2Fragment extends BaseFragment {

    /**
     * 评论 web 页面容器
     */
    private DPDrawDragView dragView;

    /**
     * 滑动关闭视图
     */
    private DPSwipeBackLayout swipeBackLayout;

    /**
     * 错误视图
     */
    private DPErrorView errorView;

    /**
     * Web 展示视图
     */
    private DPWebView webView;

    private TextView titleView;
    private ImageView closeButton;
    private View divider;

    /**
     * Read only in initView to fill the title text, so it must be set before the view is created.
     */
    private int commentCount;
    private String url;

    private DrawCommentFragment.LifecycleListener lifecycleListener;
    /**
     * Read only in initView, so calling setCompact after the view exists no longer changes the
     * layout.
     */
    private boolean compact = false;
    /**
     * Stored so that a value set before the view exists can be applied to swipeBackLayout in
     * initView.
     */
    private boolean enableGesture = false;
    /**
     * Set when the page's own url fails and cleared only by a retry; while it is true,
     * onPageFinished leaves the error view in place.
     */
    private boolean loadError = false;

    // 保证唯一点击事件，防止频繁点击
    private AtomicBoolean clicked = new AtomicBoolean(false);

    /**
     * Nothing in this class resets clicked, so the out animation and close run at most once per
     * instance, however often the close button or the outside area is tapped.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clicked.get()) {
                return;
            }
            clicked.set(true);
            animateOut();
        }
    };

    /**
     * fillAfter keeps the view at its final, slid-out frame until the fragment is removed, so it
     * does not snap back on screen between the end of the animation and closeComment.
     */
    private void animateOut() {
        // Clearing first stops a slide-in that may still be running, so the slide-out starts on
        // its own.
        rootView.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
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
        rootView.startAnimation(anim);
    }

    private void animateIn() {
        if (rootView != null) {
            rootView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            anim.setFillAfter(true);
            rootView.startAnimation(anim);
        }
    }

    /**
     * The error view is shown only for errors on the page's own url, so a failed sub-resource with
     * a different url does not hide the comments. A page that finishes loading without such an
     * error hides the error view again.
     */
    private WebLoadCallback webCallback = new WebLoadCallback() {

        @Override
        protected void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DrawComment2Fragment", "comment2 load error: " + errorCode + ", " + description);
            if (url != null && url.equals(DrawComment2Fragment.this.url) && errorView != null) {
                loadError = true;
                errorView.show(true);
            }
        }

        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            if (!loadError) {
                errorView.show(false);
                webView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Zoom and caching are turned off, and both the view client and the chrome client are built
     * around the one webCallback.
     */
    private void setupWebView() {
        WebSettingsBuilder webParams = WebSettingsBuilder.with(getHostContext());
        webParams.setZoomEnabled(false);
        webParams.setCacheEnabled(false);
        webParams.applyTo(webView);
        webView.setWebViewClient(new BaseWebViewClient(webCallback));
        webView.setWebChromeClient(new BaseWebChromeClient(webCallback));
    }

    @Override
    public void onDestroyView() {
        // The web view is released and destroyed before its reference and the other view
        // references are dropped, so this fragment no longer holds the destroyed views; a later
        // initView looks them up again.
        WebViewUtils.release(getContext(), webView);
        WebViewUtils.destroy(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        rootView = null;
        super.onDestroyView();
    }

    /**
     * The tagged fragment is looked up in both the parent and the child manager of the host
     * fragment, because it may have been added through either. Whichever holds it removes it with
     * commitAllowingStateLoss, so a close after state saving does not throw.
     */
    private void closeComment() {
        // The androidx host is checked first; the platform host appFragment is used only when
        // supportFragment is null.
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment removeFragment = supportFragment.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (removeFragment != null) {
                    supportFragment.getFragmentManager().beginTransaction()
                            .remove(removeFragment)
                            .commitAllowingStateLoss();
                }
            }

            if (supportFragment.getChildFragmentManager() != null) {
                Fragment removeFragment = supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (removeFragment != null) {
                    supportFragment.getChildFragmentManager().beginTransaction()
                            .remove(removeFragment)
                            .commitAllowingStateLoss();
                }
            }
        } else if (appFragment != null) {
            if (appFragment.getFragmentManager() != null) {
                android.app.Fragment removeFragment = appFragment.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (removeFragment != null) {
                    appFragment.getFragmentManager().beginTransaction()
                            .remove(removeFragment)
                            .commitAllowingStateLoss();
                }
            }
            // The platform Fragment.getChildFragmentManager exists only from API level 17, so
            // older devices check the parent manager alone.
            if (Build.VERSION.SDK_INT >= 17 && appFragment.getChildFragmentManager() != null) {
                android.app.Fragment removeFragment = appFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (removeFragment != null) {
                    appFragment.getChildFragmentManager().beginTransaction()
                            .remove(removeFragment)
                            .commitAllowingStateLoss();
                }
            }
        }
        // The listener is told even when no tagged fragment was found, so onDismiss fires once per
        // call of this method.
        if (lifecycleListener != null) {
            lifecycleListener.onDismiss(this);
        }
    }

    /**
     * isSdk chooses whether getFragment or getFragment2 is called here; these are the same two
     * calls that show() passes to the androidx and platform managers.
     */
    public static DrawComment2Fragment newInstance(boolean isSdk, FeedItem dataItem, String groupId, String url, int commentCount) {
        DrawComment2Fragment dialog = new DrawComment2Fragment();
        dialog.setDataItem(dataItem);
        dialog.setGroupId(groupId);
        dialog.setUrl(url);
        dialog.setCommentCount(commentCount);
        if (isSdk) {
            dialog.getFragment();
        } else {
            dialog.getFragment2();
        }
        return dialog;
    }

    public DrawComment2Fragment setDataItem(FeedItem dataItem) {
        return this;
    }

    public DrawComment2Fragment setGroupId(String groupId) {
        return this;
    }

    public DrawComment2Fragment setScene(String scene) {
        return this;
    }

    /**
     * Can be called before or after the view exists: the value is stored for initView and also
     * pushed to the live swipe layout when there is one.
     */
    public DrawComment2Fragment setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enableGesture);
        }
        return this;
    }

    public DrawComment2Fragment setLifecycleListener(DrawCommentFragment.LifecycleListener listener) {
        this.lifecycleListener = listener;
        return this;
    }

    public DrawComment2Fragment setUrl(String url) {
        this.url = url;
        return this;
    }

    public DrawComment2Fragment setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public DrawComment2Fragment setCompact() {
        this.compact = true;
        return this;
    }

    /**
     * The androidx manager wins when both are given, and with neither, nothing is added. replace
     * removes the fragments already added to the container, and the tag is the one closeComment
     * searches for.
     */
    public void show(FragmentManager manager, android.app.FragmentManager fm, @IdRes int containerViewId) {
        if (manager != null) {
            manager.beginTransaction()
                    .replace(containerViewId, getFragment(), "dp_draw_comment2_tag")
                    .commitAllowingStateLoss();
        } else if (fm != null) {
            fm.beginTransaction()
                    .replace(containerViewId, getFragment2(), "dp_draw_comment2_tag")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw_comment2;
    }

    @Override
    protected void initView(View root) {
        animateIn();
        dragView = (DPDrawDragView) findById(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findById(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findById(R.id.ttdp_draw_comment_web);
        errorView = (DPErrorView) findById(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findById(R.id.ttdp_draw_comment_title);
        closeButton = (ImageView) findById(R.id.ttdp_draw_comment_close);
        divider = findById(R.id.ttdp_draw_comment_line);

        // The count is passed as a string format argument of the title resource, so commentCount
        // 25 is inserted as "25".
        String comment = getResources().getString(R.string.ttdp_str_comment_count2, String.valueOf(commentCount));
        titleView.setText(comment);

        swipeBackLayout.setEnableGesture(enableGesture);
        // dragView is the content the swipe layout moves. Finishing a swipe or dragging the
        // container closed calls closeComment directly, which skips the out animation and the
        // clicked guard.
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onScroll(int direction, float moveRatio) {
            }

            @Override
            public void onEdgeTouch() {
            }

            @Override
            public void onSwipeFinish() {
                closeComment();
            }
        });
        dragView.setListener(new DPDrawDragView.OnDragListener() {
            @Override
            public void onClose() {
                closeComment();
            }
        });
        closeButton.setOnClickListener(closeClickListener);

        // Compact mode hides the divider and uses 13sp title text with a 43dp title bar; the
        // normal mode shows the divider with 17sp text and a 54dp bar. The title's parent must be
        // a FrameLayout for the casts to hold.
        if (compact) {
            divider.setVisibility(View.GONE);
            titleView.setTextSize(13);
            FrameLayout titleLayout = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
            layoutParams.height = UIUtils.dpToPx(43.0f);
            titleLayout.setLayoutParams(layoutParams);
        } else {
            divider.setVisibility(View.VISIBLE);
            titleView.setTextSize(17);
            FrameLayout titleLayout = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
            layoutParams.height = UIUtils.dpToPx(54.0f);
            titleLayout.setLayoutParams(layoutParams);
        }

        // Tapping the area outside the panel closes it through the same guarded listener as the
        // close button.
        View outView = findById(R.id.ttdp_draw_comment_out);
        outView.setOnClickListener(closeClickListener);

        // In compact mode the outside area gets weight 230, so it takes a share of the
        // LinearLayout's spare space; with weight 0 it takes none. If the params are not
        // LinearLayout params, the cast throws and is caught, so the rest of setup still runs.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) outView.getLayoutParams();
            if (compact) {
                layoutParams.weight = 230;
            } else {
                layoutParams.weight = 0;
            }
            outView.setLayoutParams(layoutParams);
        } catch (Throwable ex) {
            // ignore
        }

        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the retry only shows a toast and leaves the error view up.
                if (NetworkUtils.isActive(getContext())) {
                    // Cleared before reloading so that the next onPageFinished can hide the error
                    // view; if the page fails again, onReceivedError sets it back.
                    loadError = false;
                    webView.loadUrl(url);
                } else {
                    ToastUtils.show(getContext(), getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        // setupWebView runs last, after the error view is configured; loadData, not this method,
        // starts loading url.
        setupWebView();
    }

    /**
     * Goes through the close button's click, so an outside close gets the same animation and
     * one-shot guard; after onDestroyView closeButton is null and this does nothing.
     */
    public void close() {
        if (closeButton != null) {
            closeButton.performClick();
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        // With no network the page is not requested, the error view is shown and onShow is not
        // sent; the retry button is the way to load later.
        if (!NetworkUtils.isActive(getContext())) {
            webView.setVisibility(View.GONE);
            errorView.show(true);
            return;
        }
        webView.loadUrl(url);
        // onShow is sent right after loading starts, not when the page finishes.
        if (lifecycleListener != null) {
            lifecycleListener.onShow(this);
        }
    }
}
