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

    @NonNull
    public final android.widget.TextView tvChargeStartTime;

    @NonNull
    public final android.widget.TextView tvUnplugTime;

    @NonNull
    public final android.widget.TextView tvFastChargeTime;

    @NonNull
    public final android.widget.TextView tvFullChargeTime;

    /**
     * Each field is set once from the Impl's bindings array and never reassigned, so it holds the
     * view with the matching id for the binding's whole life.
     */
    protected HomeBatteryTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvChargeStartTime, android.widget.TextView tvUnplugTime, android.widget.TextView tvFastChargeTime, android.widget.TextView tvFullChargeTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvChargeStartTime = tvChargeStartTime;
        this.tvUnplugTime = tvUnplugTime;
        this.tvFastChargeTime = tvFastChargeTime;
        this.tvFullChargeTime = tvFullChargeTime;
    }

    /**
     * With attachToRoot false, root only supplies layout params for the top view; with true, the
     * inflated tree is added to root.
     */
    @NonNull
    public static HomeBatteryTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBatteryTimeLayoutBinding>inflateInternal(inflater, R.layout.home_battery_time_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBatteryTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the top view's layout_ attributes have nothing to resolve against until
        // the caller adds it to a container.
        return ViewDataBinding.<HomeBatteryTimeLayoutBinding>inflateInternal(inflater, R.layout.home_battery_time_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated home_battery_time_layout.
     */
    public static HomeBatteryTimeLayoutBinding bind(@NonNull View view) {
        return (HomeBatteryTimeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_battery_time_layout);
    }
}
