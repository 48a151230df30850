/*
 * Binds a layout of four seek bars and four text labels to a view model that exposes four Integer
 * LiveData values, and shows each value as its number followed by "px". Views are located once
 * through the id-to-index table and handed to the base class, and the four LiveData sources use
 * observer slots 0 to 3. Setting the view model, a LiveData change or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the texts whose masks they hit.
 */
package com.cd.zscdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.BrIds;

public class FragmentToolLingdongBindingImpl extends FragmentToolLingdongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the array built by mapBindings. Indices 0 to 4
        // have no entry here: they are the root and the four bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 5);
        sViewsWithIds.put(R.id.flTranslucent, 6);
        sViewsWithIds.put(R.id.clLingdong, 7);
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.cl1, 9);
        sViewsWithIds.put(R.id.sbXLocation, 10);
        sViewsWithIds.put(R.id.sbYLocation, 11);
        sViewsWithIds.put(R.id.sbXWidth, 12);
        sViewsWithIds.put(R.id.sbYHeight, 13);
        sViewsWithIds.put(R.id.cl2, 14);
        sViewsWithIds.put(R.id.sl1, 15);
        sViewsWithIds.put(R.id.sl2, 16);
        sViewsWithIds.put(R.id.sl3, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentToolLingdongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 is one more than the highest index, 17, used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentToolLingdongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the observer slots used by updateLiveDataRegistration
        // and onFieldChange. Each cast must match the view type at that index in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 4
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.SeekBar) bindings[11]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[15]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[16]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[17]
            , (com.hjq.bar.TitleBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root and bound views have their tags cleared once they are mapped, and setRootTag
        // then stores this binding on the root view.
        this.firstText.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so all four texts are filled on the first pass. If no view
        // model is set yet, each text shows "nullpx".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 rather than OR-ing it in is enough, because 0x40 is in every mask
                // in executeBindings and forces every text to be recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from any change until the executeBindings pass that clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false, so the caller can tell the variable does not belong
        // to this layout. Both the vm id and the click id are accepted.
        boolean variableSet = true;
        if (BrIds.vm == variableId) {
            setViewModel((com.cd.zscdw.viewmodel.LingdongModel) variable);
        }
        else if (BrIds.click == variableId) {
            setClickHandler((com.cd.zscdw.fragment.ToolLingdongFragment.BackPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.cd.zscdw.fragment.ToolLingdongFragment.BackPresenter Click) {
    }

    @Override
    public void setViewModel(@Nullable com.cd.zscdw.viewmodel.LingdongModel ViewModel) {
        // Bit 0x10 is in all four masks, so a new view model makes the next pass call all four
        // getters again and move the observer registrations to the returned objects.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BrIds.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings:
        // 0 is resolution, 1 bitrate, 2 quality and 3 frame rate. A true result is what lets the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstValueChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onSecondValueChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onThirdValueChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onFourthValueChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BrIds._all notification marks the slot dirty. Any other field id returns false and
     * nothing is rebound, and the same holds for the three handlers below.
     */
    private boolean onFirstValueChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFirstValue, int fieldId) {
        switch (fieldId) {
            case BrIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondValueChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSecondValue, int fieldId) {
        switch (fieldId) {
            case BrIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdValueChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelThirdValue, int fieldId) {
        switch (fieldId) {
            case BrIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFourthValueChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFourthValue, int fieldId) {
        switch (fieldId) {
            case BrIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cd.zscdw.viewmodel.LingdongModel viewModel = this.viewModel;
        java.lang.String viewModelFirstValueAppendString0 = null;
        java.lang.Integer viewModelFirstValueGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBitrate = null;
        java.lang.Integer viewModelBitrateGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelQuality = null;
        java.lang.Integer viewModelQualityGet = null;
        java.lang.String viewModelThirdValueAppendString1 = null;
        java.lang.Integer viewModelThirdValueGet = null;
        java.lang.String viewModelBitrateAppendString3 = null;
        java.lang.String viewModelQualityAppendString4 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFrameRate1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFirstValue = null;

        // Mask 0x51 covers a full rebind, a view model change or slot 0. For example, a resolution
        // change alone gives flags 0x1, which hits 0x51 but none of 0x52, 0x54 or 0x58, so only
        // firstText is reset.
        if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    viewModelFirstValue = viewModel.getResolution();
                }
                // Registration also runs when the view model is null, passing null, so the slot
                // always follows whatever the current model returns.
                updateLiveDataRegistration(0, viewModelFirstValue);


                if (viewModelFirstValue != null) {
                    viewModelFirstValueGet = viewModelFirstValue.getValue();
                }

                // Java string concatenation turns a value of 1080 into "1080px", and a null value
                // or a missing view model into "nullpx".
                viewModelFirstValueAppendString0 = (viewModelFirstValueGet) + ("px");
        }
        // Mask 0x58 covers slot 3, the frame rate, whose string goes to thirdText.
        if ((dirtyFlags & 0x58L) != 0) {

                if (viewModel != null) {
                    viewModelFrameRate1 = viewModel.getFrameRate();
                }
                updateLiveDataRegistration(3, viewModelFrameRate1);


                if (viewModelFrameRate1 != null) {
                    viewModelThirdValueGet = viewModelFrameRate1.getValue();
                }

                viewModelThirdValueAppendString1 = (viewModelThirdValueGet) + ("px");
        }
        // Mask 0x52 covers slot 1, the bitrate, whose string goes to fourthText.
        if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    viewModelBitrate = viewModel.getBitrate();
                }
                updateLiveDataRegistration(1, viewModelBitrate);


                if (viewModelBitrate != null) {
                    viewModelBitrateGet = viewModelBitrate.getValue();
                }

                viewModelBitrateAppendString3 = (viewModelBitrateGet) + ("px");
        }
        // Mask 0x54 covers slot 2, the quality, whose string goes to secondText.
        if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    viewModelQuality = viewModel.getQuality();
                }
                updateLiveDataRegistration(2, viewModelQuality);


                if (viewModelQuality != null) {
                    viewModelQualityGet = viewModelQuality.getValue();
                }

                viewModelQualityAppendString4 = (viewModelQualityGet) + ("px");
        }
        // Each text is set under the same mask that computed its string above, so no text is ever
        // given a string left null by a skipped block.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelFirstValueAppendString0);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelQualityAppendString4);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelThirdValueAppendString1);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, viewModelBitrateAppendString3);
        }
    }
    // bits 0-3: the four observed LiveData values, bit 4: view model, bit 6: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
