/*
 * Shows a centered popup whose layout is bound through data binding once the popup is created. The
 * binding gets a click handler and a reward count: confirm runs the callback and cancel closes the
 * popup.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.databinding.DialogFinishTaskBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 *完成任务弹框
 */
@SuppressLint("ViewConstructor")
class FinishTaskDialog(context: Context) : CenterPopupView(context) {

    private var binding: DialogFinishTaskBinding? = null

    private var rewardCount: Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_finish_task
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            setClickHandler(ClickHandler())
            // The label this@FinishTaskDialog is needed because inside apply the bare name
            // rewardCount would refer to the binding's own property.
            setRewardCount(this@FinishTaskDialog.rewardCount)
        }
    }

    private lateinit var callback: () -> Unit

    inner class ClickHandler {

        fun onConfirm() {
            // The callback is lateinit and is not assigned in this class; it is invoked only once
            // it has been set.
            if (::callback.isInitialized) callback.invoke()
        }

        fun onCancel() {
            // Cancel only closes the popup and never runs the callback.
            dismiss()
        }
    }
}
