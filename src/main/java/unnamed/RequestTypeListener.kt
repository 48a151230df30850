package unnamed

/** Told of a request of a kind (requestType) with its number (a count or the time left). */
interface RequestTypeListener<T> {
    /**
     * requestNumber may be null; requestType tells which number it is.
     */
    fun onRequestType(requestNumber: T?, requestType: Int)
}
