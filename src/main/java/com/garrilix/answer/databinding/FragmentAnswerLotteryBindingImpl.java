/*
 * Concrete lottery binding that pushes three LiveData strings from the view model into text views
 * and routes two clicks to the fragment. Each setter, LiveData change and invalidateAll sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the
 * object lock, then re-reads only the LiveData the bits select and updates the matching views. The
 * view-model getters supply the LiveData, which is registered in local slots 0 to 2 so that later
 * changes come back through onFieldChange.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;

import unnamed.BindingClickListener;

/**
 * Implementing BindingClickListener.ClickListener lets mCallback1 and mCallback2 route clicks back
 * through _internalCallbackOnClick, each with its own source id.
 */
public class FragmentAnswerLotteryBindingImpl extends FragmentAnswerLotteryBinding implements BindingClickListener.ClickListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  private final TextView tvText;
  @NonNull
  private final TextView tvTextSecond;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Bits: 0x1 text, 0x2 stroke text and 0x4 second text LiveData changed; 0x8 view model set; 0x10
   * fragment set; 0x20 full rebind. Starts as all ones until the constructor's invalidateAll sets
   * 0x20.
   */
  private long mDirtyFlags = -1L;

  public FragmentAnswerLotteryBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      // Thirteen slots: root at 0, the five views that get text or listeners at 1 to 5, and the
      // seven id-mapped views at 6 to 12.
      this(component, root, ViewDataBinding.mapBindings(component, root, 13, includedLayouts, sViewsWithIds));
  }

  static {
      includedLayouts = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.flTranslucent, 6);
      sViewsWithIds.put(R.id.titleTv, 7);
      sViewsWithIds.put(R.id.textTv1, 8);
      sViewsWithIds.put(R.id.lotteryDzIv, 9);
      sViewsWithIds.put(R.id.wheelSurfView, 10);
      sViewsWithIds.put(R.id.videoIv, 11);
      sViewsWithIds.put(R.id.adContainerFly, 12);
  }

  private FragmentAnswerLotteryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // Three local fields, one per LiveData slot used by updateLiveDataRegistration and
      // onFieldChange.
      super(component, root, 3
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[1]
            , (StrokeTextView) bindings[4]
            , (FrameLayout) bindings[6]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[9]
            , (ShapeTextView) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[11]
            , (WheelSurfView) bindings[10]
            );
      // Tags are cleared on slots 0 to 5 only; the id-mapped views keep theirs.
      this.ivClose.setTag(null);
      this.strokeTextView.setTag(null);
      this.rlLottery.setTag(null);
      this.rootLayout = (FrameLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.tvText = (TextView) bindings[2];
      this.tvText.setTag(null);
      this.tvTextSecond = (TextView) bindings[5];
      this.tvTextSecond.setTag(null);
      setRootTag(root);
      // Source ids 1 and 2 must match the cases in _internalCallbackOnClick.
      mCallback1 = new BindingClickListener(this, 1);
      mCallback2 = new BindingClickListener(this, 2);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // 0x20 satisfies every mask in executeBindings, so the next pass sets all three texts
          // and both click listeners.
          mDirtyFlags = 0x20L;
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
      // An unknown id returns false; a value of the wrong type for a known id throws
      // ClassCastException.
      if (BR.viewModel == variableId) {
          setViewModel((AnswerLotteryViewModel) variable);
      } else if (BR.fragment == variableId) {
          setFragment((AnswerLotteryFragment) variable);
      } else {
          return false;
      }
      return true;
  }

  @Override
  public void setViewModel(@Nullable AnswerLotteryViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
          // 0x8 passes the masks 0x29, 0x2a and 0x2c, so all three LiveData are re-read and
          // re-registered against the new view model.
          mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable AnswerLotteryFragment fragment) {
      this.mFragment = fragment;
      synchronized(this) {
          // 0x10 matches no mask in executeBindings, so a fragment-only change updates no view;
          // the callbacks read mFragment only when a click happens.
          mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(BR.fragment);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Ids 0, 1 and 2 are the slots passed to updateLiveDataRegistration for text, stroke text
      // and second text.
      switch (localFieldId) {
          case 0:
              return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
          case 1:
              return onChangeViewModelStrokeText((MutableLiveData<String>) object, fieldId);
          case 2:
              return onChangeViewModelSecondText((MutableLiveData<String>) object, fieldId);
      }
      return false;
  }

  private boolean onChangeViewModelText(MutableLiveData<String> viewModelText, int fieldId) {
      // Only BR._all marks the text bit; any other field id leaves the flags untouched and returns
      // false.
      if (fieldId == BR._all) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  private boolean onChangeViewModelStrokeText(MutableLiveData<String> viewModelStrokeText, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }

  private boolean onChangeViewModelSecondText(MutableLiveData<String> viewModelSecondText, int fieldId) {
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
      long dirtyFlags;
      synchronized(this) {
          // Copying and clearing the flags under the lock means a change that arrives during this
          // pass sets fresh bits for the next rebind instead of being lost.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      AnswerLotteryViewModel viewModel = mViewModel;
      String text = null;
      String strokeText = null;
      String secondText = null;

      // 0x2f is every bit except 0x10, so a fragment-only change skips all LiveData reads.
      if ((dirtyFlags & 0x2fL) != 0) {
          // 0x29 means a full rebind, a new view model or a text change. Example: after
          // setViewModel the flags are 0x8, and 0x8 & 0x29 is nonzero, so text is re-read; the
          // same holds for 0x2a and 0x2c.
          if ((dirtyFlags & 0x29L) != 0) {
              // With no view model, the slot is registered with null and text stays null, so
              // tvText is later set to null.
              LiveData<String> textData = viewModel != null ? viewModel.getText() : null;
              updateLiveDataRegistration(0, textData);
              if (textData != null) {
                  text = textData.getValue();
              }
          }
          if ((dirtyFlags & 0x2aL) != 0) {
              LiveData<String> strokeTextData = viewModel != null ? viewModel.getStrokeText() : null;
              updateLiveDataRegistration(1, strokeTextData);
              if (strokeTextData != null) {
                  strokeText = strokeTextData.getValue();
              }
          }
          if ((dirtyFlags & 0x2cL) != 0) {
              LiveData<String> secondTextData = viewModel != null ? viewModel.getSecondText() : null;
              updateLiveDataRegistration(2, secondTextData);
              if (secondTextData != null) {
                  secondText = secondTextData.getValue();
              }
          }
      }
      // click listeners are attached only on a full rebind
      if ((dirtyFlags & 0x20L) != 0) {
          this.ivClose.setOnClickListener(mCallback1);
          this.rlLottery.setOnClickListener(mCallback2);
      }
      if ((dirtyFlags & 0x2aL) != 0) {
          TextViewBindingAdapter.setText(this.strokeTextView, strokeText);
      }
      if ((dirtyFlags & 0x29L) != 0) {
          TextViewBindingAdapter.setText(this.tvText, text);
      }
      if ((dirtyFlags & 0x2cL) != 0) {
          TextViewBindingAdapter.setText(this.tvTextSecond, secondText);
      }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
      // Source 1 is the close icon's listener and source 2 the lottery area's; a null fragment
      // makes the click a no-op.
      switch (sourceId) {
          case 1: {
              AnswerLotteryFragment fragment = mFragment;
              if (fragment != null) {
                  fragment.onCloseClick();
              }
              break;
          }
          case 2: {
              AnswerLotteryFragment fragment = mFragment;
              if (fragment != null) {
                  fragment.onLotteryClick();
              }
              break;
          }
      }
  }
}
