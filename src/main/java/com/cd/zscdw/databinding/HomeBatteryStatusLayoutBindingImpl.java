package com.cd.zscdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;

/**
 * Binding for home_battery_status_layout: finds its views by id and binds no variables.
 */
public class HomeBatteryStatusLayoutBindingImpl extends HomeBatteryStatusLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 to 14 are the ids below, so mapBindings is given 15. A
        // new id needs the next slot, a larger count and a matching constructor argument.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.first_column_tv, 2);
        sViewsWithIds.put(R.id.first_row_tv, 3);
        sViewsWithIds.put(R.id.first_text_view, 4);
        sViewsWithIds.put(R.id.left_title_tv, 5);
        sViewsWithIds.put(R.id.right_center_divider, 6);
        sViewsWithIds.put(R.id.second_text_view, 7);
        sViewsWithIds.put(R.id.second_column_tv, 8);
        sViewsWithIds.put(R.id.second_row_tv, 9);
        sViewsWithIds.put(R.id.six_tv, 10);
        sViewsWithIds.put(R.id.six_vertical_vacuate, 11);
        sViewsWithIds.put(R.id.vertical_vacuate, 12);
        sViewsWithIds.put(R.id.voltage_tv, 13);
        sViewsWithIds.put(R.id.last_text_view, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeBatteryStatusLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HomeBatteryStatusLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Slots 1, 6, 11 and 12 are plain Views and the rest are TextViews.
        // Each cast must match the type and position of the superclass parameter.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. executeBindings just clears it, since nothing is bound.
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
        // There are no variables, so every id is refused.
        return false;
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
    }

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
}
