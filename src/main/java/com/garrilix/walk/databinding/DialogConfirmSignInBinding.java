package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Binding for the dialog_confirm_sign_in layout (ConfirmSignInDialog). */
public abstract class DialogConfirmSignInBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fcBannerRoot;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCancel;

    /**
     * The Impl's listeners read this at tap time. When it is null, taps do nothing.
     */
    @Bindable
    protected com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ConfirmClickHandler mClick;

    /**
     * The views must be passed in this order, to match bindings[1] to bindings[3] in the Impl.
     */
    protected DialogConfirmSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fcBannerRoot, TextView tvConfirm, TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fcBannerRoot = fcBannerRoot;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    /**
     * The Impl stores the handler and requests a rebind.
     */
    public abstract void setClick(@Nullable com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ConfirmClickHandler click);

    @Nullable
    public com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ConfirmClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static DialogConfirmSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null, and attachToRoot has the same meaning as in LayoutInflater.
        return (DialogConfirmSignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm_sign_in, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static DialogConfirmSignInBinding bind(@NonNull View view) {
        return (DialogConfirmSignInBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_confirm_sign_in);
    }
}
