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
 * Binding for home_battery_time_layout: the dashboard block included by fragment_tool_home.
 */
public abstract class HomeBatteryTimeLayoutBinding extends ViewDataBinding {

    protected HomeBatteryTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HomeBatteryTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBatteryTimeLayoutBinding>inflateInternal(inflater, R.layout.home_battery_time_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBatteryTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<HomeBatteryTimeLayoutBinding>inflateInternal(inflater, R.layout.home_battery_time_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static HomeBatteryTimeLayoutBinding bind(@NonNull View view) {
        return (HomeBatteryTimeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_battery_time_layout);
    }
}
