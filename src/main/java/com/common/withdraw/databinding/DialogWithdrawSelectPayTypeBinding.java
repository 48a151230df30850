/*
 * Base binding for the dialog_withdraw_select_pay_type layout. It keeps the close image, the
 * withdraw button, and the two selectable rows wxSelectLayout and zfbSelectLayout with their
 * indicator images. Its static factories inflate that layout or bind to an already inflated root.
 * Either way, they reach the concrete DialogWithdrawSelectPayTypeBindingImpl through
 * ViewDataBinding.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView withdrawTv;

  @NonNull
  public final ImageView wxSelectIv;

  @NonNull
  public final ConstraintLayout wxSelectLayout;

  @NonNull
  public final ImageView zfbSelectIv;

  @NonNull
  public final ConstraintLayout zfbSelectLayout;

  /**
   * Parameters arrive in the order of the casts in DialogWithdrawSelectPayTypeBindingImpl, so
   * reordering either side puts the wrong view in a field or fails a cast.
   */
  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIv, TextView payText, TextView payTextZfb,
      TextView selectTextTv, ShapeTextView withdrawTv, ImageView wxIv, ImageView wxSelectIv,
      ConstraintLayout wxSelectLayout, ImageView zfbIv, ImageView zfbSelectIv,
      ConstraintLayout zfbSelectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.withdrawTv = withdrawTv;
    this.wxSelectIv = wxSelectIv;
    this.wxSelectLayout = wxSelectLayout;
    this.zfbSelectIv = zfbSelectIv;
    this.zfbSelectLayout = zfbSelectLayout;
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; root receives the inflated layout only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned binding's root has no parent, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, null, false, component);
  }

  /**
   * The root must still carry the "layout/dialog_withdraw_select_pay_type_0" tag; an untagged or
   * foreign view makes the mapper throw.
   */
  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This layout id leads the mapper to DialogWithdrawSelectPayTypeBindingImpl, so the cast to
    // the base type holds.
    return (DialogWithdrawSelectPayTypeBinding)bind(component, view, R.layout.dialog_withdraw_select_pay_type);
  }
}
