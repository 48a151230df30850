package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Index 0 is the root; the views come from sViewsWithIds (1 to 3). The click variables are read when a tap arrives. */
public class DialogConfirmSignInBindingImpl extends DialogConfirmSignInBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits stay set until the constructor's invalidateAll, so a binding is pending from
     * construction on.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fc_banner_root, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }

    public DialogConfirmSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, the root at 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogConfirmSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks a full rebind. Bit 0x2 is set by setClick.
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
        // This returns false for every id, so the handler is reached only through setClick.
        return false;
    }

    @Override
    public void setClick(@Nullable com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ConfirmClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            // Bit 0x2 alone does not reattach the listeners, and it does not need to, since they
            // read mClick at tap time.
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
            // The flags are copied and cleared under the lock. A change made while binding then
            // sets flags for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read the variable at tap time, so they are set once, on the full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            this.tvConfirm.setOnClickListener(v -> {
                // A local copy keeps the null check and the call on the same handler.
                com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ConfirmClickHandler handler = this.mClick;
                if (handler != null) handler.onConfirm();
            });
            this.tvCancel.setOnClickListener(v -> {
                com.garrilix.cddn.ui.dialog.ConfirmSignInDialog.ConfirmClickHandler handler = this.mClick;
                if (handler != null) handler.onCancel();
            });
        }
    }
}
