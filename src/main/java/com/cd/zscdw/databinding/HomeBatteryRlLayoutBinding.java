/*
 * Typed binding for the home_battery_rl_layout layout, exposing three of its text views and static
 * inflate and bind factories. The short forms add DataBindingUtil's default component and delegate
 * to inflateInternal or the static bind with this layout id. No bindable variables are declared,
 * so the binding only gives typed view access.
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

public abstract class HomeBatteryRlLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView animSetTv;

  @NonNull
  public final TextView leftRlNumberTv;

  @NonNull
  public final TextView rightRlNumberTv;

  /**
   * Receives eight views positionally from a subclass's bindings array. Only animSetTv and the two
   * number texts are stored as fields.
   */
  protected HomeBatteryRlLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView animSetTv, View centerLine, TextView leftRlNumberTv, TextView leftRlTitleTv,
      View line, TextView rightRlNumberTv, TextView rightRlTitleTv, TextView rlTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSetTv = animSetTv;
    this.leftRlNumberTv = leftRlNumberTv;
    this.rightRlNumberTv = rightRlNumberTv;
  }

  @NonNull
  public static HomeBatteryRlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBatteryRlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBatteryRlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument gives a typed result without a cast, unlike bind below.
    return ViewDataBinding.<HomeBatteryRlLayoutBinding>inflateInternal(inflater, R.layout.home_battery_rl_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HomeBatteryRlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBatteryRlLayoutBinding>inflateInternal(inflater, R.layout.home_battery_rl_layout, root, attachToRoot, component);
  }

  public static HomeBatteryRlLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBatteryRlLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from home_battery_rl_layout.
    return (HomeBatteryRlLayoutBinding)bind(component, view, R.layout.home_battery_rl_layout);
  }
}
