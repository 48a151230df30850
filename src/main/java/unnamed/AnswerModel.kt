package unnamed

import com.garrilix.common.network.NetworkClient

/** The idiom quiz's energy: asks the server to refill it when it has run out. */
class AnswerModel {
    fun recoverEnergy(callback: RequestCallback<Any>) {
        NetworkClient().recoverEnergy(object : NetworkClient.RequestCallback<Any> {
            override fun onSuccess(data: Any?, status: Int, msg: String?) {
                callback.onSuccess(data, status)
            }

            override fun onFailed(serverError: Boolean, code: Int, msg: String?) {
                // A missing message reaches the caller as an empty string; the serverError flag is
                // not passed on.
                callback.onError(msg ?: "", code)
            }
        })
    }
}
