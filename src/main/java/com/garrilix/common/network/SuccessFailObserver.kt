package com.garrilix.common.network

import com.garrilix.common.bean.RequestFailModel
import unnamed.AccountRepository

/** An answer observer with a callback for each outcome; a failure carries its message. */
class SuccessFailObserver<T>(
    private val onSuccess: (T?) -> Unit,
    private val onFail: (RequestFailModel) -> Unit
) : AccountRepository.ResponseObserver<T> {

    /**
     * The status and msg of a success are dropped; only the data reaches onSuccess.
     */
    override fun onSuccess(data: T, status: Int, msg: String?) = onSuccess.invoke(data)

    /**
     * isNetError and code are dropped, and a null message becomes "".
     */
    override fun onFailed(isNetError: Boolean, code: Int, msg: String?) = onFail(RequestFailModel(msg ?: ""))
}
