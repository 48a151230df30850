/*
 * Shows a dimmed centered popup, taller than the screen, explaining why a withdrawal cannot go
 * ahead. tipType picks the title and message, and callback fires once either button is pressed.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.CommonApp
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_tip

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(CommonApp.instance)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val lp = popupContentView.layoutParams
        // Height is the screen height plus 100 px, so 1920 becomes 2020.
        lp.height = ScreenUtils.getScreenHeight(CommonApp.instance) + 100
        popupContentView.layoutParams = lp
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        dialog?.apply {
            // A 0.7 dim amount only shows once FLAG_DIM_BEHIND is added, so both are set on the
            // window.
            window?.attributes!!.apply {
                dimAmount = 0.7f
                dialog?.window?.attributes = this
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

        }

        DataBindingUtil.bind<DialogWithdrawTipBinding>(contentView)?.let {
            // tipType 0 selects the insufficient-balance texts, and any other value selects the
            // out-of-attempts texts.
            it.titleText.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            it.messageText.text = if (tipType == 0) {
                "赚更多红包再来提现吧~"
            } else {
                "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            }
            it.closeButton.setOnClickListener { onCloseClick(it) }
            it.confirmButton.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun onConfirmClick(v: View) {
        // Both buttons dismiss and then report 0, so the caller cannot tell close from confirm.
        dismiss()
        callback(0)
    }

    private fun onCloseClick(v: View) {
        dismiss()
        callback(0)
    }
}
