package unnamed

/**
 * A unit of work handed to [ImageLoader.post], [ImageLoader.postDelayed] or [ImageLoader.submit];
 * callers subclass it and put the work in run().
 */
abstract class RunnableTask : Runnable {
    /**
     * Declared abstract again, so every subclass must supply run().
     */
    abstract override fun run()
}
