package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Guards against repeated taps: each check answers true when the click may go ahead, that is when
 * the last allowed click was at least the interval ago (500 ms unless given).
 */
object ClickUtils {

    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L
    /**
     * One entry per key, never removed. ShowLimitUtils uses this same table, so keys must differ
     * across both objects or they throttle each other.
     */
    private val lastClickTimes = HashMap<String, Long>()

    /** Forgets the last click, so the next one goes ahead. */
    @JvmStatic
    fun init() {
        lastClickTime = 0L
    }

    /**
     * True lets the click through. A tap 300 ms after an allowed one gives false and leaves the
     * timer unchanged.
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL) return false
        lastClickTime = now
        clickCount++
        return true
    }

    /** Whether an ad can be shown now (the ad SDK is up). */
    @JvmStatic
    fun isAdReady(): Boolean = com.garrilix.ad.msdk.MSdkHelper.isInitialized()

    /** Each [key] keeps its own last click, [interval] in ms. */
    @JvmStatic
    fun canClick(key: String, interval: Long): Boolean {
        // elapsedRealtime keeps counting through sleep and is not changed by clock changes.
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[key]
        // A refused click leaves the stored time alone, so steady tapping gets through once per
        // interval.
        if (last != null && now - last < interval) return false
        lastClickTimes[key] = now
        return true
    }

    /** Clicks let through by [isFastClick] in this process. */
    private var clickCount = 0

    @JvmStatic
    fun getClickCount(): Int = clickCount

    // ---- pages: the idiom answer page's dialogs, each at most once a second ----
    private const val DIALOG_INTERVAL = 1000L

    /**
     * Each dialog has its own key, so opening one does not hold back another.
     */
    @JvmStatic
    fun isAddLifeEnabled(): Boolean = canClick("answer_add_life", DIALOG_INTERVAL)

    @JvmStatic
    fun isRulesEnabled(): Boolean = canClick("answer_rules", DIALOG_INTERVAL)

    @JvmStatic
    fun isRandomRedPackEnabled(): Boolean = canClick("answer_random_red_pack", DIALOG_INTERVAL)

    @JvmStatic
    fun isTxTaskEnabled(): Boolean = canClick("answer_tx_task", DIALOG_INTERVAL)

    @JvmStatic
    fun isRedPackEnabled(): Boolean = canClick("answer_red_pack", DIALOG_INTERVAL)

    @JvmStatic
    fun isGuideEnabled(): Boolean = canClick("answer_guide", DIALOG_INTERVAL)

    @JvmStatic
    fun isFailDialogAllowed(): Boolean = canClick("answer_tx_fail", DIALOG_INTERVAL)

    // ---- the answer home: its start button and the entry animation, each at most once a second ----

    @JvmStatic
    fun canClickStart(): Boolean = canClick("answer_home_start", DIALOG_INTERVAL)

    @JvmStatic
    fun canStartAnim(): Boolean = canClick("answer_home_entry_anim", DIALOG_INTERVAL)
}
