package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.tx.WechatBean

/**
 * A page's WeChat binding through [WechatLoginPresenter]: [startBind] asks WeChat for an auth code
 * (it comes back as a BindWXEvent for [startBind]'s position), [bindWx] binds the account of that
 * code; the result goes to [listener].
 */
class BindWxPresenter(activity: FragmentActivity, private val listener: BindWxListener) {

    private val presenter = WechatLoginPresenter(activity, object : WechatBindListener {
        override fun onWxBindSuccess(bean: WechatBean?) = listener.onBindWxSuccess(bean)

        // A null error goes on as an empty string, to fit BindWxListener's non-null parameter.
        override fun onWxBindFail(error: String?) = listener.onBindWxFail(error ?: "")
    })

    fun startBind(position: String) {
        presenter.login(position)
    }

    fun bindWx(code: String?) {
        // A null or empty code is ignored, and listener hears nothing for it.
        if (!code.isNullOrEmpty()) presenter.bindCode(code)
    }
}
