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
 * Binding for fragment_tool_find: the tools list: the status-bar spacer and the list.
 */
public abstract class FragmentToolFindBinding extends ViewDataBinding {
    /**
     * The spacer and the list are the only views with ids. The root is reached through getRoot().
     */
    @NonNull
    public final android.widget.FrameLayout flTranslucent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    protected FragmentToolFindBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout flTranslucent
            , androidx.recyclerview.widget.RecyclerView recycler
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.recycler = recycler;
    }

    /**
     * The layout is inflated through data binding with the default component.
     */
    @NonNull
    public static FragmentToolFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentToolFindBinding>inflateInternal(inflater, R.layout.fragment_tool_find, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolFindBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the XML root are ignored.
        return ViewDataBinding.<FragmentToolFindBinding>inflateInternal(inflater, R.layout.fragment_tool_find, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated fragment_tool_find.
     */
    public static FragmentToolFindBinding bind(@NonNull View view) {
        return (FragmentToolFindBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_find);
    }
}
