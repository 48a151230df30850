package com.garrilix.common.network

import com.zzxy.httplibrary.QdHttp
import unnamed.UserManager

/** The phone check's request (PhoneVerifyPresenter): the one-tap tokens of the user's phone. */
class HttpClient {

    /** A request's answer: the data, or why there is none ([isOffline] when no answer came). */
    interface ResponseCallback<T> {
        fun onSuccess(responseData: T?, requestType: Int, url: String)
        fun onFailed(isOffline: Boolean, requestType: Int, message: String)
    }

    /** Checks the phone of user [userId] with its one-tap [phoneToken] and [accessToken]. */
    fun send(userId: String?, phoneToken: String?, accessToken: String?, callback: ResponseCallback<Any>) {
        // A null userId falls back to the session's user; the session's token is always sent.
        val params = hashMapOf<String, String?>(
            "user_id" to (userId ?: UserManager.getInstance().userId), "token" to UserManager.getInstance().token,
            "phone_token" to phoneToken, "access_token" to accessToken)
        QdHttp.post(PATH, params, Any::class.java, object : QdHttp.Result<Any> {
            // requestType gets the server's code and url is always PATH; msg is dropped. On
            // failure requestType gets the code.
            override fun onSuccess(data: Any?, code: Int, msg: String) = callback.onSuccess(data, code, PATH)
            override fun onFailed(netError: Boolean, code: Int, msg: String) = callback.onFailed(netError, code, msg)
        })
    }

    companion object {
        private const val PATH = "Verify/phone"
    }
}
