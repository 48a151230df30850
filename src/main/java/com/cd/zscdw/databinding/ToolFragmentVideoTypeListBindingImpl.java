package com.cd.zscdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.BrIds;
import com.cd.zscdw.R;
import com.cd.zscdw.viewmodel.VideoTypeListViewModel;

/**
 * Binding for tool_fragment_video_type_list: finds its views by id; the view model is held, no
 * view is bound to it.
 */
public class ToolFragmentVideoTypeListBindingImpl extends ToolFragmentVideoTypeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; refreshLayout is slot 1, rvVideo slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rvVideo, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolFragmentVideoTypeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolFragmentVideoTypeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a SmartRefreshLayout in the layout, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the whole-layout bit before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for the whole layout; bit 0x1 is the vm bit that setVm sets.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BrIds.vm is taken; a value of another type throws ClassCastException, while null
        // passes through as null.
        if (BrIds.vm == variableId) {
            setVm((VideoTypeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable VideoTypeListViewModel vm) {
        // The field is written before the flag, both on the caller's thread; the flag is the only
        // part under the lock.
        this.mVm = vm;
        synchronized(this) {
            // ORed in, so a pending whole-layout bit stays set: after the constructor and setVm
            // the flags read 0x3.
            mDirtyFlags |= 0x1L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits; no view reads mVm here.
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;
}
