/*
 * Binds the main-sound fragment layout, whose only bound content is an included title bar. The
 * static tables tell mapBindings where the include and the three id-tagged views go among five
 * slots. The title bar is then handled as a child: invalidation, pending checks, the lifecycle
 * owner and execution are all passed on to it. mDirtyFlags tracks only title bar notifications
 * (0x1) and full invalidation (0x8).
 */
package com.cd.zscdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.cd.zscdw.BrIds;

public class ToolFragmentMainSoundBindingImpl extends ToolFragmentMainSoundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include list for slot 0 puts the title_bar_transparent_white layout into slot 1 as a
        // binding, not as a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 2 to 4; mapBindings uses these to fill the array the constructor
        // reads.
        sViewsWithIds.put(com.cd.zscdw.R.id.flTranslucent, 2);
        sViewsWithIds.put(com.cd.zscdw.R.id.appCompatImageView, 3);
        sViewsWithIds.put(com.cd.zscdw.R.id.rvSound, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolFragmentMainSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMainSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in the static tables; one local field is reserved for
        // observing the title bar binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Makes the title bar a child of this binding, so it is rebound along with this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8 and also invalidates the title bar, so both rebind on the next pass.
                mDirtyFlags = 0x8L;
        }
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
        // Pending work in the title bar also counts, so callers waiting on this binding wait for
        // the child too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the vm and click ids and returns false for any other, so the caller can tell
        // this layout does not declare it.
        if (BrIds.vm == variableId) {
            setViewModel((com.cd.zscdw.viewmodel.ToolMainSoundViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setEventHandler((com.cd.zscdw.fragment.ToolMainSoundFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.zscdw.viewmodel.ToolMainSoundViewModel ViewModel) {
    }
    @Override
    public void setEventHandler(@Nullable com.cd.zscdw.fragment.ToolMainSoundFragment.ClickProxy EventHandler) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The title bar gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the title bar binding; any other slot returns false.
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding TitleBar, int fieldId) {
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
            // Clears every flag, then runs any pending bindings in the title bar at once rather
            // than waiting for its own scheduled pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
