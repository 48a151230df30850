package unnamed

import android.app.Activity

/**
 * Null counts as not alive, so callers need no separate null check.
 */
object ActivityUtils {

    /** Whether the activity may still show things: not finishing and not destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
