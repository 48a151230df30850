package com.garrilix.walk.databinding;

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

import com.garrilix.walk.R;

/** Binding for the dialog_new_two_withdraw_success layout (NewTwoWithdrawSuccessDialog). */
public abstract class DialogNewTwoWithdrawSuccessBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once from the view array mapped by the subclass
     * constructor.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final ImageView ivWithdrawCertificate;

    @NonNull
    public final TextView tvWithdrawTip;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final FrameLayout flAd;

    /**
     * Read by the click listeners at tap time. When it is null, taps on close and continue do
     * nothing.
     */
    @Bindable
    protected com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog.ClickHandler mClickHandler;

    /**
     * A boxed Integer, so null is a legal value.
     */
    @Bindable
    protected java.lang.Integer mPageStyle;

    protected DialogNewTwoWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose, TextView tvAmount, ImageView ivWithdrawCertificate, TextView tvWithdrawTip, TextView tvContinue, FrameLayout flAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvAmount = tvAmount;
        this.ivWithdrawCertificate = ivWithdrawCertificate;
        this.tvWithdrawTip = tvWithdrawTip;
        this.tvContinue = tvContinue;
        this.flAd = flAd;
    }

    /**
     * Setting it requests a rebind. Listeners already set pick up the new handler on the next tap.
     */
    public abstract void setClickHandler(@Nullable com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog.ClickHandler clickHandler);

    @Nullable
    public com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setPageStyle(@Nullable java.lang.Integer pageStyle);

    @Nullable
    public java.lang.Integer getPageStyle() {
        return mPageStyle;
    }

    /**
     * The cast holds because inflateInternal builds the binding class of
     * dialog_new_two_withdraw_success. With attachToRoot the view is added to root.
     */
    @NonNull
    public static DialogNewTwoWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogNewTwoWithdrawSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_two_withdraw_success, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root inflated from dialog_new_two_withdraw_success.
     */
    public static DialogNewTwoWithdrawSuccessBinding bind(@NonNull View view) {
        return (DialogNewTwoWithdrawSuccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_two_withdraw_success);
    }
}
