/*
 * Binds a dialog's three edit texts two-way to the view model's signInMessage, bindMobileMessage
 * and verifyCode LiveData, and sends two button clicks to a handler's onClose and onSubmit.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bits are
 * set. Typing in a field runs that field's InverseBindingListener, which writes the text back into
 * the matching LiveData, and that change returns through onFieldChange. The handler is read when a
 * click happens, so changing it needs no view update.
 */
package com.garrilix.answer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.R;
import com.garrilix.answer.BR;

import unnamed.GeneratedClickListener;

public class DialogFillReceiverInfoBindingImpl extends DialogFillReceiverInfoBinding implements GeneratedClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for the includes
     * argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the ids of views that have an id but no binding tag, each mapped to its slot in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 9 hold the AppCompatImageView and the three AppCompatTextViews cast in the
        // private constructor; mapBindings finds these views by id rather than by tag.
        sViewsWithIds.put(R.id.iv_bg, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_mobile, 8);
        sViewsWithIds.put(R.id.tv_id_card, 9);
    }
    /**
     * Root view, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private androidx.databinding.InverseBindingListener firstFieldListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits the first edit text. It reads the current text and stores it in
        // viewModel.signInMessage, and does nothing if the view model or that LiveData is null.
        // The setValue reaches onFieldChange as local field 1, and the rebind that follows calls
        // setText with the same string. setText skips text that has not changed, so the round trip
        // ends there.
        @Override
        public void onChange() {
            // Inverse of viewModel.signInMessage.getValue()
            java.lang.String viewModelSignInMessageGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstEditText);
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.signInMessage != null
            boolean viewModelSignInMessageJavaLangObjectNull = false;
            // viewModel.signInMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSignInMessage = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSignInMessage = viewModel.getSignInMessage();

                viewModelSignInMessageJavaLangObjectNull = (viewModelSignInMessage) != (null);
                if (viewModelSignInMessageJavaLangObjectNull) {

                    viewModelSignInMessage.setValue(((java.lang.String) viewModelSignInMessageGetValue));
                }
            }
        }
    };
    /**
     * Works like the first listener, but for the second edit text and bindMobileMessage (local
     * field 0).
     */
    private androidx.databinding.InverseBindingListener secondFieldListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bindMobileMessage.getValue()
            java.lang.String viewModelBindMobileMessageGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEditText);
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bindMobileMessage != null
            boolean viewModelBindMobileMessageJavaLangObjectNull = false;
            // viewModel.bindMobileMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBindMobileMessage = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBindMobileMessage = viewModel.getBindMobileMessage();

                viewModelBindMobileMessageJavaLangObjectNull = (viewModelBindMobileMessage) != (null);
                if (viewModelBindMobileMessageJavaLangObjectNull) {

                    viewModelBindMobileMessage.setValue(((java.lang.String) viewModelBindMobileMessageGetValue));
                }
            }
        }
    };
    /**
     * Works the same way for the third edit text and verifyCode (local field 2).
     */
    private androidx.databinding.InverseBindingListener thirdFieldListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.getValue()
            java.lang.String viewModelVerifyCodeGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEditText);
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel.verifyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {

                    viewModelVerifyCode.setValue(((java.lang.String) viewModelVerifyCodeGetValue));
                }
            }
        }
    };
    /**
     * Bit set of the parts that need a refresh, laid out in the flag mapping at the end of the
     * class; every read and write is under synchronized(this). The constructor's call to
     * invalidateAll replaces the all-ones start value with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Attached to the submit button; its id 2 selects onSubmit in the click callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to the close button; its id 1 selects onClose.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root view and fills a 10-slot array (indices 0 to 9) with the tagged
     * views and those listed in sViewsWithIds. The private constructor then unpacks that array.
     */
    public DialogFillReceiverInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogFillReceiverInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per LiveData, which onFieldChange
        // receives as ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.garrilix.common.widget.StrokeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // mapBindings found these views through their tags; setting the tags back to null leaves
        // them unset on the views.
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new GeneratedClickListener(this, 2);
        mCallback1 = new GeneratedClickListener(this, 1);
        // Called last, once every view and both click listeners are assigned, to schedule the
        // first full binding pass.
        invalidateAll();
    }

    /**
     * Sets only the 0x20 bit. Every mask tested in executeBindings includes 0x20, so the next pass
     * re-reads all three LiveData and re-attaches the text watchers and click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter. Ids other than viewModel and listener return
     * false, which tells the caller the variable does not belong here. A value of the wrong type
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setHandler((com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.FillReceiverInfoListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The 0x8 bit is in the masks 0x29, 0x2a and 0x2c. A new view model therefore makes the next
     * pass re-read all three LiveData, re-register their observers and reset all three texts.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings contains the 0x10 bit. The click callback reads mHandler at click
     * time, so this rebind changes no view.
     */
    @Override
    public void setHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.FillReceiverInfoListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * The base class calls this when a LiveData registered under localFieldId changes, and a true
     * result makes it schedule a rebind. Ids outside 0 to 2 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bindMobileMessage dirty (0x1), so the next pass refreshes only the second edit text;
     * any fieldId other than BR._all is ignored.
     */
    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks signInMessage dirty (0x2); this LiveData feeds the first edit text.
     */
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks verifyCode dirty (0x4); this LiveData feeds the third edit text.
     */
    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBindMobileMessageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBindMobileMessage = null;
        java.lang.String viewModelVerifyCodeGetValue = null;
        // The view model is read once, so all three reads in this pass see the same instance.
        com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;
        java.lang.String viewModelSignInMessageGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSignInMessage = null;

        // 0x2f covers the three LiveData bits, the view model bit and invalidateAll, which is
        // everything except the handler bit.
        if ((dirtyFlags & 0x2fL) != 0) {

            // For example, after setViewModel dirtyFlags is 0x8, and 0x8 & 0x29 is nonzero, so
            // this block runs; after only a signInMessage change (0x2) it is skipped.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bindMobileMessage
                        viewModelBindMobileMessage = viewModel.getBindMobileMessage();
                    }
                    // Called even when the LiveData is null, so the observer on an earlier view
                    // model's LiveData is dropped. LiveData is only observed once a LifecycleOwner
                    // is set on this binding.
                    updateLiveDataRegistration(0, viewModelBindMobileMessage);

                    if (viewModelBindMobileMessage != null) {
                        // read viewModel.bindMobileMessage.getValue()
                        viewModelBindMobileMessageGetValue = viewModelBindMobileMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signInMessage
                        viewModelSignInMessage = viewModel.getSignInMessage();
                    }
                    updateLiveDataRegistration(1, viewModelSignInMessage);

                    if (viewModelSignInMessage != null) {
                        // read viewModel.signInMessage.getValue()
                        viewModelSignInMessageGetValue1 = viewModelSignInMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    updateLiveDataRegistration(2, viewModelVerifyCode);

                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.getValue()
                        viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                    }
            }
        }
        // Only a change in signInMessage, the view model or a full invalidation touches the first
        // field's text.
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditText, viewModelSignInMessageGetValue1);
        }
        // Runs only on a full invalidation. It attaches the three inverse listeners as text
        // watchers and the two click listeners, none of which depend on a variable.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstFieldListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondFieldListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdFieldListener);
            this.closeButton.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback2);
        }
        // The second field follows bindMobileMessage; a null view model or LiveData passes null,
        // which clears the field.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, viewModelBindMobileMessageGetValue);
        }
        // The third field follows verifyCode under the same rules.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEditText, viewModelVerifyCodeGetValue);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.FillReceiverInfoListener handler = mHandler;

        // sourceId is the number each GeneratedClickListener was built with: 1 for the close
        // button, 2 for the submit button. If no handler is set, the click is dropped.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onClose();
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onSubmit();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.bindMobileMessage
        flag 1 (0x2L): viewModel.signInMessage
        flag 2 (0x4L): viewModel.verifyCode
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): listener
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
