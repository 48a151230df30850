package unnamed

import android.app.Activity
import android.content.Intent
import com.cd.zscdw.activity.ToolMainActivity
import com.garrilix.common.app.CommonApp

/**
 * Opens the page registered under a router path. The app has no route tables generated from
 * annotations, so the paths it routes to are mapped to their activities here.
 */
object RouterUtils {

    /** Router path to the activity it opens. */
    private val routes = mapOf<String, Class<out Activity>>(
        "/library_mvvm/ToolMainActivity" to ToolMainActivity::class.java
    )

    /** Starts the activity of [path] from the application, in a new task as a router does. */
    @JvmStatic
    fun navigation(path: String) {
        // An unknown path only logs an error; nothing is started.
        val target = routes[path] ?: run {
            LogUtil.e("RouterUtils", "no route for $path")
            return
        }
        // The application is not an activity, so starting from it requires FLAG_ACTIVITY_NEW_TASK.
        val context = CommonApp.instance
        context.startActivity(Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
