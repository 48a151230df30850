/*
 * Implements the activity_web binding with a dirty-flag bitmask. Each setter records its bit and
 * schedules a rebind, and executeBindings later consumes the bits to decide which views to update.
 * The constructor maps the layout's seven bound slots, including two included layouts, into an
 * array and passes them to the base class. The included bindings are handled as children:
 * invalidation, pending checks, lifecycle owner and binding execution are all forwarded to them,
 * and their own change notifications set bits 0x1 and 0x2. Data flows one way, from errorMessage
 * and viewModel into the default-page include and PageVisibilityHelper.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BR;
import com.garrilix.common.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    /**
     * Describes the two include entries: the title bar goes into slot 3 under the view in slot 0,
     * and the default page into slot 2 under the view in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_titlebar"},
            new int[] {3},
            new int[] {R.layout.layout_base_titlebar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] {R.layout.layout_default_page});
        // Views found by id rather than by tag; each number is that view's slot in the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.answer.R.id.pb_load, 5);
        sViewsWithIds.put(com.garrilix.answer.R.id.jl_web_view, 6);
    }
    /**
     * The outer ConstraintLayout from slot 0, kept so its mapping tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-slot array whose indices match sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two included bindings, which onFieldChange sees as
        // local fields 0 (title bar) and 1 (default page).
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (com.garrilix.common.databinding.LayoutBaseTitlebarBinding) bindings[3]
            , (com.garrilix.common.webview.JLWebView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Registers each include as a contained binding of this one.
        setContainedBinding(this.layoutDefaultPage);
        setContainedBinding(this.layoutBaseTitlebar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slots 0 and 1 were located through tags rather than ids, so their tags are reset to null
        // once they are mapped.
        this.mboundView0.setTag(null);
        this.rootRelativeLayout.setTag(null);
        setRootTag(root);
        // Starts with bit 0x10, so the first pass pushes both variables even while they are still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; 0x10 alone already matches both
                // update masks in executeBindings.
                mDirtyFlags = 0x10L;
        }
        layoutDefaultPage.invalidateAll();
        layoutBaseTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each include, so pending work in either
            // child keeps this binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        if (layoutBaseTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than errorMessage and viewModel, which tells the caller the
        // variable does not belong to this layout; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.errorMessage == variableId) {
            setErrorMessage((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.common.network.PageState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorMessage(@Nullable String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0x14, so the next pass refreshes the error display but not
            // the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.common.network.PageState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies only inside mask 0x18, so the next pass pushes just the PageState.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so both includes use the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
        layoutBaseTitlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar and 1 is the default page; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBaseTitlebar((com.garrilix.common.databinding.LayoutBaseTitlebarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only a whole-binding change (BR._all) marks this include dirty; any other property id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBaseTitlebar(com.garrilix.common.databinding.LayoutBaseTitlebarBinding LayoutBaseTitlebar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorMessage = mErrorMessage;
        boolean booleannetworkErrorInitBoolean = false;
        com.garrilix.common.network.PageState viewModel = mViewModel;

        // Example: after only setErrorMessage the bits are 0x4; 0x4 & 0x14 is nonzero, so this
        // block runs, while 0x4 & 0x18 is zero, so the view model is not pushed. Bits 0x1 or 0x2
        // alone trigger neither block.
        if ((dirtyFlags & 0x14L) != 0) {

            // read TextUtils.equals(errorMessage, "net::ERR_INTERNET_DISCONNECTED")
            booleannetworkErrorInitBoolean = android.text.TextUtils.equals(errorMessage, "net::ERR_INTERNET_DISCONNECTED");
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The flag is true only when errorMessage exactly equals the literal; TextUtils.equals
            // returns false when one side is null, so a null message yields false.
            unnamed.PageVisibilityHelper.showNetworkError(this.layoutDefaultPage.getRoot(), booleannetworkErrorInitBoolean);
            this.layoutDefaultPage.setErrorMessage(errorMessage);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.layoutDefaultPage.setViewModel(viewModel);
        }
        // Runs on every pass whatever the bits, so each include applies its own pending changes.
        executeBindingsOn(layoutDefaultPage);
        executeBindingsOn(layoutBaseTitlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBaseTitlebar
        flag 1 (0x2L): layoutDefaultPage
        flag 2 (0x4L): errorMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
