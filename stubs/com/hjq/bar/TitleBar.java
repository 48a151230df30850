// Stand-in for TitleBar's com.hjq.bar.TitleBar (com.github.getActivity:TitleBar, not served):
// a bar with a back view on the left and a centred title; a click on the back view goes to the
// OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final TextView mTitleView;
    private OnTitleBarListener mListener;

    /**
     * The attributes go only to FrameLayout, so a title set in the layout shows nothing here,
     * unlike TitleBar.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView leftView = new TextView(context);
        leftView.setText("<");
        leftView.setTextSize(20);
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(32, 0, 32, 0);
        leftView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftClick(this);
            }
        });
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }
}
