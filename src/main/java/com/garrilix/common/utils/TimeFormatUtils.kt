/*
 * Turns a count of seconds into display strings: a day, hour, minute and second label form, and
 * zero-padded mm:ss and hh:mm:ss clock forms. A null or negative input returns the all-zero string
 * of the same form.
 */
package com.garrilix.common.utils

import android.os.SystemClock

private val startSeconds = System.currentTimeMillis() / 1000
private val startElapsedRealtime = SystemClock.elapsedRealtime()

object TimeFormatUtils {

fun formatDuration(duration: Long?): String {
    return if (duration != null && duration >= 0) {
        // Example: 90061 seconds is 1 day, 1 hour, 1 minute and 1 second, so the result is
        // 1天1时1分1秒.
        val day: Long = duration / 86400 //1day=86400s
        val hour = duration % 86400 / 3600 //1hour=3600s
        val minute = duration % 3600 / 60
        val second = duration % 60
        day.toString() + "天" + hour + "时" + minute + "分" + second + "秒"
    } else {
        "0天0时0分0秒"
    }
}

fun formatMinuteSecond(duration: Long?): String {
    return if (duration != null && duration >= 0) {
        // Minutes are not wrapped at 60, so 3725 seconds gives 62:05.
        var minute: Any = duration / 60
        minute = if ((minute as Long) <= 9) "0$minute" else minute.toString()
        var second: Any = duration % 60
        second = if ((second as Long) <= 9) "0$second" else second.toString()
        minute.toString() + ":" + second
    } else {
        "00:00"
    }
}

/**
 * 将秒数格式化为 时:分:秒
 * @param duration 秒数
 */
fun formatHourMinuteSecond(duration: Long?): String {
    return if (duration != null && duration >= 0) {
        // Hours have no upper bound and are padded only below 10, so 360000 seconds gives
        // 100:00:00.
        var hour: Any = duration / 3600
        hour = if ((hour as Long) <= 9) "0$hour" else hour.toString()
        var minute: Any = duration % 3600 / 60
        minute = if ((minute as Long) <= 9) "0$minute" else minute.toString()
        var second: Any = duration % 60
        second = if ((second as Long) <= 9) "0$second" else second.toString()
        hour.toString() + ":" + minute + ":" + second
    } else {
        "00:00:00"
    }
}
}
