package com.garrilix.walk.utils

import java.util.Calendar

/** Whether a time stamp falls on today. */
object DateCheckUtils {
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val now = Calendar.getInstance()
        // Both use the default time zone. The same day number in another year is false.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
