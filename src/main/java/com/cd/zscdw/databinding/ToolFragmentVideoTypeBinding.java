/*
 * Abstract binding for the video type layout. It keeps public references to a translucent overlay,
 * a title bar, a tab indicator and a ViewPager2, and declares setters for a VideoTypeViewModel and
 * a TypeClickProxy. Every static inflate and bind factory passes R.layout.tool_fragment_video_type
 * to the data binding runtime, which chooses the concrete class. Overloads without a component use
 * DataBindingUtil's default.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;

public abstract class ToolFragmentVideoTypeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpNews;

  /**
   * The runtime subclass supplies the views in its own slot order and passes _localFieldCount on
   * to the base class.
   */
  protected ToolFragmentVideoTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.FrameLayout flTranslucent,
      net.lucode.hackware.magicindicator.MagicIndicator magicIndicator,
      com.hjq.bar.TitleBar titleBar, androidx.viewpager2.widget.ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.vpNews = vpNews;
  }

  /**
   * Declared for the layout's vm variable; the implementation decides whether it is stored.
   */
  public abstract void setViewModel(@Nullable com.cd.zscdw.viewmodel.VideoTypeViewModel viewModel);

  public abstract void setActions(@Nullable com.cd.zscdw.fragment.ToolVideoTypeFragment.TypeClickProxy actions);

  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so layout and attachment behave like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root as well as using root for layout params.
    return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left detached.
    return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, null, false, component);
  }

  public static ToolFragmentVideoTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of an existing view inflated from this layout, cast to this type.
    return (ToolFragmentVideoTypeBinding)bind(component, view, R.layout.tool_fragment_video_type);
  }
}
