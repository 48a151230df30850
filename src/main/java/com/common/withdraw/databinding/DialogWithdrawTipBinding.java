package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Binding for dialog_withdraw_tip: the title, message, close and confirm views of the tip dialog.
 */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
    /**
     * The four views are set once by the constructor and never change afterwards.
     */
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView confirmButton;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * _localFieldCount is the number of observable fields the layout watches; the Impl passes 0.
     */
    protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView closeButton
            , android.widget.TextView confirmButton
            , android.widget.TextView messageText
            , android.widget.TextView titleText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params.
     */
    @NonNull
    public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a dialog_withdraw_tip layout, carrying the tag data binding
     * gives that layout.
     */
    public static DialogWithdrawTipBinding bind(@NonNull View view) {
        return (DialogWithdrawTipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_tip);
    }
}
