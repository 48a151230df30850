/*
 * Gives typed access to the views of the tool home layout and offers static factories that either
 * inflate fragment_tool_home or attach to a view already inflated from it. Each short overload
 * falls through to a variant that takes a binding component and passes DataBindingUtil's default
 * one. bind resolves the concrete binding through the layout id, and inflate goes through
 * ViewDataBinding.inflateInternal with that same id. The concrete subclass supplies the views to
 * the constructor, already cast from its slot array.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.yangp.ypwaveview.YPWaveView;

/**
 * Callers hold this abstract type and read its public fields, while the concrete subclass carries
 * the rebinding logic.
 */
public abstract class FragmentToolHomeBinding extends ViewDataBinding {
  /**
   * Nested binding of an included layout; the subclass registers it as contained, so a rebind it
   * requests is routed through this binding.
   */
  @NonNull
  public final HomeBatteryRlLayoutBinding batteryRlLayout;

  @NonNull
  public final HomeBatteryStatusLayoutBinding batteryStatusLayout;

  @NonNull
  public final HomeBatteryTimeLayoutBinding batteryTimeLayout;

  @NonNull
  public final HomeBatterySyLayoutBinding batterySyLayout;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final TextView powerNumberText;

  @NonNull
  public final TextView predictUseTimeText;

  @NonNull
  public final YPWaveView waveView;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate; the home subclass
   * passes 4, one per included layout.
   */
  protected FragmentToolHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBatteryRlLayoutBinding batteryRlLayout, HomeBatteryStatusLayoutBinding batteryStatusLayout,
      HomeBatteryTimeLayoutBinding batteryTimeLayout, HomeBatterySyLayoutBinding batterySyLayout,
      CircularProgressBar circularProgress, FrameLayout translucentLayout,
      TextView powerNumberText, AppCompatImageView powerSmallIv, TextView predictUseTimeText,
      TextView timeTextDesc, ImageView titleCnImageView, ImageView titleEnImageView,
      ImageView topImageView, ImageView waveBgImageView, YPWaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryRlLayout = batteryRlLayout;
    this.batteryStatusLayout = batteryStatusLayout;
    this.batteryTimeLayout = batteryTimeLayout;
    this.batterySyLayout = batterySyLayout;
    this.circularProgress = circularProgress;
    this.translucentLayout = translucentLayout;
    this.powerNumberText = powerNumberText;
    this.predictUseTimeText = predictUseTimeText;
    this.waveView = waveView;
  }

  /**
   * Uses the process-wide default component, so any binding component set through DataBindingUtil
   * applies here too.
   */
  public static FragmentToolHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's root was inflated from fragment_tool_home, because the
    // binding class is picked by that layout id.
    return (FragmentToolHomeBinding)bind(component, view, R.layout.fragment_tool_home);
  }

  @NonNull
  public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the root is not added to
    // it; the binding is returned either way.
    return (FragmentToolHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root stays detached and gets no layout
    // params from a container.
    return (FragmentToolHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_home, null, false, component);
  }
}
