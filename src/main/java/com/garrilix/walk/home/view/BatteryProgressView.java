/*
 * Draws a rounded bar over a background fill, with a filled part sized by progress/max that grows
 * from the left when orientation is 0 and from the bottom otherwise. The setters only store state,
 * and setProgress posts a redraw, so onDraw rebuilds every rectangle from the fields each time.
 * setGradientColors switches the fill from the solid progress color to a LinearGradient, which is
 * rebuilt only when the requested colors change. An optional looping ValueAnimator feeds
 * setProgress while the running flag is set. onMeasure supplies viewWidth and viewHeight, and
 * onSizeChanged turns them into the clip outline.
 */
package com.garrilix.walk.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garrilix.walk.R;

/**
 * 电量进度视图，支持渐变色和动画效果
 */
public class BatteryProgressView extends View {

    private Paint paint;
    private int backgroundColor;
    private int progressColor;
    private float progress;
    /**
     * Upper bound for progress; setProgress clamps to it and onDraw divides by it.
     */
    private float max = 100;
    private int orientation; // 0 horizontal / otherwise vertical
    private boolean gradientEnabled;
    private int gradientStartColor;
    private int gradientEndColor;
    /**
     * Created lazily in onDraw and reused until the requested gradient colors differ from the
     * cached pair.
     */
    private LinearGradient gradient;
    private Matrix matrix;
    /**
     * Taken from the measure spec in onMeasure rather than from onSizeChanged's arguments; every
     * drawing rectangle and the gradient use these.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Color pair the current gradient was built from; a mismatch with
     * gradientStartColor/gradientEndColor makes onDraw build a new shader.
     */
    private int cachedStartColor;
    private int cachedEndColor;

    private float roundRadius;
    private RectF rect;
    /**
     * Rounded outline used to clip the whole canvas when roundRadius is positive; filled in
     * onSizeChanged.
     */
    private Path roundPath;
    private ValueAnimator animator;
    /**
     * Gates animator updates so they reach setProgress only between startProgressAnimation and
     * stopProgressAnimation.
     */
    private boolean running;

    public BatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paint, rectangle and path are created once here and reused by every onDraw call.
     */
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        roundPath = new Path();
    }

    /**
     * A fresh animator each time: values run linearly from 1 to 100 over 3000 ms and repeat
     * forever. Each value passes through setProgress, so with max 50 the bar stays full for the
     * second half of every sweep.
     */
    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(1f, 100f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::handleAnimationUpdate);
    }

    private void handleAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        if (running) {
            setProgress(value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clipping to the rounded outline also rounds the square end of a partial progress
        // rectangle.
        if (roundRadius > 0) {
            canvas.clipPath(roundPath);
        }

        try {
            // Background first, covering the full measured size, so the progress fill paints over
            // it.
            rect.set(0, 0, viewWidth, viewHeight);
            paint.setShader(null);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);

            // Example: progress 40 and max 100 give 0.4. A horizontal 200 px bar then fills x
            // 0..80. A vertical 300 px bar fills from y 180 down to 300.
            float progressRatio = progress / max;

            if (orientation == 0) {
                rect.set(0, 0, viewWidth * progressRatio, viewHeight);
            } else {
                rect.set(0, viewHeight - viewHeight * progressRatio, viewWidth, viewHeight);
            }

            // With zero progress a transparent rectangle is drawn, leaving only the background
            // visible.
            if (progressRatio != 0) {

                if (gradientEnabled) {
                    if ((gradientStartColor != cachedStartColor) || gradientEndColor != cachedEndColor) {
                        cachedStartColor = gradientStartColor;
                        cachedEndColor = gradientEndColor;
                        // The gradient runs vertically over the top two thirds of the height and
                        // mirrors beyond it. The matrix below then rotates it to suit the
                        // orientation.
                        gradient = new LinearGradient(0.0f, 0.0f, 0.0f, viewHeight * 2 / 3, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);

                        // The rotation is fixed from the size and orientation when the matrix is
                        // first made. Later gradients reuse it without recomputing. The pivot uses
                        // integer division, so a 101 px width pivots at 50.
                        if (matrix == null) {
                            matrix = new Matrix();
                            if (orientation == 0) {
                                matrix.setRotate(180, viewWidth / 2, viewHeight / 2);
                            } else {
                                matrix.setRotate(90, viewWidth / 2, viewHeight / 2);
                            }
                        }
                        gradient.setLocalMatrix(matrix);
                    }

                    // With a shader set, the shader supplies the colors, but the paint's alpha,
                    // taken from progressColor, still applies.
                    paint.setColor(progressColor);
                    paint.setShader(gradient);
                    canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);

                } else {
                    paint.setShader(null);
                    paint.setColor(progressColor);
                    canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
                }

            } else {
                paint.setShader(null);
                paint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * EXACTLY and AT_MOST both take the offered size, so wrap_content fills the available space.
     * UNSPECIFIED yields 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            viewHeight = heightSize;
        } else {
            viewHeight = 0;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Builds the clip outline from the measured size, not from w and h, using the radius read
        // at construction.
        rect.set(0, 0, viewWidth, viewHeight);
        roundPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
    }

    /**
     * Attribute defaults are a green progress color, a transparent background, horizontal
     * orientation and radius 0. The gradient cannot be turned on from attributes, only through
     * setGradientColors.
     */
    public BatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryProgressView);
        progressColor = typedArray.getColor(R.styleable.BatteryProgressView_bpvProgressColor, Color.GREEN);
        backgroundColor = typedArray.getColor(R.styleable.BatteryProgressView_bpvBackgroundColor, Color.TRANSPARENT);
        orientation = typedArray.getInt(R.styleable.BatteryProgressView_bpvOrientation, 0);
        roundRadius = typedArray.getDimension(R.styleable.BatteryProgressView_bpvRoundRadius, 0);
        typedArray.recycle();
        init();
    }

    /**
     * Does not redraw or re-clamp the current progress; the new bound applies at the next draw and
     * the next setProgress.
     */
    public synchronized void setMax(float max) {
        if (max < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        this.max = max;
    }

    /**
     * Clamps to max, so 120 with max 100 stores 100. postInvalidate lets this be called from the
     * animator or a background thread.
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        this.progress = Math.min(progress, max);
        postInvalidate();
    }

    /**
     * Only stored; it shows as the solid fill while no gradient is enabled and takes effect at the
     * next redraw.
     */
    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    /**
     * 开始进度动画
     */
    public void startProgressAnimation() {
        // Ignored while already running. Otherwise a new animator replaces the previous one, which
        // stop cancelled.
        if (running) {
            return;
        }
        setupAnimator();
        running = true;
        animator.start();
    }

    /**
     * 完成进度动画
     */
    public void completeProgress() {
        // Stops first so a pending animator update cannot overwrite the final value; 100 is still
        // clamped to max.
        stopProgressAnimation();
        setProgress(100);
    }

    /**
     * Turns the gradient on; nothing in this class turns it off again. No redraw is requested
     * here.
     */
    public void setGradientColors(int startColor, int endColor) {
        gradientEnabled = true;
        gradientStartColor = startColor;
        gradientEndColor = endColor;
    }

    /**
     * 停止进度动画
     */
    public void stopProgressAnimation() {
        // The flag is cleared before cancelling so any update still delivered is ignored. The
        // animator is kept for the null check in later calls.
        running = false;
        if (animator != null) {
            animator.cancel();
        }
    }
}
