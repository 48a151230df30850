/*
 * Shows a centered withdrawal-success popup whose amount, tip text and continue-button text come
 * from its constructor arguments, and reports how it closed through a Boolean callback. The
 * companion show builds an XPopup builder capped to the screen size and displays a new instance.
 * onCreate then binds the layout, normalizes the amount, loads a bottom ad, sets the texts and
 * finally formats the amount through bindAmount. ClickHandler is handed to the layout as its click
 * target, and both of its actions dismiss the popup before calling closeListener.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.BottomSmallADParam
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewTwoWithdrawSuccessBinding
import com.garrilix.walk.utils.CalendarRemindUtils
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog(mActivity: Activity,
                                  private var amount: String?,
                                  private var type: Int?,
                                  private val scene: Int,
                                  private val pageStyle: Int,
                                  private val closeListener: (Boolean) -> Unit) :
    BaseCenterPopup(mActivity) {

    /**
     * Stays null until onCreate binds popupImplView, so every use goes through a safe call.
     */
    private var binding: DialogNewTwoWithdrawSuccessBinding? = null
    private val activity3 = mActivity

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        // 金额为0时显示为0.00
        if (TextUtils.equals(amount, "0")) {
            amount = "0.00"
        }

        showBottomAd(binding?.flAd, BottomSmallADParam(true, "提现成功弹窗底部", ""))

        binding?.let {
            it.clickHandler = ClickHandler()
            it.pageStyle = pageStyle
            // Type 1 gets a fixed text; any other value, including null, uses the
            // system_withdraw_tip resource.
            it.tvWithdrawTip.text = if (type == 1) {
                "请注意支付宝到账信息，\n预计1小时内到账！"
            } else {
                activity3.getString(R.string.system_withdraw_tip)
            }
            // Only scene 4 shows the continue_earn label; every other scene asks for a reminder
            // tomorrow, which fits onConfirm, where scene 0 can report true.
            it.tvContinue.text = if (scene == 4) {
                activity3.getString(R.string.continue_earn)
            } else {
                "提醒我明日继续领"
            }
        }

        // Runs after the zero check, so an amount of "0" is formatted as "0.00".
        bindAmount()
    }

    /**
     * With type 1 the amount shows as plain "+amount" and the certificate image is hidden;
     * otherwise 元 is appended and only that last character is styled. A null amount is
     * interpolated as the literal text null.
     */
    private fun bindAmount() {
        binding?.run {
            if (type == 1) {
                ivWithdrawCertificate.gone()
                tvAmount.text = "+$amount"
            } else {
                ivWithdrawCertificate.visible()
                val reward = "${amount}元"
                val spannable = SpannableString(reward)
                // For "0.00" the text is "0.00元" with length 5, so both spans cover index 4 to 5,
                // the unit character alone.
                val length = spannable.length
                // The size is 27 in dip units because the second argument is true.
                spannable.setSpan(
                    AbsoluteSizeSpan(27, true),
                    length - 1,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(activity3.getColor(R.color.color_F73F33)),
                    length - 1,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvAmount.text = spannable
            }
        }
    }

    inner class ClickHandler {
        fun onCancel() {
            dismiss()
            closeListener.invoke(false)
        }

        /**
         * Sends true only when scene is 0 and the calendar reminder is not yet enabled: scene 0
         * with the reminder off gives true, while scene 0 with it on, or scene 4, gives false.
         */
        fun onConfirm() {
            dismiss()
            if (scene == 0 && !CalendarRemindUtils.isRemindEnabled(activity3)) {
                closeListener.invoke(true)
                return
            }
            closeListener.invoke(false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_two_withdraw_success
    }

    companion object {
        fun show(mActivity: Activity,
                 amount: String?,
                 type: Int?,
                 scene: Int,
                 pageStyle: Int,
                 closeListener: (Boolean) -> Unit
        ) {
            val builder = DialogUtils.createPopupBuilder(mActivity).apply {
                maxWidth(ScreenUtils.getScreenWidth(mActivity))
                maxHeight(ScreenUtils.getScreenHeight(mActivity))
            }
            val popup = NewTwoWithdrawSuccessDialog(
                mActivity, amount, type, scene, pageStyle
            ) { closeListener.invoke(it) }
            builder.asCustom(popup).show()
            onShow(popup)
        }

        private fun onShow(popupView: BasePopupView) {
        }
    }
}
