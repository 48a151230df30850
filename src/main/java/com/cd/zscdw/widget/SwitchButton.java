package com.cd.zscdw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch: a rounded track with a round thumb that a tap toggles, telling one listener.
 */
public class SwitchButton extends View implements Checkable {

    private static final int COLOR_ON = Color.parseColor("#3FCB7E");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Every tap goes through setChecked, so a tap and a code call notify the listener the same
        // way.
        setOnClickListener(v -> toggle());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state; the listener hears of it only when the state changes. */
    @Override
    public void setChecked(boolean checked) {
        // The same state again is ignored: no redraw and no repeat callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // Fires for calls from code too, so a listener that calls setChecked with the new value
        // ends at the early return.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size 48 by 28 dp, kept when the parent allows it; at density 3 that is 144 by 84
        // px.
        setMeasuredDimension(resolveSize(Math.round(48 * density), widthMeasureSpec),
                resolveSize(Math.round(28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height as corner radius makes both track ends semicircles; the thumb's centre
        // sits one radius in from either end.
        float radius = height / 2f;
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float thumbX = checked ? width - radius : radius;
        // The thumb is 2 dp smaller than the track's half-height, leaving a ring of track around
        // it: 84 px high at density 3 gives radius 42 and thumb 36.
        canvas.drawCircle(thumbX, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }
}
