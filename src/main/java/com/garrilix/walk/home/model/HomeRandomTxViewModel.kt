package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback2
import unnamed.UserManager

/**
 * The home's random cash offer for HomeRandomTxHelper: its two-step withdrawal (1 checks the
 * balance, 2 pays out), the YiDun captcha and phone checks. A failed withdraw step posts null.
 */
class HomeRandomTxViewModel : BaseViewModel() {

    val randomTxResult = MutableLiveData<RandomTxResultBean?>()
    /** The phone check's answer. */
    val bindAlipayResult = MutableLiveData<Boolean>()
    val verifyResult = MutableLiveData<YiDunVerifyBean.Result?>()
    val verifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    /** Step [step] of withdrawing [money] yuan of rule [withdrawId] to pay type [payType]. */
    fun requestWithdraw(type: String, money: String, withdrawId: String, payType: String, step: String) {
        ApiClient.getRepository(this).withdraw(withdrawId, money, step, type, payType, ResultCallback2({
            // A null answer or a null money falls back to the requested money. For example, asking
            // "0.3" with a null answer posts money "0.3" and null tips.
            randomTxResult.value = RandomTxResultBean(money = it?.money ?: money, withdraw_tips = it?.withdraw_tips)
        }, {
            ToastHelper.show(it.errMsg)
            // Null tells the observer that the step failed, after the toast.
            randomTxResult.value = null
        }))
    }

    /** The one-tap phone check with the YiDun [token] and [accessCode]. */
    fun submitYiDunToken(token: String, accessCode: String) {
        // Both outcomes post, so the observer always hears back: true on success, false on any
        // failure.
        ApiClient.getRepository(this).verifyPhone(UserManager.getInstance().token, token, accessCode,
            ResultCallback2({ bindAlipayResult.value = true }, { bindAlipayResult.value = false }))
    }

    /** Checks the captcha's [validate] token; a refused one counts as a failed try. */
    fun verifyCaptcha(validate: String, captchaId: String) {
        ApiClient.getRepository(this).verifyYiDun(UserManager.getInstance().token, validate, captchaId,
            ResultCallback2({
                // Only a result of true posts to verifyResult. A false or null answer, like a
                // failed request, reports a failed try.
                if (it?.result == true) verifyResult.value = it else resetCaptcha()
            }, { resetCaptcha() }))
    }

    /** Reports a failed captcha; the answer tells whether the tries are used up. */
    fun resetCaptcha() {
        // A failed report only toasts, and verifyError keeps its last value.
        ApiClient.getRepository(this).reportYiDunError(ResultCallback2({ verifyError.value = it }, {
            ToastHelper.show(it.errMsg)
        }))
    }
}
