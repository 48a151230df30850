/*
 * Shows a centered popup saying a payout failed because the chosen pay method is not bound.
 * payType 2 picks one icon and label, and any other value picks the other pair.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.CommonApp
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: (Int) -> Unit,
    private val onBindAction: (() -> Unit)? = null
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_bind_pay

    /**
     * Caps the popup at the full screen width.
     */
    override fun getMaxWidth() = ScreenUtils.getScreenWidth(CommonApp.instance)

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        DataBindingUtil.bind<DialogWithdrawBindPayBinding>(contentView)?.let {
            it.payTypeIv.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            it.payTypeTv.text = (if (payType == 2) "支付宝" else "微信") + "打款失败"
            it.bindDescTv.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            it.bindTv.setOnClickListener { v -> onBindClick(v) }
            // The close icon reports payType through callback rather than a fixed code, then
            // dismisses.
            it.closeIv.setOnClickListener { v -> onPayTypeClick(v) }
        }
    }

    private fun onPayTypeClick(v: View) {
        callback(payType)
        dismiss()
    }

    private fun onBindClick(v: View) {
        // With no onBindAction given, tapping bind only dismisses the popup.
        onBindAction?.invoke()
        dismiss()
    }
}
