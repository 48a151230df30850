package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;

import com.garrilix.walk.R;

/**
 * Withdraw guide after the first gold: "随机提现" (0) or "微信提现" (1), handed to the select
 * listener; close dismisses without a choice.
 */
public class TxGuideDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /** Told the withdraw way chosen: 0 random withdraw, 1 WeChat. */
    public interface OnSelectListener {
        void onSelect(int type);
    }

    private OnSelectListener selectListener;

    public static TxGuideDialogFragment newInstance() {
        TxGuideDialogFragment fragment = new TxGuideDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tx_guide;
    }

    @Override
    protected void initView(View view) {
        logTag = "TxGuideDialogFragment";
        pageName = "提现引导弹窗";
        closeButton = view.findViewById(R.id.closeIv);
        closeButton.setOnClickListener(this);
        view.findViewById(R.id.randomTxBtn).setOnClickListener(this);
        view.findViewById(R.id.wxTxBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every click closes the popup first. A missing listener or the close button reports no
        // choice.
        dismissInternal(true);
        if (selectListener == null) {
            return;
        }
        if (id == R.id.randomTxBtn) {
            selectListener.onSelect(0);
        } else if (id == R.id.wxTxBtn) {
            selectListener.onSelect(1);
        }
    }
}
