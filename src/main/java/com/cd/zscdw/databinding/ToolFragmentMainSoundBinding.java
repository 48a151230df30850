/*
 * Declares the typed binding for the main-sound fragment layout: public fields for its translucent
 * frame, its included title bar binding and its sound list, abstract setters for a view model and
 * a click proxy, and static inflate and bind helpers. Each helper ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.tool_fragment_main_sound. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolMainSoundFragment;
import com.cd.zscdw.viewmodel.ToolMainSoundViewModel;
import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding;

public abstract class ToolFragmentMainSoundBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout translucentLayout;

  /**
   * This is a binding for the included title bar layout rather than a view; the subclass makes it
   * a contained binding so it rebinds along with this one.
   */
  @NonNull
  public final TitleBarTransparentWhiteBinding titleBar;

  @NonNull
  public final RecyclerView soundList;

  /**
   * _localFieldCount sets how many observable slots the subclass may register; the views come from
   * the subclass's mapped bindings array.
   */
  protected ToolFragmentMainSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, FrameLayout translucentLayout,
      TitleBarTransparentWhiteBinding titleBar, RecyclerView soundList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentLayout = translucentLayout;
    this.titleBar = titleBar;
    this.soundList = soundList;
  }

  public abstract void setViewModel(@Nullable ToolMainSoundViewModel viewModel);

  public abstract void setEventHandler(@Nullable ToolMainSoundFragment.ClickProxy eventHandler);

  @NonNull
  public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_main_sound, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ToolFragmentMainSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_main_sound, null, false, component);
  }

  /**
   * Binds a view already inflated from tool_fragment_main_sound, using the default component.
   */
  public static ToolFragmentMainSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainSoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentMainSoundBinding)bind(component, view, R.layout.tool_fragment_main_sound);
  }
}
