package unnamed

import android.content.Context
import com.garrilix.common.utils.ScreenUtils

/** Size limits for popups that cover the screen. */
object PopupSizeUtils {

    /** The tallest a popup may be: the screen's height. */
    @JvmStatic
    fun maxHeight(context: Context): Int = ScreenUtils.getScreenHeight(context)
}
