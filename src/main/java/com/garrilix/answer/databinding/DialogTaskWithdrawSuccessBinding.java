package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for the dialog_task_withdraw_success layout (TaskWithdrawSuccessDialog). */
public abstract class DialogTaskWithdrawSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView buttonView;

    @NonNull
    public final FrameLayout bottomAdContainer;

    /**
     * The Impl's ivClose tap calls onAdClick and its buttonView tap calls onAdButtonClick. Both
     * read this field at tap time.
     */
    @Bindable
    protected com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.ClickProxy mClickProxy;

    /**
     * Stored only. No view in the Impl reads it.
     */
    @Bindable
    protected java.lang.Integer mCount;

    protected DialogTaskWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose, TextView titleView, TextView amountView, TextView buttonView, FrameLayout bottomAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.titleView = titleView;
        this.amountView = amountView;
        this.buttonView = buttonView;
        this.bottomAdContainer = bottomAdContainer;
    }

    /**
     * The Impl marks bit 0x2 and requests a rebind. The listeners still pick up the new proxy only
     * when a tap happens.
     */
    public abstract void setClickProxy(@Nullable com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.ClickProxy clickProxy);

    @Nullable
    public com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    public abstract void setCount(@Nullable java.lang.Integer count);

    @Nullable
    public java.lang.Integer getCount() {
        return mCount;
    }

    /**
     * Inflates dialog_task_withdraw_success with the default binding component. attachToRoot has
     * LayoutInflater's meaning.
     */
    @NonNull
    public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogTaskWithdrawSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_task_withdraw_success, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of dialog_task_withdraw_success, because the result is cast to
     * this binding type.
     */
    public static DialogTaskWithdrawSuccessBinding bind(@NonNull View view) {
        return (DialogTaskWithdrawSuccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_task_withdraw_success);
    }
}
