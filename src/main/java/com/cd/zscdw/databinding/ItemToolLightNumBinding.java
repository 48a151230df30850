/*
 * Inflates or attaches the item_tool_light_num layout and returns it typed as this binding;
 * ItemToolLightNumBindingImpl in the same package extends it. The two inflate overloads and bind
 * use DataBindingUtil's default component and then call the deprecated component-taking methods.
 * Each of those passes the same layout id to ViewDataBinding, so every entry point yields a
 * binding for item_tool_light_num.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.zscdw.R;

public abstract  class ItemToolLightNumBinding extends ViewDataBinding {


  protected ItemToolLightNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSeekBar seekBar, TextView tvNum, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemToolLightNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolLightNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithAttachDetached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }



  @Deprecated
  @NonNull
  public static ItemToolLightNumBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates the view detached, so the caller must add it to a
    // hierarchy itself.
    return ViewDataBinding.<ItemToolLightNumBinding>inflateInternal(inflater, R.layout.item_tool_light_num, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemToolLightNumBinding inflateWithAttachDetached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemToolLightNumBinding>inflateInternal(inflater, R.layout.item_tool_light_num, root, attachToRoot, component);
  }

  public static ItemToolLightNumBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolLightNumBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an item_tool_light_num layout, matching the id
    // passed here.
    return (ItemToolLightNumBinding)bind(component, view, R.layout.item_tool_light_num);
  }
}
