package com.garrilix.cddn.signin

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback2
import unnamed.UserManager

/**
 * The newcomer sign-in's requests for SignInHelper: the sign-in and its withdrawal, the YiDun
 * captcha and phone checks, and whether the user is an RTA target. Each answer is posted to its
 * LiveData; a failed sign-in step posts null.
 */
class SignInViewModel : BaseViewModel() {

    /**
     * Null means a failed step. A success with no body posts an empty bean instead, so null never
     * stands for success.
     */
    val signInResult = MutableLiveData<NewSignInResultBean?>()
    val phoneVerify = MutableLiveData<Boolean>()
    val yiDunVerifyResult = MutableLiveData<YiDunVerifyBean.Result?>()
    val yiDunVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    val rtaState = MutableLiveData<Boolean>()

    /** Step [tx] ("1" sign in, "2" withdraw) of today's sign-in of [money] yuan, rule [withdrawId]. */
    fun submitWithdraw(type: String, money: String, withdrawId: String, vipSign: String, tx: String) {
        // The repository takes withdrawId, money, type, vipSign, tx, an order unlike this method's
        // parameters.
        ApiClient.getRepository(this).newerSign(withdrawId, money, type, vipSign, tx, ResultCallback2({
            signInResult.value = it ?: NewSignInResultBean()
        }, {
            // The error is toasted before null is posted.
            ToastHelper.show(it.errMsg)
            signInResult.value = null
        }))
    }

    /** The one-tap phone check with the YiDun [token] and [accessCode]. */
    fun submitYiDunToken(token: String, accessCode: String) {
        // Any success, whatever its body, counts as verified; any failure counts as not.
        ApiClient.getRepository(this).verifyPhone(UserManager.getInstance().token, token, accessCode,
            ResultCallback2({ phoneVerify.value = true }, { phoneVerify.value = false }))
    }

    /** Checks the captcha's [validate] token; a refused one counts as a failed try. */
    fun submitCaptcha(validate: String, captchaId: String) {
        ApiClient.getRepository(this).verifyYiDun(UserManager.getInstance().token, validate, captchaId,
            ResultCallback2({
                // A success whose result is not true is handled like a failure: it reports the try
                // and posts no result.
                if (it?.result == true) yiDunVerifyResult.value = it else resetCaptcha()
            }, { resetCaptcha() }))
    }

    /** Reports a failed captcha; the answer tells whether the tries are used up. */
    fun resetCaptcha() {
        // A failed report is only toasted, and yiDunVerifyError keeps its value.
        ApiClient.getRepository(this).reportYiDunError(ResultCallback2({ yiDunVerifyError.value = it }, {
            ToastHelper.show(it.errMsg)
        }))
    }

    /** Whether the user is an RTA target (paid the config's RTA money on the first sign-in). */
    fun requestAliRta() {
        // Goes around the repository. Any failure, or an is_target that is null or false, posts
        // false.
        NetworkClient().requestRtaTarget(object : NetworkClient.RequestCallback<RtaIsTargetBean> {
            override fun onSuccess(data: RtaIsTargetBean?, status: Int, msg: String?) {
                rtaState.value = data?.is_target == true
            }

            override fun onFailed(serverError: Boolean, code: Int, msg: String?) {
                rtaState.value = false
            }
        })
    }
}
