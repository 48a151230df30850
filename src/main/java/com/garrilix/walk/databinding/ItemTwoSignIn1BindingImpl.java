/*
 * Maps the six id-tagged views of item_two_sign_in_1 into a seven-slot array, with slot 0 holding
 * the root ConstraintLayout, and hands those views to the parent's fields. It then runs the
 * dirty-flag cycle of ViewDataBinding, which here has no expressions to evaluate. The constructor
 * marks the binding dirty and requests a rebind, and executeBindings later only clears the flag.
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

public class ItemTwoSignIn1BindingImpl extends ItemTwoSignIn1Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.v_line_one, 2);
    sViewsWithIds.put(R.id.tv_day, 3);
    sViewsWithIds.put(R.id.stv_max_money, 4);
    sViewsWithIds.put(R.id.tv_status, 5);
    sViewsWithIds.put(R.id.iv_golds, 6);
  }
    @NonNull
  private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 so that every bit reads as dirty; invalidateAll in the constructor narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

  public ItemTwoSignIn1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemTwoSignIn1BindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.hjq.shape.view.ShapeTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag. setRootTag then stores this binding on the root so it can
    // later be found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Taking the same monitor as hasPendingBindings and executeBindings keeps the flag's write and
    // clear in step.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction or any invalidateAll call until executeBindings clears the
      // flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value and reports it as set; nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observables are registered, so no field change can mark
    // this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
