/*
 * Shows a centred popup with the red-packet amount, account balance and message from dataBean plus
 * a bottom ad. It calls callback when either the submit text or the close icon is tapped, then
 * dismisses. onCreate loads the ad, registers the popup itself as click listener for both views
 * and fills the text views.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.BottomSmallADParam
import unnamed.Supplier

@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(activity: Activity, val dataBean: RedPackageBean, private val callback: Supplier<Unit>) : BaseCenterPopup(activity), View.OnClickListener {

    /**
     * Skips the ad entirely for ad-free users, and also when the layout has no adContainerFly.
     */
    private fun loadAd() {
        if (CommonApp.isAdFree()) return
        val calendarViewContainer = findViewById<FrameLayout>(R.id.adContainerFly)
        if (calendarViewContainer != null) {
               showBottomAd(calendarViewContainer, BottomSmallADParam(true, "千元答题闯关红包", ""))
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass_red
    }


    /**
     * Both registered views run the same callback, and dismiss follows any click routed here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitTv -> callback.invoke()
            R.id.closeIv -> {
                callback.invoke()
            }
        }
        dismiss()

    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        findViewById<ImageView?>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.userRedTv)?.text = "账户余额：${dataBean.balance}元"
        findViewById<TextView?>(R.id.levelTxTv)?.text = dataBean.red_msg
        // The gold amount is formatted into a string resource and rendered as HTML, so markup in
        // that resource shows as styling.
        findViewById<TextView?>(R.id.moneyTv)?.text = Html.fromHtml(context.getString(R.string.answer_lottery_money, dataBean.gold.toString()), Html.FROM_HTML_MODE_COMPACT)

    }


}
