/*
 * Base binding for the dialog_withdraw_bind_pay layout. It holds the views that carry ids, and its
 * static factories either inflate that layout or wrap a view that is already inflated. Every
 * factory ends in ViewDataBinding, which asks the mapper for the concrete
 * DialogWithdrawBindPayBindingImpl.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogWithdrawBindPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindDescTv;

  @NonNull
  public final ShapeTextView bindTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView payTypeIv;

  @NonNull
  public final TextView payTypeTv;

  /**
   * Receives the id-bearing views from DialogWithdrawBindPayBindingImpl in a fixed order that must
   * match the casts there; each view field is final and set once here.
   */
  protected DialogWithdrawBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindDescTv, ShapeTextView bindTv, ImageView closeIv, ImageView payTypeIv,
      TextView payTypeTv, ShapeConstraintLayout shapeBg, FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDescTv = bindDescTv;
    this.bindTv = bindTv;
    this.closeIv = closeIv;
    this.payTypeIv = payTypeIv;
    this.payTypeTv = payTypeTv;
  }

  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the inflated layout is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned binding's root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawBindPayBinding>inflateInternal(inflater, R.layout.dialog_withdraw_bind_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawBindPayBinding>inflateInternal(inflater, R.layout.dialog_withdraw_bind_pay, null, false, component);
  }

  /**
   * The view must be this layout's root with its "layout/dialog_withdraw_bind_pay_0" tag intact,
   * or the mapper throws.
   */
  public static DialogWithdrawBindPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawBindPayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing this layout id makes the mapper choose DialogWithdrawBindPayBindingImpl, which is
    // why the cast holds.
    return (DialogWithdrawBindPayBinding)bind(component, view, R.layout.dialog_withdraw_bind_pay);
  }
}
