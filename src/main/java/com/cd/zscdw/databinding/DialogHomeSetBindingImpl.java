/*
 * Binds the dialog_home_set layout. It finds fourteen views once, hands them to the base
 * constructor and, on the first binding pass, gives both buttons a fixed size. One dirty flag
 * drives that pass: the constructor and invalidateAll set it, and executeBindings clears it before
 * sizing the buttons.
 */
package com.cd.zscdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cd.zscdw.R;

public class DialogHomeSetBindingImpl extends DialogHomeSetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 13 are found by id; slot 0 is the root and slots 1 and 2 are the two buttons,
        // which are found by their layout tags instead.
        sViewsWithIds.put(R.id.shape_bg, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.voice_iv, 5);
        sViewsWithIds.put(R.id.content_edt, 6);
        sViewsWithIds.put(R.id.desc_tv, 7);
        sViewsWithIds.put(R.id.bottom_bg, 8);
        sViewsWithIds.put(R.id.bottom_text, 9);
        sViewsWithIds.put(R.id.seekBar, 10);
        sViewsWithIds.put(R.id.progress_number_tv, 11);
        sViewsWithIds.put(R.id.progress_group, 12);
        sViewsWithIds.put(R.id.center, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogHomeSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 14 holds slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogHomeSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the base constructor's parameter order. For example,
        // bindings[1] is the negative button and bindings[2] is the positive button.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (androidx.legacy.widget.Space) bindings[13]
            , (com.hjq.shape.view.ShapeEditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.SeekBar) bindings[10]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Clearing the tags on the buttons and the root removes the layout tags used to find them,
        // once they are held in fields.
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // The flags are copied and cleared under the lock, so an invalidateAll arriving during the
        // pass sets the bit again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the buttons are sized on the first pass
        // and after each later invalidateAll, not on every frame.
        if ((dirtyFlags & 0x1L) != 0) {
                // Both buttons get the same size, 110 by 42.
                unnamed.ViewLayoutHelper.setViewSize(this.negativeButton, 110, 42, 0, 0);
            unnamed.ViewLayoutHelper.setViewSize(this.positiveButton, 110, 42, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
