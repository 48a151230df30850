// Stand-in for ShapeView's com.hjq.shape.layout.ShapeRelativeLayout (com.github.getActivity:ShapeView, not served):
// a RelativeLayout whose background is built by a ShapeDrawableBuilder from its shape_* attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRelativeLayout extends RelativeLayout {

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
