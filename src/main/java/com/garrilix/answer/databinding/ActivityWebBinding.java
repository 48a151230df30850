/*
 * Declares the binding for the activity_web layout. It holds non-null references to that layout's
 * views and to two included layout bindings, plus two bindable values, an error message and a
 * PageState, whose setters a subclass implements. Callers get an instance from the inflate
 * overloads, which inflate R.layout.activity_web, or from bind, which attaches to a view already
 * inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() along. The view fields are assigned once in the
 * constructor and stay fixed afterwards.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutBaseTitlebarBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.PageState;
import com.garrilix.common.webview.JLWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final LayoutBaseTitlebarBinding layoutBaseTitlebar;

  @NonNull
  public final JLWebView jlWebView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout rootRelativeLayout;

  /**
   * Holds the last value passed to setErrorMessage and is null until then; the subclass reads it
   * on its next binding pass.
   */
  @Bindable
  protected String mErrorMessage;

  /**
   * Holds the last PageState passed to setViewModel; it may be null.
   */
  @Bindable
  protected PageState mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, LayoutDefaultPageBinding layoutDefaultPage,
      LayoutBaseTitlebarBinding layoutBaseTitlebar, JLWebView jlWebView, ProgressBar pbLoad,
      RelativeLayout rootRelativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.layoutDefaultPage = layoutDefaultPage;
    this.layoutBaseTitlebar = layoutBaseTitlebar;
    this.jlWebView = jlWebView;
    this.pbLoad = pbLoad;
    this.rootRelativeLayout = rootRelativeLayout;
  }

  public abstract void setErrorMessage(@Nullable String errorMessage);

  public abstract void setViewModel(@Nullable PageState viewModel);

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the result is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view having been inflated from activity_web; a binding of any other type makes
    // this cast fail.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
