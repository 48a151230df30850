/*
 * Abstract binding for the tool_fragment_user layout. It holds the views that a generated subclass
 * receives from mapBindings, along with the click handler and view model that the layout's
 * expressions use. All the static inflate and bind helpers reach R.layout.tool_fragment_user,
 * either through inflateInternal or through ViewDataBinding.bind. The short forms pass
 * DataBindingUtil's default component.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolUserFragment;
import com.cd.zscdw.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * The subclass reads this handler when a click arrives, not during executeBindings.
   */
  @Bindable
  protected ToolUserFragment.ClickHandler mClickHandler;

  @Bindable
  protected ToolUserViewModel mViewModel;

  /**
   * The argument order must match the order in which the subclass casts entries of its bindings
   * array. _localFieldCount tells the parent how many observed sources to track.
   */
  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, TextView tvNickname, AppCompatImageView ivAction,
      TextView tvCount, AppCompatImageView ivHead, RecyclerView rvUser,
      AppCompatImageView topBg, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.tvNickname = tvNickname;
    this.ivAction = ivAction;
    this.tvCount = tvCount;
    this.ivHead = ivHead;
    this.rvUser = rvUser;
    this.tvSubtitle = tvSubtitle;
  }

  public abstract void setClickHandler(@Nullable ToolUserFragment.ClickHandler clickHandler);

  public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With it false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This wraps a view that is already inflated. The view must come from tool_fragment_user for the
   * layout id to match.
   */
  public static ToolFragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding created for this
    // layout id. The generic type argument gives the return value its type.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so it gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, null, false, component);
  }

  @Deprecated
  public static ToolFragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a general ViewDataBinding.
    return (ToolFragmentUserBinding)bind(component, view, R.layout.tool_fragment_user);
  }
}
