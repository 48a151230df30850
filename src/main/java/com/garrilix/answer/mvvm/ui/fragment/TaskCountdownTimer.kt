/*
 * Writes the remaining hours, minutes and seconds into tvTaskCountdown once per second. On finish
 * it hides gpNoWithdraw and cancels the task timer through the fragment. Both callbacks do nothing
 * while the fragment reports isInvalidState.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.CountDownTimer
import com.garrilix.common.utils.TimeFormatUtils
import me.hgj.jetpackmvvm.ext.view.gone

internal class TaskCountdownTimer(
    millisInFuture: Long,
    private val fragment: AnswerHomeFragment,
) : CountDownTimer(millisInFuture, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isInvalidState()) return
        fragment.mDatabind.tvTaskCountdown.text =
            TimeFormatUtils.formatHourMinuteSecond(millisUntilFinished / 1_000L)
    }

    override fun onFinish() {
        if (fragment.isInvalidState()) return
        fragment.mDatabind.gpNoWithdraw.gone()
        fragment.cancelTaskTimerOf()
    }
}
