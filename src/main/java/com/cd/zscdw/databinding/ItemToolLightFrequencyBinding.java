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
 * Binding for item_tool_light_frequency: the flash settings row of on and off times.
 */
public abstract class ItemToolLightFrequencyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekBarBright;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekBarDark;
    @NonNull
    public final android.widget.TextView tvNumBright;
    @NonNull
    public final android.widget.TextView tvNumDark;

    /**
     * The two seek bars and two counters are fixed once here from the Impl's bindings array.
     */
    protected ItemToolLightFrequencyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatSeekBar seekBarBright
            , androidx.appcompat.widget.AppCompatSeekBar seekBarDark
            , android.widget.TextView tvNumBright
            , android.widget.TextView tvNumDark
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBarBright = seekBarBright;
        this.seekBarDark = seekBarDark;
        this.tvNumBright = tvNumBright;
        this.tvNumDark = tvNumDark;
    }

    /**
     * root gives layout params; the tree joins root only when attachToRoot is true.
     */
    @NonNull
    public static ItemToolLightFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemToolLightFrequencyBinding>inflateInternal(inflater, R.layout.item_tool_light_frequency, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToolLightFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the top view's layout_ attributes are not applied until it is added to
        // a container.
        return ViewDataBinding.<ItemToolLightFrequencyBinding>inflateInternal(inflater, R.layout.item_tool_light_frequency, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated item_tool_light_frequency.
     */
    public static ItemToolLightFrequencyBinding bind(@NonNull View view) {
        return (ItemToolLightFrequencyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tool_light_frequency);
    }
}
