/*
 * Ticks once a second, writing the remaining time as minutes and seconds into the progress
 * countdown view. On finish it cancels the live timer and reloads home. In live mode it ignores
 * the system's remaining time and instead counts down the fragment's nextLiveMillis and sjjsbTime.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.CountDownTimer
import com.garrilix.common.utils.TimeFormatUtils

internal class CgCountdownTimer(
    totalMillis: Long,
    private val fragment: AnswerHomeFragment,
    private val liveMode: Boolean,
) : CountDownTimer(totalMillis, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isInvalidState()) return
        var effectiveMillis = millisUntilFinished
        if (liveMode) {
            // Each one-second tick subtracts 2000 ms. For example, nextLiveMillis of 10000 becomes
            // 8000 and shows 8 seconds after the first tick.
            fragment.nextLiveMillis -= 2_000L
            effectiveMillis = fragment.nextLiveMillis
        }
        if (liveMode) {
            if (fragment.sjjsbTime > 0) {
                fragment.sjjsbTime -= 2
            } else {
                // Once sjjsbTime is 0 or less, reloadHome runs on every further live tick, not
                // just once.
                fragment.reloadHome()
            }
        }
        if (effectiveMillis <= 0L) {
            // Calling onFinish here routes a live countdown that reached zero through the same
            // cancel-and-reload path as a normal expiry.
            onFinish()
            return
        }
        fragment.mDatabind.includeCgProgress.tvCountdown.text =
            TimeFormatUtils.formatMinuteSecond(effectiveMillis / 1_000L)
    }

    override fun onFinish() {
        if (fragment.isInvalidState()) return
        fragment.cancelLiveTimerOf()
        fragment.reloadHome()
    }
}
