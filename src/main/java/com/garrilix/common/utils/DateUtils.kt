package com.garrilix.common.utils

import unnamed.KeyValueStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day-based records: today's date and whether a numbered daily event was recorded today. */
object DateUtils {

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** True when the daily event [id] was recorded today (see [recordToday]). */
    @JvmStatic
    fun isTodayRecorded(id: Int): Boolean = KeyValueStore.getString("KEY_DATE_RECORD_$id") == getCurrentDate()

    /** Records the daily event [id] for today. */
    @JvmStatic
    fun recordToday(id: Int) = KeyValueStore.putString("KEY_DATE_RECORD_$id", getCurrentDate())
}
