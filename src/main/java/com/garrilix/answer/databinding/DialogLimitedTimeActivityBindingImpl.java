/*
 * Binds a limited-time activity dialog: it maps seven views from the inflated layout, gives three
 * of them a click listener each, and hands their clicks to the listener in mListener. The
 * constructor builds the listeners with source ids 1 to 3, then calls invalidateAll, which sets
 * flag 0x2 and requests a rebind; executeBindings attaches the listeners when it sees that flag.
 * setListener only stores the listener and sets flag 0x1, since _internalCallbackOnClick reads
 * mListener at click time. mDirtyFlags is only touched while holding this object's lock.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

public class DialogLimitedTimeActivityBindingImpl extends DialogLimitedTimeActivityBinding implements unnamed.GeneratedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id take slots 4 to 6 of the bindings array; slots 0 to 3 hold the
        // root and the three clickable views, as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.vf_rolling_info, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * The 7 is the size of the bindings array, one slot for each index 0 to 6 that the private
     * constructor reads.
     */
    public DialogLimitedTimeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogLimitedTimeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched, so onFieldChange never has a change to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ViewFlipper) bindings[6]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.GeneratedClickListener(this, 1);
        mCallback2 = new unnamed.GeneratedClickListener(this, 2);
        mCallback3 = new unnamed.GeneratedClickListener(this, 3);
        // Called last so the three listeners already exist when the first executeBindings attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with only the bit
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Returns false for any other id, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (BindingVariables.listener == variableId) {
            setListener((com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityListener Listener) {
        // Clicks read mListener directly, so a new listener takes effect on the next click even
        // though no binding block tests 0x1.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter called during binding
            // marks fresh work instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on invalidate; they are the same final objects for the life
        // of the binding, so later variable changes need not reattach them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback3);
            this.iconImage.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.LimitedActivityListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is the number each GeneratedClickListener was built with: 1 is closeButton,
        // 2 is iconImage, 3 is titleText. The listener is read once before the switch, and a
        // click with no listener set does nothing.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onCloseClick();
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onToClick();
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onTitleClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
