package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;

/**
 * Binding for dialog_security_verification (binding a phone with an SMS code): the phone and code
 * fields write into the view model (taskMessage, wxAuthMessage); taps go to the click handler.
 */
public abstract class DialogSecurityVerificationBinding extends ViewDataBinding {
    /**
     * The listeners in the Impl read this at tap time, so a handler set later applies to the next
     * tap without a rebind.
     */
    @Bindable
    protected SecurityVerificationDialog.SecurityVerificationClickHandler mClick;
    @Bindable
    protected AnswerHomeViewModel mViewModel;
    @NonNull
    public final EditText etSecurityPhone;
    @NonNull
    public final EditText etSecurityCode;
    @NonNull
    public final View stvGetCode;
    @NonNull
    public final TextView tvCountDownNum;

    protected DialogSecurityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etSecurityPhone, EditText etSecurityCode, View stvGetCode, TextView tvCountDownNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSecurityPhone = etSecurityPhone;
        this.etSecurityCode = etSecurityCode;
        this.stvGetCode = stvGetCode;
        this.tvCountDownNum = tvCountDownNum;
    }

    /**
     * Setting the handler does not request a rebind.
     */
    public abstract void setClick(@Nullable SecurityVerificationDialog.SecurityVerificationClickHandler click);

    /**
     * While this is null, text typed into either field is dropped rather than stored.
     */
    public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);
}
