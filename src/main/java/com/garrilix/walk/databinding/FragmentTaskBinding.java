/*
 * Base binding type for R.layout.fragment_task. It holds two bindable values, a LoadingState and a
 * PageState, and exposes the included default-page binding, a PullRefreshLayout and a
 * RecyclerView. The setters are abstract, and FragmentTaskBindingImpl implements them by marking
 * dirty flags and later forwarding the values to defaultPage. The static inflate and bind
 * overloads go through the deprecated methods, using R.layout.fragment_task and
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.LoadingState;
import com.garrilix.common.network.PageState;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.walk.R;

public abstract class FragmentTaskBinding extends ViewDataBinding {
  /**
   * Assigned only by the subclass's setTaskItem, and may be null.
   */
  @Bindable
  protected LoadingState taskItem;

  @Bindable
  protected PageState taskStatus;

  /**
   * Holds the binding object of the included layout, not a view. Changes on it reach this binding
   * as local field 0.
   */
  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView taskRecycler;

  /**
   * Receives views in the order the subclass casts them from its bindings array. Only three of
   * them are assigned to fields here.
   */
  protected FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDefaultPageBinding defaultPage, AppCompatImageView ivTaskTop,
      PullRefreshLayout refreshLayout, RecyclerView taskRecycler, AppCompatTextView tvTitle,
      View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultPage = defaultPage;
    this.refreshLayout = refreshLayout;
    this.taskRecycler = taskRecycler;
  }

  /**
   * Implementations must store the value and mark it dirty so that the next executeBindings
   * forwards it.
   */
  public abstract void setTaskItem(@Nullable LoadingState taskItem);

  /**
   * Same contract as setTaskItem, but for the PageState value.
   */
  public abstract void setTaskStatus(@Nullable PageState taskStatus);

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller places the root itself.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that already contains the fragment_task layout.
   */
  public static FragmentTaskBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTaskBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Casts the result of inflateInternal for R.layout.fragment_task to this type.
    return (FragmentTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_task, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTaskBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FragmentTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_task, parent, attachToParent, component);
  }

  @Deprecated
  public static FragmentTaskBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view using the fragment_task layout id and the given component.
    return (FragmentTaskBinding)bind(component, view, R.layout.fragment_task);
  }
}
