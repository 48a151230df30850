package com.cd.zscdw.wxapi

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.bean.walk.BindWXEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import unnamed.WechatLoginPresenter

/**
 * WeChat's answer to the app's requests: the WeChat SDK opens <package>.wxapi.WXEntryActivity
 * with it. An auth code goes to the page that asked for it (the position after the request's
 * "wechat_sdk_bind_" state) as a [BindWXEvent].
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only this callback is handled; the activity shows nothing, so it finishes at once.
        WXAPIFactory.createWXAPI(this, WechatLoginPresenter.WECHAT_APP_ID, false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            // Only auth responses are forwarded. A null state becomes empty; a state without the
            // prefix passes unchanged; "wechat_sdk_bind_2" becomes "2".
            EventBus.getDefault().post(BindWXEvent(resp.code, resp.state.orEmpty().removePrefix("wechat_sdk_bind_")))
        }
    }
}
