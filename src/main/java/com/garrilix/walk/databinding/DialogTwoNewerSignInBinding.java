/*
 * Declares the typed view holder for the dialog_two_newer_sign_in layout. Besides six view fields,
 * it carries two bindable variables: a nullable Boolean enabled and a button handler, stored in
 * protected fields whose abstract setters a subclass implements. Bind and inflate overloads cast
 * library results fixed to this layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and the inflater-plus-component inflate uses no parent
 * and attachToRoot false. Of the eleven views passed positionally to the constructor, six are
 * kept, among them the sign-in RecyclerView and the track switch.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog;
import com.garrilix.walk.R;
import com.garrilix.walk.widget.SmallTrackSwitch;

public abstract class DialogTwoNewerSignInBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final RecyclerView rvSignIn;

    @NonNull
    public final SmallTrackSwitch switchTrack;

    /**
     * This is a boxed Boolean, so null is a third state distinct from false; any code that unboxes
     * it must handle null first or it will throw NullPointerException.
     */
    @Bindable
    protected Boolean enabled;

    /**
     * Nullable handler set through setDialog; the subclass decides when it is read.
     */
    @Bindable
    protected TwoNewerSignInDialog.ButtonHandler dialog;

    /**
     * Views arrive in this fixed order from the subclass. main, ivCover, tvCover, tvSwitch and
     * vPlaceholder are accepted but stored in no field.
     */
    protected DialogTwoNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeConstraintLayout main, FrameLayout flContainer, Group group, AppCompatImageView ivCover,
        AppCompatImageView ivClose, AppCompatImageView ivBg, RecyclerView rvSignIn,
        SmallTrackSwitch switchTrack, ShapeTextView tvCover, AppCompatTextView tvSwitch,
        View vPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.group = group;
        this.ivClose = ivClose;
        this.ivBg = ivBg;
        this.rvSignIn = rvSignIn;
        this.switchTrack = switchTrack;
    }

    public static DialogTwoNewerSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTwoNewerSignInBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogTwoNewerSignInBinding)bind(component, view, R.layout.dialog_two_newer_sign_in);
    }

    @NonNull
    public static DialogTwoNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTwoNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTwoNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with a null parent; the caller must attach the returned root view.
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogTwoNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches this call, so the layout id cannot differ between them.
        return (DialogTwoNewerSignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_two_newer_sign_in, root, attachToRoot, component);
    }

    /**
     * Abstract here; the implementing subclass decides how a change to enabled is marked dirty and
     * applied to the views.
     */
    public abstract void setEnabled(@Nullable Boolean enabled);

    /**
     * Abstract as well; callers should use it rather than writing the protected dialog field, so
     * that the subclass can react to the change.
     */
    public abstract void setDialog(@Nullable TwoNewerSignInDialog.ButtonHandler dialog);
}
