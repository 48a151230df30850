/*
 * Concrete binding for the red-fall result dialog. It locates the layout's views into a nine-slot
 * array and hands them to the parent constructor by position, then applies one fixed size to the
 * close image on a binding pass. A single dirty bit drives the work: invalidateAll sets it and
 * schedules a rebind, executeBindings takes and clears it under the instance lock, and
 * hasPendingBindings reports whether any bit is still set. There are no variables and no observed
 * fields, so invalidateAll is the only thing that marks this binding dirty after construction.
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

import unnamed.ViewLayoutHelper;

public class DialogRedFallResultBindingImpl extends DialogRedFallResultBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 (the root) and slot 1 (closeIv) are
        // not listed here, and they are the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_packet_iv, 2);
        sViewsWithIds.put(R.id.desc_tv, 3);
        sViewsWithIds.put(R.id.money_tv, 4);
        sViewsWithIds.put(R.id.unit_tv, 5);
        sViewsWithIds.put(R.id.time_left_text, 6);
        sViewsWithIds.put(R.id.time_tv, 7);
        sViewsWithIds.put(R.id.back_tv, 8);
    }

    public DialogRedFallResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 through 8, the highest index registered in the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogRedFallResultBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.closeIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, so the first executeBindings applies the close-image size.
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
        // Accepts any variableId and returns true without storing anything, because
        // executeBindings reads no variable state.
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
            // Copies and clears the flags inside the lock. A concurrent invalidateAll therefore
            // either lands before the copy or sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Runs only on a pass that saw bit 0x1. The four numbers go to the helper
                // unchanged, and passes without a preceding invalidateAll leave closeIv untouched.
                ViewLayoutHelper.setViewSize(this.closeIv, 310, 283, 0, 0);
        }
    }
}
