/*
 * Shows a centered popup with an amount, fills a progress bar over three seconds, then closes
 * itself and calls the finish listener. onCreate writes the amount with a trailing currency
 * character and resets the bar. onShow starts a countdown whose ticks advance the bar, and dismiss
 * cancels that countdown. The companion show closes any instance still showing and records the new
 * one in a shared field.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogEnterAccountBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Supplier

@SuppressLint("ViewConstructor")
class EnterAccountDialog(
    private val activity: Activity,
    private val amount:String?,
    private val finishListener: Supplier<Unit>) : CenterPopupView(activity) {

    private var binding:DialogEnterAccountBinding?=null
    /**
     * The timer is kept so it can be cancelled on dismiss and before a restart. It is null when no
     * countdown is running.
     */
    private var timer:CountDownTimer?= null

    private fun startTimer() {
        // Cancelling first stops a second start from leaving two timers driving the same bar.
        cancelTimer()
        val millisInFuture = 1000 * 3L
        val countDownInterval: Long = 1000
        timer = object : CountDownTimer(millisInFuture,countDownInterval) {
            override fun onFinish() {
                // Once the host activity is destroyed, the timer skips all UI work, so the finish
                // listener is not called either.
                if(activity.isDestroyed){
                    return
                }
                // With a 1000 ms interval the last tick leaves the bar at about two thirds, so the
                // bar is filled here.
                binding?.fcProgressBar?.setProgress(100)
                cancelTimer()
                dismiss()
                finishListener.invoke()
            }
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {

                if(activity.isDestroyed){
                    return
                }
                val max = binding?.fcProgressBar?.max ?: 0
                // This is the elapsed share of the total, scaled to the bar's max. With max 100
                // and 2000 ms left, (3000 - 2000) * 100 / 3000 = 33. Without a binding, max is 0
                // and the progress stays 0.
                val progress = (millisInFuture - millisUntilFinished) * max / millisInFuture
                binding?.fcProgressBar?.setProgress(progress.toInt())
            }
        }
        timer?.start()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer=null
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_enter_account

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding= DataBindingUtil.bind(popupImplView)
        binding?.let {
            val amountText = "${amount}元"
            val text=SpannableString(amountText)
            // amountText always ends with the currency character, so length - 1 is never negative
            // and the span covers exactly that one character.
            val length = text.length
            // resize the trailing currency character
            text.setSpan(
                AbsoluteSizeSpan(23, true),
                length -1,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.fcTvEnterAmount.text=text
            binding?.fcProgressBar?.setProgress(0)
        }
    }

    override fun onShow() {
        super.onShow()
        // The countdown starts on show rather than in onCreate, so the three seconds count from
        // when the popup appears.
        startTimer()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here keeps ticks and onFinish from running after any dismissal, including one
        // made by show.
        cancelTimer()
    }

    companion object{
        private var currentView:BasePopupView?=null
        fun show(activity: Activity,amount: String?,finishListener: Supplier<Unit>):BasePopupView{
            if(currentView?.isShow == true){
                currentView?.dismiss()
            }
            val dialogView= DialogUtils.createPopupBuilder(activity)
            dialogView.maxWidth(ScreenUtils.getScreenWidth(activity))
            dialogView.maxHeight(ScreenUtils.getScreenHeight(activity))
            val view=EnterAccountDialog(activity,amount){
                finishListener.invoke()
            }
            dialogView.asCustom(view)
            view.show()
            currentView=view
            return currentView!!
        }

    }
}
