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
     * 2 is the default and must match the initial UI state set in onCreate (panel2 visible,
     * option2 selected).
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
            it.cancelButton.setOnClickListener { onCancelClick(it) }

            // Net effect: option2 selected, option1 not, panel2 shown, consistent with payType 2.
            it.option1.isSelected = true
            it.option2.isSelected = true
            it.option1.isSelected = false
            it.panel2.setVisibility(View.VISIBLE)


            it.option1.setOnClickListener { v -> onFirstOptionClick(it, v) }
            it.option2.setOnClickListener { v -> onSecondOptionClick(it, v) }
            it.confirmButton.setOnClickListener { onConfirmClick(it) }

        }
    }

    /**
     * Dismisses first, then reports 2 or 1; any payType other than 2 is reported as 1.
     */
    private fun onConfirmClick(v: View) {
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
        // Selects the second option; its panel is shown and the first is hidden.
        payType = 2
        binding.panel2.visibility = View.VISIBLE
        binding.panel1.visibility = View.GONE
        binding.option2.isSelected = true
        binding.option1.isSelected = false
    }

    private fun onFirstOptionClick(
        binding: DialogWithdrawSelectPayTypeBinding,
        v: View
    ) {
        // Selects the first option; its panel is shown and the second is hidden.
        payType = 1
        binding.panel1.visibility = View.VISIBLE
        binding.panel2.visibility = View.GONE
        binding.option1.isSelected = true
        binding.option2.isSelected = false
    }

    /**
     * 0 tells the caller the choice was cancelled.
     */
    private fun onCancelClick(v: View) {
        dismiss()
        callback(0)
    }

    fun setChecked(enabled: Boolean) {

    }
}
