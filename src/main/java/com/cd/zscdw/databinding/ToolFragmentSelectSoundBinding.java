/*
 * Declares the typed binding for the select-sound fragment layout, with abstract setters for a
 * view model and a click proxy. Its public fields are a translucent frame, an included title bar
 * binding, a MagicIndicator and a ViewPager2 pager. Static inflate and bind helpers resolve
 * R.layout.tool_fragment_select_sound through ViewDataBinding. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager2.widget.ViewPager2;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolSelectSoundFragment;
import com.cd.zscdw.viewmodel.ToolSelectSoundViewModel;
import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentSelectSoundBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout translucentLayout;

  /**
   * This is a child binding for the included title bar, not a plain view, so it has its own
   * variables and its own rebind cycle.
   */
  @NonNull
  public final TitleBarTransparentWhiteBinding titleBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The views arrive from the subclass's mapped bindings in the order declared; _localFieldCount
   * is passed on to size the observer slots.
   */
  protected ToolFragmentSelectSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, FrameLayout translucentLayout,
      TitleBarTransparentWhiteBinding titleBar, MagicIndicator indicator,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentLayout = translucentLayout;
    this.titleBar = titleBar;
    this.indicator = indicator;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable ToolSelectSoundViewModel viewModel);

  public abstract void setEventHandler(@Nullable ToolSelectSoundFragment.ClickProxy eventHandler);

  @NonNull
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSelectSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_select_sound, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view.
    return ViewDataBinding.<ToolFragmentSelectSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_select_sound, null, false, component);
  }

  public static ToolFragmentSelectSoundBinding bind(@NonNull View view) {
    // Binds a view already inflated from tool_fragment_select_sound, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSelectSoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentSelectSoundBinding)bind(component, view, R.layout.tool_fragment_select_sound);
  }
}
