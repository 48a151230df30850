package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;

/**
 * Binding for home_battery_sy_layout: the dashboard block included by fragment_tool_home.
 */
public abstract class HomeBatterySyLayoutBinding extends ViewDataBinding {

    protected HomeBatterySyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HomeBatterySyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBatterySyLayoutBinding>inflateInternal(inflater, R.layout.home_battery_sy_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBatterySyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<HomeBatterySyLayoutBinding>inflateInternal(inflater, R.layout.home_battery_sy_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static HomeBatterySyLayoutBinding bind(@NonNull View view) {
        return (HomeBatterySyLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_battery_sy_layout);
    }
}
