package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_red_envelop_rain_fall layout.
 */
public abstract class FragmentRedEnvelopRainFallBinding extends ViewDataBinding {
    /**
     * Fields are named as the rain page reads them; the views without a field are passed on by
     * position only.
     */
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.FrameLayout flStatusBar;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView ivTip;
    @NonNull
    public final android.widget.TextView layoutRules;
    @NonNull
    public final android.widget.TextView tvCountdown;
    @NonNull
    public final android.widget.ImageView ivTitle;
    @NonNull
    public final androidx.constraintlayout.widget.Group layoutHeader;
    @NonNull
    public final com.garrilix.walk.redenveloprain.view.RedPacketFallingView rainView;
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final android.widget.ImageView layoutTop;
    @NonNull
    public final android.widget.TextView layoutTip;
    @NonNull
    public final android.widget.ImageView layoutBottom;
    @NonNull
    public final android.widget.ImageView ivCountdown;
    @NonNull
    public final com.garrilix.walk.redenveloprain.view.RedPacketClickResultView flyView;
    @NonNull
    public final androidx.constraintlayout.widget.Group layoutReward;
    @NonNull
    public final android.widget.TextView tvReward;
    @NonNull
    public final androidx.constraintlayout.widget.Group layoutRain;

    /**
     * @param _bindingComponent The bindings to use.
     * @param _root The root View of the layout.
     * @param _localFieldCount The number of fields to allocate.
     */
	protected FragmentRedEnvelopRainFallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , android.widget.FrameLayout flStatusBar
        , com.airbnb.lottie.LottieAnimationView ivTip
        , android.widget.TextView layoutRules
        , android.widget.TextView tvCountdown
        , android.widget.TextView unnamed5
        , android.widget.ImageView ivTitle
        , androidx.constraintlayout.widget.Group layoutHeader
        , com.garrilix.walk.redenveloprain.view.RedPacketFallingView rainView
        , android.widget.ImageView btnClose
        , android.widget.ImageView layoutTop
        , android.widget.TextView layoutTip
        , android.widget.ImageView layoutBottom
        , android.widget.ImageView ivCountdown
        , com.garrilix.walk.redenveloprain.view.RedPacketClickResultView flyView
        , android.widget.ImageView unnamed15
        , androidx.constraintlayout.widget.Group layoutReward
        , android.widget.TextView tvReward
        , android.widget.ImageView unnamed18
        , androidx.constraintlayout.widget.ConstraintLayout unnamed19
        , android.widget.ImageView unnamed20
        , androidx.constraintlayout.widget.Group layoutRain
        , android.widget.TextView unnamed22
        , android.widget.ImageView unnamed23) {
		super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.flStatusBar = flStatusBar;
        this.ivTip = ivTip;
        this.layoutRules = layoutRules;
        this.tvCountdown = tvCountdown;
        this.ivTitle = ivTitle;
        this.layoutHeader = layoutHeader;
        this.rainView = rainView;
        this.btnClose = btnClose;
        this.layoutTop = layoutTop;
        this.layoutTip = layoutTip;
        this.layoutBottom = layoutBottom;
        this.ivCountdown = ivCountdown;
        this.flyView = flyView;
        this.layoutReward = layoutReward;
        this.tvReward = tvReward;
        this.layoutRain = layoutRain;
    }
    /**
     @param root The root View for the binding.
     @return The new FragmentRedEnvelopRainFallBinding for the View tree.
     */
    public static FragmentRedEnvelopRainFallBinding bind(@NonNull View root) {
        // root must come from fragment_red_envelop_rain_fall and still carry its binding tags.
        return  bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @return The new FragmentRedEnvelopRainFallBinding for the inflated View.
     */
    @NonNull
    public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the XML root's layout params are not resolved against a container.
        return  inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @return The new FragmentRedEnvelopRainFallBinding for the inflated View.
     */
    @NonNull
    public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params even when attachToRoot is false. When it is true, the
        // view is also added to root.
        return  inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentRedEnvelopRainFallBinding for the inflated View.
     */
    @NonNull
    @Deprecated
    public static FragmentRedEnvelopRainFallBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This variant takes an explicit DataBindingComponent, while the plain inflate passes the
        // default one.
        return  (FragmentRedEnvelopRainFallBinding)ViewDataBinding.inflateInternal(inflater, 
          com.garrilix.walk.R.layout.fragment_red_envelop_rain_fall, null, false, 
          bindingComponent);
    }
    /**
     @param inflater The LayoutInflater used to inflate the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentRedEnvelopRainFallBinding for the inflated View.
     */
    @NonNull
    @Deprecated
    public static FragmentRedEnvelopRainFallBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return  (FragmentRedEnvelopRainFallBinding)ViewDataBinding.inflateInternal(inflater, 
          com.garrilix.walk.R.layout.fragment_red_envelop_rain_fall, root, attachToRoot, 
          bindingComponent);
    }

    /**
     @param root The root View for the binding.
     @param bindingComponent The bindings to bind with.
     @return The new FragmentRedEnvelopRainFallBinding for the View tree.
     */
    @Deprecated
    public static FragmentRedEnvelopRainFallBinding bindWithComponent(@NonNull View root,
                                              @Nullable Object bindingComponent) {
        // The layout id ties root's tag to this binding class before the cast.
        return  (FragmentRedEnvelopRainFallBinding)ViewDataBinding.bind(bindingComponent, root, 
          com.garrilix.walk.R.layout.fragment_red_envelop_rain_fall);
    }
}
