package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;
import com.garrilix.walk.widget.BannerAdView;
import com.garrilix.walk.widget.marqueeview.MarqueeView;
import com.youth.banner.Banner;

/**
 * Binding for the fragment_nine_lottery layout.
 */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  
    /**
     * Only these fifteen views get public fields. back, banner, bannerAdView, circleRuleTv,
     * residueTimesLay, tuiAAdView and wheelSurfView are passed to the constructor but have no
     * field here.
     */
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView addTimesTv;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView chooseAuto;
    @NonNull
    public final FrameLayout flStatusBar;
    @NonNull
    public final FrameLayout lotteryAnimationLay;
    @NonNull
    public final GridView lotteryGridView;
    @NonNull
    public final LottieAnimationView lotteryAnimationView;
    /**
     * The implementation passes slot 0, the layout's root view, for this field.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout marqueeLl;
    @NonNull
    public final MarqueeView marqueeView;
    @NonNull
    public final TextView residueTimes;
    @NonNull
    public final LinearLayout selectLl;
    @NonNull
    public final ImageView startIv;

    /**
     * @param _bindingComponent The bindings to use.
     * @param _root The root View of the layout.
     * @param _localFieldCount The number of fields to allocate.
     */
	protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TuiAAdView tuiAAdView, FrameLayout adContainer
        , TextView addTimesTv, LinearLayout back, ImageView backIv, Banner banner
        , BannerAdView bannerAdView, ImageView ivBackground
        , ImageView chooseAuto, TextView circleRuleTv, FrameLayout flStatusBar
        , FrameLayout lotteryAnimationLay, LottieAnimationView lotteryAnimationView
        , GridView lotteryGridView, RelativeLayout rootLayout
        , LinearLayout marqueeLl, MarqueeView marqueeView
        , TextView residueTimes, LinearLayout residueTimesLay, LinearLayout selectLl, ImageView startIv
        , WheelSurfView wheelSurfView) {
		// _localFieldCount is the number of observable fields watched. The implementation passes
		// 0, so nothing is observed.
		super(_bindingComponent, _root, _localFieldCount);

        // The assignments follow field declaration order, not parameter order. Each field must be
        // paired with the parameter of the same name.
        this.adContainer = adContainer;
        this.addTimesTv = addTimesTv;
        this.backIv = backIv;
        this.ivBackground = ivBackground;
        this.chooseAuto = chooseAuto;
        this.flStatusBar = flStatusBar;
        this.lotteryAnimationLay = lotteryAnimationLay;
        this.lotteryAnimationView = lotteryAnimationView;
        this.lotteryGridView = lotteryGridView;
        this.rootLayout = rootLayout;
        this.marqueeLl = marqueeLl;
        this.marqueeView = marqueeView;
        this.residueTimes = residueTimes;
        this.selectLl = selectLl;
        this.startIv = startIv;
    }

    /**
     @param root The root View for the binding.
     @return The new FragmentNineLotteryBinding for the View tree.
     */
    public static FragmentNineLotteryBinding bind(@NonNull View root) {
        // root must be a view inflated from fragment_nine_lottery that still carries its binding
        // tags.
        return  bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @return The new FragmentNineLotteryBinding for the inflated View.
     */
    @NonNull
    public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML root's layout params are not applied against a container.
        return  inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @return The new FragmentNineLotteryBinding for the inflated View.
     */
    @NonNull
    public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return  inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentNineLotteryBinding for the inflated View.
     */
    @NonNull
    @Deprecated
    public static FragmentNineLotteryBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This variant takes an explicit DataBindingComponent, while the two-argument inflate
        // passes the default one.
        return  (FragmentNineLotteryBinding)ViewDataBinding.inflateInternal(inflater, 
          com.garrilix.walk.R.layout.fragment_nine_lottery, null, false, 
          bindingComponent);
    }
    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentNineLotteryBinding for the inflated View.
     */
    @NonNull
    @Deprecated
    public static FragmentNineLotteryBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies the layout params even when attachToRoot is false. When it is true, the
        // view is also added to root.
        return  (FragmentNineLotteryBinding)ViewDataBinding.inflateInternal(inflater, 
          com.garrilix.walk.R.layout.fragment_nine_lottery, root, attachToRoot, 
          bindingComponent);
    }

    /**
     @param root The root View for the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentNineLotteryBinding for the View tree.
     */
    @Deprecated
    public static FragmentNineLotteryBinding bindWithComponent(@NonNull View root,
                                              @Nullable Object bindingComponent) {
        // The layout id ties root's tag to this binding class before the cast.
        return  (FragmentNineLotteryBinding)ViewDataBinding.bind(bindingComponent, root, 
          com.garrilix.walk.R.layout.fragment_nine_lottery);
    }
}
