package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Binding for the dialog_enter_account layout (EnterAccountDialog). */
public abstract class DialogEnterAccountBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar fcProgressBar;

    @NonNull
    public final TextView fcTvEnterAmount;

    /**
     * This layout has no variables. The views come in the order progress bar, then amount text.
     */
    protected DialogEnterAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar fcProgressBar, TextView fcTvEnterAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fcProgressBar = fcProgressBar;
        this.fcTvEnterAmount = fcTvEnterAmount;
    }

    @NonNull
    public static DialogEnterAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null, and attachToRoot has the same meaning as in LayoutInflater.
        return (DialogEnterAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_enter_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * This binds a view already inflated from dialog_enter_account.
     */
    public static DialogEnterAccountBinding bind(@NonNull View view) {
        return (DialogEnterAccountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_enter_account);
    }
}
