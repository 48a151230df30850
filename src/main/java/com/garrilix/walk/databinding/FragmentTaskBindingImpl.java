/*
 * Binds R.layout.fragment_task and passes its two variables, taskItem and taskStatus, down to the
 * included LayoutDefaultPageBinding. Each setter stores its value, sets its own bit in mDirtyFlags
 * and requests a rebind. executeBindings then forwards only the values whose bits, or the
 * invalidate bit, are set. The bits are 0x1 for a defaultPage change, 0x2 for taskItem, 0x4 for
 * taskStatus and 0x8 for invalidateAll. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each also act on defaultPage, so the two bindings stay in step.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.LoadingState;
import com.garrilix.common.network.PageState;
import com.garrilix.walk.BR;

public class FragmentTaskBindingImpl extends FragmentTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts size of 7 matches the 7 binding slots. setIncludes(1, ...) says the
        // view in slot 1 holds an include of layout_default_page, whose binding is stored in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"layout_default_page"}
            , new int[] {2}
            , new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Slots 3 to 6 are found by view id. Slots 0 and 1 are found by tag, and slot 2 holds the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.walk.R.id.iv_task_top, 3);
        sViewsWithIds.put(com.garrilix.walk.R.id.v_line_one, 4);
        sViewsWithIds.put(com.garrilix.walk.R.id.tv_title, 5);
        sViewsWithIds.put(com.garrilix.walk.R.id.rv_task, 6);
    }
    /**
     * Slot 1, the container of the included page. It is kept so its tag can be cleared.
     */
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView1;

    public FragmentTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 slots and, because sIncludes is passed, puts a binding object in
        // slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for defaultPage. Slot 0, the root, is passed
        // as refreshLayout.
        super(bindingComponent, root, 1
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Marks defaultPage as contained in this binding. It must follow super, because
        // defaultPage is assigned there.
        setContainedBinding(this.defaultPage);
        this.mboundView1 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first pass forwards both variables even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to no setter. It is part of both masks in executeBindings, 0xc
                // and 0xa, so an invalidateAll forwards both values.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included page too, so both bindings rebind together.
        defaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding has no flags set but the included page still
        // does.
        if (defaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the state unchanged and returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.taskItem == variableId) {
            setTaskItem((LoadingState) variable);
        }
        else if (BR.taskStatus == variableId) {
            setTaskStatus((PageState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskItem(@Nullable LoadingState TaskItem) {
        // The value is stored before bit 0x2 is marked, so the next executeBindings reads the new
        // value. A null value is accepted and forwarded as null.
        this.taskItem = TaskItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.taskItem);
        super.requestRebind();
    }
    @Override
    public void setTaskStatus(@Nullable PageState TaskStatus) {
        // Same order as setTaskItem, but with bit 0x4 for taskStatus.
        this.taskStatus = TaskStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.taskStatus);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the defaultPage binding, matching the count of 1 passed to super.
            case 0 :
                return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultPage(LayoutDefaultPageBinding DefaultPage, int fieldId) {
        // Only BR._all marks bit 0x1. Any other fieldId returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A setter that runs during the pass sets
        // its bit again and is handled by the next pass.
        LoadingState taskItem = this.taskItem;
        PageState taskStatus = this.taskStatus;
        // Example: after only setTaskStatus, dirtyFlags is 0x4. Then 0x4 & 0xc is non-zero, so the
        // status is forwarded, and 0x4 & 0xa is 0, so the item is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            this.defaultPage.setTaskStatus(taskStatus);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.defaultPage.setTaskItem(taskItem);
        }
        // Runs the included page's pending bindings on every pass, even when only bit 0x1 was set.
        executeBindingsOn(defaultPage);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is given to the included page as well.
        super.setLifecycleOwner(lifecycleOwner);
        defaultPage.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): defaultPage
        flag 1 (0x2L): taskItem
        flag 2 (0x4L): taskStatus
        flag 3 (0x8L): null
    flag mapping end*/
}
