/*
 * Binds the main_charge_item_layout screen to typed view fields. These include a HomeBatteryView,
 * several Lottie animation views, a countdown view, a ViewFlipper, and four corner groups of task
 * views. The constructor receives every mapped view in a fixed order from the concrete subclass
 * and keeps the ones that have fields. The static inflate and bind methods route through
 * ViewDataBinding with the default component. That call creates the concrete binding registered
 * for this layout, which supplies the views.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.view.HomeBatteryView;

/**
 * All view references are final and set once in the constructor. A maintainer adding a view to the
 * layout must add both a field here and a matching constructor parameter, in the same order the
 * subclass passes views.
 */
public abstract class MainChargeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HomeBatteryView batteryView;

  @NonNull
  public final TextView chargeGoldAnimationTv;

  @NonNull
  public final TextView chargeGoldHintTextView;

  @NonNull
  public final ImageView chargeImg;

  @NonNull
  public final ImageView chbImg;

  /**
   * A ConstraintLayout inside the layout, taken from slot 57. It is a different view from the root
   * ConstraintLayout, which only the subclass keeps.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Taken from slot 33, keyed by the layout id clickCashRedLav.
   */
  @NonNull
  public final LottieAnimationView clickCashRedLav;

  @NonNull
  public final ShapeTextView clickCashRedTipsTv;

  @NonNull
  public final ConstraintLayout clickGetGoldLay;

  /**
   * Field names and layout ids differ here. This field and the two below come from the views with
   * ids clickGetGoldShouZhiTv, clickGetGoldTv and clickGetGoldTv2, at slots 40, 38 and 39, so
   * those views must be LottieAnimationView in the XML.
   */
  @NonNull
  public final LottieAnimationView clickGetGoldShouZhiAnim;

  @NonNull
  public final LottieAnimationView clickGetGoldAnim;

  @NonNull
  public final LottieAnimationView clickGetGoldAnim2;

  /**
   * Taken from slot 6. It shares the Lottie type with the click animations but sits near the coin
   * and battery views in the slot order.
   */
  @NonNull
  public final LottieAnimationView coinFlowEffectView;

  @NonNull
  public final ImageView coinView;

  @NonNull
  public final RelativeLayout countDownLay1;

  @NonNull
  public final TextView countDownTips1;

  /**
   * Countdown widget from cn.iwgang.countdownview, taken from slot 31 and wrapped by the
   * RelativeLayout in countDownLay1 at slot 29.
   */
  @NonNull
  public final CountdownView countDownView1;

  @NonNull
  public final ShapeTextView feedbackTv;

  @NonNull
  public final ImageView goldCoinIv;

  /**
   * Taken from the view whose layout id is helpTv (slot 55). The declared type is LinearLayout, so
   * that view must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout helpLay;

  @NonNull
  public final ImageView qdImg;

  @NonNull
  public final TextView stepClickGetGoldBtn;

  /**
   * This field and the seven image fields below form four corner groups: left top, left bottom,
   * right top and right bottom. Each group has a coin image and a tag image, plus a RelativeLayout
   * container and a TextView name declared further down.
   */
  @NonNull
  public final ImageView taskGoldLeftBottom;

  @NonNull
  public final ImageView taskGoldLeftBottomTag;

  @NonNull
  public final ImageView taskGoldLeftTop;

  @NonNull
  public final ImageView taskGoldLeftTopTag;

  @NonNull
  public final ImageView taskGoldRightBottom;

  @NonNull
  public final ImageView taskGoldRightBottomTag;

  @NonNull
  public final ImageView taskGoldRightTop;

  @NonNull
  public final ImageView taskGoldRightTopTag;

  @NonNull
  public final RelativeLayout taskLayLeftBottom;

  @NonNull
  public final RelativeLayout taskLayLeftTop;

  @NonNull
  public final RelativeLayout taskLayRightBottom;

  @NonNull
  public final RelativeLayout taskLayRightTop;

  @NonNull
  public final TextView taskNameLeftBottom;

  @NonNull
  public final TextView taskNameLeftTop;

  @NonNull
  public final TextView taskNameRightBottom;

  @NonNull
  public final TextView taskNameRightTop;

  @NonNull
  public final TextView uidTv;

  @NonNull
  public final TextView unClickGetGoldTv;

  @NonNull
  public final TextView userGoldTv;

  /**
   * Taken from slot 58, the highest slot in the mapped array.
   */
  @NonNull
  public final ViewFlipper vfAppFlow;

  @NonNull
  public final ShapeTextView withdrawTv;

  /**
   * The subclass casts each argument before calling this constructor. If parameters are reordered
   * without changing that call, views end up in the wrong fields, or a ClassCastException is
   * thrown when the casts no longer match.
   */
  protected MainChargeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBatteryView batteryView, TextView chargeGoldAnimationTv, TextView chargeGoldHintTextView,
      ImageView chargeImg, ImageView chbImg, ConstraintLayout clMain,
      LottieAnimationView clickCashRedLav, ShapeTextView clickCashRedTipsTv,
      ConstraintLayout clickGetGoldLay, LottieAnimationView clickGetGoldShouZhiAnim,
      LottieAnimationView clickGetGoldAnim, LottieAnimationView clickGetGoldAnim2,
      LottieAnimationView coinFlowEffectView, ImageView coinView, TextView countDownImg1,
      RelativeLayout countDownLay1, TextView countDownTips1, CountdownView countDownView1,
      ShapeTextView feedbackTv, ImageView goldCoinIv, View guide1Position, View guide2Position,
      View guide3Position, View guide3Position1, View guide3Position2, View guide4Position,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      LinearLayout helpLay, ConstraintLayout mainUserInfoLay, ImageView qdImg,
      TextView stepClickGetGoldBtn, ConstraintLayout stepLay, ImageView taskGoldLeftBottom,
      ImageView taskGoldLeftBottomTag, ImageView taskGoldLeftTop, ImageView taskGoldLeftTopTag,
      ImageView taskGoldRightBottom, ImageView taskGoldRightBottomTag, ImageView taskGoldRightTop,
      ImageView taskGoldRightTopTag, RelativeLayout taskLayLeftBottom,
      RelativeLayout taskLayLeftTop, RelativeLayout taskLayRightBottom,
      RelativeLayout taskLayRightTop, TextView taskNameLeftBottom, TextView taskNameLeftTop,
      TextView taskNameRightBottom, TextView taskNameRightTop, StatusBarHeightView topBarLay,
      TextView uidTv, TextView unClickGetGoldTv, TextView userGoldTv, ViewFlipper vfAppFlow,
      ShapeLinearLayout withdrawLay, ShapeTextView withdrawTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.chargeGoldAnimationTv = chargeGoldAnimationTv;
    this.chargeGoldHintTextView = chargeGoldHintTextView;
    this.chargeImg = chargeImg;
    this.chbImg = chbImg;
    this.clMain = clMain;
    this.clickCashRedLav = clickCashRedLav;
    this.clickCashRedTipsTv = clickCashRedTipsTv;
    this.clickGetGoldLay = clickGetGoldLay;
    this.clickGetGoldShouZhiAnim = clickGetGoldShouZhiAnim;
    this.clickGetGoldAnim = clickGetGoldAnim;
    this.clickGetGoldAnim2 = clickGetGoldAnim2;
    this.coinFlowEffectView = coinFlowEffectView;
    this.coinView = coinView;
    this.countDownLay1 = countDownLay1;
    this.countDownTips1 = countDownTips1;
    this.countDownView1 = countDownView1;
    this.feedbackTv = feedbackTv;
    this.goldCoinIv = goldCoinIv;
    this.helpLay = helpLay;
    this.qdImg = qdImg;
    this.stepClickGetGoldBtn = stepClickGetGoldBtn;
    this.taskGoldLeftBottom = taskGoldLeftBottom;
    this.taskGoldLeftBottomTag = taskGoldLeftBottomTag;
    this.taskGoldLeftTop = taskGoldLeftTop;
    this.taskGoldLeftTopTag = taskGoldLeftTopTag;
    this.taskGoldRightBottom = taskGoldRightBottom;
    this.taskGoldRightBottomTag = taskGoldRightBottomTag;
    this.taskGoldRightTop = taskGoldRightTop;
    this.taskGoldRightTopTag = taskGoldRightTopTag;
    this.taskLayLeftBottom = taskLayLeftBottom;
    this.taskLayLeftTop = taskLayLeftTop;
    this.taskLayRightBottom = taskLayRightBottom;
    this.taskLayRightTop = taskLayRightTop;
    this.taskNameLeftBottom = taskNameLeftBottom;
    this.taskNameLeftTop = taskNameLeftTop;
    this.taskNameRightBottom = taskNameRightBottom;
    this.taskNameRightTop = taskNameRightTop;
    this.uidTv = uidTv;
    this.unClickGetGoldTv = unClickGetGoldTv;
    this.userGoldTv = userGoldTv;
    this.vfAppFlow = vfAppFlow;
    this.withdrawTv = withdrawTv;
  }

  /**
   * Wraps a view tree already inflated from main_charge_item_layout, using the default component.
   */
  public static MainChargeItemLayoutBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root combined with attachToRoot true makes LayoutInflater throw.
   */
  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainChargeItemLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the new tree stays detached, whatever component is given.
    return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MainChargeItemLayoutBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout params. With attachToRoot true, the new tree is also added
    // to that root.
    return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static MainChargeItemLayoutBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the binding registered for main_charge_item_layout is this class.
    return (MainChargeItemLayoutBinding)bind(component, view, R.layout.main_charge_item_layout);
  }
}
