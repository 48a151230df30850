package com.garrilix.walk.utils

/** Countdown texts from milliseconds. */
object TimeUtils {

    /** mm:ss, or HH:mm:ss from one hour on. */
    @JvmStatic
    fun format(millis: Long): String {
        // Negative time clamps to 00:00, and part seconds drop. E.g. 59999 ms gives "00:59" and
        // 3725000 ms gives "01:02:05".
        val total = (millis / 1000).coerceAtLeast(0)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    @JvmStatic
    fun format(millis: Int): String = format(millis.toLong())

    /** HH:mm:ss. */
    @JvmStatic
    fun formatCountdown(millis: Long): String {
        val total = (millis / 1000).coerceAtLeast(0)
        // Hours always show, e.g. 90000 ms gives "00:01:30". Past 99 hours the field widens.
        return String.format("%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }

    @JvmStatic
    fun formatCountdown(millis: Int): String = formatCountdown(millis.toLong())
}
