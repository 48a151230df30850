package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.R;
import com.cd.zscdw.viewmodel.VideoTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for tool_fragment_video_type_list: one category's video grid under its refresh layout.
 */
public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvVideo;

    /**
     * Null until setVm is called; the subclass writes it.
     */
    @Nullable
    protected VideoTypeListViewModel mVm;

    /**
     * refreshLayout and rvVideo are fixed here; the view model is set apart through setVm.
     */
    protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SmartRefreshLayout refreshLayout
            , RecyclerView rvVideo
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvVideo = rvVideo;
    }

    /**
     * Accepts null; the Impl stores it and marks the vm bit.
     */
    public abstract void setVm(@Nullable VideoTypeListViewModel vm);

    @Nullable
    public VideoTypeListViewModel getVm() {
        return mVm;
    }

    /**
     * root gives layout params; the tree joins root only when attachToRoot is true.
     */
    @NonNull
    public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the top view's layout_ attributes are not applied until it is added to a
        // container.
        return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated tool_fragment_video_type_list.
     */
    public static ToolFragmentVideoTypeListBinding bind(@NonNull View view) {
        return (ToolFragmentVideoTypeListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_video_type_list);
    }
}
