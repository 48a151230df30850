package com.garrilix.answer.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog;

/**
 * Binding for dialog_select_withdraw_way: the selected option gets the orange background, the other
 * stays grey; taps go to the handler set when they happen.
 */
public class DialogSelectWithdrawWayBindingImpl extends DialogSelectWithdrawWayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_way_wx, 1);
        sViewsWithIds.put(R.id.tv_way_ali, 2);
        sViewsWithIds.put(R.id.iv_way_close, 3);
        sViewsWithIds.put(R.id.tv_way_confirm, 4);
    }

    /**
     * All bits are set until invalidateAll replaces them with 0x2. Bit 0x1 marks a new selection.
     * executeBindings repaints for any set bit.
     */
    private long mDirtyFlags = -1L;

    public DialogSelectWithdrawWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogSelectWithdrawWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // mClick is read at tap time, so taps before setClick do nothing.
        tvWayWx.setOnClickListener(v -> { if (mClick != null) mClick.onWxOptionClick(); });
        tvWayAli.setOnClickListener(v -> { if (mClick != null) mClick.onAliOptionClick(); });
        ((View) bindings[3]).setOnClickListener(v -> { if (mClick != null) mClick.onCloseClick(); });
        ((View) bindings[4]).setOnClickListener(v -> { if (mClick != null) mClick.onConfirmClick(); });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for every id. Only the typed setters change the variables.
        return false;
    }

    @Override
    public void setClick(@Nullable SelectWithdrawWayDialog.SelectWithdrawWayClickHandler click) {
        this.mClick = click;
    }

    @Override
    public void setSelectedWay(@Nullable Integer selectedWay) {
        this.mSelectedWay = selectedWay;
        synchronized(this) {
            // Marks the selection dirty so the rebind moves the orange background.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // safeUnbox turns null into 0, which marks the WeChat option.
        int way = safeUnbox(mSelectedWay);
        // Both backgrounds are rewritten on every rebind, so the previously selected option always
        // returns to grey.
        tvWayWx.setBackgroundColor(Color.parseColor(way == 0 ? "#FFB74D" : "#EEEEEE"));
        tvWayAli.setBackgroundColor(Color.parseColor(way == 1 ? "#FFB74D" : "#EEEEEE"));
    }
}
