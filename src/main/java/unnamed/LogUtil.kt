package unnamed

import android.util.Log

/**
 * The app's one log helper: each form writes a line to logcat under the tag given, at the level its
 * name says ("log" and "debug" are debug lines, "info" an info line, "error" an error line).
 */
object LogUtil {

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // A null msg is logged as the text "null", because Log refuses a null message.
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }

    /**
     * These are aliases only: log and debug call d, info calls i, error calls e; w has none.
     */
    @JvmStatic
    fun log(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = i(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = e(tag, msg)
}
