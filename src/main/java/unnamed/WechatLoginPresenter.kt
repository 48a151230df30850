package unnamed

import android.app.Activity
import com.garrilix.common.network.ApiClient
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Binds the user's WeChat account: [login] asks WeChat for an auth code (it comes back as a
 * BindWXEvent for the asking page), [bindCode] has the server bind the account of that code and
 * logs in the app account the server answers with.
 */
class WechatLoginPresenter(private val activity: Activity, private val listener: WechatBindListener) {

    /** 0 once the server has bound the account, -1 before or after a failure. */
    var status = -1
        private set

    fun login(position: String) {
        val api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true)
        // Without the WeChat app, no request is sent and the listener hears the failure at once.
        if (!api.isWXAppInstalled) {
            listener.onWxBindFail("请先安装微信")
            return
        }
        api.registerApp(WECHAT_APP_ID)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // position travels in state and comes back with WeChat's auth answer.
            state = "wechat_sdk_bind_$position"
        })
    }

    fun bindCode(code: String) {
        ApiClient.getRepository(this).bindWechat(code, ResultCallback2({
            // Set before the listener is told, so it reads 0 there.
            status = 0
            // Logs in the returned account; an answer without user_id keeps the current user.
            UserManager.getInstance().setUser(it?.user_id, it?.token)
            listener.onWxBindSuccess(it)
        }, {
            // Set back to -1, so an earlier success does not stay visible.
            status = -1
            listener.onWxBindFail(it.errMsg)
        }))
    }

    companion object {
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
