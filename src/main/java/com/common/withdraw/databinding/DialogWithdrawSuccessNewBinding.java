/*
 * Base binding for the dialog_withdraw_success_new layout. It exposes three icons, four text views
 * and the submit button as final fields. Its static factories either inflate that layout or bind
 * an existing root view. Every path ends in ViewDataBinding, which asks the mapper to build the
 * concrete binding for this layout id.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ShapeTextView submitTv;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * All eight views passed in are stored, in the parameter order the implementation class must
   * follow when it casts its binding slots.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconOne, ImageView iconTwo, TextView textOne,
      ImageView iconThree, TextView textTwo, ShapeTextView submitTv, TextView textThree,
      TextView textFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.textOne = textOne;
    this.iconThree = iconThree;
    this.textTwo = textTwo;
    this.submitTv = submitTv;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; the layout joins root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to the binding as its DataBindingComponent, and
    // root and attachToRoot keep their usual inflater meaning.
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, null, false, component);
  }

  /**
   * The view must be this layout's root and keep its "layout/dialog_withdraw_success_new_0" tag,
   * or the mapper throws when checking it.
   */
  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the mapper return DialogWithdrawSuccessNewBindingImpl, so the cast to
    // this base type holds.
    return (DialogWithdrawSuccessNewBinding)bind(component, view, R.layout.dialog_withdraw_success_new);
  }
}
