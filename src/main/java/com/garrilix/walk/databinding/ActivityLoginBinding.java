package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** Binding for the activity_login layout (LoginActivity). */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Every view field is final, set once by the constructor, and marked non-null.
     */
    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final TextView dctvAlipayLogin;

    @NonNull
    public final FrameLayout flStatusBar;

    @NonNull
    public final Group gpWechatLogin;

    @NonNull
    public final LinearLayout llAgreement;

    @NonNull
    public final ShapeConstraintLayout sclWechatLogin;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvBtnJump;

    @NonNull
    public final TextView tvNewMoney;

    @NonNull
    public final TextView tvRtaHint;

    /**
     * The view arguments must come in this order, because the Impl passes bindings[1] to
     * bindings[10] in the same sequence.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbAgree, TextView dctvAlipayLogin, FrameLayout flStatusBar, Group gpWechatLogin,
        LinearLayout llAgreement, ShapeConstraintLayout sclWechatLogin, TextView tvAgreement,
        TextView tvBtnJump, TextView tvNewMoney, TextView tvRtaHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgree = cbAgree;
        this.dctvAlipayLogin = dctvAlipayLogin;
        this.flStatusBar = flStatusBar;
        this.gpWechatLogin = gpWechatLogin;
        this.llAgreement = llAgreement;
        this.sclWechatLogin = sclWechatLogin;
        this.tvAgreement = tvAgreement;
        this.tvBtnJump = tvBtnJump;
        this.tvNewMoney = tvNewMoney;
        this.tvRtaHint = tvRtaHint;
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // This binds a view already inflated from activity_login, and the layout id selects the
        // binding class.
        return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null, and attachToRoot has the same meaning as in LayoutInflater.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
