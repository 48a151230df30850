package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;

/**
 * Binding for title_bar_transparent_white, the title bar included by the tool pages.
 */
public abstract class TitleBarTransparentWhiteBinding extends ViewDataBinding {
    /**
     * This is the only view with an id in the layout. It is set once by the constructor.
     */
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;

    protected TitleBarTransparentWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.hjq.bar.TitleBar titleBar
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    /**
     * With attachToRoot false, root only supplies layout params.
     */
    @NonNull
    public static TitleBarTransparentWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TitleBarTransparentWhiteBinding>inflateInternal(inflater, R.layout.title_bar_transparent_white, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarTransparentWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TitleBarTransparentWhiteBinding>inflateInternal(inflater, R.layout.title_bar_transparent_white, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of title_bar_transparent_white with its layout tag. A missing tag
     * or a wrong one makes the mapper throw.
     */
    public static TitleBarTransparentWhiteBinding bind(@NonNull View view) {
        return (TitleBarTransparentWhiteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_bar_transparent_white);
    }
}
