/*
 * Declares the typed view references and the click handler for the tool light screen, along with
 * static factories that inflate fragment_tool_light or attach to an existing view. The setters are
 * abstract. The concrete subclass stores the handler, wires the back button to it and routes
 * layout variables to these setters. Factory overloads without a component fall through to
 * variants that pass DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolLightFragment;
import com.cd.zscdw.viewmodel.ToolLightViewModel;

public abstract class FragmentToolLightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final RecyclerView dataList;

  /**
   * The subclass reads this at click time, so whatever handler is current when the back button is
   * tapped receives the call.
   */
  @Bindable
  protected ToolLightFragment.BackPresenter clickHandler;

  /**
   * The subclass supplies views already cast from its slot array and passes 0 as _localFieldCount,
   * since this layout observes no fields.
   */
  protected FragmentToolLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout translucentLayout, RecyclerView dataList,
      ImageView topImageView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.translucentLayout = translucentLayout;
    this.dataList = dataList;
  }

  /**
   * setVariable in the subclass routes BrIds.click here, so a layout variable and a direct call set
   * the same handler.
   */
  public abstract void setClickHandler(@Nullable ToolLightFragment.BackPresenter clickHandler);

  /**
   * setVariable routes BrIds.vm here.
   */
  public abstract void setViewModel(@Nullable ToolLightViewModel viewModel);

  /**
   * Shortcut for the component overload using the default component.
   */
  public static FragmentToolLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolLightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root was inflated from fragment_tool_light.
    return (FragmentToolLightBinding)bind(component, view, R.layout.fragment_tool_light);
  }

  @NonNull
  public static FragmentToolLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the root is added to the parent or only takes its layout
    // params.
    return (FragmentToolLightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_light, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return (FragmentToolLightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_light, null, false, component);
  }
}
