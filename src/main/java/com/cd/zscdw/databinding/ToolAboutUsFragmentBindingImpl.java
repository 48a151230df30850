/*
 * Keeps the about-us screen in sync with a ToolAboutUsViewModel and forwards item clicks to a
 * ToolAboutUsFragment.ProxyClick. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and uses masks
 * to decide which views to touch. The title and content LiveData are observed in slots 0 and 1,
 * and each change sets 0x1 or 0x2. A full rebind (0x10) also installs the four click listeners and
 * the filing-number line. Clicks come back through _internalCallbackOnClick by callback id.
 */
package com.cd.zscdw.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.cd.zscdw.BrIds;
import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolAboutUsFragment;
import com.cd.zscdw.viewmodel.ToolAboutUsViewModel;
import com.garrilix.common.helper.AppInfoHelper;

import unnamed.PageVisibilityHelper;

public class ToolAboutUsFragmentBindingImpl extends ToolAboutUsFragmentBinding implements unnamed.BindingClickListener.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 8 to 11. Slots 0 to 7 hold the root and the views the layout
    // binds, for 12 slots in all.
    sViewsWithIds.put(R.id.flTranslucent, 8);
    sViewsWithIds.put(R.id.titleBar, 9);
    sViewsWithIds.put(R.id.appCompatImageView4, 10);
    sViewsWithIds.put(R.id.shapeLinearLayout2, 11);
  }
  // pending rebind flags, all bits set until the first invalidateAll
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ToolAboutUsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ToolAboutUsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives one observer slot to each LiveData: the title uses slot 0 and
    // the content uses slot 1.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
        , (com.hjq.bar.TitleBar) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.llItemOne.setTag(null);
    this.llItemTwo.setTag(null);
    this.llItemThree.setTag(null);
    this.llItemFour.setTag(null);
    this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSecond.setTag(null);
    this.tvBeian.setTag(null);
    this.tvVersion.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new unnamed.BindingClickListener(this, 2);
    // Each listener passes its id to _internalCallbackOnClick. The ids do not follow the order of
    // the views, and executeBindings decides which view receives which id.
    mCallback4 = new unnamed.BindingClickListener(this, 4);
    mCallback3 = new unnamed.BindingClickListener(this, 3);
    mCallback1 = new unnamed.BindingClickListener(this, 1);
    // Sets only 0x10 and requests the first rebind, which installs the listeners and the
    // filing-number text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 means a full rebind. The other bits are 0x1 for a title change, 0x2 for a content
        // change, 0x4 for a new view model and 0x8 for a new click handler.
        mDirtyFlags = 0x10L;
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
    // An unknown id leaves both variables unchanged and returns false.
    if (BrIds.vm == variableId) {
      setViewModel((ToolAboutUsViewModel) variable);
    }
    else if (BrIds.click == variableId) {
      setProxyClick((ToolAboutUsFragment.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ToolAboutUsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 falls inside both text masks (0x4 & 0x15 and 0x4 & 0x16 are both nonzero), so the
      // title and the content are both read again from the new model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BrIds.vm);
    super.requestRebind();
  }
  @Override
  public void setProxyClick(@Nullable ToolAboutUsFragment.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
      // 0x8 is in none of the masks in executeBindings, so this rebind changes no view; clicks
      // read mClick directly.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BrIds.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only fieldId BrIds._all counts as a change. Any other id returns false and marks nothing
        // dirty.
        return onChangeViewModelTextView((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      // Slot 1 is the content LiveData, and a change there sets 0x2 so that only tvSecond is
      // refreshed.
      case 1 :
        return onChangeViewModelSecondText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextView(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextView, int fieldId) {
    if (fieldId == BrIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSecondText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondText, int fieldId) {
    if (fieldId == BrIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String tvVersionViewModelTextViewGet = null;
    java.lang.String tvSecondViewModelSecondTextGet = null;
    // The model is read before the lock, so a model set after this point is handled by the rebind
    // its own setter requests.
    com.cd.zscdw.viewmodel.ToolAboutUsViewModel viewModel = mViewModel;
    LiveData<java.lang.String> viewModelSecondText = null;
    LiveData<java.lang.String> viewModelTextView = null;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x17 is the union of the title mask 0x15 and the content mask 0x16, so when only 0x8 is set,
    // all LiveData work is skipped.
    if ((dirtyFlags & 0x17L) != 0) {



        if ((dirtyFlags & 0x15L) != 0) {
          if(viewModel != null) {
            viewModelTextView = viewModel.getTitle();
          }
          // This runs even when the model is null, so slot 0 drops its old LiveData, and the
          // observer moves over when a new one is set; tvVersion then receives null text.
          updateLiveDataRegistration(0, viewModelTextView);


          if (viewModelTextView != null) {
            tvVersionViewModelTextViewGet = viewModelTextView.getValue();
          }
        }
        if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                  viewModelSecondText = viewModel.getContent();
                }
                // Same as slot 0: registering here means a later content update sets 0x2 through
                // onChangeViewModelSecondText.
                updateLiveDataRegistration(1, viewModelSecondText);


                if (viewModelSecondText != null) {
                  tvSecondViewModelSecondTextGet = viewModelSecondText.getValue();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x10L) != 0) {

      // llItemOne uses id 1 (showThirdPartySdkList), llItemTwo uses id 3 (showWithdrawPrivacy),
      // llItemThree uses id 4 (openLogOut) and llItemFour uses id 2 (showPermissionDescription).
      this.llItemOne.setOnClickListener(mCallback1);
      this.llItemTwo.setOnClickListener(mCallback3);
      this.llItemThree.setOnClickListener(mCallback4);
      this.llItemFour.setOnClickListener(mCallback2);
      // The filing number is read only on a full rebind. The fixed prefix is added to it
      // unconditionally, and the next line hides the view when the number is null or empty.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeian, "APP\u5907\u6848\u53f7\uff1a" + AppInfoHelper.getFilingNumber());
      PageVisibilityHelper.setVisible(this.tvBeian, !TextUtils.isEmpty(AppInfoHelper.getFilingNumber()));
    }
    if ((dirtyFlags & 0x16L) != 0) {

      // Runs when 0x2, 0x4 or 0x10 is set; tvSecond receives null when the model or its content
      // LiveData is null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, tvSecondViewModelSecondTextGet);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      // Runs when 0x1, 0x4 or 0x10 is set, for example after a title update (0x1 & 0x15 is
      // nonzero).
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, tvVersionViewModelTextViewGet);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
    boolean androidXDatabindingViewDataBindingSafeUnboxClickNotNull = false;
    com.cd.zscdw.fragment.ToolAboutUsFragment.ProxyClick clickNotNull = null;
    boolean androidXDatabindingViewDataBindingSafeUnboxClickNotNull1 = false;
    com.cd.zscdw.fragment.ToolAboutUsFragment.ProxyClick clickNotNull1 = null;
    // A null handler makes the click do nothing; no case changes the dirty flags or requests a
    // rebind.
    switch(callbackId) { 
      case 1: {
        // localize variables for thread safety
        // click
        com.cd.zscdw.fragment.ToolAboutUsFragment.ProxyClick click = mClick;
        // clickNotNull
        clickNotNull = click;
        // click != null
        androidXDatabindingViewDataBindingSafeUnboxClickNotNull = (clickNotNull) != (null);
        // click != null ? click.showThirdPartySdkList() : null
        if (androidXDatabindingViewDataBindingSafeUnboxClickNotNull) {
          clickNotNull.showThirdPartySdkList();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // click
        com.cd.zscdw.fragment.ToolAboutUsFragment.ProxyClick click = mClick;
        // clickNotNull
        clickNotNull1 = click;
        // click != null
        androidXDatabindingViewDataBindingSafeUnboxClickNotNull1 = (clickNotNull1) != (null);
        // click != null ? click.showPermissionDescription() : null
        if (androidXDatabindingViewDataBindingSafeUnboxClickNotNull1) {
          clickNotNull1.showPermissionDescription();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // click
        com.cd.zscdw.fragment.ToolAboutUsFragment.ProxyClick click = mClick;
        // clickNotNull
        clickNotNull = click;
        // click != null
        androidXDatabindingViewDataBindingSafeUnboxClickNotNull = (clickNotNull) != (null);
        // click != null ? click.showWithdrawPrivacy() : null
        if (androidXDatabindingViewDataBindingSafeUnboxClickNotNull) {
          clickNotNull.showWithdrawPrivacy();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // click
        com.cd.zscdw.fragment.ToolAboutUsFragment.ProxyClick click = mClick;
        // clickNotNull
        clickNotNull1 = click;
        // click != null
        androidXDatabindingViewDataBindingSafeUnboxClickNotNull1 = (clickNotNull1) != (null);
        // click != null ? click.openLogOut() : null
        if (androidXDatabindingViewDataBindingSafeUnboxClickNotNull1) {
          clickNotNull1.openLogOut();
        }
        break;
      }
    }
  }
}
