// Stand-in for ShapeView's com.hjq.shape.view.ShapeEditText (com.github.getActivity:ShapeView, not served):
// a EditText whose background is built by a ShapeDrawableBuilder from its shape_* attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeEditText extends EditText {

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
