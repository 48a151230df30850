/*
 * Concrete binding for the tool home layout, which holds four included battery sub-bindings and
 * declares no variables of its own. Construction maps 17 view slots from the root, passes them to
 * the abstract parent, registers the includes as contained bindings and marks everything dirty.
 * Rebinding is driven by mDirtyFlags. invalidateAll and the per-include change handlers set bits,
 * hasPendingBindings checks those bits and then each include, and executeBindings clears the flags
 * before executing each include's bindings. A lifecycle owner set here is forwarded to all four
 * includes.
 */
package com.cd.zscdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.BrIds;

public class FragmentToolHomeBindingImpl extends FragmentToolHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the total slot count that mapBindings fills. Slot 1, the ConstraintLayout, hosts
        // four include tags whose bindings land in slots 2 to 5, in the listed order.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"home_battery_rl_layout", "home_battery_status_layout", "home_battery_sy_layout", "home_battery_time_layout"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.home_battery_rl_layout,
                R.layout.home_battery_status_layout,
                R.layout.home_battery_sy_layout,
                R.layout.home_battery_time_layout});
        // Assigns untagged views by id to fixed slots 6 to 16, and the constructor reads the same
        // indices; for example, R.id.circularProgress goes to slot 10, which becomes
        // circularProgress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 6);
        sViewsWithIds.put(R.id.top_iv, 7);
        sViewsWithIds.put(R.id.title_china_tv, 8);
        sViewsWithIds.put(R.id.title_en_tv, 9);
        sViewsWithIds.put(R.id.circularProgress, 10);
        sViewsWithIds.put(R.id.wave_bg_iv, 11);
        sViewsWithIds.put(R.id.waveView, 12);
        sViewsWithIds.put(R.id.power_small_iv, 13);
        sViewsWithIds.put(R.id.power_number_tv, 14);
        sViewsWithIds.put(R.id.predict_use_time_tv, 15);
        sViewsWithIds.put(R.id.time_desc_tv, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The ConstraintLayout in slot 1 that holds the include tags; it is kept so its binding tag
     * can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentToolHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array of 17 entries indexed by slot,
        // which the private constructor then casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentToolHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 4 matches the four include ids that onFieldChange handles.
        // Arguments follow the parent's parameter order, not slot order, so the time include comes
        // from slot 5 and the sy include from slot 4.
        super(bindingComponent, root, 4
            , (com.cd.zscdw.databinding.HomeBatteryRlLayoutBinding) bindings[2]
            , (com.cd.zscdw.databinding.HomeBatteryStatusLayoutBinding) bindings[3]
            , (com.cd.zscdw.databinding.HomeBatteryTimeLayoutBinding) bindings[5]
            , (com.cd.zscdw.databinding.HomeBatterySyLayoutBinding) bindings[4]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (com.yangp.ypwaveview.YPWaveView) bindings[12]
            );
        // Makes each include report to this binding, so a rebind an include requests is scheduled
        // through the containing binding.
        setContainedBinding(this.batteryRlLayout);
        setContainedBinding(this.batteryStatusLayout);
        setContainedBinding(this.batteryTimeLayout);
        setContainedBinding(this.batterySyLayout);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tags that the layout used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view, so a later lookup on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four include bits (0x1 to 0x8), and any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x10L;
        }
        // The includes are invalidated as well, because executeBindings here only runs the
        // includes' own pending bindings.
        batteryRlLayout.invalidateAll();
        batteryStatusLayout.invalidateAll();
        batterySyLayout.invalidateAll();
        batteryTimeLayout.invalidateAll();
        // Schedules executeBindings rather than running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock; then each include is asked in turn, and the
            // first dirty one makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (batteryRlLayout.hasPendingBindings()) {
            return true;
        }
        if (batteryStatusLayout.hasPendingBindings()) {
            return true;
        }
        if (batterySyLayout.hasPendingBindings()) {
            return true;
        }
        if (batteryTimeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so this returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that all four includes observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        batteryRlLayout.setLifecycleOwner(lifecycleOwner);
        batteryStatusLayout.setLifecycleOwner(lifecycleOwner);
        batterySyLayout.setLifecycleOwner(lifecycleOwner);
        batteryTimeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot of the changed include: 0 is status, 1 is rl, 2 is sy and 3 is
        // time, setting bits 0x1, 0x2, 0x4 and 0x8 respectively. Any other id returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onBatteryStatusChanged((com.cd.zscdw.databinding.HomeBatteryStatusLayoutBinding) object, fieldId);
            case 1 :
                return onBatteryRlChanged((com.cd.zscdw.databinding.HomeBatteryRlLayoutBinding) object, fieldId);
            case 2 :
                return onBatterySyChanged((com.cd.zscdw.databinding.HomeBatterySyLayoutBinding) object, fieldId);
            case 3 :
                return onBatteryTimeChanged((com.cd.zscdw.databinding.HomeBatteryTimeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBatteryStatusChanged(com.cd.zscdw.databinding.HomeBatteryStatusLayoutBinding BatteryStatusLayout, int fieldId) {
        // Only the whole-object change (BrIds._all) marks the include dirty. Any other field id
        // returns false.
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the status handler, but it sets bit 0x2.
     */
    private boolean onBatteryRlChanged(com.cd.zscdw.databinding.HomeBatteryRlLayoutBinding BatteryRlLayout, int fieldId) {
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBatterySyChanged(com.cd.zscdw.databinding.HomeBatterySyLayoutBinding BatterySyLayout, int fieldId) {
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBatteryTimeChanged(com.cd.zscdw.databinding.HomeBatteryTimeLayoutBinding BatteryTimeLayout, int fieldId) {
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the includes run, so a change that arrives during the pass
        // sets a new bit and causes another rebind instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each include executes its own bindings within this pass, in the fixed order rl, status,
        // sy, time.
        executeBindingsOn(batteryRlLayout);
        executeBindingsOn(batteryStatusLayout);
        executeBindingsOn(batterySyLayout);
        executeBindingsOn(batteryTimeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): BatteryStatus
        flag 1 (0x2L): BatteryRl
        flag 2 (0x4L): BatterySy
        flag 3 (0x8L): BatteryTime
    flag mapping end
    */
}
