package unnamed

import com.garrilix.common.bean.GoldBean
import com.zzxy.httplibrary.QdHttp

/**
 * Asks the server to double the gold of a reward (the one of [did]) after a watched video. A
 * refusal comes back as a bean with the server's code and message; no answer at all as an error.
 */
class GoldDoubleRequest(private val callback: RequestCallback<GoldBean>) {

    fun request(userId: String, did: String, taskId: String) {
        // The token is read from UserManager at call time.
        val params = mapOf("user_id" to userId, "token" to UserManager.getInstance().token, "did" to did, "task_id" to taskId)
        QdHttp.post("Gold/goldDouble", params, GoldBean::class.java, object : QdHttp.Result<GoldBean> {
            override fun onSuccess(data: GoldBean?, code: Int, msg: String) {
                callback.onSuccess(data, code)
            }

            override fun onFailed(netError: Boolean, code: Int, msg: String) {
                // Only a network error goes to onError. A server refusal arrives as a bean
                // carrying msg, so callers tell success from refusal by code.
                if (netError) callback.onError(msg, code)
                else callback.onSuccess(GoldBean().also { it.msg = msg }, code)
            }
        })
    }
}
