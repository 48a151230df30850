/*
 * Shows a centered popup with a title, subtitle, amount and count, and shows no ads because it
 * extends BaseCenterPopupView directly. An empty title or subtitle falls back to fixed default
 * text, and the amount is prefixed with "+". Closing only dismisses the popup; continuing
 * dismisses it and then invokes continueAnswerListener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawAccountBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import unnamed.Supplier

/**
 * 提现记入账余额弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    mContext: Context,
    private val amount: String?,
    private val title: String?,
    private val subtitle: String?,
    private val count: Int?,
    private val continueAnswerListener: Supplier<Unit>
) : BaseCenterPopupView(mContext) {

    private var binding: DialogWithdrawAccountBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_withdraw_account

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            clickProxy = ClickProxy()
            this.count = this@WithdrawAccountDialog.count
            // TextUtils.isEmpty treats null and "" alike, so both get the default text.
            titleView.text = if (TextUtils.isEmpty(title)) "提现任务" else title
            subtitleView.text = if (TextUtils.isEmpty(subtitle)) "已全部完成" else subtitle
            amountView.text = "+${amount}"
        }
    }

    inner class ClickProxy {
        fun onCloseClick() {
            dismiss()
        }

        /**
         * The listener runs after dismiss has been called, so whatever it opens follows the
         * closing popup.
         */
        fun onContinueClick() {
            dismiss()
            continueAnswerListener.invoke()
        }
    }
}
