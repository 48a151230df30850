package unnamed

import android.content.Context

/** Page and event statistics of the walk home, written to the log under "Analytics". */
class AnalyticsHelper private constructor() {

    fun onEvent(context: Context?, name: String) {
        LogUtil.i("Analytics", name)
    }

    /**
     * Start and end share one tag, so a page's time is the gap between its two log lines.
     */
    fun onPageStart(context: Context?, page: String) {
        LogUtil.i("Analytics", "page start $page")
    }

    fun onPageEnd(context: Context?, page: String) {
        LogUtil.i("Analytics", "page end $page")
    }

    companion object {
        private val instance = AnalyticsHelper()

        @JvmStatic
        fun getInstance(): AnalyticsHelper = instance
    }
}
