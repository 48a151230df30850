/*
 * Holds the views of the answer screen layout and the vm and click variables, leaving all binding
 * logic to a subclass. Instances come only through the static inflate and bind overloads. Those
 * without a component look up DataBindingUtil's default component and forward to the deprecated
 * overloads, which give the layout id to ViewDataBinding and cast the result. View fields are set
 * once in the constructor and never change, while vm and click are replaced through the abstract
 * setters and read back through getVm and getClick.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed entry points for R.layout.fragment_answer_qy. Views are exposed as final fields alongside
 * the vm and click layout variables.
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView answerSignIv;

  @NonNull
  public final RecyclerView idiomRv;

  @NonNull
  public final RecyclerView answerKeyRv;

  @NonNull
  public final TextView adPassCountTv;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ImageView adPassLayout;

  @NonNull
  public final ImageView lotteryLayout;

  @NonNull
  public final ShapeTextView fastPassLayout;

  @NonNull
  public final FrameLayout animContainer;

  @NonNull
  public final ImageView liveLayout;

  @NonNull
  public final RecyclerView levelRv;

  @NonNull
  public final LottieAnimationView lavTimeAcceleration;

  /**
   * Typed only as View, so callers needing a specific widget's methods must cast it.
   */
  @NonNull
  public final View lotteryTipsView;

  @NonNull
  public final ImageView luckPacketTipsIv;

  @NonNull
  public final ProgressBar cgProgress;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final AnswerPartProgressView partTimeProgress;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final ImageView luckyPackIv;

  /**
   * Assign this through setVm, so the subclass marks it dirty and schedules a rebind. A
   * direct write leaves bound views stale.
   */
  @Bindable
  protected AnswerQYViewModel mVm;

  /**
   * Same rule as mVm, but through setClick.
   */
  @Bindable
  protected AnswerQYFragment mClick;

  /**
   * A subclass supplies every view in this fixed parameter order, matched to its own bindings
   * array; swapping two arguments of the same type would wire the wrong view to a field without
   * any error.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, ImageView ivBack, TextView tvTitle, ImageView answerSignIv,
      RecyclerView idiomRv, RecyclerView answerKeyRv, TextView adPassCountTv, TextView tvProgress,
      ImageView adPassLayout, ImageView lotteryLayout, ShapeTextView fastPassLayout, FrameLayout animContainer,
      Guideline optionsGuideline, ImageView liveLayout, RecyclerView levelRv,
      LottieAnimationView lavTimeAcceleration, View lotteryTipsView, ImageView luckPacketTipsIv, ProgressBar cgProgress,
      ImageView ivHeart, TextView tvTimer, AnswerPartProgressView partTimeProgress, TextView tvCount,
      ConstraintLayout errorLayout, SmartRefreshLayout refreshLayout, ProgressBar levelProgress,
      ImageView ivCoinBg, ImageView luckyPackIv) {
    // _localFieldCount tells the superclass how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.answerSignIv = answerSignIv;
    this.idiomRv = idiomRv;
    this.answerKeyRv = answerKeyRv;
    this.adPassCountTv = adPassCountTv;
    this.tvProgress = tvProgress;
    this.adPassLayout = adPassLayout;
    this.lotteryLayout = lotteryLayout;
    this.fastPassLayout = fastPassLayout;
    this.animContainer = animContainer;
    this.liveLayout = liveLayout;
    this.levelRv = levelRv;
    this.lavTimeAcceleration = lavTimeAcceleration;
    this.lotteryTipsView = lotteryTipsView;
    this.luckPacketTipsIv = luckPacketTipsIv;
    this.cgProgress = cgProgress;
    this.ivHeart = ivHeart;
    this.tvTimer = tvTimer;
    this.partTimeProgress = partTimeProgress;
    this.tvCount = tvCount;
    this.errorLayout = errorLayout;
    this.refreshLayout = refreshLayout;
    this.levelProgress = levelProgress;
    this.luckyPackIv = luckyPackIv;
  }

  /**
   * getVm returns exactly what the implementation stored, so a setter that skips mVm leaves getVm
   * returning the old value.
   */
  public abstract void setVm(@Nullable AnswerQYViewModel vm);

  /**
   * Null until setVm runs, or after setVm(null).
   */
  @Nullable
  public AnswerQYViewModel getVm() {
    return mVm;
  }

  /**
   * Null is allowed by the annotation; getClick then returns null.
   */
  public abstract void setClick(@Nullable AnswerQYFragment click);

  @Nullable
  public AnswerQYFragment getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root, but the binding still wraps the inflated
    // layout rather than root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied to the root view.
    return (FragmentAnswerQyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_answer_qy, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed to ViewDataBinding unchanged; the non-deprecated overloads
    // supply the default one.
    return (FragmentAnswerQyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_answer_qy, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentAnswerQyBinding bind(@NonNull View root, @Nullable Object component) {
    // For a view already inflated from fragment_answer_qy; the result is cast to this type.
    return (FragmentAnswerQyBinding) ViewDataBinding.bind(component, root, R.layout.fragment_answer_qy);
  }

  public static FragmentAnswerQyBinding bind(@NonNull View root) {
    // Non-deprecated path: fetches the default component and delegates to the overload above.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
}
