package unnamed

import com.zzxy.httplibrary.QdHttp

/** Reports an ad event (type "1" shown, "2" clicked, "3" watched to the end) to the server. */
class Reporter {

    fun report(adId: String, platform: String, adType: String, eventType: String, ecpm: String, moduleType: String, requestId: String) {
        LogUtil.d("Reporter", "$adType $eventType $platform $adId ecpm=$ecpm module=$moduleType request=$requestId")
        // user_id is read at call time; every value is sent as text.
        val params = mapOf(
            "user_id" to UserManager.getInstance().userId, "ad_id" to adId, "platform" to platform,
            "ad_type" to adType, "event_type" to eventType, "ecpm" to ecpm, "module_type" to moduleType,
            "request_id" to requestId
        )
        QdHttp.post("Ad/report", params, Any::class.java, object : QdHttp.Result<Any> {
            // Success is ignored and failure only logged, so a lost report is never sent again.
            override fun onSuccess(data: Any?, code: Int, msg: String) {}

            override fun onFailed(netError: Boolean, code: Int, msg: String) {
                LogUtil.w("Reporter", "report failed $code $msg")
            }
        })
    }
}
