package unnamed

/** A task posted to the main thread by HandlerUtils. */
interface SafeRunnable {
    /**
     * This is not a java.lang.Runnable, so it cannot be posted to a Handler directly.
     */
    fun run()
}
