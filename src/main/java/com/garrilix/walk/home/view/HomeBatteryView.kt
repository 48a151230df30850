/*
 * Shows the battery level as a wave progress gauge with a numeric label and a status hint, and
 * swaps a static battery picture for a looping Lottie animation while the device charges. The
 * layout is inflated once in init and its child views are cached in fields. updateBatteryView
 * reads the level and charging state from BatteryUtils, clamps the level, and then drives the wave
 * view, the picture or animation, and both texts. It runs itself on attach and returns early while
 * detached, so callers can invoke it on every battery change without checking attachment first.
 */
package com.garrilix.walk.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.walk.R
import com.garrilix.common.utils.BatteryUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class HomeBatteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * The inflated layout root, added into this LinearLayout in init and exposed publicly.
     */
    val mRootView: View

    private val batteryBottomImage: ImageView
    private val batteryBottomAnimation: LottieAnimationView
    private val batteryProgressView: WaveProgressView
    private val batteryLevelText: TextView
    private val batteryStatusHintText: TextView

    /**
     * Takes the view explicitly: updateBatteryView passes itself from a posted runnable, so this
     * runs on a later main-thread pass, after the animation view has already been set visible.
     */
    private fun resumeAnimationIfIdle(view: HomeBatteryView) {
        // Start the charging animation only when it is not already running
        if (!view.batteryBottomAnimation.isAnimating) {
            view.batteryBottomAnimation.playAnimation()
        }
    }

    init {
        // attachToRoot is false, so inflate returns the layout's own root rather than this;
        // addView then nests that root inside this LinearLayout instead of merging it in.
        mRootView = LayoutInflater.from(context).inflate(R.layout.home_battery_view_layout, this, false)
        addView(mRootView)
        batteryBottomImage = mRootView.findViewById(R.id.batteryBottomIv)
        batteryBottomAnimation = mRootView.findViewById(R.id.batteryBottomAnimationView)
        batteryProgressView = mRootView.findViewById(R.id.batteryProgressView)
        batteryLevelText = mRootView.findViewById(R.id.batteryLevelTv)
        batteryStatusHintText = mRootView.findViewById(R.id.batteryStatusHintTv)
    }

    /**
     * Refreshes on attach because updateBatteryView does nothing while detached, so an update
     * requested before attachment would otherwise never show.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateBatteryView()
    }

    /**
     * Only forwards the listener to the wave view; when it fires is decided by WaveProgressView.
     */
    fun setWaveAnimatorReplaceListener(listener: Runnable) {
        batteryProgressView.setAnimatorReplaceListener(listener)
    }

    fun updateBatteryView() {
        if (!isAttachedToWindow) {
            return
        }
        // Clamped to 1..100: a reading of 0 or below shows as 1 and anything above 100 shows as
        // 100, so the gauge and text get the same bounded value.
        var batteryLevel = BatteryUtils.getBatteryLevel(context)
        if (batteryLevel <= 0) {
            batteryLevel = 1
        }
        if (batteryLevel > 100) {
            batteryLevel = 100
        }
        val charging = BatteryUtils.isCharging(context)
        // While charging, setProgress is not called here; the wave animation is started only if it
        // is not already running, so repeated updates do not restart it.
        if (charging) {
            batteryBottomImage.invisible()
            batteryBottomAnimation.visible()
            batteryBottomAnimation.post { resumeAnimationIfIdle(this) }
            if (!batteryProgressView.isAnimating()) {
                batteryProgressView.startWaveAnimation()
            }
        } else {
            // Not charging: exactly 100 after clamping gets the full picture, and 1..99 gets the
            // other one.
            if (batteryLevel >= 100) {
                batteryBottomImage.setImageResource(R.mipmap.home_view_pic_battery_full)
            } else {
                batteryBottomImage.setImageResource(R.mipmap.home_view_pic_battery_no_full)
            }
            batteryBottomImage.visible()
            batteryBottomAnimation.gone()
            batteryProgressView.stopWaveAnimation()
            batteryProgressView.setProgress(batteryLevel)
        }

        // The colour pair is chosen from the clamped level whether or not the device is charging:
        // above 25 the first pair, 16..25 the second, 1..15 the third; for example, 20 lands in
        // the second band.
        if (batteryLevel > 25) {
            batteryProgressView.setWaveColors(Color.parseColor("#79FD9C"), Color.parseColor("#43DD44"))
        } else if (batteryLevel > 15) {
            batteryProgressView.setWaveColors(Color.parseColor("#FEDC5E"), Color.parseColor("#FFA41C"))
        } else {
            batteryProgressView.setWaveColors(Color.parseColor("#FD805F"), Color.parseColor("#F43E1F"))
        }

        // Shows the clamped value, so a raw reading of 0 displays as 1.
        batteryLevelText.text = batteryLevel.toString()
        batteryStatusHintText.text = if (charging) "正在充电" else "可用电量"
    }

}
