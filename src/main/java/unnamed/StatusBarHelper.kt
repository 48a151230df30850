package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Status bar looks of the pages.
 */
object StatusBarHelper {

    /** Lays the page out under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
