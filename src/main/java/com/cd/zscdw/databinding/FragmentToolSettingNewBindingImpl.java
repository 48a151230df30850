/*
 * Wires three rows of the settings layout to a click proxy. A full rebind attaches one
 * BindingClickListener to each row, and each listener's id matches a case in
 * _internalCallbackOnClick, which picks the proxy method. The proxy is read at click time, so a
 * proxy set after binding still receives clicks, and with a null proxy a click does nothing. No
 * values are observed: the local field count is 0.
 */
package com.cd.zscdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolSettingFragment;
import com.cd.zscdw.BrIds;
import com.cd.zscdw.viewmodel.UserMeSettingModel;

import unnamed.BindingClickListener;

public class FragmentToolSettingNewBindingImpl extends FragmentToolSettingNewBinding implements BindingClickListener.ClickListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Indices 4 to 17 come from this table. Index 0 is the root and indices 1 to 3 are the three
      // clickable rows.
      sViewsWithIds.put(R.id.flTranslucent, 4);
      sViewsWithIds.put(R.id.titleBar, 5);
      sViewsWithIds.put(R.id.topLayout, 6);
      sViewsWithIds.put(R.id.switchCal, 7);
      sViewsWithIds.put(R.id.line, 8);
      sViewsWithIds.put(R.id.tvRight1, 9);
      sViewsWithIds.put(R.id.ivRight1, 10);
      sViewsWithIds.put(R.id.line1, 11);
      sViewsWithIds.put(R.id.tvRight2, 12);
      sViewsWithIds.put(R.id.ivRight2, 13);
      sViewsWithIds.put(R.id.line2, 14);
      sViewsWithIds.put(R.id.tvRight3, 15);
      sViewsWithIds.put(R.id.ivRight3, 16);
      sViewsWithIds.put(R.id.line3, 17);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback0;

  private long mDirtyFlags;

  public FragmentToolSettingNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots, one more than the highest index, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentToolSettingNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.Switch) bindings[7]
        , (com.hjq.bar.TitleBar) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        );
    this.mDirtyFlags = -1L;
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rowLayout1.setTag(null);
    this.rowLayout2.setTag(null);
    this.rowLayout3.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new BindingClickListener(this, 3);
    this.mCallback2 = new BindingClickListener(this, 1);
    this.mCallback0 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x4 is tested in executeBindings, so only invalidateAll, including the call in
        // the constructor, attaches listeners. The 0x2 bit from setClickProxy leads to a pass that
        // changes no view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending from construction or a proxy change until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than vm and click, and routes vm to setModel.
    boolean variableSet = true;
    if (BrIds.vm == variableId) {
      setModel((com.cd.zscdw.viewmodel.UserMeSettingModel) variable);
    }
    else if (BrIds.click == variableId) {
      setClickProxy((com.cd.zscdw.fragment.ToolSettingFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable UserMeSettingModel Model) {
  }

  @Override
  public void setClickProxy(@Nullable ToolSettingFragment.ClickProxy ClickProxy) {
    // The stored proxy is read again on every click, so replacing it needs no rebind.
    this.mClickProxy = ClickProxy;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BrIds.click);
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
      // Flags are snapshotted and cleared under the lock, so bits set during the pass are kept for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // For example, a tap on rowLayout1 goes through the id-1 listener to case 1 and calls
      // onClearCacheClick. rowLayout2 reaches case 2, onLogOutClick, and rowLayout3 reaches case
      // 3, onAgreementClick.
      this.rowLayout1.setOnClickListener(mCallback2);
      this.rowLayout2.setOnClickListener(mCallback0);
      this.rowLayout3.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Each case copies mClickProxy into a local once, so the null check and the call use the same
    // reference.
    switch(sourceId) {
      case 1: {
        ToolSettingFragment.ClickProxy clickProxy = mClickProxy;
        boolean clickProxyJavaLangObjectNull = false;



        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
          // Only this handler receives a view, tvRight1, rather than the row that was clicked.
          clickProxy.onClearCacheClick(tvRight1);
        }
        break;
      }
      case 2: {
        ToolSettingFragment.ClickProxy clickProxy = mClickProxy;
        boolean clickProxyJavaLangObjectNull = false;



        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
          clickProxy.onLogOutClick();
        }
        break;
      }
      case 3: {
        ToolSettingFragment.ClickProxy clickProxy = mClickProxy;
        boolean clickProxyJavaLangObjectNull = false;



        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
          clickProxy.onAgreementClick();
        }
        break;
      }
    }
  }
}
