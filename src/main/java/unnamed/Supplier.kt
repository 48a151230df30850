/*
 * A producer of R that takes no arguments, callable like a function through invoke, and lambdas
 * convert to it.
 */
package unnamed

fun interface Supplier<R> : Function<R> {
    operator fun invoke(): R
}
