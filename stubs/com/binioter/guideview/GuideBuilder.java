// Stand-in for GuideView's com.binioter.guideview.GuideBuilder (com.binioter:guideview, not served):
// gathers a guide's target, mask and components, and creates the Guide.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    /** Hears a guide come and go, and the taps on it. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();

        /** A tap on the highlighted target. */
        void onTargetClick();

        /** A tap on the mask outside the target. */
        void onOutsideClick();
    }

    /** Highlight shapes for setHighTargetGraphStyle. */
    public static final int CIRCLE = 0;
    public static final int ROUNDRECT = 1;

    View targetView;
    int alpha = 255;
    int corner;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    int graphStyle = ROUNDRECT;
    boolean overlayTarget;
    boolean autoDismiss = true;
    boolean outsideTouchable;
    int exitAnimationId;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Mask opacity, 0..255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int px) {
        corner = px;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int px) {
        paddingLeft = paddingTop = paddingRight = paddingBottom = px;
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int px) {
        paddingLeft = px;
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int px) {
        paddingTop = px;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int px) {
        paddingRight = px;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int px) {
        paddingBottom = px;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        graphStyle = style;
        return this;
    }

    /** True: the mask covers the target too (no highlight hole). */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    /** True (the default): any tap on the guide dismisses it. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** True: taps outside the target go through to the screen below. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setExitAnimationId(int animationId) {
        exitAnimationId = animationId;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * Leaves the builder open to more setter calls, unlike the library's GuideBuilder, whose
     * setters throw once a guide has been created from it.
     */
    public Guide createGuide() {
        return new Guide(this);
    }
}
