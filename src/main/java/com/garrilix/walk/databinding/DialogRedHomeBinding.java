/*
 * Declares the typed view holder for the dialog_red_home layout, three image fields and the bind
 * and inflate overloads that create it. Each overload without a component fills in the default
 * binding component before delegating. The overloads all end in a library bind or inflateInternal
 * call fixed to this layout id, whose result is cast to this type. The subclass supplies the views
 * positionally through the protected constructor.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class DialogRedHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final ImageView topIv;

    /**
     * Views arrive by position. The fourth, redReadyTopIv, is accepted but kept in no field, so
     * callers reach only backIv, bgIv and topIv.
     */
    protected DialogRedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIv, ImageView bgIv, ImageView topIv, ImageView redReadyTopIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.bgIv = bgIv;
        this.topIv = topIv;
    }

    public static DialogRedHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRedHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRedHomeBinding)bind(component, view, R.layout.dialog_red_home);
    }

    @NonNull
    public static DialogRedHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRedHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRedHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent with attachToRoot false; the caller is responsible for attaching the
        // returned root view.
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogRedHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogRedHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_red_home, root, attachToRoot, component);
    }
}
