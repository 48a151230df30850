package com.garrilix.common.helper

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.garrilix.common.app.CommonApp

/**
 * Shows a text toast from any thread: [isLong] keeps it on screen longer, [center] puts it in the
 * middle of the screen. Empty texts are not shown.
 */
object ToastHelper {

    /**
     * Bound to the main looper, so posted toasts always run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, isLong: Boolean = false, center: Boolean = false) {
        // A null or empty text shows nothing and posts nothing.
        if (msg.isNullOrEmpty()) return
        val task = Runnable {
            val toast = Toast.makeText(
                CommonApp.instance, msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            )
            if (center) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        // A toast must be made on a looper thread: on the main thread it shows at once, and from
        // any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    /**
     * An alias with the same defaults and behaviour.
     */
    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, isLong: Boolean = false, center: Boolean = false) = show(msg, isLong, center)
}
