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
     * Public fields cover nineteen of the twenty-three views. tvCountdown, ivTop, ivLeft, ivRight
     * and tvNote are accepted by the constructor but have no field.
     */
    @NonNull
    public final android.widget.ImageView ivCountdownBg;
    @NonNull
    public final android.widget.FrameLayout flRedPacketContainer;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieRedPacket;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.ImageView ivCoin;
    /**
     * A ConstraintLayout Group applies its own visibility to every view it references. Set
     * visibility on the group, not on a member, or the group overrides the member on the next
     * layout pass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupCountdown;
    @NonNull
    public final com.garrilix.walk.redenveloprain.view.RedPacketFallingView redPacketFallingView;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivRedPacket;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.ImageView ivHand;
    @NonNull
    public final android.widget.ImageView ivLight;
    @NonNull
    public final com.garrilix.walk.redenveloprain.view.RedPacketClickResultView redPacketClickResultView;
    /**
     * The same visibility rule as groupCountdown applies to the views this group references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupResult;
    @NonNull
    public final android.widget.TextView tvResultTip;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The same visibility rule as groupCountdown applies to the views this group references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupMain;
    @NonNull
    public final android.widget.ImageView ivBottom;

    /**
     * @param _bindingComponent The bindings to use.
     * @param _root The root View of the layout.
     * @param _localFieldCount The number of fields to allocate.
     */
	protected FragmentRedEnvelopRainFallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCountdownBg, android.widget.FrameLayout flRedPacketContainer
        , com.airbnb.lottie.LottieAnimationView lottieRedPacket, android.widget.TextView tvTitle
        , android.widget.TextView tvSubtitle, android.widget.TextView tvCountdown
        , android.widget.ImageView ivCoin, androidx.constraintlayout.widget.Group groupCountdown
        , com.garrilix.walk.redenveloprain.view.RedPacketFallingView redPacketFallingView
        , android.widget.ImageView ivClose, android.widget.ImageView ivRedPacket
        , android.widget.TextView tvAmount, android.widget.ImageView ivHand
        , android.widget.ImageView ivLight, com.garrilix.walk.redenveloprain.view.RedPacketClickResultView redPacketClickResultView
        , android.widget.ImageView ivTop, androidx.constraintlayout.widget.Group groupResult
        , android.widget.TextView tvResultTip, android.widget.ImageView ivLeft
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView ivRight
        , androidx.constraintlayout.widget.Group groupMain, android.widget.TextView tvNote
        , android.widget.ImageView ivBottom) {
		// The superclass keeps the root and the component. Only the views assigned below are
		// stored here.
		super(_bindingComponent, _root, _localFieldCount);

        // The assignments pair fields with parameters by name, not by position. Adding a view
        // means adding both a parameter and an assignment.
        this.ivCountdownBg = ivCountdownBg;
        this.flRedPacketContainer = flRedPacketContainer;
        this.lottieRedPacket = lottieRedPacket;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.ivCoin = ivCoin;
        this.groupCountdown = groupCountdown;
        this.redPacketFallingView = redPacketFallingView;
        this.ivClose = ivClose;
        this.ivRedPacket = ivRedPacket;
        this.tvAmount = tvAmount;
        this.ivHand = ivHand;
        this.ivLight = ivLight;
        this.redPacketClickResultView = redPacketClickResultView;
        this.groupResult = groupResult;
        this.tvResultTip = tvResultTip;
        this.rootLayout = rootLayout;
        this.groupMain = groupMain;
        this.ivBottom = ivBottom;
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
