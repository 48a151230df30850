/*
 * Fills the view from the bottom with two overlapping sine waves whose mean surface height follows
 * progress/max, clipped to a shape with a bowed bottom edge. onSizeChanged samples one sine period
 * across the width into baseWave. Each onDraw copies that array, rotated by a per-wave offset,
 * into wave1Offsets and wave2Offsets. It draws one vertical line per pixel column from the wave
 * surface to the bottom, advances the offsets by different steps and posts another invalidate, so
 * the waves scroll without an animator. A separately started ValueAnimator can sweep progress from
 * 3 to 100 repeatedly, running replaceListener at each repeat. Drawing needs onSizeChanged to have
 * run, because the arrays and path are created there.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/**
 * 波浪进度视图，模拟水波效果
 */
public class WaveProgressView extends View {

    /**
     * Set only in onSizeChanged; drawing uses these, not getWidth()/getHeight().
     */
    private int height;
    private int width;
    private int waveColor;
    private int max;
    private int progress;
    private Path wavePath;

    private Paint wave1Paint;
    private Paint wave2Paint;
    /**
     * wave shift per frame
     */
    private int wave1Step;
    private int wave2Step;
    /**
     * base wave offsets
     */
    private float[] baseWave;
    private int wave1Offset;
    private int wave2Offset;
    /**
     * wave offsets
     */
    private float[] wave1Offsets;
    private float[] wave2Offsets;
    private final int defaultColor = Color.parseColor("#a1ccf2");
    protected Context context;
    /**
     * Amplitude in pixels. The attribute default of 15 is passed to getDimension as a raw pixel
     * value, not dp.
     */
    private float waveHeight;
    private ValueAnimator animator;
    /**
     * False until stopWaveAnimation, so onAttachedToWindow restarts an existing animator unless it
     * was explicitly stopped.
     */
    private boolean stopped;
    private Runnable replaceListener;

    public WaveProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Rotates left: result[i] = baseWave[(i + offset) % n]. Example: n = 5 and offset 2 give [b2,
     * b3, b4, b0, b1]. An offset equal to n is also valid, because the first copy is then empty
     * and the second copies the whole array, the same as offset 0.
     */
    private void shiftWaves() {
        System.arraycopy(baseWave, wave1Offset, wave1Offsets, 0, baseWave.length - wave1Offset);
        System.arraycopy(baseWave, 0, wave1Offsets, baseWave.length - wave1Offset, wave1Offset);

        System.arraycopy(baseWave, wave2Offset, wave2Offsets, 0, baseWave.length - wave2Offset);
        System.arraycopy(baseWave, 0, wave2Offsets, baseWave.length - wave2Offset, wave2Offset);
    }

    /**
     * Defaults are max 100 and progress 0; the paints start with the same color until
     * setWaveColors splits them.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView);
        waveColor = ta.getColor(R.styleable.WaveProgressView_wave_color, defaultColor);
        max = ta.getInt(R.styleable.WaveProgressView_wave_max, 100);
        waveHeight = ta.getDimension(R.styleable.WaveProgressView_wave_height, 15);

        wavePath = new Path();
        wave1Paint = new Paint();
        wave1Paint.setStyle(Paint.Style.FILL);
        wave1Paint.setColor(waveColor);
        wave1Paint.setAntiAlias(false);
        PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(
                0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        wave2Paint = new Paint();
        wave2Paint.setStyle(Paint.Style.FILL);
        wave2Paint.setColor(waveColor);
        wave2Paint.setAntiAlias(false);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setProgress(ta.getInt(R.styleable.WaveProgressView_wave_progress, 0));
        ta.recycle();
    }

    /**
     * Truncates toward zero, so fractional pixel results are dropped.
     */
    private int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * A fresh animator each call, running from 3 to 100 over 3.5 s and repeating forever. Each
     * value is truncated to an int before setProgress.
     */
    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(3, 100);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (!stopped) {
                    setProgress((int) value);
                }
            }
        });

        //添加监听，每次循环重复时回调替换监听
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            // Gives the owner a hook at every loop boundary, for example to change colors between
            // sweeps.
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (replaceListener != null) {
                    replaceListener.run();
                }
            }
        });
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

        /**
         * Example: height 200, progress 30 and max 100 put the surface line at 200 − 60 = 140.
         * Since the samples lie in [−2·waveHeight, 0], each column starts between that line and
         * 2·waveHeight px below it.
         */
        @Override
        @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.clipPath(wavePath);

        shiftWaves();

        float originHeight = height - (float) progress / max * height;
        float topY = originHeight;
        // The two waves are drawn one pixel column at a time, width lines each per frame; where
        // they differ, the second is painted over the first.
        for (int i = 0; i < width; i++) {
            canvas.drawLine(i, topY - wave1Offsets[i], i, height, wave1Paint);
        }

        for (int i = 0; i < width; i++) {
            canvas.drawLine(i, topY - wave2Offsets[i], i, height, wave2Paint);
        }

        canvas.restore();
        // The second wave moves faster, 6 against 4 dp per 330 dp of width, so the two crests
        // drift apart. Wave 1 wraps when it reaches width and wave 2 only when it passes it, so
        // both stay within 0..width for the next shiftWaves.
        wave1Offset += wave1Step;
        wave2Offset += wave2Step;
        if (wave1Offset >= width) wave1Offset = 0;
        if (wave2Offset > width) wave2Offset = 0;

        // Schedules the next frame after each draw, which keeps the waves moving as long as the
        // amplitude is positive, whether or not the animator runs.
        if (waveHeight > 0) postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defers entirely to the default measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds the sample arrays and clip shape for the new size and resets both phase offsets
        // to 0.
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        wave1Offset = 0;
        wave2Offset = 0;

        int shape = 15;
        baseWave = new float[width];
        wave1Offsets = new float[width];
        wave2Offsets = new float[width];
        // One full period across the width, for example 2π/360 per column on a 360 px view.
        float omega = (float) (2 * Math.PI / width);
        for (int i = 0; i < width; i++) {
            baseWave[i] = (float) (waveHeight * Math.sin(i * omega) - waveHeight);
        }

        // Top corners are square. The bottom edge is a quadratic curve from height−15 at each side
        // with its control point at height+15 in the middle, so its midpoint lands exactly at
        // height.
        wavePath.moveTo(0, 0);
        wavePath.lineTo(width, 0);

        wavePath.lineTo(width, (height - shape));
        wavePath.quadTo(width / 2f, (height + shape), 0, (height - shape));
        wavePath.close();

        Rect rect = new Rect(0, 0, width, height);

        // Integer arithmetic: at density 3, a 990 px view gets 12·990/990 = 12 px per frame for
        // wave 1. A 60 px view gets 12·60/990 = 0, so that wave stands still.
        wave1Step = dpToPx(context, 4f) * width / dpToPx(context, 330f);
        wave2Step = dpToPx(context, 6f) * width / dpToPx(context, 330f);
    }

    public void setAnimatorReplaceListener(Runnable runnable) {
        this.replaceListener = runnable;
    }

    /**
     * Not bounded; progress is not re-clamped. invalidate must be called on the UI thread.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate(); // can call in the sub-thread
    }

    public void setWaveColor(int color) {
        wave1Paint.setColor(color);
        wave2Paint.setColor(color);
        invalidate();
    }

    public void setWaveColors(int color1, int color2) {
        wave1Paint.setColor(color1);
        wave2Paint.setColor(color2);
        invalidate();
    }

    public boolean isAnimating() {
        // Reports true only for an existing, running animator that has not been explicitly
        // stopped.
        return !stopped && animator != null && animator.isRunning();
    }

    public void stopWaveAnimation() {
        // The flag is set before cancelling so any update delivered during cancellation is
        // ignored.
        stopped = true;
        if (animator != null) {
            animator.cancel();
        }
    }

    public void startWaveAnimation() {
        // Cancels any previous animator so two sweeps never feed setProgress at once.
        if (animator != null) {
            animator.cancel();
        }
        setupAnimator();
        stopped = false;
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animator cancelled on detach, unless stopWaveAnimation was called or none
        // was ever created.
        if (!stopped && animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so the infinite animator stops updating a view that is off
        // screen.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
