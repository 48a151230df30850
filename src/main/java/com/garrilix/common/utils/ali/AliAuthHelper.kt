package com.garrilix.common.utils.ali

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask

/**
 * Alipay's auth with the auth string the server made: [onSuccess] gets the auth code Alipay gave;
 * [onFail] runs when Alipay gave none (not installed, or the user refused).
 */
object AliAuthHelper {

    @JvmStatic
    fun startAuth(activity: Activity, authStr: String, onSuccess: (String) -> Unit, onFail: () -> Unit) {
        // authV2 blocks until Alipay answers, so it runs on its own thread; the result is posted
        // back, so both callbacks run on the main thread.
        Thread {
            val result = AuthTask(activity).authV2(authStr, true)
            // No "auth_code=" pair in the "&"-joined result gives a null code.
            val code = (result["result"] ?: "").split("&").firstOrNull { it.startsWith("auth_code=") }
                ?.substringAfter("=")
            Handler(Looper.getMainLooper()).post {
                // Status "9000" with a missing or empty code still goes to onFail.
                if (result["resultStatus"] == "9000" && !code.isNullOrEmpty()) onSuccess(code) else onFail()
            }
        }.start()
    }
}
