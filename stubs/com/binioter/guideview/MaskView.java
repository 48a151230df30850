// Part of the GuideView (com.binioter:guideview, not served) stand-in: the guide's full-screen layer,
// a dim mask with the target cut out and the components laid around the target.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
class MaskView extends FrameLayout {

    private final GuideBuilder config;
    private final boolean checkLocInWindow;
    private final Guide guide;
    private final Map<View, Component> placed = new HashMap<>();
    private final RectF target = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    MaskView(Context context, GuideBuilder config, boolean checkLocInWindow, Guide guide) {
        super(context);
        this.config = config;
        this.checkLocInWindow = checkLocInWindow;
        this.guide = guide;
        setWillNotDraw(false);
        paint.setColor(Color.argb(config.alpha, 0, 0, 0));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            placed.put(view, component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        locateTarget();
        float density = getResources().getDisplayMetrics().density;
        for (Map.Entry<View, Component> entry : placed.entrySet()) {
            View view = entry.getKey();
            Component c = entry.getValue();
            float w = view.getMeasuredWidth();
            float h = view.getMeasuredHeight();
            float x;
            float y;
            switch (c.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = target.left - w;
                    y = fit(c.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = target.right;
                    y = fit(c.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.top - h;
                    break;
                case Component.ANCHOR_OVER:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.top;
                    break;
                default:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.bottom;
                    break;
            }
            view.setX(x + c.getXOffset() * density);
            view.setY(y + c.getYOffset() * density);
        }
    }

    private static float fit(int fit, float start, float end, float size) {
        if (fit == Component.FIT_END) return end - size;
        if (fit == Component.FIT_CENTER) return (start + end - size) / 2f;
        return start;
    }

    private void locateTarget() {
        int[] at = new int[2];
        int[] self = new int[2];
        if (checkLocInWindow) {
            config.targetView.getLocationInWindow(at);
            getLocationInWindow(self);
        } else {
            config.targetView.getLocationOnScreen(at);
            getLocationOnScreen(self);
        }
        float l = at[0] - self[0];
        float t = at[1] - self[1];
        target.set(l - config.paddingLeft, t - config.paddingTop,
                l + config.targetView.getWidth() + config.paddingRight,
                t + config.targetView.getHeight() + config.paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!config.overlayTarget) {
            if (config.graphStyle == GuideBuilder.CIRCLE) {
                path.addCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2f, Path.Direction.CW);
            } else {
                path.addRoundRect(target, config.corner, config.corner, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTarget = target.contains(event.getX(), event.getY());
        if (!onTarget && config.outsideTouchable) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (config.listener != null) {
                if (onTarget) config.listener.onTargetClick();
                else config.listener.onOutsideClick();
            }
            if (config.autoDismiss) guide.dismiss();
        }
        return true;
    }
}
