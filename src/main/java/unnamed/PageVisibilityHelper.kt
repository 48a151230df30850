package unnamed

import android.view.View

/** Binding adapter: shows a view, or removes it from the layout. */
object PageVisibilityHelper {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
