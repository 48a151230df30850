/*
 * Binds one screen's layout to 24 views and applies fixed margins and sizes to some of them
 * through ViewLayoutHelper. The public constructor has mapBindings fill a 24-slot array, and the
 * private constructor casts each slot and hands it to FragmentRedEnvelopRainFallBinding.
 * mDirtyFlags is the only shared state: invalidateAll sets it and requests a rebind, and
 * executeBindings reads and clears it under the object's lock. In this class only invalidateAll
 * sets a bit, so the layout calls run again only after another invalidateAll.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

import unnamed.ViewLayoutHelper;

public class FragmentRedEnvelopRainFallBindingImpl extends FragmentRedEnvelopRainFallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sViewsWithIds maps a view id to its slot in the bindings array, here slots 8 to 23. Slots 0
     * to 7 are not listed, so mapBindings finds those views by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 8);
        sViewsWithIds.put(R.id.red_falling_view, 9);
        sViewsWithIds.put(R.id.red_ready_desc_iv, 10);
        sViewsWithIds.put(R.id.guide_anim, 11);
        sViewsWithIds.put(R.id.ready_group, 12);
        sViewsWithIds.put(R.id.round_iv, 13);
        sViewsWithIds.put(R.id.left_time_tv, 14);
        sViewsWithIds.put(R.id.left_time_unit, 15);
        sViewsWithIds.put(R.id.time_group, 16);
        sViewsWithIds.put(R.id.total_coin_tv, 17);
        sViewsWithIds.put(R.id.red_tip_view, 18);
        sViewsWithIds.put(R.id.back_iv, 19);
        sViewsWithIds.put(R.id.result_center_iv, 20);
        sViewsWithIds.put(R.id.result_num_tv, 21);
        sViewsWithIds.put(R.id.result_packet_iv, 22);
        sViewsWithIds.put(R.id.result_group, 23);
    }

    /**
     * Slot 6 is also passed to the superclass as its last view argument. executeBindings reaches
     * it through this field to set its margins.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;

    /**
     * mapBindings searches root and returns an array of exactly 24 slots, which the private
     * constructor then indexes.
     */
    public FragmentRedEnvelopRainFallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainFallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each cast must match
        // the view type at that slot, or construction fails with ClassCastException. The argument
        // order must match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.garrilix.walk.redenveloprain.view.RedPacketFallingView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.garrilix.walk.redenveloprain.view.RedPacketClickResultView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        // Clears the tags of slots 0 to 7, the views found by tag. Every one of these slots must
        // hold a view, because setTag on a null slot throws NullPointerException.
        for (int i = 0; i <= 7; i++) ((View) bindings[i]).setTag(null);
        // Records this binding on root, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Sets bit 0x1 so that the first executeBindings applies the layout calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because 0x1 is the only bit this class
                // reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks no variable id; it stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch gives false for every localFieldId, which matches the field count of 0
        // passed to super.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with 0x1 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a flag set while views are being
        // updated is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after invalidateAll, dirtyFlags is 0x1 and the block runs. A second pass
        // with no new invalidateAll sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
                // Numeric arguments go to ViewLayoutHelper as literals. layoutTop and layoutBottom
                // each receive both a margins call and a size call.
                ViewLayoutHelper.setViewMargins(this.mboundView6, 0, 37, 0, 0);
                ViewLayoutHelper.setViewSize(this.btnClose, 360, 418, 0, 0);
                ViewLayoutHelper.setViewSize(this.ivTitle, 360, 230, 0, 0);
                ViewLayoutHelper.setViewMargins(this.layoutTop, 0, 18, 0, 0);
                ViewLayoutHelper.setViewSize(this.layoutTop, 0, 0, 0, 227);
                ViewLayoutHelper.setViewMargins(this.layoutBottom, 0, 53, 0, 0);
                ViewLayoutHelper.setViewSize(this.layoutBottom, 0, 0, 0, 62);
                ViewLayoutHelper.setViewMargins(this.ivCountdown, 0, 120, 0, 0);
                ViewLayoutHelper.setViewMargins(this.layoutRules, 0, 36, 0, 0);
        }
    }
}
