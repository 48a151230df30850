/*
 * Binds the item_two_sign_in_1 layout to six typed view fields, so callers reach its images, texts
 * and divider view without findViewById lookups. An instance comes from one of two routes. The
 * static inflate methods build a new view tree from the layout. The bind methods wrap a view tree
 * that was already inflated from it. Each route passes the default binding component to
 * ViewDataBinding, which looks up and builds the concrete binding registered for this layout id.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

/**
 * Holds the view references for one inflated item. The concrete subclass fills them once in its
 * constructor from its mapped view array, and they cannot be reassigned because each is final.
 */
public abstract class ItemTwoSignIn1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivGolds;

  @NonNull
  public final ShapeTextView stvMaxMoney;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final View vLineOne;

  /**
   * Views arrive in the same order as the fields. _localFieldCount goes to ViewDataBinding, which
   * uses it to size its tracking of observable fields.
   */
  protected ItemTwoSignIn1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg, AppCompatImageView ivGolds, ShapeTextView stvMaxMoney,
      AppCompatTextView tvDay, AppCompatTextView tvStatus, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivGolds = ivGolds;
    this.stvMaxMoney = stvMaxMoney;
    this.tvDay = tvDay;
    this.tvStatus = tvStatus;
    this.vLineOne = vLineOne;
  }

  /**
   * Wraps a view that was already inflated from this layout, using the app-wide default component.
   */
  public static ItemTwoSignIn1Binding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent ViewGroup, LayoutInflater does not turn the XML root's layout_ attributes into
   * layout params.
   */
  @NonNull
  public static ItemTwoSignIn1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * LayoutInflater throws if attachToRoot is true and root is null. A non-null root with
   * attachToRoot false still supplies layout params but leaves the view detached.
   */
  @NonNull
  public static ItemTwoSignIn1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTwoSignIn1Binding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTwoSignIn1Binding>inflateInternal(inflater, R.layout.item_two_sign_in_1, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemTwoSignIn1Binding inflateInGroupWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTwoSignIn1Binding>inflateInternal(inflater, R.layout.item_two_sign_in_1, root, attachToRoot, component);
  }

  /**
   * The cast depends on the binding registered for item_two_sign_in_1 being this class.
   */
  @Deprecated
  public static ItemTwoSignIn1Binding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ItemTwoSignIn1Binding)bind(component, view, R.layout.item_two_sign_in_1);
  }
}
