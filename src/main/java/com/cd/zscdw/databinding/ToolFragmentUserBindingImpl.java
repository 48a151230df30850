/*
 * Fills the user screen from a ToolUserViewModel. Four LiveData strings (user name, user image, id
 * text and count text) feed tvNickname, the image loaded into ivAction, tvSubtitle and tvCount. A
 * tap on ivAction is forwarded to the click handler. Each source owns one bit of mDirtyFlags. The
 * setters and the LiveData change callbacks OR in bits and request a rebind. executeBindings takes
 * and clears the word under the lock. It then re-reads and re-registers only the sources whose own
 * bit is set, or whose rebind is forced by the vm bit 0x10 or the full-refresh bit 0x40. Clicks
 * come back through a BindingClickListener created with source id 1.
 */
package com.cd.zscdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cd.zscdw.BrIds;
import com.cd.zscdw.R;

/**
 * Implementing ClickListener lets the BindingClickListener built in the constructor call
 * _internalCallbackOnClick.
 */
public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding implements unnamed.BindingClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 hold views found only by id. Slots 1 to 4 hold the tagged views with
        // expressions, and slot 0 holds the root.
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.top_bg, 6);
        sViewsWithIds.put(R.id.ivHead, 7);
        sViewsWithIds.put(R.id.rvUser, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ToolFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots are the root, the four bound views and the four id-only views registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // The local field count of 4 matches the four LiveData sources, registered under ids 0 to
        // 3 in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // These calls clear the binding tags that mapBindings used to find the bound views in
        // slots 1 to 4.
        this.tvNickname.setTag(null);
        this.ivAction.setTag(null);
        this.tvCount.setTag(null);
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new unnamed.BindingClickListener(this, 1);
        // This starts the first pass with bit 0x40. That bit is in every mask, so all sources are
        // read and the click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in the 0x5f guard and in each of the 0x51, 0x52, 0x54 and 0x58 masks. It
                // is also the only bit that attaches the click listener.
                mDirtyFlags = 0x40L;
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
        // This returns true only for the vm and click ids. Other ids return false.
        if (BrIds.vm == variableId) {
            setViewModel((com.cd.zscdw.viewmodel.ToolUserViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setClickHandler((com.cd.zscdw.fragment.ToolUserFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.zscdw.viewmodel.ToolUserViewModel ViewModel) {
        // Bit 0x10 is in all four source masks. A new view model therefore re-reads every LiveData
        // and moves every registration to the new instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // This tells observers of this binding's vm property that it changed, before the rebind
        // runs.
        notifyPropertyChanged(BrIds.vm);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.cd.zscdw.fragment.ToolUserFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x20 is in no executeBindings mask, because the handler is read only when a tap
            // happens. The requested pass updates no view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids 0 to 3 match the indexes given to updateLiveDataRegistration for
        // name, image, id text and count.
        switch (localFieldId) {
            case 0 :
                return onChangeNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAvatar((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNickname(androidx.lifecycle.MutableLiveData<java.lang.String> Nickname, int fieldId) {
        // Only the whole-object change id sets bit 0x1. Returning true makes the parent schedule a
        // rebind, and other ids are ignored.
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(androidx.lifecycle.MutableLiveData<java.lang.String> Avatar, int fieldId) {
        // This follows the same rule for the image source, using bit 0x2.
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        // This follows the same rule for the id-text source, using bit 0x4.
        if (fieldId == BrIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.String> Count, int fieldId) {
        // This follows the same rule for the count source, using bit 0x8.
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
        // The word is copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and triggers another pass, instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelNickname = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvatar = null;
        com.cd.zscdw.viewmodel.ToolUserViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String stringGetSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCount = null;
        java.lang.String stringGetCount = null;
        java.lang.String viewModelGetNicknameGetValue = null;
        java.lang.String viewModelGetAvatarGetValue = null;

        // 0x5f is the union of the four source masks. For example, if only the click bit is set,
        // 0x20 & 0x5f is 0, so nothing is read.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 is the name bit 0x1 plus the vm bit 0x10 plus the full-refresh bit 0x40. For
            // example, if the name alone changes, the flags are 0x1, so only this block and the
            // tvNickname update run.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getUserName()
                        viewModelNickname = viewModel.getUserName();
                    }
                    // Registration runs even when the LiveData is null. Passing null drops the
                    // observer on index 0, so an old view model's data stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.getUserName().getValue()
                        viewModelGetNicknameGetValue = viewModelNickname.getValue();
                    }
                }
            // 0x52 is the image bit 0x2 plus the vm and full-refresh bits.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getUserImg()
                        viewModelAvatar = viewModel.getUserImg();
                    }
                    updateLiveDataRegistration(1, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.getUserImg().getValue()
                        viewModelGetAvatarGetValue = viewModelAvatar.getValue();
                    }
                }
            // 0x54 is the id-text bit 0x4 plus the vm and full-refresh bits.
            if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getUserIdText()
                        viewModelSubtitle = viewModel.getUserIdText();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.getUserIdText().getValue()
                        stringGetSubtitle = viewModelSubtitle.getValue();
                    }
                }
            // 0x58 is the count bit 0x8 plus the vm and full-refresh bits.
            if ((dirtyFlags & 0x58L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCdText()
                        viewModelCount = viewModel.getCdText();
                    }
                    updateLiveDataRegistration(3, viewModelCount);


                    if (viewModelCount != null) {
                        // read viewModel.getCdText().getValue()
                        stringGetCount = viewModelCount.getValue();
                    }
                }
        }
        // This uses the same mask as the read above, so the value is fresh. With no view model, or
        // a null LiveData, the text is set to null.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, viewModelGetNicknameGetValue);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivAction.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The loaded value, or null when there is no source, is passed to loadImage, which
            // targets ivAction. The third argument is null.
            unnamed.ImageBindingAdapters.loadImage(this.ivAction, viewModelGetAvatarGetValue, null);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, stringGetCount);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, stringGetSubtitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cd.zscdw.fragment.ToolUserFragment.ClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // The handler was copied into a local, so a concurrent setClickHandler cannot null it
        // between this check and the call. Without a handler, the tap is ignored.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.openTips();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nickname
        flag 1 (0x2L): viewModel.avatar
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel.count
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
