package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Index 0 is the root; the views come from sViewsWithIds (1 to 6). The click variables are read when a tap arrives. */
public class DialogNewTwoWithdrawSuccessBindingImpl extends DialogNewTwoWithdrawSuccessBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1 before the
     * first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.iv_withdraw_certificate, 3);
        sViewsWithIds.put(R.id.tv_withdraw_tip, 4);
        sViewsWithIds.put(R.id.tv_continue, 5);
        sViewsWithIds.put(R.id.fl_ad, 6);
    }

    public DialogNewTwoWithdrawSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, then the six ids of sViewsWithIds in order 1 to 6, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogNewTwoWithdrawSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the full-rebind bit, and only it makes executeBindings set the listeners.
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
        // Every id is refused, so a generic setVariable call never reaches setClickHandler or
        // setPageStyle. Call the setters directly.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Marks 0x2, not 0x1, so a new handler sets no listener again. The existing listeners
            // read mClickHandler on each tap.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPageStyle(@Nullable java.lang.Integer pageStyle) {
        this.mPageStyle = pageStyle;
        synchronized(this) {
            // Shares bit 0x2 with the click handler, while executeBindings tests only 0x1.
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
        // Flags are read and cleared under the lock. A setter running meanwhile sets its bit
        // afterwards and asks for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read the variable at tap time, so they are set once, on the full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            this.ivClose.setOnClickListener(v -> {
                // Copied to a local so the handler checked is the one called, even if the field
                // changes in between.
                com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog.ClickHandler handler = this.mClickHandler;
                if (handler != null) handler.onCancel();
            });
            this.tvContinue.setOnClickListener(v -> {
                com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog.ClickHandler handler = this.mClickHandler;
                if (handler != null) handler.onConfirm();
            });
        }
    }
}
