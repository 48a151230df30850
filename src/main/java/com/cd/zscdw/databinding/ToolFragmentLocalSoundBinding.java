/*
 * Declares the typed view of the tool_fragment_local_sound layout: one RecyclerView plus two
 * bindable variables, a ToolLocalSoundViewModel and a
 * ToolLocalSoundFragment.PermissionClickHandler. A subclass binds these through the two abstract
 * setters. Instances come from inflate or bind, and each path ends in ViewDataBinding with the
 * tool_fragment_local_sound layout id. The plain overloads supply DataBindingUtil's default
 * component before calling the deprecated methods that take one.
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
import com.cd.zscdw.fragment.ToolLocalSoundFragment;
import com.cd.zscdw.viewmodel.ToolLocalSoundViewModel;

public abstract  class ToolFragmentLocalSoundBinding extends ViewDataBinding {


  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  // variables
  @Bindable 
  protected ToolLocalSoundViewModel mViewModel;
  @Bindable
  protected ToolLocalSoundFragment.PermissionClickHandler mClick;

  /**
   * The RecyclerView arrives already found and cast by the subclass and is kept in the public
   * field for callers.
   */
  protected ToolFragmentLocalSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * This is abstract, so the subclass decides how a new model is stored and which views refresh.
   */
  public abstract void setViewModel(@Nullable ToolLocalSoundViewModel viewModel);

  /**
   * Stores the value given for the click variable; its type is PermissionClickHandler, as declared
   * for mClick.
   */
  public abstract void setProxyClick(@Nullable ToolLocalSoundFragment.PermissionClickHandler proxyClick);

  @NonNull
  public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithAttachDetached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }



  @Deprecated
  @NonNull
  public static ToolFragmentLocalSoundBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached view that the caller must attach.
    return ViewDataBinding.<ToolFragmentLocalSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_local_sound, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentLocalSoundBinding inflateWithAttachDetached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ToolFragmentLocalSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_local_sound, root, attachToRoot, component);
  }

  public static ToolFragmentLocalSoundBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentLocalSoundBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a tool_fragment_local_sound layout.
    return (ToolFragmentLocalSoundBinding)bind(component, view, R.layout.tool_fragment_local_sound);
  }
}
