/*
 * Inflates or attaches the switch_button_layout layout and returns it typed as this binding, which
 * SwitchButtonLayoutBindingImpl in the same package extends. The two inflate overloads and bind
 * fill in DataBindingUtil's default component and call the deprecated methods that take a
 * component. Those methods all pass R.layout.switch_button_layout to ViewDataBinding.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.widget.SwitchButton;

public abstract  class SwitchButtonLayoutBinding extends ViewDataBinding {


  protected SwitchButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTv, TextView centerTv, SwitchButton switchButton, TextView topTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SwitchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithAttachDetached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }



  @Deprecated
  @NonNull
  public static SwitchButtonLayoutBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached view that the caller adds to a hierarchy
    // later.
    return ViewDataBinding.<SwitchButtonLayoutBinding>inflateInternal(inflater, R.layout.switch_button_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SwitchButtonLayoutBinding inflateWithAttachDetached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters in both cases, and the view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<SwitchButtonLayoutBinding>inflateInternal(inflater, R.layout.switch_button_layout, root, attachToRoot, component);
  }

  public static SwitchButtonLayoutBinding bind(@NonNull View view) {
    // The view is expected to be the root of a switch_button_layout layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchButtonLayoutBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    return (SwitchButtonLayoutBinding)bind(component, view, R.layout.switch_button_layout);
  }
}
