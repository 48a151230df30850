package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for the dialog_withdraw_account layout (WithdrawAccountDialog). */
public abstract class DialogWithdrawAccountBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView tvContinue;

    /**
     * The Impl's ivClose tap calls onCloseClick and its tvContinue tap calls onContinueClick. Both
     * read this field at tap time.
     */
    @Bindable
    protected com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.ClickProxy mClickProxy;

    /**
     * Stored only. No view in the Impl reads it, so amountView is left for the dialog to fill.
     */
    @Bindable
    protected java.lang.Integer mCount;

    protected DialogWithdrawAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose, TextView titleView, TextView subtitleView, TextView amountView, TextView tvContinue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.tvContinue = tvContinue;
    }

    /**
     * The Impl requests a rebind, but a new proxy is picked up through the tap-time read, not
     * through the rebind.
     */
    public abstract void setClickProxy(@Nullable com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.ClickProxy clickProxy);

    @Nullable
    public com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    public abstract void setCount(@Nullable java.lang.Integer count);

    @Nullable
    public java.lang.Integer getCount() {
        return mCount;
    }

    /**
     * Inflates dialog_withdraw_account with the default binding component. attachToRoot has
     * LayoutInflater's meaning.
     */
    @NonNull
    public static DialogWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogWithdrawAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_withdraw_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of dialog_withdraw_account, because the result is cast to this
     * binding type.
     */
    public static DialogWithdrawAccountBinding bind(@NonNull View view) {
        return (DialogWithdrawAccountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_account);
    }
}
