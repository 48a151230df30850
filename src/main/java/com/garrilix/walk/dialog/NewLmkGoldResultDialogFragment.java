package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of a zero-threshold red packet: the gold and money got. "翻倍" asks the home to double the
 * packet (LmkHongBaoDoubleEvent with its did), "去提现" hands over to the withdraw listener; closing
 * posts GoldCloseEvent(title, true) and refreshes the page at showPosition.
 */
public class NewLmkGoldResultDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /** Told when the user chose to withdraw the packet's money. */
    public interface OnWithdrawListener {
        void onWithdraw();
    }

    private GoldBean gold;
    private int showPosition;
    private String title = "";
    private OnWithdrawListener withdrawListener;

    public static NewLmkGoldResultDialogFragment newInstance() {
        NewLmkGoldResultDialogFragment fragment = new NewLmkGoldResultDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Must be set before show, and pageName takes the title. A null gold leaves the texts as laid
     * out and hides the double button.
     */
    public void setData(GoldBean gold, int showPosition, String title) {
        this.gold = gold;
        this.showPosition = showPosition;
        this.title = title == null ? "" : title;
        pageName = this.title;
    }

    public void setOnWithdrawListener(OnWithdrawListener listener) {
        withdrawListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lmk_gold_result;
    }

    @Override
    protected void initView(View view) {
        logTag = "NewLmkGoldResultDialogFragment";
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView goldTv = view.findViewById(R.id.goldTv);
        TextView moneyTv = view.findViewById(R.id.moneyTv);
        View doubleBtn = view.findViewById(R.id.doubleBtn);
        closeButton = view.findViewById(R.id.closeIv);
        titleTv.setText(title);
        if (gold != null) {
            goldTv.setText(getString(R.string.dialog_gold_plus, String.valueOf(gold.getGold())));
            moneyTv.setText(getString(R.string.dialog_user_money, String.valueOf(gold.getUser_money())));
        }
        // Only a packet the server knows by its did can be doubled.
        doubleBtn.setVisibility(gold == null || TextUtils.isEmpty(gold.getDid()) ? View.GONE : View.VISIBLE);
        doubleBtn.setOnClickListener(this);
        view.findViewById(R.id.withdrawBtn).setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.doubleBtn) {
            // gold is non-null here, because the button is visible only when it has a did.
            EventBus.getDefault().post(new LmkHongBaoDoubleEvent(gold.getDid()));
            close();
        } else if (id == R.id.withdrawBtn) {
            // The close events are posted before onWithdraw runs.
            close();
            if (withdrawListener != null) {
                withdrawListener.onWithdraw();
            }
        } else if (id == R.id.closeIv) {
            close();
        }
    }

    /**
     * Every button path ends here, so each posts GoldCloseEvent with true and refreshes
     * showPosition.
     */
    private void close() {
        dismissInternal(true);
        EventBus.getDefault().post(new GoldCloseEvent(title, true));
        EventBus.getDefault().post(new RefreshHomeEvent(true, showPosition));
    }
}
