/*
 * Lets the user pick one of two pay methods in a centered popup and reports the choice through
 * callback as a code. Confirm reports 1 or 2 to match the selected option, and close reports 0.
 * The option click handlers keep payType, the tick icons and the layouts' selected state in step,
 * and confirm reads payType.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    amount: Double,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    /**
     * Starts at 2, so confirming without tapping an option reports 2.
     */
    var payType: Int = 2

    override fun getImplLayoutId() = R.layout.dialog_withdraw_select_pay_type

    override fun onDestroy() {
        super.onDestroy()
        Log.e("xiaoming", "onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("xiaoming", "onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()

        DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(contentView)?.let {
            it.closeIv.setOnClickListener { onCancelClick(it) }

            // After these four lines the second layout is selected, the first is not, and the
            // second tick is visible, which matches the default payType of 2.
            it.wxSelectLayout.isSelected = true
            it.zfbSelectLayout.isSelected = true
            it.wxSelectLayout.isSelected = false
            it.zfbSelectIv.setVisibility(View.VISIBLE)


            it.wxSelectLayout.setOnClickListener { v -> onFirstOptionClick(it, v) }
            it.zfbSelectLayout.setOnClickListener { v -> onSecondOptionClick(it, v) }
            it.withdrawTv.setOnClickListener { onConfirmClick(it) }

        }
    }

    private fun onConfirmClick(v: View) {
        // Each branch dismisses before invoking callback, so the popup is already closing when the
        // caller reacts.
        if (payType == 2) {
            dismiss()
            callback(2)
        } else {
            dismiss()
            callback(1)

        }

    }

    private fun onSecondOptionClick(
        binding: DialogWithdrawSelectPayTypeBinding,
        v: View
    ) {
        payType = 2
        binding.zfbSelectIv.visibility = View.VISIBLE
        binding.wxSelectIv.visibility = View.GONE
        binding.zfbSelectLayout.isSelected = true
        binding.wxSelectLayout.isSelected = false
    }

    private fun onFirstOptionClick(
        binding: DialogWithdrawSelectPayTypeBinding,
        v: View
    ) {
        // Sets 1 and hides the other tick, so exactly one option shows as chosen after the tap.
        payType = 1
        binding.wxSelectIv.visibility = View.VISIBLE
        binding.zfbSelectIv.visibility = View.GONE
        binding.wxSelectLayout.isSelected = true
        binding.zfbSelectLayout.isSelected = false
    }

    private fun onCancelClick(v: View) {
        dismiss()
        callback(0)
    }

    fun setChecked(enabled: Boolean) {

    }
}
