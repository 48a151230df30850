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

    @NonNull
    public final android.widget.TextView tvExtraLeft;

    @NonNull
    public final android.widget.TextView tvExtraRight;

    /**
     * Both text views are stored once. The subclass passes them in this order.
     */
    protected HomeBatterySyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvExtraLeft, android.widget.TextView tvExtraRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvExtraLeft = tvExtraLeft;
        this.tvExtraRight = tvExtraRight;
    }

    /**
     * The layout is inflated through data binding with the default component.
     */
    @NonNull
    public static HomeBatterySyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBatterySyLayoutBinding>inflateInternal(inflater, R.layout.home_battery_sy_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBatterySyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the XML root are ignored.
        return ViewDataBinding.<HomeBatterySyLayoutBinding>inflateInternal(inflater, R.layout.home_battery_sy_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated home_battery_sy_layout.
     */
    public static HomeBatterySyLayoutBinding bind(@NonNull View view) {
        return (HomeBatterySyLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_battery_sy_layout);
    }
}
