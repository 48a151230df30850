// Stand-in for ShapeView's com.hjq.shape.layout.ShapeFrameLayout (com.github.getActivity:ShapeView, not served):
// a FrameLayout whose background is built by a ShapeDrawableBuilder from its shape_* attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeFrameLayout extends FrameLayout {

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
