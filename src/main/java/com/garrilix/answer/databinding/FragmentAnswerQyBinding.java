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
 * the viewModel and fragment layout variables.
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final AnswerPartProgressView progressView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Assign this through setViewModel, so the subclass marks it dirty and schedules a rebind. A
   * direct write leaves bound views stale.
   */
  @Bindable
  protected AnswerQYViewModel mViewModel;

  /**
   * Same rule as mViewModel, but through setFragment.
   */
  @Bindable
  protected AnswerQYFragment mFragment;

  /**
   * Arguments are positional and many share a type, with nine ImageView and three RecyclerView
   * parameters. A reordered call still compiles and binds the wrong view, so keep this order in
   * step with the subclass's super call.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, ImageView ivBack, TextView tvTitle, ImageView ivAvatar,
      RecyclerView rvAnswers, RecyclerView rvOptions, TextView tvCoin, TextView tvProgress,
      ImageView ivCoin, ImageView ivBonus, ShapeTextView tvSubmit, FrameLayout flAd,
      Guideline optionsGuideline, ImageView ivClose, RecyclerView rvRewards,
      LottieAnimationView lavLoading, View viewDivider, ImageView ivBg, ProgressBar pbLoading,
      ImageView ivHeart, TextView tvTimer, AnswerPartProgressView progressView, TextView tvCount,
      ConstraintLayout clRoot, SmartRefreshLayout refreshLayout, ProgressBar pbProgress,
      ImageView ivCoinBg, ImageView ivRedPacket) {
    // _localFieldCount sizes the table of observed fields, so it must cover every local field id
    // the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivAvatar = ivAvatar;
    this.rvAnswers = rvAnswers;
    this.rvOptions = rvOptions;
    this.tvCoin = tvCoin;
    this.tvProgress = tvProgress;
    this.ivCoin = ivCoin;
    this.ivBonus = ivBonus;
    this.tvSubmit = tvSubmit;
    this.flAd = flAd;
    this.ivClose = ivClose;
    this.rvRewards = rvRewards;
    this.lavLoading = lavLoading;
    this.viewDivider = viewDivider;
    this.ivBg = ivBg;
    this.pbLoading = pbLoading;
    this.ivHeart = ivHeart;
    this.tvTimer = tvTimer;
    this.progressView = progressView;
    this.tvCount = tvCount;
    this.clRoot = clRoot;
    this.refreshLayout = refreshLayout;
    this.pbProgress = pbProgress;
  }

  public abstract void setViewModel(@Nullable AnswerQYViewModel viewModel);

  public abstract void setFragment(@Nullable AnswerQYFragment fragment);

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fragment code passes false for attachToRoot here, since the fragment manager adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAnswerQyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_answer_qy, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAnswerQyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_answer_qy, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentAnswerQyBinding bind(@NonNull View root, @Nullable Object component) {
    // root must be the top view inflated from fragment_answer_qy.
    return (FragmentAnswerQyBinding) ViewDataBinding.bind(component, root, R.layout.fragment_answer_qy);
  }

  public static FragmentAnswerQyBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
}
