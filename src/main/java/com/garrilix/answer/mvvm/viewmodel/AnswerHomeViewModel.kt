/*
 * Exposes the answer screen's server data and the outcomes of its actions as LiveData that the UI
 * observes. Each request method calls one ApiClient repository endpoint with a success/failure
 * callback pair and writes the result into its own field; none returns a value. On failure most
 * fields get null or false, but the home, rank and task-list requests wrap results in LoadingState
 * and keep showing earlier data when a refresh fails. WeChat binding runs in order:
 * sendWechatAuthRequest opens authorization, the code it yields goes to requestWechatUserInfo, and
 * that profile feeds requestWechatAuth, which publishes wechatAuth.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.AdConstants
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.LoadingState
import com.garrilix.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AccountRepository
import unnamed.AppConfigHolder
import unnamed.CallbackObserver
import unnamed.ResultCallback2
import unnamed.WechatBindListener
import unnamed.WechatInfoPresenter

class AnswerHomeViewModel : BaseViewModel() {
    val answerHome = MutableLiveData<LoadingState<AnswerHomeBean.Result>>()
    /**
     * Receives bm_is_success as sent, or "0" when the response or the field is null.
     */
    val signupStatus = MutableLiveData<String>()

    val rank = MutableLiveData<LoadingState<RankBean.Result>>()

    /**
     * requestAnswerSignInList leaves this unchanged on failure, while the other plain result
     * fields below are set to null.
     */
    val answerSignIn = MutableLiveData<AnswerSignInBean.Result>()
    val signInResult = MutableLiveData<SignInResultBean.Result>()
    val answerRolling = MutableLiveData<AnswerRollingBean.Result>()
    val qyResult = MutableLiveData<AnswerQYResultBean.Result>()

    init {
        // Created but never kept
        MutableLiveData<Any>()
    }

    val alipayAuth = MutableLiveData<AlipayAuthBean.Result>()
    val alipayBindResult = MutableLiveData<Boolean>()
    /**
     * Null here marks a failed request, so observers must handle null as well as a result.
     */
    val takeLives = MutableLiveData<TakeLivesBean.Result?>()
    val applyWithdrawResult = MutableLiveData<Boolean>()
    val gameTaskList = MutableLiveData<LoadingState<GameTaskBean.Result>>()
    /** is_new -> cached task list, shown when the task list request fails */
    val taskListCache = mutableMapOf<Int?, List<GameTaskBean.Result.TaskItemBean>?>()
    val gameTaskResult = MutableLiveData<GameTaskResultBean.Result?>()
    val sendCodeResult = MutableLiveData<SendCodeBean.Result?>()
    val bindMobileResult = MutableLiveData<Boolean>()
    val verifyCode = MutableLiveData<String>()
    val bindMobileMessage = MutableLiveData<String>()
    val signInMessage = MutableLiveData<String?>()
    val taskMessage = MutableLiveData<String>()
    val wxAuthMessage = MutableLiveData<String>()
    val wechatAuth = MutableLiveData<Boolean>()
    /**
     * Created on the first sendWechatAuthRequest and reused after that.
     */
    private var wxApi: IWXAPI? = null

    private fun registerWxApi(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * The status is published before the toast, so observers see it even when the toast text comes
     * from the server.
     */
    fun requestSignupActivity() {
        ApiClient.getRepository(this).signupActivity(CallbackObserver({
            signupStatus.value = it?.bm_is_success ?: "0"
            // A null response, a null bm_is_success or an explicit "0" counts as failure; only
            // other values reach the success toast and status update.
            if ((it?.bm_is_success ?: "0") == "0") {
                ToastUtils.showToast(if (it == null || TextUtils.isEmpty(it.msg)) "报名失败" else it.msg)
            } else {
                ToastUtils.showToast("报名成功")
                // The safe-call chain skips this silently when appConfig or userData is null.
                AppConfigHolder.appConfig?.userData?.bmCgStatus = 2
            }
        }))
    }

    /**
     * Null on failure lets the UI tell a failed send apart from a result.
     */
    fun requestSendVerifyCode(phone: String) {
        ApiClient.getRepository(this).sendVerifyCode(phone, ResultCallback2({
            sendCodeResult.value = it
        }, {
            sendCodeResult.value = null
        }))
    }

    fun requestBindMobile(phone: String, yzm: String) {
        ApiClient.getRepository(this).bindMobile(phone, yzm, ResultCallback2({
            // The phone is set before the result, so an observer of bindMobileResult that reads
            // bindMobileMessage already sees the new number.
            bindMobileMessage.value = phone
            bindMobileResult.value = true
        }, {
            bindMobileResult.value = false
        }))
    }

    fun requestAnswerSignInList() {
        // An empty failure lambda means observers are not notified when the request fails.
        ApiClient.getRepository(this).answerSignInList(ResultCallback2({
            answerSignIn.value = it
        }, {

        }))
    }

    fun requestAnswerSignIn(type: String, day: String) {
        ApiClient.getRepository(this).answerSignIn(type, day, ResultCallback2({
            signInResult.value = it
        }, {
            signInResult.value = null
        }))
    }

    fun requestAnswerRollingList() {
        ApiClient.getRepository(this).answerRollingList(ResultCallback2({
            answerRolling.value = it
        }, {
            answerRolling.value = null
        }))
    }

    fun requestAnswerResult() {
        ApiClient.getRepository(this).answerResult(ResultCallback2({
            qyResult.value = it
        }, {
            qyResult.value = null
        }))
    }

    fun requestAlipayAuth() {
        ApiClient.getRepository(this).alipayAuth(ResultCallback2({
            alipayAuth.value = it
        }, {
            alipayAuth.value = null
        }))
    }

    fun requestAlipayBind(user_id: String, alipay_open_id: String, auth_code: String) {
        ApiClient.getRepository(this).bindAlipay(
            user_id,
            alipay_open_id,
            auth_code,
            object : AccountRepository.ResponseObserver<BaseRequestModel> {
                // A success callback with any code other than 200 still publishes false.
                override fun onSuccess(model: BaseRequestModel, code: Int, message: String?) {
                    alipayBindResult.value = code == 200;
                }

                override fun onFailed(flag: Boolean, code: Int, message: String?) {
                    alipayBindResult.value = false
                }
            })
    }

    fun requestTakeLives() {
        ApiClient.getRepository(this).takeLives(ResultCallback2({
            takeLives.value = it
        }, {
            takeLives.value = null
        }))
    }

    /**
     * Only a true/false outcome is published; the response body is not kept.
     */
    fun requestApplyWithdraw(phone: String, pay_type: String) {
        ApiClient.getRepository(this).applyWithdraw(
            phone,
            pay_type,
            ResultCallback2({
                applyWithdrawResult.value = true
            }, {
                applyWithdrawResult.value = false
            }))
    }

    fun requestGameTaskList(is_new: String) {
        // The loading state is shown only while there is no data, so a refresh keeps the old list
        // visible instead of a spinner.
        if (gameTaskList.value?.data == null) {
            gameTaskList.value = LoadingState.loading(null)
        }
        ApiClient.getRepository(this).gameTaskList(is_new, ResultCallback2({
            val data = it
            // A null or empty taskList goes to successOrEmpty, for example a Result with zero
            // items, while a list with one or more items goes to success.
            val hasData = data?.taskList?.isNotEmpty() == true
            if (hasData) {
                gameTaskList.value = LoadingState.success(data)
            } else {
                gameTaskList.value = LoadingState.successOrEmpty(data)
            }
        }, {
            // is_new must be an integer string: "1" becomes key 1, but a non-numeric value makes
            // toInt throw NumberFormatException.
            val key = is_new.toInt()
            val cached = taskListCache[key]
            // The cached items are wrapped in a new Result, so the UI renders them like a live
            // response.
            if (!cached.isNullOrEmpty()) {
                // 缓存有数据：展示缓存，不显示错误
                gameTaskList.value = LoadingState.success(GameTaskBean.Result(cached))
            } else {
                gameTaskList.value = LoadingState.error(it.errMsg)
            }
        }))
    }

    fun requestGameTaskRed(task_id: String) {
        ApiClient.getRepository(this).gameTaskRed(task_id, ResultCallback2({
            gameTaskResult.value = it
        }, {
            gameTaskResult.value = null
        }))
    }

    fun requestRank(type: String) {
        // Same keep-old-data pattern as the task list: loading only on the first request.
        if (rank.value?.data == null) {
            rank.value = LoadingState.loading(null)
        }
        ApiClient.getRepository(this).rank(type, ResultCallback2({
            rank.value = LoadingState.success(it)
        }, {
            // If rank data is already shown, a failed refresh changes nothing and observers are
            // not notified.
            if (rank.value?.data == null) {
                rank.value = LoadingState.error(it.errMsg)
            }
        }))
    }

    /**
     * 请求首页数据
     */
    fun requestAnswerHome() {
        // Loading is shown only when nothing has loaded yet.
        if (answerHome.value?.data == null) {
            answerHome.value = LoadingState.loading(null)
        }
        ApiClient.getRepository(this).answerHome(ResultCallback2({
            answerHome.value = LoadingState.success(it)
        }, {
            // On failure an error is shown only when no earlier home data exists.
            if (answerHome.value?.data == null) {
                answerHome.value = LoadingState.error(it.errMsg)
            }
        }))
    }

    fun requestWechatUserInfo(code: String) {
        // The presenter turns the authorization code into a WeChat profile; a null bean or a
        // failure publishes nothing, so wechatAuth keeps its old value.
        WechatInfoPresenter(object : WechatBindListener {
            override fun onWxBindSuccess(bean: WechatBean?) {
                val wechatBean = bean ?: return
                Log.d("微信bean", Gson().toJson(wechatBean))
                requestWechatAuth(
                    wechatBean.nickname,
                    wechatBean.openid,
                    wechatBean.province,
                    wechatBean.headimgurl,
                    wechatBean.city,
                    if (wechatBean.sex == 2) "女" else "男",
                    wechatBean.unionid
                )
            }

            override fun onWxBindFail(error: String?) {
            }
        }).getWechatInfo(code)
    }

    fun requestWechatAuth(
        nickName: String, openid: String, province: String, avatarUrl: String, city: String, gender: String, unionid: String
    ) {
        // The profile fields are sent in this fixed order, and the outcome is exposed only as true
        // or false through wechatAuth.
        ApiClient.getRepository(this).wechatAuth(
            nickName,
            openid,
            province,
            avatarUrl,
            city,
            gender,
            unionid,
            ResultCallback2({
                wechatAuth.value = true;
            }, {
                wechatAuth.value = false;
            })
        )
    }

    fun sendWechatAuthRequest(context: Context) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state carries AdConstants.bindSource after a fixed prefix, so the returned
        // authorization can be linked to the binding source.
        req.state = "wechat_sdk_bind_" + AdConstants.bindSource
        // The API is registered once and reused by later calls.
        if (wxApi == null) {
            registerWxApi(context)
        }
        wxApi?.sendReq(req)
        // The app-wide bind flag is set after sendReq whatever sendReq returns.
        CommonApp.setWechatBindState(true)
    }
}
