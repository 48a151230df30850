/*
 * Declares the typed binding for the online-sound fragment layout. It exposes the refresh layout
 * and the sound list as public fields, with abstract setters for a view model and a click proxy.
 * The static inflate and bind helpers resolve R.layout.tool_fragment_online_sound through
 * ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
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
import com.cd.zscdw.fragment.ToolOnlineSoundFragment;
import com.cd.zscdw.viewmodel.ToolOnlineSoundViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentOnlineSoundBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView soundList;

  /**
   * Stores the views the subclass took from its mapped bindings; _localFieldCount is passed on to
   * size the observer slots.
   */
  protected ToolFragmentOnlineSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView soundList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.soundList = soundList;
  }

  public abstract void setViewModel(@Nullable ToolOnlineSoundViewModel viewModel);

  public abstract void setEventHandler(@Nullable ToolOnlineSoundFragment.ClickProxy eventHandler);

  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only uses root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, null, false, component);
  }

  /**
   * Looks up the binding for a view already inflated from this layout, using the default
   * component.
   */
  public static ToolFragmentOnlineSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentOnlineSoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentOnlineSoundBinding)bind(component, view, R.layout.tool_fragment_online_sound);
  }
}
