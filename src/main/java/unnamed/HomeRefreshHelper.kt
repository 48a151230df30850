package unnamed

/**
 * Marks that the walk home page needs its data again; reset when the page shows and has reloaded.
 */
object HomeRefreshHelper {
    @JvmStatic
    var needRefresh = false
        /**
         * Only markNeedRefresh and reset change the flag.
         */
        private set

    @JvmStatic
    fun markNeedRefresh() {
        needRefresh = true
    }

    @JvmStatic
    fun reset() {
        needRefresh = false
    }
}
