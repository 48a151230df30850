/*
 * Binds switch_button_layout by mapping five view slots: the root layout plus four views found by
 * id. It passes the three text views and the SwitchButton to the parent, tags the root and
 * schedules one rebind. The layout has no variables, so the single flag 0x1 only drives a sizing
 * pass in executeBindings. That pass sets margins and size on the root layout through
 * ViewLayoutHelper each time invalidateAll runs.
 */
package com.cd.zscdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

import unnamed.ViewLayoutHelper;

public class SwitchButtonLayoutBindingImpl extends SwitchButtonLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_tv, 1);
    sViewsWithIds.put(R.id.center_tv, 2);
    sViewsWithIds.put(R.id.bottom_tv, 3);
    sViewsWithIds.put(R.id.switch_button, 4);
  }
  // pending rebind flags, all bits set until the first invalidateAll
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ShapeConstraintLayout mboundView0;

  public SwitchButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SwitchButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes bottom, center, switch and then top, so the slot numbers are listed here in
    // a different order from sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.cd.zscdw.widget.SwitchButton) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a rebind requested while the views are
      // being updated sets fresh bits instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x1, so the margins and size are reapplied on each full rebind and
    // at no other time.
    if ((dirtyFlags & 0x1L) != 0) {

        ViewLayoutHelper.setViewMargins(this.mboundView0, 0, 0, 11, 11);

        ViewLayoutHelper.setViewSize(this.mboundView0, 0, 0, 0, 88);
    }
  }
}
