package unnamed

/** A request's answer as two lambdas: [onSuccess] with the answer's data, [onFail] with the error. */
class ResultCallback2<T>(
    val onSuccess: (T?) -> Unit,
    val onFail: (Error) -> Unit
) {
    /** Why a request failed: the server's code (or -1 with no answer) and its message. */
    class Error(val code: Int, val errMsg: String)
}
