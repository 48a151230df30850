package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Guards against repeated taps: each check answers true when the click may go ahead, that is when
 * the last allowed click was at least the interval ago (500 ms unless given).
 */
object ClickUtils {

    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L
    private val lastClickTimes = HashMap<String, Long>()

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL) return false
        lastClickTime = now
        return true
    }

    @JvmStatic
    fun isValidClick(): Boolean = isFastClick()

    @JvmStatic
    fun isSingleClick(): Boolean = isFastClick()

    @JvmStatic
    fun isClickAllowed(): Boolean = isFastClick()

    @JvmStatic
    fun isNotFastClick(): Boolean = isFastClick()

    @JvmStatic
    fun isClickValid(): Boolean = isFastClick()

    @JvmStatic
    fun isValid(): Boolean = isFastClick()

    @JvmStatic
    fun checkClick(): Boolean = isFastClick()

    @JvmStatic
    fun canClick(): Boolean = isFastClick()

    /** Each [key] keeps its own last click, [interval] in ms. */
    @JvmStatic
    fun canClick(key: String, interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[key]
        if (last != null && now - last < interval) return false
        lastClickTimes[key] = now
        return true
    }
}
