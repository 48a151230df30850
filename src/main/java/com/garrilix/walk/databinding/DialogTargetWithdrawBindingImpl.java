/*
 * Concrete binding that wires the confirm text and the close image to the dialog's click handler.
 * It uses two dirty bits. Bit 0x2, set by invalidateAll, makes executeBindings install the two
 * listeners. Bit 0x1, set by setDialog, is recorded but never tested, because the listeners look
 * up the current handler when a click arrives rather than at bind time. Each listener is created
 * with this binding and a source id, and onItemClick routes id 1 to onWithdraw and id 2 to
 * onClose.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

import unnamed.PositionClickListener;

public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and reused on every bind pass, so re-running executeBindings
     * installs the same listener objects again.
     */
    @Nullable
    private final View.OnClickListener tvConfirmListener;
    @Nullable
    private final View.OnClickListener ivCloseListener;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_out_bg, 3);
        sViewsWithIds.put(R.id.iv_red_bg, 4);
        sViewsWithIds.put(R.id.iv_tip_word, 5);
        sViewsWithIds.put(R.id.gl_one, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.cl_btn, 8);
        sViewsWithIds.put(R.id.v_line_one, 9);
    }

    public DialogTargetWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots cover indexes 0 to 9. Slots 0 (the root), 1 (tvConfirm) and 2 (ivClose) are
        // not in the id map, and their tags are cleared in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[9]
            );
        this.ivClose.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        tvConfirmListener = new PositionClickListener(this, 1);
        ivCloseListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2; a pending 0x1 from setDialog is overwritten, which loses
                // nothing because no branch tests it.
                mDirtyFlags = 0x2L;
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
        // Only BR.dialog is handled. The value is cast, so an object of another type throws
        // ClassCastException, and any other id returns false.
        if (BR.dialog == variableId) {
            setDialog((TargetWithdrawDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable TargetWithdrawDialog.ClickHandler Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. The new handler takes effect on the next
            // click because onItemClick reads this.dialog then.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding for the dialog property before a rebind is
        // scheduled.
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction the flags are 0x2, so the first pass installs both
        // listeners. A later setDialog leaves only 0x1, which this test skips.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(ivCloseListener);
            this.tvConfirm.setOnClickListener(tvConfirmListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler dialog = null;

        // A source id other than 1 or 2 matches no case, and the click does nothing.
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local so the null check and the call use the same
                // reference even if setDialog runs in between; a null handler makes the click a
                // no-op.
                dialog = this.dialog;
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onWithdraw();
                }
                break;
            }
            case 2: {
                // Same pattern as case 1, but it calls onClose for the close image.
                dialog = this.dialog;
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onClose();
                }
                break;
            }
        }
    }
}
