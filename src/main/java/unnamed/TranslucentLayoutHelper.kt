package unnamed

import android.view.View

/**
 * The spacer at the top of a page drawn under a transparent status bar.
 */
object TranslucentLayoutHelper {

    /** Makes [view] [height] pixels high, the status bar's height. */
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        // A view not yet in a parent has no params, so it is left unchanged.
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
