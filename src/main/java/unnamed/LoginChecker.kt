package unnamed

import android.app.Activity

/** Whether a page may go on with a step that needs a signed-in user. */
object LoginChecker {

    /** True when the activity is alive and the user has an id. */
    @JvmStatic
    fun checkLogin(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && UserManager.getInstance().userId.isNotEmpty()
}
