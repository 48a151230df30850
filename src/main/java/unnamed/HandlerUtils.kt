package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks later on the main thread. */
object HandlerUtils {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: SafeRunnable, delayMillis: Long) {
        // Wrapped in a lambda, so the task cannot later be removed from the handler.
        handler.postDelayed({ task.run() }, delayMillis)
    }
}
