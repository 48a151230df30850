/*
 * Gives typed access to the lingdong tool screen's title bar, its four seek bars and their labels,
 * and a translucent frame. It also offers static factories that inflate fragment_tool_lingdong or
 * bind a view already inflated from it. The viewModel field is marked bindable and both setters
 * are abstract, so a concrete subclass decides how the click handler and the LingdongModel reach
 * the views. Overloads without a component delegate to variants that pass DataBindingUtil's
 * default component.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolLingdongFragment;
import com.cd.zscdw.viewmodel.LingdongModel;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public abstract class FragmentToolLingdongBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final SeekBar firstSeekBar;

  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final SeekBar thirdSeekBar;

  @NonNull
  public final SeekBar fourthSeekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @Bindable
  protected LingdongModel viewModel;

  /**
   * Parameter order fixes which view becomes which field, so two seek bars passed in swapped order
   * would compile and silently swap firstSeekBar and secondSeekBar.
   */
  protected FragmentToolLingdongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout firstLayout, ShapeLinearLayout secondLayout, ConstraintLayout dataLayout,
      FrameLayout translucentLayout, SeekBar firstSeekBar, SeekBar secondSeekBar,
      SeekBar thirdSeekBar, SeekBar fourthSeekBar, ShapeConstraintLayout fourthLayout,
      ShapeConstraintLayout firstSeekLayout, ShapeConstraintLayout secondSeekLayout,
      TitleBar titleBar, AppCompatImageView topIv, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentLayout = translucentLayout;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.thirdSeekBar = thirdSeekBar;
    this.fourthSeekBar = fourthSeekBar;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  public abstract void setClickHandler(@Nullable ToolLingdongFragment.BackPresenter clickHandler);

  public abstract void setViewModel(@Nullable LingdongModel viewModel);

  /**
   * Shortcut for the component overload using the default component.
   */
  public static FragmentToolLingdongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolLingdongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's root was inflated from fragment_tool_lingdong.
    return (FragmentToolLingdongBinding)bind(component, view, R.layout.fragment_tool_lingdong);
  }

  @NonNull
  public static FragmentToolLingdongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolLingdongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolLingdongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to the parent, and the result is still the binding
    // rather than the parent.
    return (FragmentToolLingdongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_lingdong, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolLingdongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container until it is added
    // somewhere.
    return (FragmentToolLingdongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_lingdong, null, false, component);
  }
}
