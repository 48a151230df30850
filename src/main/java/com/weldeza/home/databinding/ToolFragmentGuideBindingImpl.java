/*
 * Binds the tool guide layout: the root ConstraintLayout, a ShapeTextView at index 1 and an
 * ImageView at index 2. The text view's visibility follows the view model's guideVisible LiveData,
 * and its click goes through PositionClickListener with id 1 to onItemClick, which calls the
 * proxy's navigateToMainActivity. Setters and LiveData changes set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits and applies only the affected parts.
 */
package com.weldeza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldeza.home.BR;
import com.weldeza.home.R;

public class ToolFragmentGuideBindingImpl extends ToolFragmentGuideBinding implements unnamed.PositionClickListener.ItemClickCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives ivToolGuide slot 2 of the three-slot array built by mapBindings, so the image is
        // captured even though no expression binds it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivToolGuide, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // dirty flags: 0x1 guideVisible, 0x2 viewModel, 0x4 proxy, 0x8 initial bind
    private  long mDirtyFlags = -1l;

    public ToolFragmentGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private ToolFragmentGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the guideVisible LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags after mapping leaves the views with no tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new unnamed.PositionClickListener(this, 1);
        // Starts with only the initial-bind bit, which triggers both the listener and the
        // visibility blocks on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8; this still covers everything, because the
                // 0xb mask includes 0x8.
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
        boolean variableSet = true;
            // Returns false for an unknown id so the caller knows the variable is not part of this
            // layout.
            if (BR.viewModel == variableId) {
                setViewModel((com.weldeza.home.health.viewmodel.ToolGuideViewModel) variable);
            }
            else if (BR.proxy == variableId) {
                setProxy((com.weldeza.home.health.fragment.ToolGuideFragment.MainNavigator) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.weldeza.home.health.viewmodel.ToolGuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed, so guideVisible is read and re-registered on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxy(@Nullable com.weldeza.home.health.fragment.ToolGuideFragment.MainNavigator Proxy) {
        this.mProxy = Proxy;
        synchronized(this) {
            // No block in executeBindings tests 0x4, because the proxy is read only when a click
            // happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered through updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // LiveData changes arrive as BR._all; any other field id is ignored and reports no change.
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes made during this pass set
            // fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldeza.home.health.viewmodel.ToolGuideViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelData = null;
        boolean viewModelDataGetValue = false;

        // 0xb is 0x1 | 0x2 | 0x8: the LiveData, the view model or the initial bind.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.guideVisible
                    viewModelData = viewModel.getGuideVisible();
                }
                // Re-registers slot 0 with the current LiveData; passing null drops observation
                // when there is no view model.
                updateLiveDataRegistration(0, viewModelData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.guideVisible.getValue())
                viewModelDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelData != null ? viewModelData.getValue() : null);

                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelDataGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click listener is attached only on the initial bind, because mCallback34 never
            // changes.
            this.mboundView1.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(((viewModelDataGetValue) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // proxy != null
        boolean proxyJavaLangObjectNull = false;
        com.weldeza.home.health.fragment.ToolGuideFragment.MainNavigator proxy = mProxy;

        // A click with no proxy set does nothing. sourceId is not checked, because this layout has
        // only one callback.
        proxyJavaLangObjectNull = (proxy) != (null);
        if (proxyJavaLangObjectNull) {

            proxy.navigateToMainActivity();
        }
    }
}
