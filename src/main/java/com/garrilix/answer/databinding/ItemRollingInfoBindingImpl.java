package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

/** Binding for item_rolling_info: shows its message's text. */
public class ItemRollingInfoBindingImpl extends ItemRollingInfoBinding {

    /**
     * Every bit is set until invalidateAll in the constructor narrows this to the full-rebind bit
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemRollingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: the root view is the text view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemRollingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        this.tvRollingInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full rebind and 0x1 is the data.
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
        return false;
    }

    @Override
    public void setData(@Nullable Object data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every pass sets the text whichever bits were dirty.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Null is checked here because String.valueOf(null) would show the text "null"; null data
        // clears the text.
        tvRollingInfo.setText(mData == null ? null : String.valueOf(mData));
    }
}
