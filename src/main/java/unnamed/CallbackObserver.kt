/*
 * Adapts a lambda to AccountRepository.ResponseObserver. On success the lambda gets only the data,
 * and status and msg are dropped. Failures are only logged at debug level.
 */
package unnamed

import android.util.Log

class CallbackObserver<T> constructor(private val onSuccess: ((T) -> Unit)) : AccountRepository.ResponseObserver<T> {

    override fun onSuccess(data: T, status: Int, msg: String?) {
        onSuccess(data)
    }

    override fun onFailed(isNetError: Boolean, code: Int, msg: String?) {
        Log.d("serverError", "createObserver: $isNetError,$code,$msg")
    }

}
