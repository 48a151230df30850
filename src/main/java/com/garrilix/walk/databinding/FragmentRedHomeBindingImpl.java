/*
 * Binds R.layout.fragment_red_home to 16 view slots and sizes three image views once through
 * ViewLayoutHelper. mapBindings fills the slots: 4 to 15 come from sViewsWithIds, and 0 to 3 are
 * found by tag. The private constructor hands those slots to FragmentRedHomeBinding and keeps the
 * root ScrollView and slot 3 as private fields. mDirtyFlags, set by invalidateAll and read then
 * cleared by executeBindings under a lock, decides whether the size calls run.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

import unnamed.ViewLayoutHelper;

public class FragmentRedHomeBindingImpl extends FragmentRedHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 15 are found by view id. Slots 0 to 3 are not listed, so they are found by their
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.red_start_iv, 6);
        sViewsWithIds.put(R.id.left_times_tv, 7);
        sViewsWithIds.put(R.id.task_layout, 8);
        sViewsWithIds.put(R.id.task_top_iv, 9);
        sViewsWithIds.put(R.id.task_bg, 10);
        sViewsWithIds.put(R.id.item_task_iv, 11);
        sViewsWithIds.put(R.id.item_task_name_tv, 12);
        sViewsWithIds.put(R.id.item_task_chance_tv, 13);
        sViewsWithIds.put(R.id.play_tv, 14);
        sViewsWithIds.put(R.id.small_ad_layout, 15);
    }
    /**
     * Slot 0 is the root ScrollView. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 3 is not passed to the superclass. executeBindings sizes it through this field.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public FragmentRedHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of exactly 16 slots, the highest index here being 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRedHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go to the last two parameters, ivDecorOne and ivDecorTwo. Each cast must
        // match the real view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[15]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags of slots 0 to 3, the views found by tag. ivDecorOne and ivDecorTwo are
        // reached through fields that super assigned, so these lines must run after the super
        // call.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.ivDecorOne.setTag(null);
        this.ivDecorTwo.setTag(null);
        // Records this binding on root, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Sets bit 0x1 so that the first executeBindings applies the sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class reads, so it is assigned rather than ORed.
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
        // Checks no variable id; it stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the super constructor got a count of 0, so every id
        // gives false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a flag set during the view
        // updates survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x1 and the three size calls run. A later
        // pass with no new invalidateAll sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                // Literal numeric arguments are passed to ViewLayoutHelper.setViewSize, one call
                // per view.
                ViewLayoutHelper.setViewSize(this.ivDecorOne, 360, 459, 0, 0);
                ViewLayoutHelper.setViewSize(this.ivDecorTwo, 289, 143, 0, 0);
                ViewLayoutHelper.setViewSize(this.mboundView3, 360, 182, 0, 0);
        }
    }
}
