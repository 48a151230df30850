package unnamed

/** A countdown the home starts from a server time (the request type says whose time it is). */
interface TaskCountDown<T> {
    /**
     * type picks the countdown; time is passed on as the server gave it.
     */
    fun start(time: T, type: Int)
}
