/*
 * Gives callers a typed way to create the binding for the dialog_withdraw_success layout, either
 * by inflating it or by wrapping a view that already holds it. The two overloads without a
 * component fetch DataBindingUtil's default component and forward to their deprecated
 * counterparts. Those hand the layout id to ViewDataBinding and cast the returned object to this
 * type.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

public abstract class DialogWithdrawSuccessBinding extends ViewDataBinding {
  protected DialogWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg, AppCompatImageView ivClose, AppCompatImageView ivRedPocket,
      AppCompatTextView tvTitle, AppCompatTextView tvWithdrawNum, AppCompatTextView tvWithdrawTip) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view unattached and without parent
    // layout parameters, so the caller must place it, for example as a dialog's content view.
    return (DialogWithdrawSuccessBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_withdraw_success, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root, yet the returned binding still wraps
    // the inflated layout, not root.
    return (DialogWithdrawSuccessBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_withdraw_success, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogWithdrawSuccessBinding bind(@NonNull View root, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return (DialogWithdrawSuccessBinding) ViewDataBinding.bind(component, root, R.layout.dialog_withdraw_success);
  }

  public static DialogWithdrawSuccessBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
}
