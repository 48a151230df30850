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
 * Binding for fragment_tool_broadcast_set: the voice-broadcast settings: the status-bar spacer, the back button and the three prompt switches.
 */
public abstract class FragmentToolBroadcastSetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flTranslucent;
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final com.cd.zscdw.widget.SwitchButtonLayout firstSwitch;
    @NonNull
    public final com.cd.zscdw.widget.SwitchButtonLayout secondSwitch;
    @NonNull
    public final com.cd.zscdw.widget.SwitchButtonLayout thirdSwitch;

    /**
     * Each view is stored once here. The subclass passes them in the same order as these
     * parameters.
     */
    protected FragmentToolBroadcastSetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout flTranslucent
            , android.widget.ImageView btnBack
            , com.cd.zscdw.widget.SwitchButtonLayout firstSwitch
            , com.cd.zscdw.widget.SwitchButtonLayout secondSwitch
            , com.cd.zscdw.widget.SwitchButtonLayout thirdSwitch
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.btnBack = btnBack;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
    }

    /**
     * The layout is inflated through data binding with the default component. The returned binding
     * owns the layout's root view.
     */
    @NonNull
    public static FragmentToolBroadcastSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentToolBroadcastSetBinding>inflateInternal(inflater, R.layout.fragment_tool_broadcast_set, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolBroadcastSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the XML root have nothing to resolve against.
        return ViewDataBinding.<FragmentToolBroadcastSetBinding>inflateInternal(inflater, R.layout.fragment_tool_broadcast_set, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated fragment_tool_broadcast_set.
     */
    public static FragmentToolBroadcastSetBinding bind(@NonNull View view) {
        return (FragmentToolBroadcastSetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_broadcast_set);
    }
}
