package com.garrilix.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.LoadingState;
import com.garrilix.common.network.PageState;

/**
 * Binding of R.layout.layout_default_page, the load-state line that list pages include: it shows
 * loading, empty or failed (a tap then retries the page) and hides once the page's load succeeded.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  /**
   * The status of taskItem picks the shown text; taskStatus is only used to retry the page after a
   * tap.
   */
  @Bindable
  protected LoadingState taskItem;

  @Bindable
  protected PageState taskStatus;

  @NonNull
  public final TextView tvDefaultPage;

  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDefaultPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDefaultPage = tvDefaultPage;
  }

  public abstract void setTaskItem(@Nullable LoadingState taskItem);

  public abstract void setTaskStatus(@Nullable PageState taskStatus);

  /**
   * The view must be the root of layout_default_page; the result is cast to this binding type.
   */
  public static LayoutDefaultPageBinding bind(@NonNull View view) {
    return (LayoutDefaultPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_default_page);
  }
}
