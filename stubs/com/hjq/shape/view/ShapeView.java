// Stand-in for ShapeView's com.hjq.shape.view.ShapeView (com.github.getActivity:ShapeView, not served):
// a View whose background is built by a ShapeDrawableBuilder from its shape_* attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
