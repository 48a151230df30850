package unnamed

import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.UserWalletBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.ApiClient

// The requests of the idiom page's withdraw-task dialog (TxTaskDialogFragment), one presenter each.

/** Loads the idiom wallet. */
class UserWalletPresenter(private val callback: PresenterCallback<UserWalletBean>) {
    fun loadUserWallet() {
        // A success always reports code 200. A failure passes on the server's code and message.
        ApiClient.with(this).requestUserWallet(ResultCallback2(
            onSuccess = { callback.onSuccess(it, 200) },
            onFail = { callback.onFailure(it.errMsg, it.code) }))
    }
}

/** Withdraws a wallet rule for [userId]; [state] 1 is a first try, 2 the follow-up. */
class WithdrawPresenter(private val callback: PresenterCallback<UserWithdrawResultBean>) {
    /**
     * As with the wallet, a success reports 200 and a failure keeps the server's code and message.
     */
    fun withdraw(userId: String, withdrawId: String, state: String, type: String) {
        ApiClient.with(this).walletWithdraw(withdrawId, state, type, ResultCallback2(
            onSuccess = { callback.onSuccess(it, 200) },
            onFail = { callback.onFailure(it.errMsg, it.code) }))
    }
}

/** The captcha's server side: a passed captcha checked, or a failed one reported (3 end the day's tries). */
class CaptchaVerifyPresenter(private val callback: PresenterCallback<Any>) {
    fun verifyCaptcha(validate: String, captchaId: String?) {
        // A null captchaId is sent as "", and the token is read at call time. The result is true
        // only when the answer says true; a null answer gives false.
        ApiClient.getRepository(this).verifyYiDun(UserManager.getInstance().token, validate, captchaId ?: "", ResultCallback2(
            onSuccess = { callback.onSuccess(YiDunVerifyBean().apply { result = it?.result == true }, 200) },
            onFail = { callback.onFailure(it.errMsg, it.code) }))
    }

    fun resetCaptcha() {
        ApiClient.getRepository(this).reportYiDunError(ResultCallback2(
            onSuccess = {
                callback.onSuccess(YiDunVerifyErrorBean().apply {
                    // A missing flag counts as false; the text may stay null.
                    captchaVerifyOut = it?.captcha_verify_out == true
                    captchaVerifyOutText = it?.captcha_verify_out_text
                }, 200)
            },
            onFail = { callback.onFailure(it.errMsg, it.code) }))
    }
}

/** The WeChat account of an auth code (the server binds it as it answers). */
class WechatInfoPresenter(private val listener: WechatBindListener) {
    fun getWechatInfo(code: String) {
        // The listener hears only the error text; the code is not passed on.
        ApiClient.getRepository(this).bindWechat(code, ResultCallback2(
            onSuccess = { listener.onWxBindSuccess(it) },
            onFail = { listener.onWxBindFail(it.errMsg) }))
    }
}

/** Binds the WeChat account [userInfo] to user [userId]. */
class WechatBindPresenter(private val callback: WechatBindCallback) {
    fun bind(userId: String, userInfo: WechatBean?) {
        // A null userInfo or openid is sent as "". A success reports 200 with an empty message.
        ApiClient.getRepository(this).bindWechat(userInfo?.openid ?: "", ResultCallback2(
            onSuccess = { callback.onSuccess(200, "") },
            onFail = { callback.onFail(it.code, it.errMsg) }))
    }
}
