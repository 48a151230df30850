package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** Runs [action] when the view is tapped, ignoring a tap that follows the last one too quickly. */
fun View.click(action: () -> Unit) {
    // Replaces any click listener the view already had.
    setOnClickListener {
        if (ClickUtils.isFastClick()) action()
    }
}
