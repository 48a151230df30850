package com.garrilix.common.utils

/**
 * Base of the companions of classes built once per process: the first [getInstance] call builds
 * the instance from its argument with [creator]; later calls return that same instance.
 */
open class AdLoader<out T, in A>(creator: (A) -> T) {

    /**
     * Dropped after the first build, so the lambda and what it captures can be collected.
     */
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        // Once the instance is built, the volatile read skips the lock, and later arguments are
        // ignored.
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
