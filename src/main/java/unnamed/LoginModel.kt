package unnamed

import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType

/** 一键登录: the user's phone confirmed by the carrier's one-tap access token. */
class LoginModel(private val callback: ResultCallback<Any>) : NetworkClient.RequestCallback<Any> {
    /**
     * Both results report this ordinal instead of the server's status, so the caller tells answers
     * apart by request type.
     */
    val loginRequestType = ModelRequestType.NEW_USER_AUTH_MODEL.ordinal
    private val network = NetworkClient()

    fun login(uid: String?, accessToken: String?, enableTest: String?) {
        network.oneKeyLogin(uid, accessToken, enableTest, this)
    }

    override fun onSuccess(data: Any?, status: Int, msg: String?) {
        callback.onSuccess(data, loginRequestType)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, msg: String?) {
        // errCode and serverError are dropped; only the message reaches the caller.
        callback.onFailure(msg, loginRequestType)
    }
}
