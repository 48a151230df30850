package unnamed

/** Answer of a typed request: the number it carries (may be null) and its request type. */
interface RequestTypeListener<T> {
    fun onRequestType(requestNumber: T?, requestType: Int)
}
