/*
 * Concrete binding for home_battery_rl_layout with no variables and no observed values. It maps
 * eight views by id, passes them to the base class and keeps the root ShapeConstraintLayout.
 * invalidateAll sets a single bit, and executeBindings only clears it, so a pass updates no view.
 */
package com.cd.zscdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;

public class HomeBatteryRlLayoutBindingImpl extends HomeBatteryRlLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Indices 1 to 8 come from this table, and index 0 is the root, giving nine slots.
      sViewsWithIds.put(R.id.rl_title_tv, 1);
      sViewsWithIds.put(R.id.anim_set_tv, 2);
      sViewsWithIds.put(R.id.line, 3);
      sViewsWithIds.put(R.id.center_line, 4);
      sViewsWithIds.put(R.id.left_rl_title_tv, 5);
      sViewsWithIds.put(R.id.left_rl_number_tv, 6);
      sViewsWithIds.put(R.id.right_rl_title_tv, 7);
      sViewsWithIds.put(R.id.right_rl_number_tv, 8);
  }

  @NonNull
  private final com.hjq.shape.layout.ShapeConstraintLayout rootLayout;

  private long mDirtyFlags;

  public HomeBatteryRlLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is one more than the highest index, 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private HomeBatteryRlLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observer slots are allocated, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    // The -1 assigned here is replaced at once by invalidateAll with 0x1.
    this.mDirtyFlags = -1L;
    this.rootLayout = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass. After it, hasPendingBindings returns false until the
    // next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
