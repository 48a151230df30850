/*
 * Base binding type for R.layout.item_app_flow, which exposes four views as public final fields: a
 * root ConstraintLayout, an image view, a MarqueeTextView and a text view. It declares no bindable
 * variables. The static inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to
 * the deprecated methods, which call ViewDataBinding.inflateInternal or bind with the
 * item_app_flow layout id and cast the result. ItemAppFlowBindingImpl finds the views and hands
 * them in through the protected constructor.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.widget.MarqueeTextView;
import com.garrilix.walk.R;

public abstract class ItemAppFlowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView logoIv;

  @NonNull
  public final MarqueeTextView descriptionTv;

  @NonNull
  public final AppCompatTextView downloadTv;

  /**
   * The subclass passes these four views in this order, from its slots 0 to 3.
   */
  protected ItemAppFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView logoIv, MarqueeTextView descriptionTv,
      AppCompatTextView downloadTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.logoIv = logoIv;
    this.descriptionTv = descriptionTv;
    this.downloadTv = downloadTv;
  }

  @NonNull
  public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add the root to a hierarchy.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The given parent supplies layout params, and the root is attached only when attachToParent
    // is true.
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAppFlowBinding bind(@NonNull View view) {
    // Wraps a view that already holds the item_app_flow layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppFlowBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Casts the result of inflateInternal for R.layout.item_app_flow to this type.
    return (ItemAppFlowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_app_flow, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemAppFlowBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ItemAppFlowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_app_flow, parent, attachToParent, component);
  }

  @Deprecated
  public static ItemAppFlowBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view using the item_app_flow layout id and the given component.
    return (ItemAppFlowBinding)bind(component, view, R.layout.item_app_flow);
  }
}
