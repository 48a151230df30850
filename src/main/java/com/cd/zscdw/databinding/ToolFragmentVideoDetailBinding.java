/*
 * Abstract binding for the tool_fragment_video_detail layout. It holds the title, cover, video
 * surface and description views handed in by a generated subclass, plus the like handler and view
 * model that the layout's expressions use. Every static inflate and bind helper resolves to
 * R.layout.tool_fragment_video_detail, either through inflateInternal or through
 * ViewDataBinding.bind. The short forms supply DataBindingUtil's default component.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolVideoDetailFragment;
import com.cd.zscdw.viewmodel.ToolVideoDetailViewModel;

public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SurfaceView svVideo;

  @NonNull
  public final TextView tvDescription;

  /**
   * A subclass reads this through its binding expressions. It is set only through setListener.
   */
  @Bindable
  protected ToolVideoDetailFragment.LikeHandler mListener;

  @Bindable
  protected ToolVideoDetailViewModel mViewModel;

  /**
   * The view arguments must come in the order the subclass casts them from its bindings array.
   * _localFieldCount sizes the parent's tracking of observed sources.
   */
  protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, ImageView ivCover, SurfaceView svVideo,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivCover = ivCover;
    this.svVideo = svVideo;
    this.tvDescription = tvDescription;
  }

  /**
   * The subclass implements these setters, which decide how a new value reaches the views.
   */
  public abstract void setListener(@Nullable ToolVideoDetailFragment.LikeHandler listener);

  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel viewModel);

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This binds a view that is already inflated. The view must come from this layout for the id
   * check to match.
   */
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding created for this
    // layout id.
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated view gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, null, false, component);
  }

  @Deprecated
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a general ViewDataBinding.
    return (ToolFragmentVideoDetailBinding)bind(component, view, R.layout.tool_fragment_video_detail);
  }
}
