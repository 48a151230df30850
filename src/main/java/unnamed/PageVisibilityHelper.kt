package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** Click handlers that let one tap through and drop the repeats that follow it. */
object PageVisibilityHelper {

    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { if (ClickUtils.isFastClick()) action(it) }
    }

    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) = bindClick(view, action)
}
