package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.lxj.xpopup.core.CenterPopupView

/**
 * The challenge's result: [status] 0 the challenge ended (what it won waits to be withdrawn, or the
 * user signs up again), 1 the challenge passed. Its options ([onOptionClick]): 0 sign up again,
 * 1 withdraw; each closes it. The close button runs [onClose].
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val status: Int,
    private val result: AnswerQYResultBean.Result?,
    private val onOptionClick: (Int) -> Unit,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_result

    override fun onCreate() {
        super.onCreate()
        // Every status other than 1 is treated as ended.
        findViewById<TextView>(R.id.tv_result_title).text = if (status == 1) "闯关成功" else "闯关结束"
        findViewById<TextView>(R.id.tv_result_content).text =
            if (status == 1) "恭喜闯关成功，奖励可提现" else "本次闯关已结束，已得奖励待提现，也可再次报名闯关"
        // Sign-up is hidden after a pass, so only withdraw is left.
        findViewById<View>(R.id.tv_result_signup).visibility = if (status == 1) View.GONE else View.VISIBLE
        // Close runs onClose, not onOptionClick. Every button dismisses before its callback.
        findViewById<View>(R.id.iv_result_close).setOnClickListener {
            dismiss()
            onClose()
        }
        findViewById<View>(R.id.tv_result_withdraw).setOnClickListener {
            dismiss()
            onOptionClick(1)
        }
        findViewById<View>(R.id.tv_result_signup).setOnClickListener {
            dismiss()
            onOptionClick(0)
        }
    }
}
