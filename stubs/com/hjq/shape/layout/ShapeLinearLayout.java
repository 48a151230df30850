// Stand-in for ShapeView's com.hjq.shape.layout.ShapeLinearLayout (com.github.getActivity:ShapeView, not served):
// a LinearLayout whose background is built by a ShapeDrawableBuilder from its shape_* attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
