package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** Where [BindWxPresenter] reports binding the user's WeChat account for a withdrawal. */
interface BindWxListener {
    fun onBindWxSuccess(user: WechatBean?)
    /**
     * errMsg is never null: BindWxPresenter turns a null error into an empty string.
     */
    fun onBindWxFail(errMsg: String)
}
