package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;
import com.weldeza.home.health.fragment.ToolGuideFragment;
import com.weldeza.home.health.viewmodel.ToolGuideViewModel;

/** Binding of tool_fragment_guide: the guide picture and the button to the main page. */
public abstract class ToolFragmentGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivToolGuide;

  /**
   * Written only through the subclass's setViewModel. The getter returns the last value set, or
   * null before that.
   */
  @Bindable
  protected ToolGuideViewModel mViewModel;

  /**
   * Null until setProxy is called.
   */
  @Bindable
  protected ToolGuideFragment.MainNavigator mProxy;

  protected ToolFragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToolGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolGuide = ivToolGuide;
  }

  public abstract void setViewModel(@Nullable ToolGuideViewModel viewModel);

  @Nullable
  public ToolGuideViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxy(@Nullable ToolGuideFragment.MainNavigator proxy);

  @Nullable
  public ToolGuideFragment.MainNavigator getProxy() {
    return mProxy;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, root only supplies the layout
   * params.
   */
  @NonNull
  public static ToolFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFragmentGuideBinding>inflateInternal(inflater, R.layout.tool_fragment_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
