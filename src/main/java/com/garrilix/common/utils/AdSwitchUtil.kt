package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app config's numbered switches, read through [ConfigManager] under the switch's number, and
 * today's date as the day stamp the callers store beside them.
 */
object AdSwitchUtil {

    @JvmStatic
    fun isSwitchOn(id: Int): Boolean = ConfigManager.isEnabled(id.toString())

    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** What an ad's record key keeps once the ad was shown: the day it was shown. */
    @JvmStatic
    fun getRecordValue(): String = getCurrentDate()
}
