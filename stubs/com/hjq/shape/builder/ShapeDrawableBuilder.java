// Stand-in for ShapeView's com.hjq.shape.builder.ShapeDrawableBuilder (com.github.getActivity:ShapeView,
// not served): builds a GradientDrawable (solid colour or left-to-right gradient, corner radius, stroke)
// from the view's shape_* attributes and the setters, and puts it as the view's background.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public final class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;
    private int mStartColor;
    private int mEndColor;
    private boolean mGradient;
    private float mRadius;
    private int mStrokeColor;
    private int mStrokeWidth;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeBackground);
        mSolidColor = array.getColor(R.styleable.ShapeBackground_shape_solidColor, Color.TRANSPARENT);
        mGradient = array.hasValue(R.styleable.ShapeBackground_shape_startColor)
                && array.hasValue(R.styleable.ShapeBackground_shape_endColor);
        mStartColor = array.getColor(R.styleable.ShapeBackground_shape_startColor, mSolidColor);
        mEndColor = array.getColor(R.styleable.ShapeBackground_shape_endColor, mSolidColor);
        mRadius = array.getDimension(R.styleable.ShapeBackground_shape_radius, 0);
        mStrokeColor = array.getColor(R.styleable.ShapeBackground_shape_strokeColor, Color.TRANSPARENT);
        mStrokeWidth = array.getDimensionPixelSize(R.styleable.ShapeBackground_shape_strokeWidth, 0);
        boolean styled = array.getIndexCount() > 0;
        array.recycle();
        if (styled) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mGradient = false;
        return this;
    }

    public ShapeDrawableBuilder setGradientColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        mGradient = true;
        return this;
    }

    private GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = mGradient
                ? new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{mStartColor, mEndColor})
                : new GradientDrawable();
        if (!mGradient) {
            drawable.setColor(mSolidColor);
        }
        drawable.setCornerRadius(mRadius);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        return drawable;
    }

    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }
}
