/*
 * Abstract binding for the video list layout. It keeps public references to six views and two
 * bindable variables that the generated subclass fills in. Every inflate and bind factory passes
 * R.layout.tool_fragment_video_list to the data binding runtime, which picks the concrete
 * implementation. The plain overloads use DataBindingUtil's default component, and the deprecated
 * ones take it as an argument.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;

public abstract class ToolFragmentVideoListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFullscreen;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvBattery;

  @NonNull
  public final com.hjq.shape.view.ShapeTextView tvFollow;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 videoViewPager;

  /**
   * Written by the subclass's setViewModel and read there during executeBindings to reach the
   * loading-state LiveData.
   */
  @Bindable
  protected com.cd.zscdw.viewmodel.ToolVideoDetailViewModel viewModel;

  /**
   * Click target read by the subclass when a view is clicked; it is null until setActions is
   * called.
   */
  @Bindable
  protected com.cd.zscdw.fragment.ToolVideoListFragment.ClickProxy actions;

  /**
   * appCompatImageView2 is accepted to match the layout's view slots but is kept in no field here.
   */
  protected ToolFragmentVideoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView appCompatImageView2,
      android.widget.ImageView ivFullscreen, android.widget.ImageView ivShare,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView tvBattery, com.hjq.shape.view.ShapeTextView tvFollow,
      androidx.viewpager2.widget.ViewPager2 videoViewPager) {
    // _localFieldCount sets how many observer slots the runtime keeps for LiveData or observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFullscreen = ivFullscreen;
    this.ivShare = ivShare;
    this.refreshLayout = refreshLayout;
    this.tvBattery = tvBattery;
    this.tvFollow = tvFollow;
    this.videoViewPager = videoViewPager;
  }

  public abstract void setViewModel(@Nullable com.cd.zscdw.viewmodel.ToolVideoDetailViewModel viewModel);

  public abstract void setActions(@Nullable com.cd.zscdw.fragment.ToolVideoListFragment.ClickProxy actions);

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that any global DataBindingComponent applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root. When attachToRoot is true the new view is also added to
    // root.
    return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container and is
    // attached nowhere.
    return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, null, false, component);
  }

  public static ToolFragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (ToolFragmentVideoListBinding)bind(component, view, R.layout.tool_fragment_video_list);
  }
}
