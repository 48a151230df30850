/*
 * Abstract binding for the fragment_answer_lottery layout. The constructor receives the layout's
 * views from a subclass and keeps seven of them as public final fields, while the viewModel and
 * fragment layout variables sit in @Bindable fields that only the abstract setters should write.
 * Instances come from the inflate and bind overloads, which resolve DataBindingUtil's default
 * component when none is given, pass the layout id to ViewDataBinding and cast its result to this
 * type.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;

public abstract class FragmentAnswerLotteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainerFly;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final StrokeTextView strokeTextView;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RelativeLayout rlLottery;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final WheelSurfView wheelSurfView;

  /**
   * Write through setViewModel; the implementation marks it dirty and requests a rebind, which a
   * direct assignment skips.
   */
  @Bindable
  protected AnswerLotteryViewModel mViewModel;

  /**
   * The click callbacks read this at click time, so while it is null, taps on the close icon and
   * the lottery area do nothing.
   */
  @Bindable
  protected AnswerLotteryFragment mFragment;

  protected FragmentAnswerLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainerFly, ImageView ivClose, StrokeTextView strokeTextView,
      FrameLayout flTranslucent, RelativeLayout rlLottery, ImageView lotteryDzIv,
      ShapeTextView textTv1, TextView titleTv, ImageView videoIv, WheelSurfView wheelSurfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainerFly = adContainerFly;
    this.ivClose = ivClose;
    this.strokeTextView = strokeTextView;
    this.flTranslucent = flTranslucent;
    this.rlLottery = rlLottery;
    this.videoIv = videoIv;
    this.wheelSurfView = wheelSurfView;
  }

  /**
   * In FragmentAnswerLotteryBindingImpl, this causes all three text LiveData values to be re-read
   * on the next rebind.
   */
  public abstract void setViewModel(@Nullable AnswerLotteryViewModel viewModel);

  /**
   * Changing the fragment updates no view; it only changes which object receives onCloseClick and
   * onLotteryClick.
   */
  public abstract void setFragment(@Nullable AnswerLotteryFragment fragment);

  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must attach the returned root itself, for
    // example by returning it from onCreateView.
    return (FragmentAnswerLotteryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_answer_lottery, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAnswerLotteryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_answer_lottery, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentAnswerLotteryBinding bind(@NonNull View root, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of creating one.
    return (FragmentAnswerLotteryBinding) ViewDataBinding.bind(component, root, R.layout.fragment_answer_lottery);
  }

  public static FragmentAnswerLotteryBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
}
