package unnamed

/** The answer of a request: its data with the server's code, or an error text. */
interface RequestCallback<T> {
    /**
     * bean may be null even on success; code is the server's code.
     */
    fun onSuccess(bean: T?, code: Int)
    fun onError(errMsg: String, code: Int)
}
