package com.zzxy.httplibrary

/**
 * The server's answer envelope: [code] 200 means success and [data] carries the result; any other
 * code is a failure that [msg] explains.
 */
class QdResponse<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null
) {
    /**
     * Only the exact code 200 counts as success; data may still be null.
     */
    fun isSuccess(): Boolean = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
