/*
 * Runs a withdrawal from checks to payout: it picks or confirms a payout channel (type 1 or 2),
 * makes sure that channel is bound, then runs captcha or phone verification, then sends a two-step
 * withdraw request. There are two entry points, verifyAndWithdraw and
 * verifyAndWithdrawBySelectType. Each bind, captcha or phone success clears the matching flag on
 * the shared withdrawInfo and re-enters the entry point recorded in withdrawFlow, so the flow
 * moves one gate further each time. Outcomes reach the screen through the LiveData fields and
 * through callback codes. init must run first so the EventBus subscription and the bind helpers
 * exist, and clear undoes the registration.
 */
package com.common.withdraw.tixian

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.CommonApp
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.RouterUtil
import com.garrilix.common.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import java.lang.ref.WeakReference

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AlipayHelper
import unnamed.JsonUtil
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.ResultCallback2
import unnamed.UserManager
import unnamed.WechatBindListener
import unnamed.WechatLoginPresenter
import unnamed.WithdrawViewContract

open class WithdrawViewModel : BaseViewModel(), WechatBindListener,
    WithdrawViewContract {

    /**
     * When true, verifyAndWithdrawBySelectType shows the pay-type dialog instead of checking
     * bindings; choosing a non-zero type in that dialog sets it back to false, so re-entry goes
     * past the dialog.
     */
    var payTypeDialogEnabled = false

    /**
     * Built on the first captcha run and reused by later runs.
     */
    private var captchaListener: CaptchaListener? = null


    val activity: Activity? get() = currentActivity

    var withdrawInfo: WithdrawInfoBean? = null
        private set
    private var activityRef: WeakReference<Activity>? = null
    private var currentActivity: Activity? = null

    /**
     * Tells the success handlers which entry point to re-run: 0 re-runs verifyAndWithdraw, 1
     * re-runs verifyAndWithdrawBySelectType.
     */
    private var withdrawFlow = 0//0 verifyAndWithdraw流程 1 verifyAndWithdrawBySelectType流程

    private var zfbBindHelper: AlipayHelper? = null

    private var wxBindHelper: WechatLoginPresenter? = null

    private val logTag = "gaohua"

    /**
     * Receives status codes: 0 on a failed or cancelled step, 5 after an Alipay bind, 6 after a
     * WeChat bind, 7 after the captcha passes, 8 after phone verification and 9 after the final
     * withdraw response. The default does nothing.
     */
    var callback: (Int, Any?) -> Unit = { v, any -> }

    val txTypeLiveData = MutableLiveData<Int>()

    val verifyPhoneLiveData = MutableLiveData<Boolean>()

    val withdrawInfoLiveData = MutableLiveData<WithdrawInfoBean>()

    private val bindResultLiveData = MutableLiveData<Int>()

    val insufficientBalanceLiveData = MutableLiveData<Boolean>()

    val needWithdrawVideoLiveData = MutableLiveData<Boolean>()

    private var authPosition = ""

    /**
     * When true, an unbound channel is posted on txTypeLiveData for the screen to handle; when
     * false, the bind starts directly.
     */
    private var shouldPostTxType = true

    /**
     * Sent with each withdraw request. The first success moves it to 2, and each entry point
     * resets it to 1.
     */
    var withdrawStep = 1 // 1 第一次提现请求，2 第二次提现请求

    /**
     * Must be called before the bind or captcha paths. Without it, wxBindHelper and zfbBindHelper
     * stay null and startWxBind or startZfbBind do nothing. Both helpers report back to this
     * object as their listener.
     */
    fun init(activity: Activity) {
        currentActivity = activity
        activityRef = WeakReference(activity)
        // The guard keeps a second init on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        activityRef?.get()?.let {
            YiDunAuthUtil.getInstance().initCaptcha(it) {
            }
            wxBindHelper = WechatLoginPresenter(it, this)
            zfbBindHelper = AlipayHelper(it, this)
        }
    }


    /**
     * Picks the channel from the amount and the bindings, so any earlier txType is overwritten on
     * every call, including each re-entry. Example: money 0.5 with only Alipay bound gives type 2;
     * money 0.2 gives type 2 whatever is bound; money 1.0 with nothing bound gives type 1, which
     * is unbound, so the method stops at the bind check.
     */
    fun verifyAndWithdraw(txInfoBean: WithdrawInfoBean?, type: Int = 0) {
        withdrawStep = 1
        withdrawFlow = 0
        if (txInfoBean == null) return
        // Asking for more than user_money stops the flow before a channel is chosen.
        if (txInfoBean.money > txInfoBean.user_money) {
            insufficientBalanceLiveData.value = true
            return
        }

        if (txInfoBean.money >= 0.3) {
            if (txInfoBean.bind_zfb && !txInfoBean.bind_wx) {//用户已绑支付宝，没有绑定微信，走支付宝
                txInfoBean.txType = 2
            } else {//用户已绑支付宝，又绑了微信；用户没有绑支付宝，绑定了微信；用户没有绑支付宝，没有绑定微信，都走微信
                txInfoBean.txType = 1
            }
        } else {
            //小于0.30，走支付宝
            txInfoBean.txType = 2
        }

        withdrawInfo = txInfoBean

        //绑定检查
        when (txInfoBean.txType) {
            2 -> {
                if (!txInfoBean.bind_zfb) {
                    if (shouldPostTxType) {
                        txTypeLiveData.value = txInfoBean.txType
                    } else {
                        startZfbBind()
                    }
                    return
                }
            }

            1 -> {
                if (!txInfoBean.bind_wx) {
                    if (shouldPostTxType) {
                        //走到这里表示绑定未成功(绑支付宝、绑微信)
                        txTypeLiveData.value = txInfoBean.txType
                    } else {
                        startWxBind()
                    }
                    return
                }
            }
        }

        // Captcha comes before phone verification. Each one's success handler clears its flag
        // before re-entering, so the next call goes on to the next gate.
        if (txInfoBean.is_verify_captcha) {
            startCaptchaVerify()
        } else if (txInfoBean.is_verify_phone) {
            verifyPhoneLiveData.value = true
        } else {
            //提现状态提交
            withDraw(txInfoBean)
        }
    }


    @SuppressLint("NullSafeMutableLiveData")
    fun withDraw(txInfoBean: WithdrawInfoBean?) {
        Log.e("gaohua", "请求提现---")
        ApiClient.getRepository(this).withdraw(
            txInfoBean?.withdraw_id,
            txInfoBean?.money.toString(),
            withdrawStep.toString(),
            txInfoBean?.type ?: "",
            txInfoBean?.txType.toString(),
            ResultCallback2({
                if (withdrawStep == 1) {
                    withdrawStep = 2
                    if (txInfoBean?.isNeedWithdrawVideo == true) {
                        needWithdrawVideoLiveData.value = true
                    } else {
                        // Recursive call, now sent with step "2".
                        withDraw(txInfoBean)
                    }
                } else {
                    callback.invoke(9, null)
                    it?.txType = txInfoBean?.txType ?: 1
                    txInfoBean?.tips =
                        if (it?.withdraw_tips2 == null) "" else it.withdraw_tips2.toString()
                    txInfoBean?.answerTips =
                        if (it?.withdraw_tips == null) "" else it.withdraw_tips.toString()
                    withdrawInfoLiveData.value = txInfoBean!!
                }
            },
                {
                    ToastHelper.show(it.errMsg)
                })
        )
    }


    /**
     * Unlike verifyAndWithdraw, this keeps the txType already on the bean and does no balance
     * check. It may first hand the choice to the pay-type dialog.
     */
    fun verifyAndWithdrawBySelectType(txInfoBean: WithdrawInfoBean?, type: Int = 0) {
        withdrawStep = 1
        withdrawFlow = 1
        Log.e("gaohua", "txInfoBean:" + JsonUtil.toJson(txInfoBean))
        if (txInfoBean == null) return

        withdrawInfo = txInfoBean

        if (payTypeDialogEnabled) {
            showPayTypeSelectDialog(txInfoBean.money.toDouble())
            return
        }
        //绑定检查
        when (txInfoBean.txType) {
            2 -> {
                if (!txInfoBean.bind_zfb) {
                    if (shouldPostTxType) {
                        txTypeLiveData.value = txInfoBean.txType
                    } else {
                        startZfbBind()
                    }
                    return
                }
            }

            1 -> {
                if (!txInfoBean.bind_wx) {
                    if (shouldPostTxType) {
                        //走到这里表示绑定未成功(绑支付宝、绑微信)
                        txTypeLiveData.value = txInfoBean.txType
                    } else {
                        startWxBind()
                    }
                    return
                }
            }
        }

        // The same gate order as verifyAndWithdraw: captcha, then phone, then withdraw.
        dispatchVerify(txInfoBean)
    }

    /**
     * Nothing is shown when withdrawInfo has no captcha_id. The flow then waits here with no
     * callback fired.
     */
    private fun startCaptchaVerify() {
        CommonApp.setWithdrawing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtil.log(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.log(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )

                    // An empty validate token counts as a failed challenge and is reported to the
                    // server. A non-empty token is checked by the server in yiDunVerify.
                    if (TextUtils.isEmpty(validate)) {
                        LogUtil.log(logTag, "YiDunVerify 验证失败 ")
                        reportYiDunVerifyError()//二次验证失败
                    } else {
                        LogUtil.log(logTag, "YiDunVerify 验证成功 ")
                        //向服务端校验提交信息
                        yiDunVerify(validate, withdrawInfo?.captcha_id ?: "")
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        // Only a user-initiated close reports failure (code 0). The other close
                        // types just log.
                        Captcha.CloseType.USER_CLOSE -> {
                            LogUtil.log(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                            //二次验证失败
                            callback.invoke(0, null)
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            LogUtil.log(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            LogUtil.log(logTag, "YiDunVerify onClose loading关闭")
                        }

                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.log(logTag, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        if (!TextUtils.isEmpty(withdrawInfo?.captcha_id)) {
            val captchaId: String = withdrawInfo?.captcha_id ?: ""
            // Uses the explicit challenge mode only when verify_mode equals that enum's string
            // form. Any other value, including null, selects the no-sense mode.
            val isModeCaptcha =
                (CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawInfo?.verify_mode)
            LogUtil.log(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val builder: CaptchaConfiguration.Builder = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode((if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE))
                .listener(captchaListener)
                .timeout(10000)
                .debug(CommonApp.isDebug())
            val captchaConfiguration = builder.build(activityRef?.get())
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    /**
     * One-tap phone check. Two non-empty tokens go to the server through authPhone. Otherwise
     * onVerifyPhoneFail falls back to the SMS auth screen.
     */
    fun yiDunVerifyPhone() {
        YiDunAuthUtil.getInstance().verifyPhone(object : Function2<String, String, Unit> {
            override fun invoke(s: String, s2: String) {
                if (s.isNotEmpty() && s2.isNotEmpty()) {
                    authPhone(s, s2)
                } else {
                    onVerifyPhoneFail("", "")
                }
            }
        })
    }

    private fun dispatchVerify(txInfoBean: WithdrawInfoBean) {
        if (txInfoBean.is_verify_captcha) {
            startCaptchaVerify()
        } else if (txInfoBean.is_verify_phone) {
            verifyPhoneLiveData.value = true
        } else {
            withDraw(txInfoBean)
        }
    }


    /**
     * When the server result is true, clears is_verify_captcha, fires code 7 and re-enters the
     * recorded flow. Any other result or an error shows a toast and fires code 0.
     */
    fun yiDunVerify(
        validate: String,
        captcha_id: String
    ) {
        ApiClient.getRepository(this)
            .verifyYiDun(
                UserManager.getInstance().token, validate,
                captcha_id,
                ResultCallback2({
                    if (it?.result == true) {
                        if (withdrawInfo != null) {
                            // The flag is cleared before re-entering the flow so the same
                            // captcha is not requested again in a loop.
                            withdrawInfo?.is_verify_captcha = false
                            callback.invoke(7, null)
                            if (withdrawFlow == 0) {
                                verifyAndWithdraw(withdrawInfo)
                            } else {
                                verifyAndWithdrawBySelectType(withdrawInfo)
                            }
                        }
                    } else {
                        //二次验证失败
                        ToastUtils.showShort("验证失败，请重新验证!")
                        callback.invoke(0, null)
                    }

                }, {
//                验证失败
                    ToastUtils.showShort("验证失败，请重新验证!")
                    callback.invoke(0, null)
                })
            )
    }

    /**
     * On server acceptance, continues through onVerifyPhoneSuccess, the same path the SMS auth
     * event takes.
     */
    fun yiDunPhoneAuth(token: String, accessToken: String) {
        ApiClient.getRepository(this)
            .verifyPhone(
                UserManager.getInstance().token, token,
                accessToken,
                ResultCallback2({
                    onVerifyPhoneSuccess()
                }, {
//                验证失败
                    ToastUtils.showShort("验证失败，请重新验证!")
                    callback.invoke(0, null)
                })
            )
    }

    /**
     * Setting bind_zfb lets the re-entered flow get past the bind check. With flow 0 the channel
     * is picked again from the amount.
     */
    override fun onZfbBindSuccess() {
        callback.invoke(5, null)
        if (withdrawInfo != null) {
            withdrawInfo?.bind_zfb = true
            bindResultLiveData.value = withdrawInfo?.txType
            if (withdrawFlow == 0) {
                verifyAndWithdraw(withdrawInfo)
            } else {
                verifyAndWithdrawBySelectType(withdrawInfo)
            }
        }
    }

    override fun onZfbBindFail(error: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        callback.invoke(0, null)
    }

    override fun onWxBindSuccess(bean: WechatBean?) {
        callback.invoke(6, null)
        if (withdrawInfo != null) {
            withdrawInfo?.bind_wx = true
            bindResultLiveData.value = withdrawInfo?.txType
            // The flow is only re-entered when the WeChat helper reports status 0. Otherwise only
            // the flags and bindResultLiveData are updated.
            if (wxBindHelper?.status == 0) {
                if (withdrawFlow == 0) {
                    verifyAndWithdraw(withdrawInfo)
                } else {
                    verifyAndWithdrawBySelectType(withdrawInfo)
                }
            }
        }
    }

    override fun onWxBindFail(error: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        callback.invoke(0, null)
    }

    fun startWxBind() {
        CommonApp.setWithdrawing(true)
        // The class's simple name is passed as the position. onBindWxEvent accepts only events
        // whose position matches it, so each subclass reacts only to its own bind results.
        wxBindHelper?.login(javaClass.simpleName)
    }

    fun startZfbBind() {
        CommonApp.setWithdrawing(true)
        zfbBindHelper?.bind()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        Log.e("gaohua", "绑定微信成功--simpleName:" + javaClass.simpleName)
        // Needs a non-empty auth code and a position equal to this runtime class's simple name.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(
                javaClass.simpleName, event.position
            )
        ) {
            bindWxWithCode(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        Log.e(logTag, "认证成功--authPosition:" + authPosition)
        // authPosition is set only in onVerifyPhoneFail, so this instance handles the event only
        // after it has opened the SMS auth screen itself.
        if (event != null && authPosition == javaClass.simpleName) {
            onVerifyPhoneSuccess()
        }
    }

    fun bindWxWithCode(code: String) {
        wxBindHelper?.bindCode(code)
    }

    private fun onVerifyPhoneFail(token: String?, accessToken: String?) {
        Log.e("gaohua", "onVerifyPhoneFail---")
        // The auth screen is opened only when the login check passes. If it fails, nothing further
        // happens here.
        if (LoginChecker.checkLogin(currentActivity)) {
            authPosition = javaClass.simpleName
            val bundle = Bundle()
            bundle.putInt("position", 0)
            RouterUtil.navigate("/b_walk_feed/MessageAuthActivity", bundle)
        }
    }

    /**
     * Clearing is_verify_phone lets the re-entered flow reach withDraw, or the captcha if that
     * flag is still set.
     */
    fun onVerifyPhoneSuccess() {
        if (withdrawInfo != null) {
            withdrawInfo?.is_verify_phone = false
            callback.invoke(8, null)
            if (withdrawFlow == 0) {
                verifyAndWithdraw(withdrawInfo)
            } else {
                verifyAndWithdrawBySelectType(withdrawInfo)
            }
        }
    }


    /**
     * Reports a failed captcha to the server. If the reply marks the attempt limit as reached
     * (captcha_verify_out), fires code 0 and destroys the captcha. Any non-empty text from the
     * server is shown either way.
     */
    fun reportYiDunVerifyError() {
        ApiClient.getRepository(this)
            .reportYiDunError(
                ResultCallback2({
                    if (it != null) {
                        if (it.captcha_verify_out == true) {
                            //二次验证失败
                            callback.invoke(0, null)
                            try {
                                Captcha.getInstance().destroy()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val tipText = it?.captcha_verify_out_text
                        if (!tipText.isNullOrEmpty()) {
                            ToastUtils.showShort(tipText)
                        }
                    }
                }, {
                    ToastHelper.show(it.errMsg)
                })
            )
    }


    private fun authPhone(token: String, accessToken: String) {
        this.yiDunPhoneAuth(token, accessToken)
    }

    /**
     * Unregisters from EventBus and drops the strong activity reference. activityRef is only weak
     * and is left as is.
     */
    fun clear() {
        Log.e("gaohua", "eventbus-unregister:" + javaClass.simpleName)
        EventBus.getDefault().unregister(this)
        currentActivity = null
    }

    /**
     * Shown only while currentActivity is set. In the selection callback, type 0 returns with no
     * change. A chosen channel that is unbound is posted on txTypeLiveData, and a bound one
     * re-enters verifyAndWithdrawBySelectType with the dialog now turned off.
     */
    private fun showPayTypeSelectDialog(amount: Double?) {
        currentActivity?.let {
            val dialog = WithdrawSelectPayTypeDialog(it, amount = amount!!) { type ->
                Log.e("gaohua", "type000:" + type)
                if (type == 0) return@WithdrawSelectPayTypeDialog
                withdrawInfo?.txType = type
                payTypeDialogEnabled = false
                Log.e("gaohua", "type:" + type)
                Log.e("gaohua", "bind_zfb:" + withdrawInfo?.bind_zfb)
                Log.e("gaohua", "bind_wx:" + withdrawInfo?.bind_wx)
                if (type == 2 && withdrawInfo?.bind_zfb == false) { //用户没有绑定支付宝
                    txTypeLiveData.value = type
                    return@WithdrawSelectPayTypeDialog
                }
                if (type == 1 && withdrawInfo?.bind_wx == false) { //用户没有绑定微信
                    txTypeLiveData.value = type
                    return@WithdrawSelectPayTypeDialog
                }
                verifyAndWithdrawBySelectType(withdrawInfo)
            }
            XPopup.Builder(it).asCustom(dialog).show()
        }
    }
}
