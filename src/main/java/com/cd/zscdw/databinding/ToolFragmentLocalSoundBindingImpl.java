package com.cd.zscdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cd.zscdw.BrIds;

import unnamed.BindingClickListener;

/**
 * Binds the local-sound layout. The text view shows while the view model's loading value is true,
 * and the list shows otherwise. Clicks on the text view go to the permission handler. Dirty bits:
 * 0x1 is the loading value, 0x2 the view model, 0x4 the click handler and 0x8 a full rebind.
 */
public class ToolFragmentLocalSoundBindingImpl extends ToolFragmentLocalSoundBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ToolFragmentLocalSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views: the root at 0, the text view at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, used to observe the loading LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId to _internalCallbackOnClick.
        mCallback21 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because every view update in executeBindings is
                // guarded by a mask that includes 0x8.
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
        if (BrIds.vm == variableId) {
            setViewModel((com.cd.zscdw.viewmodel.ToolLocalSoundViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setProxyClick((com.cd.zscdw.fragment.ToolLocalSoundFragment.PermissionClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.zscdw.viewmodel.ToolLocalSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.cd.zscdw.fragment.ToolLocalSoundFragment.PermissionClickHandler ProxyClick) {
        this.mClick = ProxyClick;
        synchronized(this) {
            // Clicks read mProxyClick when they happen, so this bit never gates a view update in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a BrIds._all notification marks the loading value dirty, and returning true asks for a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes made during binding schedule
            // another pass and are not lost.
            mDirtyFlags = 0;
        }
        int listVisibility = 0;
        int textVisibility = 0;
        com.cd.zscdw.viewmodel.ToolLocalSoundViewModel viewModel = mViewModel;
        boolean loading = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading = null;
        java.lang.Boolean boxedViewModelLoading = null;

        // 0xb = 0x1 | 0x2 | 0x8, so a new loading value, a new view model or a full rebind all
        // recompute visibility.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    ViewModelLoading = viewModel.getLoading();
                }
                // This re-registers slot 0 on the current LiveData. With no view model it passes
                // null, so nothing stays observed.
                updateLiveDataRegistration(0, ViewModelLoading);
                boxedViewModelLoading = (ViewModelLoading != null) ? ViewModelLoading.getValue() : null;

                // A null LiveData or a null value unboxes to false, so the list is shown by
                // default.
                loading = androidx.databinding.ViewDataBinding.safeUnbox(boxedViewModelLoading);
            if((dirtyFlags & 0xbL) != 0) {
                if(loading) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // while loading the list is hidden and the text view is shown
                if(loading) {
                    listVisibility = View.GONE;
                } else {
                    listVisibility = View.VISIBLE;
                }
                if(loading) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    textVisibility = 0;
                } else {
                    textVisibility = 8;
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(textVisibility);
            this.recyclerView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set only on a full rebind, since mCallback21 never changes.
            this.mboundView1.setOnClickListener(mCallback21);
        }
    }
    // Forwards clicks on the text view to the click handler, if one is set.
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because this binding registers only one callback.
        com.cd.zscdw.fragment.ToolLocalSoundFragment.PermissionClickHandler click = mClick;
        boolean hasClick = false;

        hasClick = (click) != (null);
        if (hasClick) {

            click.requestPermissionAndLoad();
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll then narrows this to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
