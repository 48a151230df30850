package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Binding of R.layout.layout_base_titlebar, the title bar included by activity_web. It has no
 * bound views and no variables.
 */
public abstract class LayoutBaseTitlebarBinding extends ViewDataBinding {
  /**
   * The field count is the number of observed fields; the Impl passes 0 since it observes nothing.
   */
  protected LayoutBaseTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result's type is inferred from the return type, so R.layout.layout_base_titlebar must
    // map to this binding class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_base_titlebar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and not attached; the caller adds it to a view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_base_titlebar, null, false, component);
  }

  public static LayoutBaseTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBaseTitlebarBinding) bind(component, view, R.layout.layout_base_titlebar);
  }
}
