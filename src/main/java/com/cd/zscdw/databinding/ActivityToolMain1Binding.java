/*
 * Exposes the activity_tool_main1 layout as a data binding with one public view, the navigation
 * bar. Each inflate overload ends in inflateInternal, and each bind overload ends in the library
 * bind, with this layout id and the default binding component unless a component is given. A
 * concrete subclass performs the actual view lookup and supplies the bar to the protected
 * constructor.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.next.easynavigation.view.EasyNavigationBar;

public abstract class ActivityToolMain1Binding extends ViewDataBinding {
  @NonNull
  public final EasyNavigationBar navigationBar;

  /**
   * The navigation bar is passed in already found, so this class never searches the view tree
   * itself.
   */
  protected ActivityToolMain1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyNavigationBar navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
  }

  @NonNull
  public static ActivityToolMain1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityToolMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToolMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityToolMain1Binding>inflateInternal(inflater, R.layout.activity_tool_main1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityToolMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityToolMain1Binding>inflateInternal(inflater, R.layout.activity_tool_main1, null, false, component);
  }

  public static ActivityToolMain1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolMain1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_tool_main1.
    return (ActivityToolMain1Binding)bind(component, view, R.layout.activity_tool_main1);
  }
}
