/*
 * Binds the select-sound fragment layout. The static tables tell mapBindings where each view goes
 * in a six-slot array, with the included transparent title bar in slot 1, and the private
 * constructor passes those views to the parent class. Change tracking uses one dirty-flag word.
 * invalidateAll sets it to 0x8, onChangeTitleBar ORs in 0x1 when the included binding reports a
 * whole-object change, and executeBindings clears it and runs the title bar's own pending
 * bindings. setVariable accepts a view model and an event handler, but their setters have empty
 * bodies, so no view here reads them.
 */
package com.cd.zscdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.cd.zscdw.BrIds;
import com.cd.zscdw.R;

public class ToolFragmentSelectSoundBindingImpl extends ToolFragmentSelectSoundBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six slots match the array size passed to mapBindings. setIncludes says the root in
        // slot 0 contains the title_bar_transparent_white layout, and that its binding goes in
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array. Slots 2 to 5 hold views that are
        // found by id and have no binding expressions.
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.appCompatImageView, 3);
        sViewsWithIds.put(R.id.magicIndicator, 4);
        sViewsWithIds.put(R.id.vpNews, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolFragmentSelectSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSelectSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // The local field count of 1 covers the included title bar, which onFieldChange sees as
        // local field id 0. The casts must follow the parent constructor's parameter order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // This registers the included title-bar binding as a child of this binding, so its rebinds
        // are driven from here.
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This removes the binding tag that mapBindings used to put the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The word is assigned rather than OR-ed, so 0x8 (the "null" flag, meaning a full
                // refresh) replaces any earlier bits.
                mDirtyFlags = 0x8L;
        }
        // The included title bar is invalidated as well, so its views refresh in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so callers that wait on
        // this check also wait for the title bar.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This returns true only for the vm and click ids. Any other id returns false, so the
        // caller knows the variable was not taken.
        if (BrIds.vm == variableId) {
            setViewModel((com.cd.zscdw.viewmodel.ToolSelectSoundViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setEventHandler((com.cd.zscdw.fragment.ToolSelectSoundFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.zscdw.viewmodel.ToolSelectSoundViewModel ViewModel) {
    }
    @Override
    public void setEventHandler(@Nullable com.cd.zscdw.fragment.ToolSelectSoundFragment.ClickProxy EventHandler) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding TitleBarObj, int fieldId) {
        // Only the whole-object change id sets bit 0x1 and returns true, which makes the parent
        // schedule a rebind. Other field ids return false and change nothing.
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression in this layout reads the flags, so they are only reset. The real work
            // is delegated to the title bar's binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 3 (0x8L): null
    flag mapping end*/
}
