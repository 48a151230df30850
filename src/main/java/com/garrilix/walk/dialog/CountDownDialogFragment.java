package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.walk.R;

import java.util.Locale;

import unnamed.RequestTypeListener;

/**
 * Countdown to the next reward of a kind (type): shows the time left, ticking each second. When it
 * runs out the listener is asked for the automatic request (REQUEST_AUTO with 0 left) and the popup
 * closes; closing it early tells the listener the seconds still left (REQUEST_CLOSE).
 */
public class CountDownDialogFragment extends BaseDialogFragment {

    /**
     * Second argument of onRequestType, telling which way the countdown ended.
     */
    public static final int REQUEST_CLOSE = 1;
    public static final int REQUEST_AUTO = 2;

    private long residueTime;
    private String type = "";
    private RequestTypeListener<Long> listener;
    private CountDownTimer timer;
    private TextView timeTv;

    public static CountDownDialogFragment newInstance() {
        CountDownDialogFragment fragment = new CountDownDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** residueTime: seconds left. */
    public void showDialog(FragmentManager manager, String tag, long residueTime, String type) {
        this.residueTime = residueTime;
        this.type = type == null ? "" : type;
        // residueTime and type must be set before show, because initView reads them when the view
        // is created.
        show(manager, tag);
    }

    public void setListener(RequestTypeListener<Long> listener) {
        this.listener = listener;
    }

    public boolean isShowingNow() {
        return isShowing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_count_down;
    }

    @Override
    protected void initView(View view) {
        logTag = "CountDownDialogFragment";
        pageName = "倒计时弹窗";
        TextView typeTv = view.findViewById(R.id.typeTv);
        timeTv = view.findViewById(R.id.timeTv);
        typeTv.setText(type);
        closeButton = view.findViewById(R.id.closeIv);
        closeButton.setOnClickListener(v -> {
            // The timer is cancelled first, so onFinish cannot send a REQUEST_AUTO after the
            // close.
            cancelTimer();
            dismissInternal(true);
            if (listener != null) {
                listener.onRequestType(residueTime, REQUEST_CLOSE);
            }
        });
        showTime();
        // residueTime seconds, ticking each second: 90 gives 90000 ms. Zero or less finishes at
        // once with REQUEST_AUTO.
        timer = new CountDownTimer(residueTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 89001 ms left shows 01:30, so the display reads 00:00 only at
                // onFinish.
                residueTime = (millisUntilFinished + 999L) / 1000L;
                showTime();
            }

            @Override
            public void onFinish() {
                residueTime = 0;
                // Nulled so a later cancelTimer does nothing.
                timer = null;
                dismissInternal(true);
                if (listener != null) {
                    listener.onRequestType(0L, REQUEST_AUTO);
                }
            }
        };
        timer.start();
    }

    private void showTime() {
        // Minutes are not capped at 59, so 3700 s shows 61:40.
        timeTv.setText(String.format(Locale.US, "%02d:%02d", residueTime / 60, residueTime % 60));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped with the view, so no tick writes to a destroyed timeTv.
        cancelTimer();
        super.onDestroyView();
    }
}
