/*
 * Base binding type for R.layout.fragment_red_home, which exposes views as public final fields and
 * offers static ways to inflate or bind. Both inflate overloads and bind go through the three
 * deprecated methods, passing DataBindingUtil.getDefaultComponent() as the component. Those
 * methods call ViewDataBinding.inflateInternal or bind with the fragment_red_home layout id and
 * cast the result to this type. A subclass such as FragmentRedHomeBindingImpl finds the views and
 * passes them to the protected constructor.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.walk.R;

public abstract class FragmentRedHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final TextView itemTaskChanceTv;

  @NonNull
  public final TextView itemTaskNameTv;

  @NonNull
  public final ShapeTextView leftTimesTv;

  @NonNull
  public final ShapeTextView playTv;

  @NonNull
  public final ImageView redStartIv;

  @NonNull
  public final ShapeFrameLayout smallAdLayout;

  @NonNull
  public final ShapeConstraintLayout taskLayout;

  @NonNull
  public final ImageView ivDecorOne;

  @NonNull
  public final ImageView ivDecorTwo;

  /**
   * The subclass passes the views in this fixed parameter order after casting them from its
   * bindings array. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected FragmentRedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, FrameLayout flStatusBar, TextView itemTaskChanceTv, ImageView itemTaskIv,
      TextView itemTaskNameTv, ShapeTextView leftTimesTv, ShapeTextView playTv, ImageView redStartIv,
      ShapeFrameLayout smallAdLayout, ShapeView taskBg, ShapeConstraintLayout taskLayout,
      ImageView taskTopIv, ImageView ivDecorOne, ImageView ivDecorTwo) {
    // The super call must come first. Only then are the final view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.flStatusBar = flStatusBar;
    this.itemTaskChanceTv = itemTaskChanceTv;
    this.itemTaskNameTv = itemTaskNameTv;
    this.leftTimesTv = leftTimesTv;
    this.playTv = playTv;
    this.redStartIv = redStartIv;
    this.smallAdLayout = smallAdLayout;
    this.taskLayout = taskLayout;
    this.ivDecorOne = ivDecorOne;
    this.ivDecorTwo = ivDecorTwo;
  }

  /**
   * Passes a null parent and false through inflateWithComponent, so the caller must add the
   * returned root to a view hierarchy itself.
   */
  @NonNull
  public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When a parent is given, the root gets that parent's layout params. It is added to the parent
   * only if attachToParent is true.
   */
  @NonNull
  public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static FragmentRedHomeBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedHomeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.fragment_red_home with the given component and casts the result to this
    // type.
    return (FragmentRedHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_home, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRedHomeBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FragmentRedHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_red_home, parent, attachToParent, component);
  }

  @Deprecated
  public static FragmentRedHomeBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view using the fragment_red_home layout id and the given component.
    return (FragmentRedHomeBinding)bind(component, view, R.layout.fragment_red_home);
  }
}
