/*
 * Builds the binding for main_charge_item_layout. It maps 58 id-tagged views into a 59-slot array,
 * with slot 0 holding the root ConstraintLayout, and passes slots 1 to 58 to the parent
 * constructor. Evaluation follows the ViewDataBinding dirty-flag cycle, with no expressions to
 * run. The constructor marks the binding dirty and requests a rebind, and executeBindings later
 * only resets the flag.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class MainChargeItemLayoutBindingImpl extends MainChargeItemLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is a slot index in the bindings array. The slots run from 1 to 58 without gaps,
    // and 0 is kept for the root.
    sViewsWithIds.put(R.id.main_user_info_lay, 1);
    sViewsWithIds.put(R.id.guideline1, 2);
    sViewsWithIds.put(R.id.coinView, 3);
    sViewsWithIds.put(R.id.step_lay, 4);
    sViewsWithIds.put(R.id.battery_view, 5);
    sViewsWithIds.put(R.id.coinFlowEffectView, 6);
    sViewsWithIds.put(R.id.guideline3, 7);
    sViewsWithIds.put(R.id.guideline4, 8);
    sViewsWithIds.put(R.id.task_lay_left_top, 9);
    sViewsWithIds.put(R.id.task_gold_left_top, 10);
    sViewsWithIds.put(R.id.task_gold_left_top_tag, 11);
    sViewsWithIds.put(R.id.guide_3_left_top_position, 12);
    sViewsWithIds.put(R.id.task_name_left_top, 13);
    sViewsWithIds.put(R.id.task_lay_left_bottom, 14);
    sViewsWithIds.put(R.id.guide_3_left_bottom_position, 15);
    sViewsWithIds.put(R.id.task_gold_left_bottom, 16);
    sViewsWithIds.put(R.id.task_gold_left_bottom_tag, 17);
    sViewsWithIds.put(R.id.task_name_left_bottom, 18);
    sViewsWithIds.put(R.id.task_lay_right_top, 19);
    sViewsWithIds.put(R.id.guide_3_right_top_position, 20);
    sViewsWithIds.put(R.id.task_gold_right_top, 21);
    sViewsWithIds.put(R.id.task_gold_right_top_tag, 22);
    sViewsWithIds.put(R.id.task_name_right_top, 23);
    sViewsWithIds.put(R.id.task_lay_right_bottom, 24);
    sViewsWithIds.put(R.id.guide_4_right_top_position, 25);
    sViewsWithIds.put(R.id.task_gold_right_bottom, 26);
    sViewsWithIds.put(R.id.task_gold_right_bottom_tag, 27);
    sViewsWithIds.put(R.id.task_name_right_bottom, 28);
    sViewsWithIds.put(R.id.count_down_lay_1, 29);
    sViewsWithIds.put(R.id.count_down_img_1, 30);
    sViewsWithIds.put(R.id.count_down_view_1, 31);
    sViewsWithIds.put(R.id.count_down_tips_1, 32);
    // Slots 33 and 34 hold the cash Lottie view and its tip text. Slots 36 to 41 hold the
    // click-to-get-gold container and its children.
    sViewsWithIds.put(R.id.clickCashRedLav, 33);
    sViewsWithIds.put(R.id.clickCashRedTipsTv, 34);
    sViewsWithIds.put(R.id.guideline2, 35);
    sViewsWithIds.put(R.id.clickGetGoldLay, 36);
    sViewsWithIds.put(R.id.guide_1_position, 37);
    // clickGetGoldTv and clickGetGoldTv2 feed the parent's clickGetGoldAnim and clickGetGoldAnim2
    // fields through slots 38 and 39.
    sViewsWithIds.put(R.id.clickGetGoldTv, 38);
    sViewsWithIds.put(R.id.clickGetGoldTv2, 39);
    sViewsWithIds.put(R.id.clickGetGoldShouZhiTv, 40);
    sViewsWithIds.put(R.id.unClickGetGoldTv, 41);
    sViewsWithIds.put(R.id.chargeGoldHintTextView, 42);
    sViewsWithIds.put(R.id.chargeGoldAnimationTv, 43);
    sViewsWithIds.put(R.id.stepClickGetGoldBtn, 44);
    sViewsWithIds.put(R.id.chb_img, 45);
    sViewsWithIds.put(R.id.qd_img, 46);
    sViewsWithIds.put(R.id.charge_img, 47);
    sViewsWithIds.put(R.id.uidTv, 48);
    sViewsWithIds.put(R.id.top_bar_lay, 49);
    sViewsWithIds.put(R.id.withdraw_lay, 50);
    sViewsWithIds.put(R.id.guide_2_position, 51);
    sViewsWithIds.put(R.id.goldCoinIv, 52);
    sViewsWithIds.put(R.id.userGoldTv, 53);
    sViewsWithIds.put(R.id.withdrawTv, 54);
    // helpTv takes slot 55, which becomes the parent's helpLay field.
    sViewsWithIds.put(R.id.helpTv, 55);
    sViewsWithIds.put(R.id.feedback_tv, 56);
    // cl_main takes slot 57, a separate view from the root in slot 0.
    sViewsWithIds.put(R.id.cl_main, 57);
    // 58 is the highest slot, which is why the array below needs 59 entries.
    sViewsWithIds.put(R.id.vf_app_flow, 58);
  }
    @NonNull
  private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 so every bit reads as dirty; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

  public MainChargeItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 59 = root slot 0 plus slots 1 through 58.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
  }
  private MainChargeItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // Each slot from 1 to 58 is passed exactly once. The order must match the parent's parameter
    // list, and each cast must match the view class declared in the XML, or a ClassCastException
    // is thrown here.
    super(bindingComponent, root, 0
        , (com.garrilix.walk.home.view.HomeBatteryView) bindings[5]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[42]
        , (android.widget.ImageView) bindings[47]
        , (android.widget.ImageView) bindings[45]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
        , (com.airbnb.lottie.LottieAnimationView) bindings[33]
        , (com.hjq.shape.view.ShapeTextView) bindings[34]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
        , (com.airbnb.lottie.LottieAnimationView) bindings[40]
        , (com.airbnb.lottie.LottieAnimationView) bindings[38]
        , (com.airbnb.lottie.LottieAnimationView) bindings[39]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[30]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.TextView) bindings[32]
        , (cn.iwgang.countdownview.CountdownView) bindings[31]
        , (com.hjq.shape.view.ShapeTextView) bindings[56]
        , (android.widget.ImageView) bindings[52]
        , (android.view.View) bindings[37]
        , (android.view.View) bindings[51]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[25]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[35]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.widget.LinearLayout) bindings[55]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[46]
        , (android.widget.TextView) bindings[44]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[23]
        , (com.garrilix.common.widget.StatusBarHeightView) bindings[49]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[53]
        , (android.widget.ViewFlipper) bindings[58]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[50]
        , (com.hjq.shape.view.ShapeTextView) bindings[54]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag on the root before setRootTag stores this binding there, so the
    // binding can be recovered from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty, so hasPendingBindings returns true until the requested rebind runs
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Uses the same monitor as the flag read in hasPendingBindings and the reset in
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every id and value and returns true; no variable is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no change can request a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is changed. Setting the flag to 0 is the whole effect, and it ends the pending
    // state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
