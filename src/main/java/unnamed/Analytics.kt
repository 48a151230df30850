package unnamed

import android.content.Context

/** Usage events of the app (button clicks and the like), written to the log under "Analytics". */
class Analytics private constructor() {

    /** Records that event [name] happened. */
    fun commonEvent(context: Context?, name: String) {
        LogUtil.i("Analytics", name)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
