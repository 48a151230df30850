// Stand-in for ShapeView's com.hjq.shape.layout.ShapeConstraintLayout (com.github.getActivity:ShapeView, not served):
// a ConstraintLayout whose background is built by a ShapeDrawableBuilder from its shape_* attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
