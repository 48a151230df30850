/*
 * Binds a video detail layout to a ToolVideoDetailViewModel and a LikeHandler. The setters and the
 * LiveData change callbacks OR bits into mDirtyFlags under the binding's own lock, then ask for a
 * rebind. executeBindings takes and clears those bits, re-reads only the LiveData whose bits are
 * set, re-registers observers for them, and pushes visibility and text into the views. Two click
 * callbacks made in the constructor go through _internalCallbackOnClick to the handler with true
 * or false. invalidateAll sets only the rebind-all bit, which every field mask includes, so the
 * first pass reads every field and installs the click listeners.
 */
package com.cd.zscdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cd.zscdw.BrIds;
import com.cd.zscdw.R;

public class ToolFragmentVideoDetailBindingImpl extends ToolFragmentVideoDetailBinding implements unnamed.BindingClickListener.ClickListener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Maps ids of views that carry no binding tag to their slot in the bindings array, so
     * mapBindings can still find them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The surface view lands in slot 7, which the constructor passes to the base class as the
        // SurfaceView.
        sViewsWithIds.put(R.id.videoSurfaceView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * FrameLayout from slot 4: mCallback7 is its click target, and its visibility is the inverse
     * of the flag value.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * ImageView from slot 5: mCallback8 is its click target, and it is visible only while the flag
     * value is true.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * ImageView from slot 6: only its visibility is bound, and it follows the same inverse rule as
     * mboundView1.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * mCallback7 carries source id 1 and calls setFavorite(true); mCallback8 carries id 2 and
     * calls setFavorite(false).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ToolFragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array (indices 0 to 7) from view
        // tags and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private ToolFragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, one for each LiveData id handled in onFieldChange
        // (0 to 3). Slots 3, 1, 7 and 2 become tvTitle, ivCover, the surface view and
        // tvDescription.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.SurfaceView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, which frees the view's tag for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[6];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        this.ivCover.setTag(null);
        this.tvDescription.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback7 = new unnamed.BindingClickListener(this, 1);
        mCallback8 = new unnamed.BindingClickListener(this, 2);
        // Must come after the callbacks are built, because the first executeBindings installs
        // mCallback7 and mCallback8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. No pending change is lost, because each field mask in
                // executeBindings includes bit 6 (0x40).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own flags, since the layout has no included child bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than vm and click, so a caller can tell the variable is not
        // part of this layout. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BrIds.vm == variableId) {
            setViewModel((com.cd.zscdw.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setListener((com.cd.zscdw.fragment.ToolVideoDetailFragment.LikeHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.zscdw.viewmodel.ToolVideoDetailViewModel ViewModel) {
        // Bit 4 (0x10) is in all four field masks (0x51, 0x52, 0x54, 0x58), so a new model makes
        // the next pass fetch all four LiveData from it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BrIds.vm);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.cd.zscdw.fragment.ToolVideoDetailFragment.LikeHandler Listener) {
        // Bit 5 (0x20) is in no mask read by executeBindings. The click callbacks read mListener
        // when a click happens, so a new listener takes effect without a rebind.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the loading value, 1
        // the flag, 2 the subtitle, 3 the title.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        // Only BrIds._all marks the field dirty. A LiveData change covers the whole value.
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the flag value dirty (bit 1) so the next pass recomputes the visibility of the three
     * flag-driven views.
     */
    private boolean onChangeVmFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFlag, int fieldId) {
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the subtitle dirty (bit 2) so the next pass rewrites tvDescription.
     */
    private boolean onChangeVmSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmSubtitle, int fieldId) {
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the title dirty (bit 3) so the next pass rewrites tvTitle.
     */
    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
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
        // Takes a snapshot and clears the flags under the lock. A change that arrives while this
        // pass runs sets fresh bits for another pass and is not wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLoading = null;
        boolean vmFlagGetValue = false;
        int vmFlagViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFlag = null;
        androidx.lifecycle.LiveData<java.lang.String> vmSubtitle = null;
        java.lang.String vmSubtitleGetValue = null;
        com.cd.zscdw.viewmodel.ToolVideoDetailViewModel vm = mViewModel;
        boolean vmLoadingGetValue = false;
        int vmFlagViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmTitle = null;
        int vmLoadingViewVISIBLEViewINVISIBLE = 0;
        java.lang.String vmTitleGetValue = null;

        // 0x5f covers bits 0 to 4 and 6. A pass triggered only by the listener bit (0x20) skips
        // every LiveData read.
        if ((dirtyFlags & 0x5fL) != 0) {
                // 0x51 is the loading bit, the view-model bit and the rebind-all bit.
                if ((dirtyFlags & 0x51L) != 0) {

                        if (vm != null) {
                            // read vm.loading
                            vmLoading = vm.getCanLoadMore();
                        }
                        // Moves the slot-0 observer to the current LiveData, or drops it when
                        // vmLoading is null. With no view model the value unboxes to false, so
                        // ivCover becomes INVISIBLE.
                        updateLiveDataRegistration(0, vmLoading);

                        // read safeUnbox(vm.loading.getValue())
                        vmLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLoading != null ? vmLoading.getValue() : null);
                    if((dirtyFlags & 0x51L) != 0) {
                        if(vmLoadingGetValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read safeUnbox(vm.loading.getValue()) ? View.VISIBLE : View.INVISIBLE
                        vmLoadingViewVISIBLEViewINVISIBLE = ((vmLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            // 0x52 is the flag bit, the view-model bit and the rebind-all bit.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (vm != null) {
                        // read vm.flag
                        vmFlag = vm.getCanRefresh();
                    }
                    // Re-points observer slot 1 at the current flag LiveData; a null model leaves
                    // it unobserved and the value false.
                    updateLiveDataRegistration(1, vmFlag);


                    // read safeUnbox(vm.flag.getValue())
                    vmFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFlag != null ? vmFlag.getValue() : null);
                if((dirtyFlags & 0x52L) != 0) {
                    if(vmFlagGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // Two opposite visibilities come from one value. For a flag of true,
                    // mboundView2 becomes VISIBLE while mboundView1 and mboundView3 become
                    // INVISIBLE; for false or null it is the reverse.
                    vmFlagViewVISIBLEViewINVISIBLE = ((vmFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    vmFlagViewINVISIBLEViewVISIBLE = ((vmFlagGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x54L) != 0) {
                    if (vm != null) {
                        // read vm.subtitle
                        vmSubtitle = vm.getPsText();
                    }
                    updateLiveDataRegistration(2, vmSubtitle);


                    // With no model or no LiveData the subtitle stays null and is passed to
                    // setText as null.
                    if (vmSubtitle != null) {
                        // read vm.subtitle.getValue()
                        vmSubtitleGetValue = vmSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getIdText();
                    }
                    updateLiveDataRegistration(3, vmTitle);


                    // The title is handled the same way: it stays null when either the model or
                    // its LiveData is absent.
                    if (vmTitle != null) {
                        // read vm.title.getValue()
                        vmTitleGetValue = vmTitle.getValue();
                    }
            }
        }
        // Listeners are installed only on a full rebind. They look up mListener on each click, so
        // a listener change needs no reinstall.
        if ((dirtyFlags & 0x40L) != 0) {

                this.mboundView1.setOnClickListener(mCallback7);
                this.mboundView2.setOnClickListener(mCallback8);
        }
        // Uses the same mask as the flag read above, so these values are always computed before
        // they are applied.
        if ((dirtyFlags & 0x52L) != 0) {

                this.mboundView1.setVisibility(vmFlagViewINVISIBLEViewVISIBLE);
                this.mboundView2.setVisibility(vmFlagViewVISIBLEViewINVISIBLE);
                this.mboundView3.setVisibility(vmFlagViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x58L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmTitleGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                // The cover shows while the video loads and hides once it plays.
                this.ivCover.setVisibility(vmLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

                // The description text comes from the view model's getPsText LiveData, read above
                // under the same 0x54 mask.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, vmSubtitleGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // sourceId is the id each BindingClickListener got in the constructor. A click with no
        // listener set does nothing.
        switch(sourceId) {
            case 1: {
                com.cd.zscdw.fragment.ToolVideoDetailFragment.LikeHandler listener = this.mListener;
                if (listener != null) {
                    listener.setFavorite(true);
                }
                break;
            }
            case 2: {
                com.cd.zscdw.fragment.ToolVideoDetailFragment.LikeHandler listener = this.mListener;
                if (listener != null) {
                    listener.setFavorite(false);
                }
                break;
            }
        }
    }
    // dirty flag
    // bits 0-3: vm live data fields, bit 4: vm, bit 5: click, bit 6: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
