package com.garrilix.answer.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.dialog.SimpleButtonsDialog
import unnamed.WithdrawResultListener

/** Out of lives: the listener hears 0 (get a life), 2 (cancel). */
class AddLifeDialogFragment : SimpleButtonsDialog() {

    private var listener: WithdrawResultListener? = null
    /**
     * Set before showing, because message() and buttons() read it.
     */
    private var liveBean: LiveBean? = null

    companion object {
        @JvmStatic
        fun newInstance() = AddLifeDialogFragment()
    }

    fun setListener(listener: WithdrawResultListener?) {
        this.listener = listener
    }

    fun showWithBean(manager: FragmentManager, tag: String, liveBean: LiveBean?) {
        this.liveBean = liveBean
        showOnce(manager, tag)
    }

    override fun title(): CharSequence = "体力不足"

    /**
     * With no bean, the message shows 0 lives.
     */
    override fun message(): CharSequence = "剩余体力 ${liveBean?.lives ?: 0}"

    /**
     * If free_power_num is above 0 the button shows the free label, otherwise the video label.
     * Either way the listener hears 0.
     */
    override fun buttons() = listOf<Pair<String, () -> Unit>>(
        (if ((liveBean?.free_power_num ?: 0) > 0) "免费领取体力" else "看视频领取体力") to {
            dismissAllowingStateLoss()
            listener?.onResult(0)
        },
        "取消" to { listener?.onResult(2) })
}
