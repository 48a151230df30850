package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Index 0 is the root; the views come from sViewsWithIds (1 to 5). The click variable is read when a tap arrives. */
public class DialogWithdrawAccountBindingImpl extends DialogWithdrawAccountBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.subtitle_view, 3);
        sViewsWithIds.put(R.id.amount_view, 4);
        sViewsWithIds.put(R.id.tv_continue, 5);
    }

    public DialogWithdrawAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogWithdrawAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit that makes executeBindings attach the listeners.
            mDirtyFlags = 0x1L;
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
        // Returns false for every id. Use setClickProxy and setCount.
        return false;
    }

    @Override
    public void setClickProxy(@Nullable com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings, so this rebind only clears the flags.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable java.lang.Integer count) {
        // The count is stored, but this binding shows it in no view.
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read the variable at tap time, so they are set once, on the full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            this.ivClose.setOnClickListener(v -> {
                // Read into a local so the null check and the call use the same proxy. Taps before
                // setClickProxy do nothing.
                com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.ClickProxy handler = this.mClickProxy;
                if (handler != null) handler.onCloseClick();
            });
            this.tvContinue.setOnClickListener(v -> {
                com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.ClickProxy handler = this.mClickProxy;
                if (handler != null) handler.onContinueClick();
            });
        }
    }
}
