package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Times shown on the battery dashboard.
 */
object TimeUtils {

    /** [millis] (epoch time) in [pattern], e.g. "HH:mm:ss". */
    @JvmStatic
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** A length of time as hours and minutes, e.g. 5,400,000 ms gives "1小时30分钟". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Integer division drops the seconds: 119,999 ms gives "1分钟".
        val totalMinutes = millis / 60_000
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        // Under an hour, the hours are left out; 0 ms gives "0分钟".
        return if (hours > 0) "${hours}小时${minutes}分钟" else "${minutes}分钟"
    }
}
