/*
 * Shows the new-user red-packet popup with an HTML money label, a banner ad unless the app is
 * ad-free, and a pulsing watch-video button. Claiming through the button, or through an automatic
 * per-second countdown started in onShow, calls callback(1) and dismisses. Closing calls
 * callback(0). onCreate loads the countdown length from AppConfigHolder, onShow decides when the
 * close text appears and whether the timer runs, and onDismiss cancels the timer.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdConfig
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.KeyValueStore
import unnamed.LoginChecker

@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    private val activity: Activity,
    private val userDataBean: AppConfigBean.UserDataBean,
    private val callback: (Int) -> Unit,
) :
    BaseCenterPopupView(activity) {

    private var closeTv: TextView? = null
    /**
     * Never reassigned here, so each tick while the countdown is positive shows the
     * seconds-remaining text.
     */
    private var isAutoSend = true
    private var timer: CountDownTimer? = null
    private var countDownTv: TextView? = null
    /**
     * Starts at 0 and only takes a configured value above 1.
     */
    private var countDown = 0

    /**
     * A missing userData or nuser_red_time of 1 or less leaves countDown unchanged.
     */
    private fun loadCountDownFromConfig() {
        if (AppConfigHolder.appConfig.userData != null && AppConfigHolder.appConfig.userData.nuser_red_time > 1) {
            countDown = AppConfigHolder.appConfig.userData.nuser_red_time
        }
    }

    /**
     * 开启倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        if (LoginChecker.checkLogin(activity)) {
            // Requires a logged-in user and no running timer, so repeated onShow calls never start
            // a second timer.
            if (timer == null) {
                countDownTv?.visible()
                // Long.MAX_VALUE makes onFinish effectively unreachable; onTick decides when the
                // countdown ends and cancels the timer itself.
                timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Example: countDown 5 shows 4, 3, 2, 1 on the first four ticks, and the
                        // fifth tick reaches 0 and claims. If countDown was 0, the first tick
                        // gives -1, which reloads from config; with no valid config it keeps
                        // falling and reloads on every tick.
                        countDown--
                        if (countDown == 0) {
                            countDownTv?.text = "奖励发放中..."
                            // Reaching zero claims with the same result code as the watch-video
                            // button.
                            callback(1)
                            cancel()
                            dismiss()
                        } else if (countDown < 0) {
                            loadCountDownFromConfig()
                        } else {
                            if (isAutoSend) {
                                countDownTv?.text = "（${countDown}秒后自动发送奖励）"
                            } else {
                                countDownTv?.text = "奖励发放中..."
                            }
                        }
                    }

                    override fun onFinish() {

                    }
                }
                timer?.start()
            }
        }
    }

    private fun onWatchVideoClick(view: View) {
        Analytics.getInstance().commonEvent(CommonApp.instance, "14_cdyb_mdsj")
        callback(1)
        dismiss()
    }

    private fun loadAd(flAd: FrameLayout) {
        if (CommonApp.isAdFree()) {
            return
        }
        // Assumes the popup's context is an Activity; the cast throws otherwise.
        BannerAdPresenter(context as Activity).run {
            this.setSlot(1, "新人红包弹窗")
            this.showInto(flAd, context as Activity)
        }
    }

    private fun onCloseClick(view: View) {
        Analytics.getInstance().commonEvent(CommonApp.instance, "15_cdyb_mdsj")
        callback(0)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_k
    }

    override fun onShow() {
        super.onShow()
        if (AppConfigHolder.appConfig.getRedSwitch() == 1) {
            // Show the close button only after a short delay
            GlobalScope.launch {
                delay(3000L)
                withContext(Dispatchers.Main) {
                    if (LoginChecker.checkLogin(activity)) {
                        closeTv?.let {
                            it.visible()
                        }
                    }
                }
            }
        } else {
            closeTv?.let {
                it.visible()
            }
        }
        // The countdown runs only when userData exists and nuserRedSwitch is 1, and startCountDown
        // also requires login.
        if (AppConfigHolder.appConfig.userData != null && AppConfigHolder.appConfig.userData.nuserRedSwitch == 1) {
            startCountDown()
        }
    }

    override fun onDismiss() {
        super.onDismiss()

        timer?.cancel()
        // Clearing the reference lets a later onShow pass the null check in startCountDown and
        // create a fresh timer.
        timer = null
    }

    override fun onCreate() {
        super.onCreate()
        // Loaded in onCreate so countDown is set before onShow can start the timer.
        loadCountDownFromConfig()

        closeTv = findViewById(R.id.closeTv)
        val watchVideoIv = findViewById<ImageView>(R.id.watch_video)
        val coinTv = findViewById<TextView>(R.id.coin_tv)
        countDownTv = findViewById(R.id.countDownTv)

        // The flAd view must be a FrameLayout in dialog_new_user_k, or this cast throws.
        loadAd(findViewById<View>(R.id.flAd) as FrameLayout)

        closeTv?.run {
            this.setOnClickListener {
                onCloseClick(it)
            }
        }

        watchVideoIv.setOnClickListener {
            onWatchVideoClick(it)
        }
        // An empty money string leaves the coin text from the layout unchanged; otherwise it is
        // rendered as compact HTML.
        userDataBean.money.let {
            if (it.isNotEmpty()) {
                coinTv.text = Html.fromHtml(userDataBean.money, Html.FROM_HTML_MODE_COMPACT)
            }
        }
        watchVideoIv.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim))
        // Written as false each time the dialog is created.
        KeyValueStore.putBoolean("KEY_SHOW_GUIDE", false)

        // Preloads the reward ad only when AdConfig.useBestInter() returns false.
        if (!AdConfig.useBestInter()) {
            RewardXrhlSinglePresenter.getInstance(activity)
        }
        // Logged once per creation, while the close and watch-video events are logged on their
        // clicks.
        Analytics.getInstance().commonEvent(CommonApp.instance, "13_cdyb_mdsj")
    }

}
