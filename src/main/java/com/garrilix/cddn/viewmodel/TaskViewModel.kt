package com.garrilix.cddn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.cddn.DailyTaskBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.LoadingState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback2
import unnamed.UserManager

/**
 * The daily task page (TaskFragment): the task list, the server's start check, paying a finished
 * task's reward (two steps: 1 checks, 2 pays) and the YiDun phone and captcha checks on the way.
 */
class TaskViewModel : BaseViewModel() {

    val dailyTaskData = MutableLiveData<LoadingState<DailyTaskBean>>()
    val startTaskResult = MutableLiveData<Boolean>()
    val phoneVerifyResult = MutableLiveData<Boolean>()
    val captchaVerifyResult = MutableLiveData<YiDunVerifyBean.Result>()
    val captchaErrorResult = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    /** A withdraw step's answer; null when it failed. */
    val withdrawResult = MutableLiveData<WithdrawResult?>()

    /**
     * A failure keeps the server's message in the error state instead of showing a toast.
     */
    fun requestDailyTasks() {
        ApiClient.getRepository(this).requestDailyTasks(ResultCallback2({
            dailyTaskData.value = LoadingState.success(it)
        }, { dailyTaskData.value = LoadingState.error(it.errMsg) }))
    }

    /**
     * Success posts true whatever the answer holds. A failure shows the message and posts false.
     */
    fun startTask(ruleId: String) {
        ApiClient.getRepository(this).startTask(ruleId, ResultCallback2({ startTaskResult.value = true }, {
            ToastHelper.show(it.errMsg)
            startTaskResult.value = false
        }))
    }

    /**
     * The logged-in user's current token goes with the check. Observers get only true or false,
     * and the reason for a failure is dropped.
     */
    fun verifyPhone(phoneToken: String, accessToken: String) {
        ApiClient.getRepository(this).verifyPhone(UserManager.getInstance().token, phoneToken, accessToken,
            ResultCallback2({ phoneVerifyResult.value = true }, { phoneVerifyResult.value = false }))
    }

    /**
     * A null answer becomes an empty Result, so observers always get a value. A failure is
     * reported to the server at once, and its answer arrives on captchaErrorResult instead.
     */
    fun verifyCaptcha(validate: String, captchaId: String) {
        ApiClient.getRepository(this).verifyYiDun(UserManager.getInstance().token, validate, captchaId,
            ResultCallback2({ captchaVerifyResult.value = it ?: YiDunVerifyBean.Result() }, { reportCaptchaFailure() }))
    }

    fun reportCaptchaFailure() {
        // A failure only shows a toast, and captchaErrorResult keeps its last value.
        ApiClient.getRepository(this).reportYiDunError(ResultCallback2({ captchaErrorResult.value = it }, {
            ToastHelper.show(it.errMsg)
        }))
    }

    fun withdraw(payType: String, actionType: String, ruleId: String, money: String) {
        // A null answer becomes an empty WithdrawResult, so null on withdrawResult means only that
        // the step failed.
        ApiClient.getRepository(this).taskWithdraw(payType, actionType, ruleId, money, ResultCallback2({
            withdrawResult.value = it ?: WithdrawResult()
        }, {
            ToastHelper.show(it.errMsg)
            withdrawResult.value = null
        }))
    }
}
