/*
 * Every second, writes the remaining time as HTML into the pass progress bar, with the time
 * colored red. On finish it hides that bar, shows the notice info and cancels the Cg timer. After
 * 600 ms it then marks the Cg result pending and reloads home. Both callbacks return early when
 * the fragment reports isInvalidState.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Html
import com.garrilix.common.utils.TimeFormatUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

internal class ResultCountdownTimer(
    millisInFuture: Long,
    private val fragment: AnswerHomeFragment,
) : CountDownTimer(millisInFuture, 1_000L) {
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isInvalidState()) return
        // Html.FROM_HTML_MODE_LEGACY and this two-argument fromHtml overload require API 24 or
        // higher.
        fragment.mDatabind.includePassProgressBar.tvPassTime.text = Html.fromHtml(
            "剩余时间:<font color='#F0393A'>${TimeFormatUtils.formatDuration(millisUntilFinished / 1_000L)}</font>",
            Html.FROM_HTML_MODE_LEGACY,
        )
    }

    override fun onFinish() {
        if (fragment.isInvalidState()) return
        fragment.mDatabind.includePassProgressBar.root.gone()
        fragment.mDatabind.tvNoticeInfo.visible()
        fragment.cancelCgTimerOf()
        fragment.mDatabind.root.postDelayed({
            // The pending flag is set before reloadHome is called.
            fragment.setCgResultPending(true)
            fragment.reloadHome()
        }, 600L)
    }
}
