package com.cd.zscdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.cd.zscdw.BrIds;
import com.cd.zscdw.R;
import com.cd.zscdw.fragment.LogOutFragment;
import com.cd.zscdw.viewmodel.LogOutViewModel;

import unnamed.BindingClickListener;

/**
 * Binding for fragment_log_out: the bottom bar shows once the page has loaded (viewModel.success),
 * the agreement box follows viewModel.loading and toggles it, and the cancel button is enabled only
 * while the box is ticked and asks the proxy to show the tips dialog.
 */
public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included title bar, 2 to 4 the bound views, 5 the web view.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"title_bar_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        // The web view only gets a slot here. It has no binding expression.
        sViewsWithIds.put(R.id.webLogOut, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentLogOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields: 0 the title bar, 1 viewModel.success, 2 viewModel.loading.
        super(bindingComponent, root, 3
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.garrilix.common.webview.JLWebView) bindings[5]
            );
        // Makes the included title bar a child of this binding, so it is invalidated and bound
        // along with it.
        setContainedBinding(this.titleBar);
        this.contentLayout.setTag(null);
        this.logOutText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 5 (0x20) is set. Every mask in executeBindings includes 0x20, so a full
            // invalidation rebinds all views and attaches the click listeners.
            mDirtyFlags = 0x20L;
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
        // Pending work in the included title bar also counts as pending here.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BrIds.vm == variableId) {
            setViewModel((LogOutViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setProxyClick((LogOutFragment.ProxyClick) variable);
        }
        else {
            // Unknown variable ids are refused with false, so the caller can tell that nothing was
            // bound.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProxyClick(@Nullable LogOutFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No mask in executeBindings tests 0x8. The click stubs read mProxyClick when a tap
            // happens, so a new proxy takes effect without rebinding any view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LogOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of both 0x32 and 0x34. A new view model therefore re-fetches and
            // re-registers both LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BrIds.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the title bar's LiveData are observed with the same owner as this
        // binding's.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with fieldId _all. Any other id returns false, and no rebind is
        // requested.
        if (fieldId != BrIds._all) {
            return false;
        }
        // These slots match the ids passed to updateLiveDataRegistration: 1 for success, 2 for
        // loading, and 0 for the title bar.
        switch (localFieldId) {
            case 0 :
                synchronized(this) { mDirtyFlags |= 0x1L; }
                return true;
            case 1 :
                synchronized(this) { mDirtyFlags |= 0x2L; }
                return true;
            case 2 :
                synchronized(this) { mDirtyFlags |= 0x4L; }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A change that lands during binding sets
            // fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogOutViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelSuccess = null;
        MutableLiveData<Boolean> viewModelLoading = null;
        boolean viewModelSuccessGet = false;
        boolean viewModelLoadingGet = false;

        // 0x32 is success (0x2), viewModel (0x10) and the full-invalidation flag (0x20).
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelSuccess = viewModel.getSuccess();
            }
            // Registering null when there is no view model removes the observer from the previous
            // LiveData.
            updateLiveDataRegistration(1, viewModelSuccess);
            if (viewModelSuccess != null) {
                // safeUnbox turns a null value into false. The bottom bar stays gone until true is
                // posted.
                viewModelSuccessGet = safeUnbox(viewModelSuccess.getValue());
            }
        }
        // 0x34 is loading (0x4), viewModel (0x10) and 0x20.
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(2, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = safeUnbox(viewModelLoading.getValue());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full invalidation. They stay in place afterwards.
            this.mboundView3.setOnClickListener(mCallback1);
            this.logOutText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // success == true ? View.VISIBLE : View.GONE
            this.contentLayout.setVisibility(viewModelSuccessGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The box and the cancel button follow the same value. The button is enabled exactly
            // while the box shows ticked.
            this.mboundView3.setChecked(viewModelLoadingGet);
            this.logOutText.setEnabled(viewModelLoadingGet);
        }
        // The title bar is bound after this layout's own views. It binds only if it has pending
        // work.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LogOutFragment.ProxyClick proxyClick = mProxyClick;
        // With no proxy set, taps on either view do nothing.
        if (proxyClick == null) {
            return;
        }
        // sourceId is the id given to BindingClickListener: 1 for the check box, 2 for the cancel
        // text.
        switch(sourceId) {
            case 1: {
                // proxyClick.toggleAgreement()
                proxyClick.toggleAgreement();
                break;
            }
            case 2: {
                // proxyClick.showLogOutTips()
                proxyClick.showLogOutTips();
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.success
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): proxyClick
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
