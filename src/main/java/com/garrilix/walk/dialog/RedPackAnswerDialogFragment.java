package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;

import com.garrilix.walk.R;

/**
 * Red-packet quiz popup: "看视频领取" or close, each handed to the listener, and the popup closes.
 */
public class RedPackAnswerDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface Listener {
        void onWatchVideo();

        void onClose();
    }

    private Listener listener;

    public static RedPackAnswerDialogFragment newInstance() {
        RedPackAnswerDialogFragment fragment = new RedPackAnswerDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Lets a caller check before showing this instance again.
     */
    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_pack_answer;
    }

    @Override
    protected void initView(View view) {
        logTag = "RedPackAnswerDialogFragment";
        pageName = "答题红包弹窗";
        closeButton = view.findViewById(R.id.closeIv);
        closeButton.setOnClickListener(this);
        view.findViewById(R.id.watchVideoBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The popup closes on every click, with or without a listener; the listener is told only
        // after the dismiss.
        dismissInternal(true);
        if (listener == null) {
            return;
        }
        // Any other view id closes the popup but reaches neither callback.
        if (id == R.id.watchVideoBtn) {
            listener.onWatchVideo();
        } else if (id == R.id.closeIv) {
            listener.onClose();
        }
    }
}
