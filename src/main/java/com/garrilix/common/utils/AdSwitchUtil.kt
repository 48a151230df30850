package com.garrilix.common.utils

import unnamed.KeyValueStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app config's numbered switches, read through [ConfigManager] under the switch's number, and
 * today's date as the day stamp the callers store beside them.
 */
object AdSwitchUtil {

    /**
     * Switch 12 is read under the key "12".
     */
    @JvmStatic
    fun isSwitchOn(id: Int): Boolean = ConfigManager.isEnabled(id.toString())

    /**
     * A new formatter on each call, since SimpleDateFormat is not thread-safe. The date is in the
     * device's time zone.
     */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** What an ad's record key keeps once the ad was shown: the day it was shown. */
    @JvmStatic
    fun getRecordValue(): String = getCurrentDate()

    /** The record key of each once-a-day place, by its number (the key keeps the day it last happened). */
    private val dailyRecordKeys = mapOf(7 to "KEY_CP_AD_LIFE", 52 to "KEY_SHOW_ANSWER_LEVEL")

    /** Whether once-a-day place [id] has happened today. */
    @JvmStatic
    fun isTodayDone(id: Int): Boolean =
        dailyRecordKeys[id]?.let { KeyValueStore.getString(it, "") == getCurrentDate() } ?: false
}
