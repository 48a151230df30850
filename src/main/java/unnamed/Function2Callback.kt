package unnamed

/**
 * Single abstract method with two arguments, so a Kotlin lambda can be passed wherever a
 * Function2Callback is expected.
 */
fun interface Function2Callback<in P1, in P2, out R> : Function<R> {
    /**
     * operator, so it can be called as callback(a, b).
     */
    operator fun invoke(p1: P1, p2: P2): R
}
