// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (com.github.li-xiaojun:XPopup, not served):
// a popup laid over the activity. show() adds it to the activity window's decor view: a full-screen
// layer (dimmed when hasShadowBg) holding the popup's content, inflated once from getImplLayoutId()
// into popupContentView. It is a LifecycleOwner, created on its first show and destroyed with its
// activity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private static final int SHADOW_COLOR = Color.argb(0x7F, 0, 0, 0);

    public PopupInfo popupInfo;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ContentFrame popupContentView;
    private View popupImplView;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        popupContentView = new ContentFrame(context);
        // The content swallows its own taps, so only taps on the layer around it count as outside.
        popupContentView.setClickable(true);
        addView(popupContentView, contentLayoutParams());
        setOnClickListener(v -> onOutsideClick());
    }

    /** Layout of the popup's content: one of the subclasses' fixed arrangements. */
    protected abstract FrameLayout.LayoutParams contentLayoutParams();

    protected PopupAnimation defaultAnimation() {
        return null;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bound of the content width, 0 for none. */
    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    /** Upper bound of the content height, 0 for none. */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Exact content width, 0 to wrap the layout. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Exact content height, 0 to wrap the layout. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The container that holds the inflated layout. */
    public ViewGroup getPopupContentView() {
        return popupContentView;
    }

    /** The view inflated from getImplLayoutId(). */
    public View getPopupImplView() {
        return popupImplView;
    }

    public View getContentView() {
        return popupImplView;
    }

    /**
     * The popup lives in its activity's decor view, not in a dialog window of its own, so it has
     * no dialog: callers' dialog?.window settings have nothing to apply to.
     */
    public Dialog getDialog() {
        return null;
    }

    /** Inflates the layout into the content container and sizes the container; runs before onCreate(). */
    protected void initPopupContent() {
        if (popupImplView == null && getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false);
            popupContentView.addView(popupImplView);
        }
        ViewGroup.LayoutParams params = popupContentView.getLayoutParams();
        if (getPopupWidth() > 0) params.width = getPopupWidth();
        if (getPopupHeight() > 0) params.height = getPopupHeight();
        popupContentView.setLayoutParams(params);
    }

    /** Runs once, on the first show, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Runs each time the popup has come on screen. */
    protected void onShow() {
    }

    /** Runs each time the popup has left the screen. */
    protected void onDismiss() {
    }

    /** Runs once, when the popup's activity is destroyed. */
    protected void onDestroy() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
            watchActivity(activity);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressedWhileShown();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        animateIn();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        popupContentView.animate().cancel();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void onOutsideClick() {
        if (popupInfo == null) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
        if (popupInfo.isDismissOnTouchOutside) dismiss();
    }

    private void onBackPressedWhileShown() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return;
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    private void animateIn() {
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
        if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            popupContentView.setAlpha(0f);
            popupContentView.setScaleX(0.85f);
            popupContentView.setScaleY(0.85f);
            popupContentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(250).start();
        } else if (animation == PopupAnimation.TranslateFromBottom) {
            popupContentView.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            popupContentView.animate().translationY(0f).setDuration(250).start();
        }
    }

    private void watchActivity(Activity activity) {
        if (!(activity instanceof LifecycleOwner)) return;
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss();
                onDestroy();
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content container: its layout, held within the popup's maximum width and height. */
    private class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(bound(widthMeasureSpec, getMaxWidth()), bound(heightMeasureSpec, getMaxHeight()));
        }

        private int bound(int spec, int max) {
            if (max <= 0) return spec;
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
