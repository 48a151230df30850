/*
 * Declares the binding for the dialog_answer_home_sign_in layout. It holds non-null references to
 * that layout's views and one bindable click handler, whose setter a subclass implements.
 * Instances come from the inflate overloads, which inflate R.layout.dialog_answer_home_sign_in, or
 * from bind on a view already inflated from that layout. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() along.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog;
import com.garrilix.common.widget.StrokeTextView;

public abstract class DialogAnswerHomeSignInBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final GridView gvDays;

  @NonNull
  public final GridView gvRewards;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final StrokeTextView tvSignDays;

  @NonNull
  public final AppCompatImageView ivSignState;

  @NonNull
  public final AppCompatTextView tvReward;

  @NonNull
  public final AppCompatImageView ivToggle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the last handler passed to setHandler and is null until then.
   */
  @Bindable
  protected AnswerHomeSignInDialog.ClickHandler mHandler;

  /**
   * Each argument is the view the subclass has already located for the matching id; the stored
   * ones are assigned once and stay fixed.
   */
  protected DialogAnswerHomeSignInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootConstraintLayout,
      ConstraintLayout contentConstraintLayout, FrameLayout flContainer, GridView gvDays,
      GridView gvRewards, AppCompatImageView ivCoin, AppCompatImageView ivSignWay,
      StrokeTextView tvSignDays, AppCompatImageView ivSignState, AppCompatTextView tvReward,
      TextView tvSignNote, AppCompatImageView ivToggle, AppCompatTextView tvTitle,
      AppCompatTextView tvSignTips, AppCompatTextView tvRewardTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootConstraintLayout = rootConstraintLayout;
    this.contentConstraintLayout = contentConstraintLayout;
    this.flContainer = flContainer;
    this.gvDays = gvDays;
    this.gvRewards = gvRewards;
    this.ivCoin = ivCoin;
    this.tvSignDays = tvSignDays;
    this.ivSignState = ivSignState;
    this.tvReward = tvReward;
    this.ivToggle = ivToggle;
    this.tvTitle = tvTitle;
  }

  /**
   * Accepts null, which leaves the binding with no handler.
   */
  public abstract void setHandler(@Nullable AnswerHomeSignInDialog.ClickHandler handler);

  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the dialog view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogAnswerHomeSignInBinding>inflateInternal(inflater, R.layout.dialog_answer_home_sign_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the result is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<DialogAnswerHomeSignInBinding>inflateInternal(inflater, R.layout.dialog_answer_home_sign_in, null, false, component);
  }

  public static DialogAnswerHomeSignInBinding bind(@NonNull View view) {
    // Uses the default component; a custom DataBindingComponent can only be supplied through the
    // deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerHomeSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view having been inflated from this layout; a binding of any other type makes the
    // cast fail.
    return (DialogAnswerHomeSignInBinding)bind(component, view, R.layout.dialog_answer_home_sign_in);
  }
}
