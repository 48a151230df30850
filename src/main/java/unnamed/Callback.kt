package unnamed

/**
 * Single abstract method with one argument, so a Kotlin lambda can be passed wherever a Callback
 * is expected.
 */
fun interface Callback<in P, out R> : Function<R> {
    /**
     * operator, so a callback can be called as callback(p).
     */
    operator fun invoke(p: P): R
}
