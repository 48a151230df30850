/*
 * Typed binding for the home_battery_status_layout layout. Its constructor receives fourteen views
 * in a fixed order and stores three text views as public fields. Static inflate and bind factories
 * add DataBindingUtil's default component where it is omitted, then pass this layout id to
 * ViewDataBinding. No bindable variables are declared.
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

public abstract class HomeBatteryStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView lastTextView;

  /**
   * Java passes these arguments by position, so a subclass must supply the views in exactly this
   * order, or a view could be stored under the wrong field with no error.
   */
  protected HomeBatteryStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView firstColumnTv, TextView firstRowTv,
      TextView firstTextView, TextView leftTitleTv, View rightCenterDivider,
      TextView secondTextView, TextView secondColumnTv, TextView secondRowTv, TextView sixTv,
      View sixVerticalVacuate, View verticalVacuate, TextView voltageTv, TextView lastTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.lastTextView = lastTextView;
  }

  @NonNull
  public static HomeBatteryStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBatteryStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBatteryStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root.
    return ViewDataBinding.<HomeBatteryStatusLayoutBinding>inflateInternal(inflater, R.layout.home_battery_status_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HomeBatteryStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBatteryStatusLayoutBinding>inflateInternal(inflater, R.layout.home_battery_status_layout, root, attachToRoot, component);
  }

  public static HomeBatteryStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBatteryStatusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from home_battery_status_layout.
    return (HomeBatteryStatusLayoutBinding)bind(component, view, R.layout.home_battery_status_layout);
  }
}
