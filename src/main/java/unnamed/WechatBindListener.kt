package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** Where [WechatLoginPresenter] reports binding the user's WeChat account. */
interface WechatBindListener {
    fun onWxBindSuccess(bean: WechatBean?)
    /**
     * error may be null; on success, bean may be null too.
     */
    fun onWxBindFail(error: String?)
}
