/*
 * Shows a dimmed centered popup, taller than the screen, that announces a withdrawal. It fills the
 * amount, the pay-type icon, an HTML detail text and the title from private fields. It then
 * reports the pressed button through callback.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.CommonApp
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(context: Context) : CenterPopupView(context) {

    private var title: String? = null
    private var detail: String? = null
    /**
     * With these defaults the amount text reads "+0.0", and payType 0 selects the icon used for
     * every value other than 2.
     */
    private var amount = 0f
    private var payType = 0
    private var callback: ((Int) -> Unit)? = null

    override fun getImplLayoutId() = R.layout.dialog_withdraw_success_new

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(CommonApp.appContext)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val lp = popupContentView.layoutParams
        // Makes the content 100 px taller than the screen, so a 2340 px screen gives 2440.
        lp.height = ScreenUtils.getScreenHeight(CommonApp.appContext) + 100
        popupContentView.layoutParams = lp
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        dialog?.apply {
            // Sets a 0.7 dim, writes the attributes back to the window and adds FLAG_DIM_BEHIND,
            // which the dim amount needs in order to apply.
            window?.attributes!!.apply {
                dimAmount = 0.7f
                dialog?.window?.attributes = this
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            }
        }

        DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)?.let {
            Log.e("xiaoming", "moneyTv:" + it.amountText)
            it.amountText.text = "+$amount"
            // The icon goes at the start edge of the label, with no drawables on the other three
            // sides.
            it.payTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                0,
                0,
                0
            )

            val spanned: Spanned =
                Html.fromHtml("收到一个新的提现任务<br>" + this.detail)
            it.detailText.text = spanned
            it.titleText.text = title

            it.confirmButton.setOnClickListener { onConfirmClick(it) }
            it.detailButton.setOnClickListener { onDetailClick(it) }
        }
    }

    private fun onDetailClick(v: View) {
        dismiss()
        // Detail reports 1 and confirm reports 0, each after dismiss, and callback must be
        // non-null by then.
        callback!!(1)
    }

    private fun onConfirmClick(v: View) {
        dismiss()
        callback!!(0)
    }
}
