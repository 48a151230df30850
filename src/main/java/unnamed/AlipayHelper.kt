package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.network.ApiClient

/**
 * Binds the user's Alipay account (for withdrawals, or as the login): Alipay's auth, then the server keeps its
 * auth code and answers with the app account, which is logged in.
 */
class AlipayHelper(private val activity: Activity, private val view: WithdrawViewContract) {

    fun bind() {
        val authInfo = "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&scope=auth_user" +
                "&target_id=" + UserManager.getInstance().userId
        // authV2 blocks, so it runs on its own thread, and the outcome is posted back to the main
        // Looper.
        Thread {
            val result = AuthTask(activity).authV2(authInfo, true)
            // Splits the result string into pairs at the first '=' of each piece. A piece with no
            // key before its '=' is dropped.
            val fields = (result["result"] ?: "").split("&").mapNotNull {
                val i = it.indexOf('=')
                if (i > 0) it.substring(0, i) to it.substring(i + 1) else null
            }.toMap()
            Handler(Looper.getMainLooper()).post {
                val code = fields["auth_code"]
                // Any status other than "9000", or a missing auth code, fails with the SDK's memo.
                if (result["resultStatus"] != "9000" || code.isNullOrEmpty()) {
                    view.onZfbBindFail(result["memo"])
                    return@post
                }
                ApiClient.getRepository(this).bindAlipay(fields["user_id"] ?: "", code,
                    ResultCallback2({
                        // The account in the answer replaces the logged-in user before success is
                        // reported.
                        UserManager.getInstance().setUser(it?.user_id, it?.token)
                        view.onZfbBindSuccess()
                    }, { view.onZfbBindFail(it.errMsg) }))
            }
        }.start()
    }
}
