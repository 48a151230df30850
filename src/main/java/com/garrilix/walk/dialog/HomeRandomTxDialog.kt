/*
 * Shows a full-screen popup with a cash amount and two choices, and reports the choice to the
 * caller as an Int: 0 for close, 1 for open, each followed by dismiss. onCreate wires both
 * buttons, loops a pulse animation on the open button, plays a guide animation until the open
 * button has been used once, fills in the amount and asks showAd for a banner.
 * CommonApp.isPopupBlocked is set in initPopupContent, read by showAd and cleared at the end of
 * onCreate. The companion show builds, sizes and shows the popup.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.CommonApp
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Callback
import unnamed.KeyValueStore

@SuppressLint("ViewConstructor")
class HomeRandomTxDialog(
    private val activity: Activity,
    private val money: String,
    private val callback: Callback<Int, Unit>,
) : FullScreenPopupView(activity) {

    /**
     * Read with a default of true, so the guide shows each time until onOpenClicked stores false.
     */
    private val guideViewKey = "random_dialog_guide_view_key"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_random_tx
    }

    override fun initPopupContent() {
        super.initPopupContent()
        CommonApp.isPopupBlocked = true
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.closeIv).setOnClickListener {
            onCloseClicked(it)
        }

        val openTv = findViewById<View>(R.id.openIv)
        //获取动画
        val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        // The pulse repeats without end while the button is on screen.
        animation.repeatCount = Animation.INFINITE
        openTv.animation = animation
        openTv.setOnClickListener {
            onOpenClicked(it)
        }

        if (KeyValueStore.getBoolean(guideViewKey, true)) {
            val guideAnim = findViewById<LottieAnimationView>(R.id.clickGetGoldShouZhiTv)
            guideAnim.visible()
            // Posted so playback starts after the view, just made visible, goes through layout.
            guideAnim.post {
                playGuideAnimation(guideAnim)
            }
        }

        findViewById<TextView>(R.id.redNumTv).text = money

        // The safe call skips the banner when the layout has no adContainer.
        findViewById<FrameLayout>(R.id.adContainer)?.let {
            showAd(it, "现金天天领弹窗底部广告")
        }

        CommonApp.isPopupBlocked = false
    }

    private fun onCloseClicked(view: View) {
        callback.invoke(0)
        dismiss()
    }

    private fun onOpenClicked(view: View) {
        // Only the open choice turns the guide off, and closing leaves it to show next time.
        KeyValueStore.putBoolean(guideViewKey, false)

        callback.invoke(1)
        dismiss()
    }


    private fun playGuideAnimation(lottie: LottieAnimationView) {
        lottie.playAnimation()
    }


    fun showAd(layout: FrameLayout?, unionId: String) {
        // While the flag is set, the banner area is hidden and no presenter is created.
        if (CommonApp.isPopupBlocked) {
            layout?.gone()
            return
        }

        val presenter = BannerAdPresenter(activity)
        presenter.setSlot(1, unionId)
        presenter.showInto(layout, activity)
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    companion object {

        fun show(
            activity: Activity,
            money: String,
            callback: Callback<Int, Unit>,
        ): BasePopupView {
            // The builder caps the popup at the screen's width and height, and asCustom receives
            // this dialog before show(). The returned view lets the caller dismiss it later.
            val builder = DialogUtils.createPopupBuilder(activity)
            builder.maxWidth(ScreenUtils.getScreenWidth(activity))
            builder.maxHeight(ScreenUtils.getScreenHeight(activity))

            val dialog = HomeRandomTxDialog(activity, money, callback)
            builder.asCustom(dialog)
            dialog.show()
            return dialog
        }
    }

}
