package com.weldeza.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;

/**
 * Binding for dialog_real_name_auth_close: the confirm-quit, close and cancel buttons. It binds no
 * variables.
 */
public abstract class DialogRealNameAuthCloseBinding extends ViewDataBinding {
    @NonNull
    public final View tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final View tvDismiss;

    /**
     * The argument order must match the subclass's slots: cancel is 3, confirm is 2 and dismiss is
     * 1.
     */
    protected DialogRealNameAuthCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View tvCancel, TextView tvConfirm, View tvDismiss) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDismiss = tvDismiss;
    }

    /**
     * Binds an inflated view with the default component. The cast holds only for
     * dialog_real_name_auth_close.
     */
    public static DialogRealNameAuthCloseBinding bind(@NonNull View view) {
        return (DialogRealNameAuthCloseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_real_name_auth_close);
    }
}
