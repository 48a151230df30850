/*
 * Shows the withdrawal-success popup for a WithdrawResult: the amount, a top image chosen by
 * payType, and a bottom ad unless the app is ad-free. The submit button works in two steps. When
 * the result allows a calendar reminder and none is set, the first tap sets one and relabels the
 * button, and a later tap closes. Every close path calls callback with 0 and then dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.BottomSmallADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarRemindUtils

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity, private val dataBean: WithdrawResult, private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Whether the reminder counts as set. onCreate overwrites it from CalendarRemindUtils, so a
     * value from setChecked before onCreate is lost.
     */
    private var checkedState = false

    /**
     * 广告
     */
    private fun showAdIfAllowed() {
        if (CommonApp.isAdFree()) {
            return
        }
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            showBottomAd(it, BottomSmallADParam(true, "提现成功弹窗", ""))
        }
    }

    /**
     * First tap with no reminder set and reminders allowed: the reminder is set, the label changes
     * and the dialog stays open. checkedState is then true, so the next tap takes the closing
     * branch.
     */
    private fun onSubmitClick(textView: TextView, view: View) {
        if (!checkedState && dataBean.isShowCalendarRemind()) {
            CalendarRemindUtils().setRemind(39321, activity, null, true)
            checkedState = true
            textView.text = "继续赚钱"
        } else {
            callback.invoke(0)
            dismiss()
        }
    }

    /**
     * Same result as the closing submit path: callback(0), then dismiss.
     */
    private fun onCloseClick(view: View) {
        callback.invoke(0)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    fun setChecked(state: Boolean) {
        checkedState = state
    }

    override fun onCreate() {
        super.onCreate()
        showAdIfAllowed()
        // Must come before the submit label is chosen, since that label depends on checkedState.
        checkedState = CalendarRemindUtils.isRemindEnabled(activity)
        findViewById<ImageView>(R.id.topIv)?.let {
            // payType 2 selects one top image; any other value, including unknown ones, falls back
            // to the other image.
            if (dataBean.payType == 2) {
                it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                it.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        findViewById<TextView>(R.id.titleTv)?.let {
            it.text = "提现已到账"
        }
        findViewById<TextView>(R.id.desTv)?.let {
            it.text = "详情可在提现明细中查看"
        }
        findViewById<TextView>(R.id.moneyTv)?.let {
            // Shown as the amount with a leading "+", for example money 0.3 becomes "+0.3".
            it.text = "+${dataBean.money}"
        }
        findViewById<TextView>(R.id.submitBtnTv)?.let {
            // The reminder prompt label appears only when no reminder is set and the result allows
            // one; otherwise the continue label is shown.
            it.text = if (checkedState || !dataBean.isShowCalendarRemind()) {
                "继续赚钱"
            } else {
                "提醒我明日签到"
            }
            it.setOnClickListener { view ->
                onSubmitClick(it, view)
            }
        }
        findViewById<ImageView>(R.id.close_btn)?.run {
            this.setOnClickListener {
                onCloseClick(it)
            }
        }

    }

}
