package com.garrilix.common.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.ccy.RedPackageBean
import unnamed.FailDialogCallback

/** A red packet just opened: its amount and the balance; closing tells the callback. */
class ShowRedPackDialogFragment : SimpleButtonsDialog() {

    private var bean: RedPackageBean? = null
    private var callback: FailDialogCallback? = null

    companion object {
        @JvmStatic
        fun newInstance() = ShowRedPackDialogFragment()
    }

    fun showWithBean(manager: FragmentManager, tag: String, bean: RedPackageBean?) {
        this.bean = bean
        showOnce(manager, tag)
    }

    /**
     * The callback is a plain field and may be set before or after showing; when it is null,
     * closing tells no one.
     */
    fun setCallback(callback: FailDialogCallback?) {
        this.callback = callback
    }

    /**
     * If the bean or its amount is null, nothing follows the title words.
     */
    override fun title(): CharSequence = "恭喜获得红包 ${bean?.red ?: ""}元"

    /**
     * red_msg is used first, then the balance as text; an empty result drops the message line.
     */
    override fun message(): CharSequence = bean?.red_msg ?: bean?.balance?.let { "余额 $it 元" } ?: ""

    override fun buttons() = listOf<Pair<String, () -> Unit>>("收下" to {
        // The dialog is dismissed before the callback runs.
        dismissAllowingStateLoss()
        callback?.onClose()
    })
}
