/*
 * Declares the typed holder for the dialog_limited_time_activity layout: a close button, a title,
 * an icon, a ViewFlipper, and one bindable listener that a subclass sets. The static inflate and
 * bind methods pass the layout id to ViewDataBinding, use the default DataBindingComponent when
 * none is passed, and cast the result to this type.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLimitedTimeActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ViewFlipper flipper;
    /**
     * Listener variable stored by the subclass's setListener and read in its binding pass.
     */
    @Bindable
    protected com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityListener mListener;

    protected DialogLimitedTimeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline mainGuide, AppCompatImageView backButton, AppCompatImageView closeButton
        , AppCompatTextView titleText, AppCompatImageView iconImage, ViewFlipper flipper
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.flipper = flipper;
    }
    public abstract void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityListener Listener);
    /**
     * Uses DataBindingUtil.getDefaultComponent(), which stays null unless the app installs one.
     */
    @NonNull
    public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, so the root is returned detached.
     */
    @NonNull
    public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogLimitedTimeActivityBinding) ViewDataBinding.inflateInternal(inflater, com.garrilix.answer.R.layout.dialog_limited_time_activity, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogLimitedTimeActivityBinding) ViewDataBinding.inflateInternal(inflater, com.garrilix.answer.R.layout.dialog_limited_time_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated; the layout id lets bind reject a view from a
     * different layout.
     */
    public static DialogLimitedTimeActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogLimitedTimeActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogLimitedTimeActivityBinding)bind(bindingComponent, view, com.garrilix.answer.R.layout.dialog_limited_time_activity);
    }
}
