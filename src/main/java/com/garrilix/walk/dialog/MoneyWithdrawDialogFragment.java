/*
 * Shows a full-screen withdraw popup for a HomeWithdrawMoneyInfo that showDialog stores before the
 * fragment is shown. initView then fills the amount, money and tips texts from it and styles the
 * withdraw button. The 0.01 money threshold is applied twice: once for the button style in
 * bindInfo and again when the button is clicked. Clicks go to an optional Listener or post
 * EventBus events. The shown flag is set in initView and cleared in onDismiss, and isShowing
 * reports it.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainGuideEvent;
import com.garrilix.common.event.WithdrawEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.utils.RewardDialogUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Withdraw popup built from a HomeWithdrawMoneyInfo handed in through showDialog; a value of at
 * least 0.01 is what makes the withdraw button active.
 */
public class MoneyWithdrawDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    private View closeView;
    private TextView amountText;
    private ShapeTextView withdrawButton;
    private TextView moneyText;
    private Listener listener;
    private TextView tipsText;
    private TextView detailText;
    private HomeWithdrawMoneyInfo moneyInfo;
    private boolean shown;
    private final String tag = this.getClass().getName();

    /**
     * Each text view is null-checked before use. The button style depends only on getMoney(): for
     * example, 0.01 or more gives the active text color and gradient, while 0.005 gives the grey
     * pair. Nothing is changed when info is null, so the layout defaults stay.
     */
    private void bindInfo(HomeWithdrawMoneyInfo info) {
        if (info == null) {
            return;
        }
        if (amountText != null) {
            amountText.setText(info.getHongbao() + "");
        }

        if (moneyText != null) {
            // The money is prefixed with an approximation sign and suffixed with a currency unit,
            // using the raw double value as it converts to a string.
            moneyText.setText("≈" + info.getMoney() + "元");
        }
        if (tipsText != null) {
            tipsText.setText(info.getTips() + "");
        }
        if (info.getMoney() >= 0.01) {
            withdrawButton.setTextColor(Color.parseColor("#D54900"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setGradientColor(Color.parseColor("#ffffe29a"), Color.parseColor("#ffffd262"));
            builder.intoBackground();
        } else {
            withdrawButton.setTextColor(Color.parseColor("#797979"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setGradientColor(Color.parseColor("#E2E2E2"), Color.parseColor("#D9D9D9"));
            builder.intoBackground();
        }
    }


    /**
     * Arguments start as an empty Bundle; all data arrives later through showDialog.
     */
    public static MoneyWithdrawDialogFragment newInstance() {
        MoneyWithdrawDialogFragment fragment = new MoneyWithdrawDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close check is a separate if rather than part of the chain below, but the close id
        // matches none of the later branches, so only one action runs per click.
        if (id == R.id.closeIv1) {
            dismiss();
            EventBus.getDefault().post(new MainGuideEvent(0, "零门槛弹窗关闭"));
            // WithdrawEvent is posted only when GuideMainUtils says the main guide should still be
            // shown.
            if (GuideMainUtils.shouldShowMainGuide()){
                EventBus.getDefault().post(new WithdrawEvent(true));
            }
        }

        if (id == R.id.withdrawDetailTv) {
            if (listener != null) {
                listener.onRecordClick();
            }
        } else if (id == R.id.withdraw_button) {
            // The same 0.01 threshold as bindInfo, so a button styled as inactive never reaches
            // the listener. The popup dismisses only after onWithdrawClick returns.
            if (moneyInfo != null && moneyInfo.getMoney() >= 0.01) {
                if (listener != null) {
                    listener.onWithdrawClick();
                }
                dismiss();
            } else {
                // With no info, a failure toast is shown, the same close event as the close button
                // is posted, and the popup closes. When money is below 0.01, only a toast is shown
                // and the popup stays open.
                if (moneyInfo == null) {
                    RewardDialogUtils.INSTANCE.showToast(activity,"提现失败");
                    EventBus.getDefault().post(new MainGuideEvent(0, "零门槛弹窗关闭"));
                    dismiss();
                }  else if (moneyInfo.getMoney() < 0.01) {
                    RewardDialogUtils.INSTANCE.showToast(activity,"不足0.01元");
                }
            }


        }
    }

    /**
     * Callbacks supplied by the host through setListener; both are skipped when no listener is
     * set.
     */
    public interface Listener {

        void onRecordClick();

        void onWithdrawClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_money_withdraw;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title style with the full-screen theme; initView also stretches the window to match
        // the parent.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    protected void initView(View view) {
        Dialog dialog = getDialog();

        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The dim amount of 0.7 darkens what lies behind the full-screen window.
                window.setDimAmount(0.7f);
                window.setAttributes(params);
            }
        }
        // Marked shown once the view exists; onDismiss clears it, and isShowing reports it.
        shown = true;
        closeView = view.findViewById(R.id.closeIv1);
        amountText = view.findViewById(R.id.withdraw_amount);
        moneyText = view.findViewById(R.id.withdraw_money_amount);
        withdrawButton = view.findViewById(R.id.withdraw_button);
        tipsText = view.findViewById(R.id.withdraw_times);
        detailText = view.findViewById(R.id.withdrawDetailTv);
        // The click listeners are attached after bindInfo, so the button already has its style
        // when it first becomes clickable.
        bindInfo(moneyInfo);
        closeView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        detailText.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // This instance is removed first so the base show adds it fresh. If the transaction or
            // show throws, for example after state has been saved, it falls back to a state-loss
            // commit.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }

    }

    @Override
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();

        }

        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();

        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // A commit that allows state loss, so the add does not throw after onSaveInstanceState.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }


    /**
     * The info must be set before show, because initView reads moneyInfo when the view is created.
     * The class name is used as the fragment tag.
     */
    public void showDialog(FragmentManager manager, HomeWithdrawMoneyInfo info) {
        this.moneyInfo = info;
        this.show(manager, tag);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    /**
     * 设置点击监听器
     * setListener
     */
    public void setListener(Listener withdrawListener) {
        listener = withdrawListener;
    }
}
