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
 * Binding for tool_item_find: a row of the tools list: title, description and switch.
 */
public abstract class ToolItemFindBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView itemDescTv;
    @NonNull
    public final com.cd.zscdw.widget.SwitchButton itemSwitchButton;
    @NonNull
    public final android.widget.TextView itemTitleTv;

    /**
     * Title, description and switch are fixed here, in slot order from the Impl.
     */
    protected ToolItemFindBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView itemDescTv
            , com.cd.zscdw.widget.SwitchButton itemSwitchButton
            , android.widget.TextView itemTitleTv
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDescTv = itemDescTv;
        this.itemSwitchButton = itemSwitchButton;
        this.itemTitleTv = itemTitleTv;
    }

    /**
     * root gives layout params; the tree joins root only when attachToRoot is true.
     */
    @NonNull
    public static ToolItemFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ToolItemFindBinding>inflateInternal(inflater, R.layout.tool_item_find, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolItemFindBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the top view's layout_ attributes are not applied until it is added to a
        // container.
        return ViewDataBinding.<ToolItemFindBinding>inflateInternal(inflater, R.layout.tool_item_find, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated tool_item_find.
     */
    public static ToolItemFindBinding bind(@NonNull View view) {
        return (ToolItemFindBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_item_find);
    }
}
