/*
 * Holds the bound views and bindable values of the ranking dialog, plus the static factories that
 * inflate or bind its layout. Every factory ends in ViewDataBinding with R.layout.dialog_rank,
 * using the default component unless one is given. The object returned is a subclass that
 * implements the abstract setters. Those setters write the protected m-fields below and schedule a
 * rebind that pushes the values into the views.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView;
import com.garrilix.answer.mvvm.ui.dialog.RankDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.RankBean;
import com.garrilix.common.network.LoadingState;
import com.garrilix.common.network.PageState;
import com.garrilix.common.widget.PullRefreshLayout;

public abstract class DialogRankBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setters can write these values and its executeBindings can read
   * them.
   */
  @Bindable
  protected PageState mUserInfo;

  @Bindable
  protected LoadingState mCommonInfo;

  @Bindable
  protected RankDialog.ClickHandler mListener;

  @Bindable
  protected RankBean.Result.RankItemBean mRankItem;

  /**
   * May be null; the subclass reads it with safeUnbox, so null counts as 0.
   */
  @Bindable
  protected Integer mType;

  /**
   * Each public view field is final and set once in the constructor from views the subclass looks
   * up in the layout.
   */
  @NonNull
  public final FirstThreeView ftvLeft;

  @NonNull
  public final FirstThreeView ftvMiddle;

  @NonNull
  public final FirstThreeView ftvRight;

  @NonNull
  public final Group gpRank;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llTab;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final AppCompatTextView tvTabLeft;

  @NonNull
  public final AppCompatTextView tvTabRight;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvPass;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserRank;

  protected DialogRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clFirstThree, ConstraintLayout clPersonal, FirstThreeView ftvLeft,
      FirstThreeView ftvMiddle, FirstThreeView ftvRight, Group gpRank, AppCompatImageView ivBack,
      ShapeableImageView ivAvatar, AppCompatImageView ivRankBg, LinearLayoutCompat llRankList,
      LinearLayoutCompat llTab, PullRefreshLayout pullRefreshLayout, RecyclerView rvRank,
      AppCompatTextView tvTabLeft, AppCompatTextView tvTabRight, AppCompatTextView tvNoData,
      AppCompatTextView tvPass, AppCompatTextView tvUserName, AppCompatTextView tvUserRank,
      AppCompatTextView tvRankTip) {
    // Passes _localFieldCount on as the number of observable fields the superclass tracks; the
    // subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ftvLeft = ftvLeft;
    this.ftvMiddle = ftvMiddle;
    this.ftvRight = ftvRight;
    this.gpRank = gpRank;
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.llTab = llTab;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvRank = rvRank;
    this.tvTabLeft = tvTabLeft;
    this.tvTabRight = tvTabRight;
    this.tvNoData = tvNoData;
    this.tvPass = tvPass;
    this.tvUserName = tvUserName;
    this.tvUserRank = tvUserRank;
  }

  public abstract void setModel(@Nullable AnswerHomeViewModel model);

  /**
   * Returns the stored Integer as is, so it can be null even though the bindings treat null as 0.
   */
  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setType(@Nullable Integer type);

  public abstract void setUserInfo(@Nullable PageState userInfo);

  public abstract void setRankItem(@Nullable RankBean.Result.RankItemBean rankItem);

  public abstract void setCommonInfo(@Nullable LoadingState commonInfo);

  public abstract void setListener(@Nullable RankDialog.ClickHandler listener);

  /**
   * Uses the default component and, through the component overload, inflates with no parent and
   * without attaching.
   */
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_rank and returns its binding typed as
    // DialogRankBinding.
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means the inflated root has no parent until the caller attaches it.
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static DialogRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.dialog_rank, the layout id passed with it.
    return (DialogRankBinding)bind(component, view, R.layout.dialog_rank);
  }
}
