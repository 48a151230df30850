/*
 * Builds a compound row: it inflates a fixed layout of three text views and a SwitchButton into
 * this LinearLayout and fills the texts from XML attributes. It then forwards the switch's checked
 * changes and clicks on the bottom text to a single OnButtonSwitchChangeListener. The listener
 * field is read only when an event fires, so it can be set or replaced at any time after
 * construction, and events before that are dropped. Callers can also drive the switch directly
 * through setChecked, isChecked or the exposed SwitchButton.
 */
package com.cd.zscdw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd.zscdw.R;
import com.garrilix.common.utils.ClickUtils;

public class SwitchButtonLayout extends LinearLayout {

    private TextView topTextView;
    private TextView bottomTextView;
    private TextView centerTextView;
    private SwitchButton switchButton;

    private OnButtonSwitchChangeListener listener;

    public SwitchButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private View rootView;

    public SwitchButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the parent attaches the inflated children to this layout, so rootView
        // refers to this view itself and the lookups in initViews search these children.
        rootView = LayoutInflater.from(context).inflate(R.layout.switch_button_layout, this);
        // initViews looks up the inflated children, so it must run after the inflate call above.
        initViews(attrs);
    }


    private void initViews(AttributeSet attrs) {
        topTextView = (TextView) rootView.findViewById(R.id.top_tv);
        centerTextView = (TextView) rootView.findViewById(R.id.center_tv);
        bottomTextView = (TextView) rootView.findViewById(R.id.bottom_tv);
        switchButton = (SwitchButton) rootView.findViewById(R.id.switch_button);

        // Reads only the three text attributes of the SwitchButtonLayout styleable from the XML
        // attribute set.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchButtonLayout);
        String topText = typedArray.getString(R.styleable.SwitchButtonLayout_button_top_text);
        String centerText = typedArray.getString(R.styleable.SwitchButtonLayout_button_center_text);
        String bottomText = typedArray.getString(R.styleable.SwitchButtonLayout_button_bottom_text);
        // Recycled right after the three strings are read, because the TypedArray must not be used
        // after recycle.
        typedArray.recycle();

        // A null or empty attribute leaves the text that the layout itself defines.
        if (!TextUtils.isEmpty(topText)){
            topTextView.setText(topText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            centerTextView.setText(centerText);
        }
        // The bottom text is made visible only when the XML gives a value; otherwise its
        // visibility stays as the layout defines it.
        if (!TextUtils.isEmpty(bottomText)){
            bottomTextView.setVisibility(VISIBLE);
            bottomTextView.setText(bottomText);
        }

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // The null check runs on every event, so a listener set later still receives
                // events.
                if (null != listener) {
                    listener.onCheckedChanged(isChecked);
                }
            }
        });

        bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified only when ClickUtils.isFastClick() returns true; any
                // other click ends here.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (null != listener) {
                    listener.onBottomTextClick();
                }
            }
        });
    }


    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    /**
     * Changes only the text, not visibility, so the text shows only if the bottom view is already
     * visible, for example after the bottom text attribute was set in XML.
     */
    public void setBottomText(String text) {
        bottomTextView.setText(text);
    }

    public void setCenterText(String text) {
        centerTextView.setText(text);
    }
    /**
     * The state lives only in the inner switch; isChecked reads it back from the same switch, and
     * this layout keeps no copy.
     */
    public void setChecked(boolean isChecked ) {
        switchButton.setChecked(isChecked);
    }

    public void setOnButtonSwitchChangeListener(OnButtonSwitchChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }


    /**
     * onCheckedChanged receives the switch's new state, and onBottomTextClick fires for
     * bottom-text clicks that pass the click check.
     */
    public interface OnButtonSwitchChangeListener {
        void onCheckedChanged(boolean checked);

        void onBottomTextClick();
    }
}
