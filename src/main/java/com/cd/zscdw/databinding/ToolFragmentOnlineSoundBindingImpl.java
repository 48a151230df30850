/*
 * Binds the online-sound fragment layout, whose refresh layout and list are located but never
 * updated from data. mapBindings fills three slots from the id table, and the constructor hands
 * the views to the base class. The dirty-flag cycle then clears without touching any view. No
 * local fields are observed, so field changes are always ignored.
 */
package com.cd.zscdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cd.zscdw.BrIds;
import com.cd.zscdw.R;

public class ToolFragmentOnlineSoundBindingImpl extends ToolFragmentOnlineSoundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes; the two ids map to slots 1 and 2, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rvSound, 2);
    }
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;

    public ToolFragmentOnlineSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFragmentOnlineSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved, since nothing observable is registered; the casts follow
        // the slot numbers above.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit invalidation sets, and executeBindings clears it without
                // reading it.
                mDirtyFlags = 0x4L;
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
        // Recognises vm and click and returns false for other ids, which tells the caller the
        // variable is not declared here.
        if (BrIds.vm == variableId) {
            setViewModel((com.cd.zscdw.viewmodel.ToolOnlineSoundViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setEventHandler((com.cd.zscdw.fragment.ToolOnlineSoundFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.zscdw.viewmodel.ToolOnlineSoundViewModel ViewModel) {
    }
    @Override
    public void setEventHandler(@Nullable com.cd.zscdw.fragment.ToolOnlineSoundFragment.ClickProxy EventHandler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so every notification is reported as not needing a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, which keeps hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
