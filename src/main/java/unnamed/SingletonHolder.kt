package unnamed

/**
 * Base of the companions of classes built once per process with no argument: the first
 * [getInstance] call builds the instance with [creator]; later calls return that same instance.
 */
open class SingletonHolder<out T>(creator: () -> T) {

    private var creator: (() -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(): T {
        // Read without the lock; @Volatile makes a built instance visible to other threads.
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!().also {
                instance = it
                // Released once used, so what the creator captured can be collected.
                creator = null
            }
        }
    }
}
