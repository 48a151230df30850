/*
 * Concrete binding for the withdraw dialog; it has no layout variables or observed data, so its
 * rebind cycle only sets and clears one dirty bit. The static table gives six view ids slots 1 to
 * 6 in the array that mapBindings fills, with the root ConstraintLayout in slot 0, and the private
 * constructor reads those slots. invalidateAll marks the bit and requests a rebind,
 * hasPendingBindings reports any nonzero flags, and executeBindings resets them.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

public class DialogWithdrawSuccessBindingImpl extends DialogWithdrawSuccessBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts as all ones; the constructor's invalidateAll replaces it with 0x1, and executeBindings
   * clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public DialogWithdrawSuccessBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      // Seven slots: the root at index 0 plus the six ids registered in the static block.
      this(component, root, ViewDataBinding.mapBindings(component, root, 7, includedLayouts, sViewsWithIds));
  }

  static {
      includedLayouts = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.iv_bg, 1);
      sViewsWithIds.put(R.id.iv_close, 2);
      sViewsWithIds.put(R.id.tv_title, 3);
      sViewsWithIds.put(R.id.tv_withdraw_num, 4);
      sViewsWithIds.put(R.id.iv_red_pocket, 5);
      sViewsWithIds.put(R.id.tv_withdraw_tip, 6);
  }

  private DialogWithdrawSuccessBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            );
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      // Records this binding on the root view after the root layout's own tag has been cleared.
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any id and reports true without storing a value.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With no observed fields, every change report is answered with false.
      return false;
  }
}
