/*
 * Exposes the fragment_log_out layout as a data binding holding a title bar, a content layout, a
 * log-out text and a web view. It also carries two bindable variables, a click proxy and a view
 * model, whose setters are left abstract for a concrete subclass. The inflate and bind overloads
 * resolve against this layout id and the default component unless a component is given.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.LogOutFragment;
import com.cd.zscdw.viewmodel.LogOutViewModel;
import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.common.webview.JLWebView;

public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView logOutText;

  /**
   * The title bar is an included layout, so the field holds that layout's own binding rather than
   * a view.
   */
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  /**
   * This is filled from the constructor's webLogOut argument.
   */
  @NonNull
  public final JLWebView webView;

  /**
   * The bindable field lets layout expressions refer to the click proxy; it is changed only
   * through setProxyClick.
   */
  @Bindable
  protected LogOutFragment.ProxyClick mProxyClick;

  /**
   * The view model the layout reads from; null is allowed, as setViewModel's annotation shows.
   */
  @Bindable
  protected LogOutViewModel mViewModel;

  /**
   * Takes the title-bar binding and the three views already found, in layout order, and stores
   * each one without any lookup.
   */
  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarWhiteBinding titleBar, LinearLayout contentLayout, TextView logOutText,
      JLWebView webLogOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.logOutText = logOutText;
    this.webView = webLogOut;
  }

  /**
   * Abstract here; a concrete subclass stores the proxy and schedules a rebind.
   */
  public abstract void setProxyClick(@Nullable LogOutFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here or in the next overload, which both use fragment_log_out as the
    // layout id.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which suits a fragment that returns the root
    // as its view.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, component);
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_log_out.
    return (FragmentLogOutBinding)bind(component, view, R.layout.fragment_log_out);
  }
}
