package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.LoadingState;
import com.garrilix.common.network.PageState;
import com.garrilix.common.network.Status;

/**
 * No local fields are observed (count 0, onFieldChange always false), so a status change inside
 * LoadingState only shows after a setter or invalidateAll.
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 of the bindings array is the text view; index 0 is the root.
        sViewsWithIds.put(R.id.tv_default_page, 1);
    }

    /**
     * All bits start set; the constructor's invalidateAll then narrows this to 0x4.
     */
    private long mDirtyFlags = -1;

    public LayoutDefaultPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutDefaultPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // A tap retries the page while its load has failed.
        tvDefaultPage.setOnClickListener(v -> {
            // Both variables must be set and the status must be FAILED; a tap in any other state
            // does nothing.
            if (taskStatus != null && taskItem != null && taskItem.getStatus() == Status.FAILED) taskStatus.retry();
        });
        // Marks everything dirty so the first pass runs even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the whole-layout bit, 0x1 is taskItem and 0x2 is taskStatus; any non-zero
            // value counts as pending.
            mDirtyFlags = 0x4L;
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
        // No variable id is handled, so generic calls always return false; use the typed setters.
        return false;
    }

    @Override
    public void setTaskItem(@Nullable LoadingState taskItem) {
        this.taskItem = taskItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setTaskStatus(@Nullable PageState taskStatus) {
        this.taskStatus = taskStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the fields are read, so a setter that races this pass marks
            // them dirty again and gets another pass.
            mDirtyFlags = 0;
        }
        Status status = taskItem == null ? null : taskItem.getStatus();
        // A null item, or any status other than these three, maps to 0.
        int text = status == Status.LOADING ? R.string.default_page_loading
                : status == Status.EMPTY ? R.string.default_page_empty
                : status == Status.FAILED ? R.string.default_page_failed : 0;
        // 0 hides the whole root, not just the text; the text is set only while the root is
        // visible.
        getRoot().setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        if (text != 0) tvDefaultPage.setText(text);
    }
}
