/*
 * Exposes the dialog_home_set layout as a data binding for a dialog with two buttons, an icon, an
 * edit field and a seek bar with its progress text and group. The protected constructor receives
 * thirteen views from a concrete subclass but keeps only seven as public fields. The inflate
 * overloads all reach inflateInternal, and the bind overloads reach the library bind, with this
 * layout id and the default component unless another is given.
 */
package com.cd.zscdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.cd.zscdw.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public abstract class DialogHomeSetBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView negativeButton;

  @NonNull
  public final ShapeTextView positiveButton;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final ShapeEditText contentEdit;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The parameters follow the layout's view order. bottomBg, bottomText, center, descTv, shapeBg
   * and titleTv are accepted but not stored, so code reaching those views must find them another
   * way.
   */
  protected DialogHomeSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeView bottomBg, TextView bottomText, ShapeTextView negativeButton, Space center,
      ShapeEditText contentEdit, TextView descTv, ShapeTextView positiveButton, Group progressGroup,
      TextView progressNumberTv, SeekBar seekBar, ShapeConstraintLayout shapeBg,
      TextView titleTv, ImageView voiceIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    // The voice_iv view is published under the name voiceIcon.
    this.voiceIcon = voiceIv;
    this.contentEdit = contentEdit;
    this.progressGroup = progressGroup;
    // The progress_number_tv view is published as progressText.
    this.progressText = progressNumberTv;
    this.seekBar = seekBar;
  }

  @NonNull
  public static DialogHomeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHomeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot set to true adds the dialog view to that parent.
    return ViewDataBinding.<DialogHomeSetBinding>inflateInternal(inflater, R.layout.dialog_home_set, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogHomeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the root, for example as a
    // dialog's content.
    return ViewDataBinding.<DialogHomeSetBinding>inflateInternal(inflater, R.layout.dialog_home_set, null, false, component);
  }

  public static DialogHomeSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from dialog_home_set.
    return (DialogHomeSetBinding)bind(component, view, R.layout.dialog_home_set);
  }
}
