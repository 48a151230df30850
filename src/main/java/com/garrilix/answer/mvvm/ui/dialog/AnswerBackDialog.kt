/*
 * Shows a centred popup whose title, subtitle and buttons depend on dataBean.p, and reports the
 * user's choice to the caller as a string through callback before dismissing. onCreate fills the
 * views and wires each button to a private click handler. When p is 5, it parses an mm:ss time out
 * of the title and runs a one-second CountDownTimer that rewrites that time in the title on each
 * tick. countDownTimer and startCountDownAction are shared by onCreate, onShow and startCountDown,
 * and onShow clears the timer so each showing restarts the countdown from its full length.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.TimeFormatUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.Callback

@SuppressLint("ViewConstructor")
class AnswerBackDialog(val activity: Activity, val dataBean: AnswerBackBean.Outres, private val callback: Callback<String, Unit>) : BaseCenterPopupView(activity) {

    /**
     * Dismisses without calling callback, so the caller gets no result when the close icon is
     * used.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    /**
     * Sends "txw" only when p is 5, which is the only mode where openNotifyIv is made visible; for
     * any other p the tap just dismisses.
     */
    private fun onOpenNotifyClick(view: View) {
        if (dataBean.p == 5){
            callback.invoke("txw")
        }
        dismiss()
    }

    private fun onFinishClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    /**
     * Maps p 2, 3 and 4 to their strings. For 0, 1 or any other p no callback is made, but the
     * analytics event is still logged before dismissing.
     */
    private fun onSubmitClick(view: View) {
        when (dataBean.p) {
            2 -> callback.invoke("qcj")
            3 -> callback.invoke("ksp")
            4 -> callback.invoke("qqd")
        }
        Analytics.getInstance().commonEvent(CommonApp.instance, "cganswer_continue_click")
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }

    /**
     * Stops and drops any running countdown and starts it afresh each time the popup is shown.
     */
    override fun onShow() {
        // Clearing the field is required because startCountDown returns early while countDownTimer
        // is non-null; without it a later showing would start no new timer and the title would
        // stop changing.
        countDownTimer?.cancel()
        countDownTimer = null
        // startCountDownAction stays null unless p is 5 and the title parsed, so other dialogs
        // skip the countdown here.
        startCountDownAction?.invoke()
        super.onShow()
    }

    /**
     * Holds at most one timer; only startCountDown sets it and only onShow clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var startCountDownAction: (() -> Unit)? = null
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView?>(R.id.closeIv)?.setOnClickListener {
            onCloseClick(it)
        }
        dataBean.tip_obj.run {
            if (title_msg.isNullOrEmpty().not()) {
                val titleTv = findViewById<TextView?>(R.id.titleTv)
                if (dataBean.p == 5){
                    try {
                        // the title carries an mm:ss time around its first colon
                        title_msg?.let { message ->
                            val indexOf = message.indexOf(":")
                            // Takes the two characters before the colon and the two after it. For
                            // example, "Ends in 05:30 min" gives "05:30", which splits to 5 * 60 +
                            // 30 = 330 seconds. A colon within the first two characters or too
                            // near the end makes substring throw, and non-digits make toInt throw;
                            // both cases land in the catch below.
                            val endTimeStr = message.substring(indexOf-2, indexOf+3)
                            val endTimeStrSplit = endTimeStr.split(":")
                            val endTimeStrSecond =  if (endTimeStrSplit.size > 1){
                                endTimeStrSplit[0].toInt() * 60 + endTimeStrSplit[1].toInt()
                            }else{
                                endTimeStrSplit[0].toInt()
                            }
                            startCountDownAction = { startCountDown(endTimeStr,endTimeStrSecond,message, titleTv) }
                            // Starts the countdown at once from onCreate; the lambda is also kept
                            // so that onShow can start it again.
                            startCountDownAction?.invoke()
                        }
                    } catch (e: Exception) {
                        // When the title cannot be parsed, it is shown as static HTML with no
                        // countdown.
                        titleTv?.text = Html.fromHtml(title_msg, Html.FROM_HTML_MODE_COMPACT)
                    }

                }else{
                    titleTv?.text = Html.fromHtml(title_msg, Html.FROM_HTML_MODE_COMPACT)
                }
            }
            val desTv = findViewById<TextView>(R.id.desTv)
            // desTv is hidden when there is no subtitle, so it takes no space.
            if (title_msg_sub.isNullOrEmpty().not()) {
                desTv.visible()
                desTv.text = Html.fromHtml(title_msg_sub, Html.FROM_HTML_MODE_COMPACT)
            } else {
                desTv.gone()
            }

            val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)
            val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)
            val openNotifyIv = findViewById<ImageView>(R.id.openNotifyIv)
            val cancelBtnTv = findViewById<TextView>(R.id.cancelBtnTv)
            // The text cancel button and the image cancel button both send "finish"; the when
            // block below makes only one of them visible for a given p.
            cancelBtnTv.setOnClickListener {
                onCancelClick(it)
            }
            cancelBtnIv.setOnClickListener {
                onFinishClick(it)
            }

            submitBtnIv.setOnClickListener {
                onSubmitClick(it)
            }
            openNotifyIv.setOnClickListener {
                onOpenNotifyClick(it)
            }

            // p 0 to 4 and any unlisted value show the image cancel and submit buttons, differing
            // only in the submit image. Only p 5 swaps them for the notify image and the text
            // cancel button.
            when (dataBean.p) {
                0, 1 -> {
                    submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()

                }
                2 -> {
                    submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()
                }
                3 -> {
                    submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()
                }
                4 -> {
                    submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()
                }
                5 -> {
                    cancelBtnIv.gone()
                    submitBtnIv.gone()
                    openNotifyIv.visible()
                    cancelBtnTv.visible()
                }
                else -> {
                    submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()
                }
            }
        }
    }

    private fun startCountDown(
        endTimeStr: String,
        endTimeStrNewSecond: Int,
        message: String,
        titleTv: TextView?) {
        // Makes a repeat call a no-op while a timer exists, so the start from onCreate and the one
        // from onShow never run two timers at once.
        if (countDownTimer != null) return
        // Counts down the parsed number of seconds with one tick per second, e.g. 330 seconds, or
        // 5.5 minutes, for "05:30".
        countDownTimer = object : CountDownTimer(endTimeStrNewSecond * 1000L, 1000) {
            override fun onTick(mss: Long) {
                // Each tick rebuilds the text from the untouched original message, replacing every
                // occurrence of the parsed time with the remaining whole seconds as formatted by
                // TimeFormatUtils.
                val replace = message.replace(endTimeStr, TimeFormatUtils.formatMinuteSecond(mss/1000))
                if (titleTv != null) {
                    titleTv.text = Html.fromHtml(replace, Html.FROM_HTML_MODE_COMPACT)
                }
            }
            override fun onFinish() {
                // Sets a fixed "00:00" when the timer finishes, so the title ends on zero whatever
                // the last tick showed.
                val replace = message.replace(endTimeStr, "00:00")
                if (titleTv != null) {
                    titleTv.text = Html.fromHtml(replace, Html.FROM_HTML_MODE_COMPACT)
                }
            }
        }.apply {
            start()
        }
    }
}
