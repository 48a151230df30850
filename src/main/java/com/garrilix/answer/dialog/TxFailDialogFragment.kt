package com.garrilix.answer.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.ccy.RuleBean
import com.garrilix.common.dialog.SimpleButtonsDialog
import unnamed.FailDialogCallback

/** Why a withdrawal failed (the rule's title and text), with a way to try again. */
class TxFailDialogFragment : SimpleButtonsDialog() {

    private var rule: RuleBean? = null
    private var callback: FailDialogCallback? = null

    companion object {
        @JvmStatic
        fun newInstance() = TxFailDialogFragment()
    }

    /**
     * Stored before showing, because title() and message() read it.
     */
    fun showWithRule(manager: FragmentManager, tag: String, rule: RuleBean?) {
        this.rule = rule
        showOnce(manager, tag)
    }

    fun setCallback(callback: FailDialogCallback?) {
        this.callback = callback
    }

    /**
     * With no rule, the title and message are both empty.
     */
    override fun title(): CharSequence = rule?.title ?: ""

    override fun message(): CharSequence = rule?.content ?: ""

    /**
     * Both buttons dismiss the dialog before the callback runs.
     */
    override fun buttons() = listOf<Pair<String, () -> Unit>>(
        "重新提现" to {
            dismissAllowingStateLoss()
            callback?.onRetry()
        },
        "关闭" to {
            dismissAllowingStateLoss()
            callback?.onClose()
        })
}
