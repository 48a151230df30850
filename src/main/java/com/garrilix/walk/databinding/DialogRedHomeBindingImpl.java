/*
 * Concrete binding for the red home dialog. It collects five views into a bindings array, passes
 * four of them to the parent constructor and keeps the LinearLayout root itself. One dirty bit,
 * set by invalidateAll, makes executeBindings apply fixed margins and sizes to the background and
 * top images. Flags are read and cleared under the instance lock so that a rebind request arriving
 * during a pass is not lost.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

import unnamed.ViewLayoutHelper;

public class DialogRedHomeBindingImpl extends DialogRedHomeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set initially, so the binding reports pending work until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by view id. Slot 0 (the root) and slots 1 and 2 (bgIv and topIv)
        // are not listed, and those are the views whose tags are cleared below.
        sViewsWithIds.put(R.id.red_ready_top_iv, 3);
        sViewsWithIds.put(R.id.back_iv, 4);
    }

    public DialogRedHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogRedHomeBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // For example, bindings[4] becomes backIv, bindings[1] bgIv, bindings[2] topIv, and
        // bindings[3] is the unstored redReadyTopIv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bgIv.setTag(null);
        this.topIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any other bits; only 0x1 is ever tested.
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
        // Every id is accepted and reported as set, while nothing is stored.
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
            // Snapshots and clears the flags inside the lock, so an invalidateAll during the
            // layout calls below sets the bit again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Applies margins and then a size to each image. The four numbers per call pass to
                // the helper unchanged, and they are applied only on a pass where bit 0x1 was set.
                ViewLayoutHelper.setViewMargins(this.bgIv, 0, 18, 0, 0);
            ViewLayoutHelper.setViewSize(this.bgIv, 0, 0, 0, 227);
                ViewLayoutHelper.setViewMargins(this.topIv, 0, 53, 0, 0);
            ViewLayoutHelper.setViewSize(this.topIv, 0, 0, 0, 62);
        }
    }
}
