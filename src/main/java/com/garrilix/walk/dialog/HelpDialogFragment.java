package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;

import com.garrilix.walk.R;

/**
 * The home's help: how steps, gold and red packets turn into cash. "我知道了" or close dismisses it.
 */
public class HelpDialogFragment extends BaseDialogFragment {

    public static HelpDialogFragment newInstance() {
        HelpDialogFragment fragment = new HelpDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * True from show() until dismissed, including while the add transaction is pending.
     */
    public boolean isShowingNow() {
        return isShowing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_help;
    }

    @Override
    protected void initView(View view) {
        logTag = "HelpDialogFragment";
        pageName = "帮助弹窗";
        closeButton = view.findViewById(R.id.closeIv);
        // Dismissed allowing state loss, so a tap after the host saved its state still closes it.
        closeButton.setOnClickListener(v -> dismissInternal(true));
        view.findViewById(R.id.okBtn).setOnClickListener(v -> dismissInternal(true));
    }
}
