/*
 * Concrete binding for the video list layout. It observes one Boolean LiveData from the view model
 * to show or hide ivShare, and sends clicks on three views to a ClickProxy. Setters and the
 * LiveData callback OR bits into mDirtyFlags under the binding's lock. executeBindings takes and
 * clears those bits, re-registers the observer and applies the visibility. On a full rebind it
 * also installs the three click callbacks, which look up the current proxy on each click.
 */
package com.cd.zscdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cd.zscdw.BrIds;
import com.cd.zscdw.R;

public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding implements unnamed.BindingClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have ids but no binding tags. They get slots 4 to 7 so that mapBindings
        // can still place them.
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.videoViewPager, 5);
        sViewsWithIds.put(R.id.appCompatImageView2, 6);
        sViewsWithIds.put(R.id.tvBattery, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The three callbacks carry source ids 1, 2 and 3 and are dispatched by
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ToolFragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root layout, 1 to 3 are the tagged views and 4 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private ToolFragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used only for the loading-state LiveData in onFieldChange case 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.ivFullscreen.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFollow.setTag(null);
        // Stores this binding on the root so a later bind on that view returns this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.BindingClickListener(this, 2);
        mCallback3 = new unnamed.BindingClickListener(this, 3);
        mCallback1 = new unnamed.BindingClickListener(this, 1);
        // Runs after the callbacks exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is in the 0xb mask, so a full rebind also re-reads the loading
                // state.
                mDirtyFlags = 0x8L;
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
        // Only vm and click are known here. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BrIds.vm == variableId) {
            setViewModel((com.cd.zscdw.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setActions((com.cd.zscdw.fragment.ToolVideoListFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.zscdw.viewmodel.ToolVideoDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 (0x2) is in the 0xb mask, so a new model makes the next pass fetch its loading
            // state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.vm);
        super.requestRebind();
    }
    @Override
    public void setActions(@Nullable com.cd.zscdw.fragment.ToolVideoListFragment.ClickProxy Actions) {
        this.actions = Actions;
        synchronized(this) {
            // Bit 2 (0x4) is in no mask in executeBindings. Callbacks read actions when a click
            // happens, so a new proxy is used at once.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0, which the 0xb mask picks up to recompute ivShare's visibility.
     */
    private boolean onChangeVmLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoadingState, int fieldId) {
        // Only BrIds._all marks loadingState dirty. Other field ids are ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock so updates during the pass start a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLoadingState = null;
        int vmLoadingStateViewVISIBLEViewGONE = 0;
        com.cd.zscdw.viewmodel.ToolVideoDetailViewModel vm = viewModel;
        boolean vmLoadingStateGetValue1 = false;

        // 0xb combines loading state (0x1), view model (0x2) and full rebind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.loadingState
                    vmLoadingState = vm.getLoadingState();
                }
                // Points observer slot 0 at the current LiveData, or clears it when there is no
                // model.
                updateLiveDataRegistration(0, vmLoadingState);


                        // read safeUnbox(vm.loadingState.getValue())
                        vmLoadingStateGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingState != null ? vmLoadingState.getValue() : null);
                    if((dirtyFlags & 0xbL) != 0) {
                        if(vmLoadingStateGetValue1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read safeUnbox(vm.loadingState.getValue()) ? View.VISIBLE : View.GONE
                        vmLoadingStateViewVISIBLEViewGONE = ((vmLoadingStateGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xbL) != 0) {

                this.ivShare.setVisibility(vmLoadingStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Installed only on a full rebind (bit 3). Slot 1 is ivFullscreen, slot 2 ivShare
                // and slot 3 tvFollow.
                this.ivFullscreen.setOnClickListener(mCallback1);
                this.ivShare.setOnClickListener(mCallback2);
                this.tvFollow.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // 1 calls toggleSwitch, 2 calls close and 3 calls applyBatteryVideo. Each click is ignored
        // while actions is null.
        switch(sourceId) {
            case 1: {
                com.cd.zscdw.fragment.ToolVideoListFragment.ClickProxy actions = this.actions;
                if (actions != null) {
                    actions.toggleSwitch();
                }
                break;
            }
            case 2: {
                com.cd.zscdw.fragment.ToolVideoListFragment.ClickProxy actions = this.actions;
                if (actions != null) {
                    actions.close();
                }
                break;
            }
            case 3: {
                com.cd.zscdw.fragment.ToolVideoListFragment.ClickProxy actions = this.actions;
                if (actions != null) {
                    actions.applyBatteryVideo();
                }
                break;
            }
        }
    }
    // dirty flag
    // bit 0: vm.loadingState, bit 1: vm, bit 2: click, bit 3: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
