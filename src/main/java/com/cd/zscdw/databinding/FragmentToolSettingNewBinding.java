/*
 * Typed binding for the fragment_tool_setting_new layout. It keeps references to some of its
 * views, holds a bindable click proxy and offers static inflate and bind factories. The short
 * inflate and bind forms add DataBindingUtil's default component and delegate to the forms that
 * pass the layout id to ViewDataBinding. Subclasses implement setModel and setClickProxy.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolSettingFragment;
import com.cd.zscdw.viewmodel.UserMeSettingModel;
import com.hjq.bar.TitleBar;

public abstract class FragmentToolSettingNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout rowLayout1;

  @NonNull
  public final RelativeLayout rowLayout2;

  @NonNull
  public final RelativeLayout rowLayout3;

  @Bindable
  protected ToolSettingFragment.ClickProxy mClickProxy;

  /**
   * Views arrive positionally in the order a subclass reads them from its bindings array. The
   * local field count is the number of observed-value slots the base class allocates.
   */
  protected FragmentToolSettingNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, ImageView ivRight1, ImageView ivRight2, ImageView ivRight3,
      TextView line, TextView line1, TextView line2, TextView line3, Switch switchCal,
      TitleBar titleBar, RelativeLayout topLayout, RelativeLayout rowLayout1,
      RelativeLayout rowLayout2, RelativeLayout rowLayout3, TextView tvRight1, TextView tvRight2,
      TextView tvRight3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.tvRight1 = tvRight1;
  }

  public abstract void setModel(@Nullable UserMeSettingModel Model);

  public abstract void setClickProxy(@Nullable ToolSettingFragment.ClickProxy ClickProxy);

  @NonNull
  public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, through the three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is not attached to any
    // container.
    return (FragmentToolSettingNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_setting_new, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id is what ties this binding type to fragment_tool_setting_new.
    return (FragmentToolSettingNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_setting_new, root, attachToRoot, component);
  }

  public static FragmentToolSettingNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolSettingNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout, instead of inflating a new one.
    return (FragmentToolSettingNewBinding)bind(component, view, R.layout.fragment_tool_setting_new);
  }
}
