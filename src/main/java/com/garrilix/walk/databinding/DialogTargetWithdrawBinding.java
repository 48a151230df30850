/*
 * Declares the typed view holder for the dialog_target_withdraw layout, with the same bind and
 * inflate funnel into library calls fixed to this layout id. It adds one bindable variable, a
 * click handler, stored in the protected dialog field. The abstract setDialog is implemented by
 * the subclass, which flags the change and reads the field when a click arrives. Four of the nine
 * views passed positionally to the constructor become public fields.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBtn;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvMoney;

    /**
     * Nullable; while it is null, the subclass turns clicks on the confirm and close views into
     * no-ops.
     */
    @Bindable
    protected TargetWithdrawDialog.ClickHandler dialog;

    /**
     * Order matters: the subclass passes its bindings array slots in this exact sequence, and only
     * clBtn, ivClose, tvConfirm and tvMoney are kept.
     */
    protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clBtn, Guideline glOne, AppCompatImageView ivClose,
        AppCompatImageView ivOutBg, AppCompatImageView ivRedBg, AppCompatImageView ivTipWord,
        AppCompatTextView tvConfirm, AppCompatTextView tvMoney,
        View vLineOne) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBtn = clBtn;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvMoney = tvMoney;
    }

    public static DialogTargetWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTargetWithdrawBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogTargetWithdrawBinding)bind(component, view, R.layout.dialog_target_withdraw);
    }

    @NonNull
    public static DialogTargetWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTargetWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTargetWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching; the dialog code must add the returned root view itself.
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogTargetWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogTargetWithdrawBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_target_withdraw, root, attachToRoot, component);
    }

    /**
     * Callers should use this setter, or setVariable with BR.dialog, rather than the field,
     * because the implementation also marks a dirty bit and notifies property observers.
     */
    public abstract void setDialog(@Nullable TargetWithdrawDialog.ClickHandler dialog);
}
