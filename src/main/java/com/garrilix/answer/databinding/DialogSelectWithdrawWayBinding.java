package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog;

/**
 * Binding for dialog_select_withdraw_way: the WeChat and Alipay options (the selected one, 0 WeChat
 * or 1 Alipay, is marked), the confirm and close buttons going to the click handler.
 */
public abstract class DialogSelectWithdrawWayBinding extends ViewDataBinding {
    /**
     * Read at tap time by the Impl's listeners, so no rebind is needed when it changes.
     */
    @Bindable
    protected SelectWithdrawWayDialog.SelectWithdrawWayClickHandler mClick;
    /**
     * Null binds as 0, so an unset selection marks WeChat. Any value other than 0 or 1 leaves both
     * options grey.
     */
    @Bindable
    protected Integer mSelectedWay;
    @NonNull
    public final TextView tvWayWx;
    @NonNull
    public final TextView tvWayAli;

    protected DialogSelectWithdrawWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvWayWx, TextView tvWayAli) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWayWx = tvWayWx;
        this.tvWayAli = tvWayAli;
    }

    public abstract void setClick(@Nullable SelectWithdrawWayDialog.SelectWithdrawWayClickHandler click);

    /**
     * Setting this requests a rebind that repaints both options.
     */
    public abstract void setSelectedWay(@Nullable Integer selectedWay);
}
