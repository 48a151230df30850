package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/**
 * A repeating tick on the main thread: after delay ms, then every period ms, until cancel. Starting
 * again replaces the running tick.
 */
class CountdownTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun start(delay: Long, period: Long, block: () -> Unit) {
        // Cancelling first keeps only one tick running.
        cancel()
        val runnable = object : Runnable {
            override fun run() {
                block()
                // Reschedules only while this is still the current tick, so a cancel or new start
                // inside block ends it.
                if (tick === this) handler.postDelayed(this, period)
            }
        }
        tick = runnable
        handler.postDelayed(runnable, delay)
    }

    fun cancel() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
