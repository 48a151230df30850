/*
 * Runs the network work behind the wallet screen. Each request method calls the repository from
 * ApiClient with a callback, then writes the outcome into one of the MutableLiveData fields; the
 * public properties at the end return those same instances for the screen to observe. Failures
 * mostly post null or false, so observers must handle those values. WeChat binding takes two
 * steps: startWechatLogin sends an auth request through a lazily built IWXAPI, and
 * requestWechatUserInfo later turns a string into profile details via WechatInfoPresenter and
 * feeds them to requestWechatAuth.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.AdConstants
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.LoadingState
import com.garrilix.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.CallbackObserver
import unnamed.ResultCallback2
import unnamed.UserManager
import unnamed.WechatBindListener
import unnamed.WechatInfoPresenter

class UserWalletViewModel: BaseViewModel(){

    //报名活动状态
    private val signupStatusLiveData = MutableLiveData<String>()

    // 提现页面数据
    private val withdrawDataLiveData = MutableLiveData<LoadingState<AnswerWithdrawBean.Result>>()

    // 提现结果
    private val withdrawResultLiveData = MutableLiveData<WithdrawResultBean.Result>()

    // 领取生命数据
    private val takeLivesLiveData = MutableLiveData<TakeLivesBean.Result>()

    // 认证状态
    private val wechatAuthStateLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true when the phone check succeeds and false when it fails.
     */
    private val phoneAuthStateLiveData = MutableLiveData<Boolean>()

    // 验证报错上报
    private val verifyErrorLiveData = MutableLiveData<YiDunVerifyErrorBean.Result>()
    /**
     * Holds the server's captcha verification result, or null after a failed request.
     */
    private val verifyLiveData = MutableLiveData<YiDunVerifyBean.Result>()

    // 微信的对象
    private var wxApi: IWXAPI? = null

    // 初始化微信
    private fun initWxApi(context: Context) {
        // The false argument turns off signature checking, and the same app id string is used to
        // register, so the two must stay identical.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 易盾验证通过
     */
    fun requestYiDunVerify(validate: String, captcha_id: String) {
        // Sends the stored user token with the captcha validate string and id; the first lambda
        // gets the success result and the second runs on failure, which posts null.
        ApiClient.getRepository(this).verifyYiDun(
            UserManager.getInstance().token,
            validate,
            captcha_id,
            ResultCallback2({
                verifyResult.value = it
            }, {
                verifyResult.value = null
            })
        )
    }
    // 获取提现数据
    fun requestWithdrawData() {
        // The loading state is posted only when nothing has loaded yet, so a refresh keeps old
        // content visible instead of replacing it.
        if (withdrawData.value?.data == null) {
            withdrawData.value = LoadingState.loading(null)
        }

        ApiClient.getRepository(this).withdrawData(
            ResultCallback2({
                withdrawData.value = LoadingState.success(it)
            }, {
                // An error replaces the state only when nothing has loaded; after an earlier
                // success, a failed refresh keeps that success state and drops the message.
                if (withdrawData.value?.data == null) {
                    withdrawData.value = LoadingState.error(it.errMsg)
                }
            })
        )
    }

    // 领取生命
    fun requestTakeLives() {
        // takeLives gets the server result, or null on failure.
        ApiClient.getRepository(this).takeLives(
            ResultCallback2({
                takeLives.value = it
            }, {
                takeLives.value = null
            })
        )
    }

    // 开始登录微信
    fun startWechatLogin(context: Context) {
        // WeChat echoes the state string back in its auth response; here it joins a fixed prefix
        // with AdConstants.wechatBindSuffix.
        val sendReq = SendAuth.Req()
        sendReq.scope = "snsapi_userinfo"
        sendReq.state = "wechat_sdk_bind_" + AdConstants.wechatBindSuffix
        // The IWXAPI is created on first use and kept for later calls, so the context passed on
        // the first call is the one used.
        if (wxApi == null) {
            initWxApi(context)
        }
        wxApi?.sendReq(sendReq)

        // Runs right after sendReq and does not wait for any reply from WeChat.
        CommonApp.setWithdrawing(true)
    }

    /**
     * 验证报错时查询上报
     */
    fun reportYiDunVerifyError() {
        // verifyErrorResult gets the server result, or null on failure.
        ApiClient.getRepository(this).reportYiDunError(
            ResultCallback2({
                verifyErrorResult.value = it
            }, {
                verifyErrorResult.value = null
            })
        )
    }

    /**
     * 请求提现
     */
    fun requestWithdrawResult(prepay: String, withdraw_id: String, pay_type: String) {
        // prepay, withdraw_id and pay_type are passed through unchanged; withdrawResult gets the
        // result, or null on failure.
        ApiClient.getRepository(this).withdrawResult(
            prepay,
            withdraw_id,
            pay_type,
            ResultCallback2(
                {
                    withdrawResult.value = it
                }, {
                    withdrawResult.value = null
                }
            )
        )
    }

    //请求活动报名
    fun requestSignupActivity() {
        ApiClient.getRepository(this).signupActivity(
            CallbackObserver(
                {
                    // A null response or a missing bm_is_success counts as "0", so signupStatus
                    // always gets a non-null string. For "0", the server msg is shown if it is
                    // non-empty, otherwise the fallback text. Any other value shows the success
                    // toast and sets the cached userData's bmCgStatus to 2 when userData exists.
                    signupStatus.value = it?.bm_is_success ?: "0"
                    if ((it?.bm_is_success ?: "0") == "0") {
                        ToastUtils.showToast(it?.msg?.takeUnless { TextUtils.isEmpty(it) } ?: "报名失败")
                    } else {
                        ToastUtils.showToast("报名成功")
                        AppConfigHolder.appConfig.userData?.bmCgStatus = 2
                    }
                }
            )
        )
    }

    /**
     * 微信认证
     */
    fun requestWechatAuth(
        nickName: String,
        openid: String,
        province: String,
        avatarUrl: String,
        city: String,
        gender: String,
        unionid: String
    ) {
        // Only success or failure reaches wechatAuthState; the response body is not read.
        ApiClient.getRepository(this).wechatAuth(
            nickName,
            openid,
            province,
            avatarUrl,
            city,
            gender,
            unionid,
            ResultCallback2(
                {
                    wechatAuthState.value = true
                },
                {
                    wechatAuthState.value = false
                }
            )

        )
    }

    // 获取微信用户信息后进行微信认证
    fun requestWechatUserInfo(s: String) {
        // On success the fetched profile goes to requestWechatAuth, with headimgurl passed as
        // avatarUrl. Sex 2 maps to "女", and any other value, e.g. 0 or 1, maps to "男".
        WechatInfoPresenter(object : WechatBindListener {
            override fun onWxBindSuccess(wechatBean: WechatBean?) {
                Log.d("微信bean", Gson().toJson(wechatBean).toString())
                requestWechatAuth(
                    wechatBean!!.nickname,
                    wechatBean.openid,
                    wechatBean.province,
                    wechatBean.headimgurl,
                    wechatBean.city,
                    if (wechatBean.sex != 2) "男" else "女",
                    wechatBean.unionid
                )
            }

            // Nothing is posted here, so wechatAuthState keeps its previous value when fetching
            // the profile fails.
            override fun onWxBindFail(errMsg: String?) {

            }
        }).getWechatInfo(s)
    }

    /**
     * 易盾校验手机号
     */
    fun requestYiDunPhoneAuth(token: String, accessToken: String) {
        // The stored user token goes first, followed by the token and accessToken arguments.
        ApiClient.getRepository(this).verifyPhone(
            UserManager.getInstance().token,
            token,
            accessToken,
            ResultCallback2(
                {
                    phoneAuthState.value = true
                },
                {
                    phoneAuthState.value = false
                }
            )
        )
    }

    /**
     * These properties return the private holders themselves, typed as MutableLiveData, so
     * observers can write to the same objects the request methods update.
     */
    val signupStatus: MutableLiveData<String>
        get() = signupStatusLiveData

    val withdrawData: MutableLiveData<LoadingState<AnswerWithdrawBean.Result>>
        get() = withdrawDataLiveData

    val takeLives: MutableLiveData<TakeLivesBean.Result>
        get() = takeLivesLiveData

    val verifyResult: MutableLiveData<YiDunVerifyBean.Result>
        get() = verifyLiveData

    val verifyErrorResult: MutableLiveData<YiDunVerifyErrorBean.Result>
        get() = verifyErrorLiveData

    val withdrawResult: MutableLiveData<WithdrawResultBean.Result>
        get() = withdrawResultLiveData

    val phoneAuthState: MutableLiveData<Boolean>
        get() = phoneAuthStateLiveData

    val wechatAuthState: MutableLiveData<Boolean>
        get() = wechatAuthStateLiveData
}
