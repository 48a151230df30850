package com.weldeza.home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;

/**
 * Binding for dialog_real_name_auth: the name and ID-number fields with their labels, and the back
 * and submit buttons. It binds no variables.
 */
public abstract class DialogRealNameAuthBinding extends ViewDataBinding {
    @NonNull
    public final View back;
    @NonNull
    public final EditText etIdCard;
    @NonNull
    public final EditText etName;
    @NonNull
    public final View submit;
    @NonNull
    public final TextView tvIdCardTip;
    @NonNull
    public final TextView tvNameTip;

    /**
     * Arguments arrive in the order the subclass pulls them from its bindings array. back and
     * submit are both View, and the two fields are both EditText, so swapping them would compile
     * but bind the wrong view.
     */
    protected DialogRealNameAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View back, EditText etIdCard, EditText etName, View submit, TextView tvIdCardTip,
            TextView tvNameTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.etIdCard = etIdCard;
        this.etName = etName;
        this.submit = submit;
        this.tvIdCardTip = tvIdCardTip;
        this.tvNameTip = tvNameTip;
    }

    /**
     * Binds an already inflated view with the default component. The cast holds only for a view
     * inflated from dialog_real_name_auth.
     */
    public static DialogRealNameAuthBinding bind(@NonNull View view) {
        return (DialogRealNameAuthBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_real_name_auth);
    }
}
