package unnamed

import android.content.Context

/** Usage events of the app (button clicks and the like), written to the log under "Analytics". */
class Analytics private constructor() {

    /** Records that event [name] happened, with an optional [label] (e.g. "old"/"new" user). */
    @JvmOverloads
    fun commonEvent(context: Context?, name: String, label: String? = null) {
        // The context is unused. Name "click" with label "old" logs as "click old".
        LogUtil.i("Analytics", if (label == null) name else "$name $label")
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
