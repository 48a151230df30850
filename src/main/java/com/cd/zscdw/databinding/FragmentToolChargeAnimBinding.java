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
 * Binding for fragment_tool_charge_anim: the charge animation: the surface the video plays on.
 */
public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
    /**
     * Only the video surface has an id. The root frame is reached through getRoot().
     */
    @NonNull
    public final android.view.SurfaceView videoView;

    protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.SurfaceView videoView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
    }

    /**
     * The layout is inflated through data binding with the default component.
     */
    @NonNull
    public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the XML root are ignored.
        return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated fragment_tool_charge_anim.
     */
    public static FragmentToolChargeAnimBinding bind(@NonNull View view) {
        return (FragmentToolChargeAnimBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_charge_anim);
    }
}
