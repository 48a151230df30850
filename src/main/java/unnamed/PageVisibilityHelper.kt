package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** Page view helpers: a binding adapter for visibility, and click handlers that drop repeated taps. */
object PageVisibilityHelper {

    /** Shows a view, or removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden view takes no space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Lets one tap through and drops the repeats that follow it. */
    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) {
        // The action runs only when isFastClick returns true; other taps are dropped.
        view.setOnClickListener { if (ClickUtils.isFastClick()) action(it) }
    }
}
