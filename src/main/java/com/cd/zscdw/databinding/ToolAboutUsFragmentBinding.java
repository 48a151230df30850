/*
 * Declares the typed view of the tool_about_us_fragment layout: nine public views, a view model
 * and a click handler. Callers get an instance through inflate or bind, each of which reaches
 * ViewDataBinding with that layout id. They then pass in the two variables with setViewModel and
 * setProxyClick. ToolAboutUsFragmentBindingImpl turns those variables into text on tvVersion and
 * tvSecond and into click listeners on the four item layouts.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolAboutUsFragment;
import com.cd.zscdw.viewmodel.ToolAboutUsViewModel;

public abstract  class ToolAboutUsFragmentBinding extends ViewDataBinding {


  // views
  @NonNull
  public final FrameLayout flTranslucent;
  @NonNull
  public final LinearLayoutCompat llItemOne;
  @NonNull
  public final LinearLayoutCompat llItemTwo;
  @NonNull
  public final LinearLayoutCompat llItemThree;
  @NonNull
  public final LinearLayoutCompat llItemFour;
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;
  @NonNull
  public final TextView tvSecond;
  @NonNull
  public final TextView tvBeian;
  @NonNull
  public final TextView tvVersion;
  // variables
  @Bindable 
  protected ToolAboutUsViewModel mViewModel;
  /**
   * The subclass reads this value at the moment of each click rather than storing it in its
   * listeners, so a replaced handler applies to the next tap without a rebind.
   */
  @Bindable
  protected ToolAboutUsFragment.ProxyClick mClick;

  protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView appCompatImageView4, FrameLayout flTranslucent,
      LinearLayoutCompat llItemOne, LinearLayoutCompat llItemTwo, LinearLayoutCompat llItemThree,
       LinearLayoutCompat llItemFour, com.hjq.shape.layout.ShapeLinearLayout shapeLinearLayout2,
      com.hjq.bar.TitleBar titleBar, TextView tvSecond, TextView tvBeian, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.llItemOne = llItemOne;
    this.llItemTwo = llItemTwo;
    this.llItemThree = llItemThree;
    this.llItemFour = llItemFour;
    this.titleBar = titleBar;
    this.tvSecond = tvSecond;
    this.tvBeian = tvBeian;
    this.tvVersion = tvVersion;
  }

  /**
   * The subclass reaches this through setVariable under BrIds.vm and marks both the title and the
   * content text for refresh.
   */
  public abstract void setViewModel(@Nullable ToolAboutUsViewModel viewModel);

  /**
   * The handler is stored in mClick under the variable id BrIds.click; passing null turns every
   * item click into a no-op.
   */
  public abstract void setProxyClick(@Nullable ToolAboutUsFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithAttachDetached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }



  @Deprecated
  @NonNull
  public static ToolAboutUsFragmentBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back detached, with no parent, for the caller to attach.
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ToolAboutUsFragmentBinding inflateWithAttachDetached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, root, attachToRoot, component);
  }

  public static ToolAboutUsFragmentBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolAboutUsFragmentBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a tool_about_us_fragment layout.
    return (ToolAboutUsFragmentBinding)bind(component, view, R.layout.tool_about_us_fragment);
  }
}
