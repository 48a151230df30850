/*
 * Binds the sign-in dialog layout: the `enabled` Boolean chooses which drawable `ivBg` shows, and
 * clicks on `ivBg` and `ivClose` go to the `dialog` handler as `onSignIn` and `onCancel`. The
 * setters store a value, set a bit in `mDirtyFlags` under `synchronized(this)` and request a
 * rebind. `executeBindings` then takes and clears those bits and updates only the views the set
 * bits call for. The handler is read only when a click arrives, so replacing it changes no view.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog;
import com.garrilix.walk.R;
import com.garrilix.walk.BR;

import unnamed.PositionClickListener;

public class DialogTwoNewerSignInBindingImpl extends DialogTwoNewerSignInBinding implements PositionClickListener.ItemClickCallback {
    
    /**
     * There are no included layouts. `sViewsWithIds` maps each view id to its slot in the bindings
     * array, slots 3 to 11. Slots 0 to 2 have no entry; they are the tagged views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 3);
        sViewsWithIds.put(R.id.stv_title, 4);
        sViewsWithIds.put(R.id.rv_sign_in, 5);
        sViewsWithIds.put(R.id.tv_alert_me, 6);
        sViewsWithIds.put(R.id.sts_switch_alert, 7);
        sViewsWithIds.put(R.id.gp_alert, 8);
        sViewsWithIds.put(R.id.iv_bg_top, 9);
        sViewsWithIds.put(R.id.v_line_one, 10);
        sViewsWithIds.put(R.id.fl_ad_container, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public DialogTwoNewerSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one more than the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogTwoNewerSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garrilix.walk.widget.SmallTrackSwitch) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[10]
            );
        // `ivClose`, `ivBg` and the root were matched through their binding tags, so those tags
        // are cleared once they are mapped. `setRootTag` then links this binding to `root`.
        this.ivClose.setTag(null);
        this.ivBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 2);
        // Ids 2 and 1 are the `sourceId` values that `onItemClick` switches on. `mCallback1` (id
        // 2, set on `ivClose`) leads to `onCancel`, and `mCallback2` (id 1, set on `ivBg`) leads
        // to `onSignIn`.
        mCallback2 = new PositionClickListener(this, 1);
        // Sets the full-rebind bit so the first pass sets both listeners and the drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4 instead of OR-ing. 0x4 alone still makes
                // `executeBindings` apply the listeners and, through the 0x5 mask, the drawable.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog.ButtonHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            // Bit 0x1 marks `enabled` as changed. OR keeps bits that other setters left pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog.ButtonHandler Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Bit 0x2 causes no view update in `executeBindings`, because the handler is read only
            // in `onItemClick`. The rebind it requests just clears the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock. A setter that runs during binding then
        // sets its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        android.graphics.drawable.Drawable dialogIvOpenAndroidDrawableEnabledBtnSigninAdBtnSigninNoAd = null;

        // 0x5 is the `enabled` bit or the full-rebind bit, so either one recomputes the drawable.
        // Example: `setEnabled(true)` gives flags 0x1; 0x1 & 0x5 = 0x1 loads `btn_signin_ad`,
        // while 0x1 & 0x4 = 0 leaves the listeners as they are.
        long dirtyFlagsAny2 = dirtyFlags & 0x5L;
        if (dirtyFlagsAny2 != 0) {



                // read enabled
                boolean EnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
                if((dirtyFlagsAny2) != 0) {
                    // `safeUnbox` turns a null `enabled` into false, so with no value set `ivBg`
                    // shows `btn_signin_no_ad`.
                    if(EnabledGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read enabled ? btn_signin_ad : btn_signin_no_ad
                dialogIvOpenAndroidDrawableEnabledBtnSigninAdBtnSigninNoAd = (EnabledGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBg.getContext(), R.drawable.btn_signin_ad)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBg.getContext(), R.drawable.btn_signin_no_ad));
        }
        // The listeners are fixed at construction, so they are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivClose.setOnClickListener(mCallback1);
            this.ivBg.setOnClickListener(mCallback2);
        }
        // This uses the same 0x5 test that computed the drawable, so the local is always assigned
        // before it is used here.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBg, dialogIvOpenAndroidDrawableEnabledBtnSigninAdBtnSigninNoAd);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // dialog
        TwoNewerSignInDialog.ButtonHandler dialog = null;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // A null handler makes a click do nothing, and a `sourceId` other than 1 or 2 matches no
        // case.
        switch(sourceId) {
            case 1: {

                dialog = this.dialog;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onSignIn();
                }
                break;
            }
            case 2: {

                dialog = this.dialog;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): dialog
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): enabled is false
        flag 4 (0x10L): enabled is true
    flag mapping end*/
}
