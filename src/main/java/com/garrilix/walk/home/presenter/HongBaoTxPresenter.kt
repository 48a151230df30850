/*
 * Drives a red-packet withdrawal from start to finish. loadWithdrawInfo fetches the parameters,
 * and on each run handleMoneyInfo passes them through a fixed chain of gates: choose WeChat or
 * Alipay, bind that account if needed, run a captcha or ask the host for phone verification, and
 * finally submit. Each gate's success callback clears its flag on the cached moneyInfo and calls
 * handleMoneyInfo again, so the chain resumes where it stopped. Every model response arrives in
 * onSuccess or onFailure and is told apart by that model's type id. The host receives 0 when phone
 * verification is needed and 1 when a bind or verification fails.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.CommonApp
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.model.WithdrawModel3
import com.garrilix.walk.home.model.YiDunVerifyModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityUtils
import unnamed.AlipayHelper
import unnamed.DimenUtils
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.PhoneBindModel
import unnamed.ResultCallback
import unnamed.UserManager
import unnamed.WechatBindListener
import unnamed.WechatLoginPresenter
import unnamed.WithdrawViewContract

/**
 * 提现相关操作的逻辑
 */
class HongBaoTxPresenter(val activity: Activity, private val callback: (Int) -> Unit) :
        ResultCallback<Any>, WechatBindListener, WithdrawViewContract {

    private val tag = "HongBaoTxPresenter"
    //获取提现参数信息
    private val withdrawModel3 = WithdrawModel3(this)
    //微信登录绑定
    private val wechatLoginPresenter = WechatLoginPresenter(activity, this)
    //支付宝绑定
    private val alipayHelper = AlipayHelper(activity, this)
    //提现
    private val withdrawModel = WithdrawModel(this as ResultCallback<WithdrawResult>)
    //仅校验
    private val yiDunVerifyModel = YiDunVerifyModel(this)
    //校验手机
    private val phoneBindModel = PhoneBindModel(this)
    //检验监听
    private var captchaListener: CaptchaListener? = null
    /**
     * Last parameters received. The bind, captcha and phone callbacks change this object and rerun
     * handleMoneyInfo, and they do nothing while it is null.
     */
    private var moneyInfo: HomeWithdrawMoneyInfo? = null
    /**
     * Channel chosen by the last handleMoneyInfo run; it is copied onto the WithdrawResult as
     * payType.
     */
    private var txType = TX_TYPE_WX

    init {
        // The lambda opens MessageAuthActivity; openMessageAuth ignores both empty arguments.
        YiDunAuthUtil.getInstance().initCaptcha(activity) { openMessageAuth("", "") }
    }

    /**
     * These values are stored in HomeWithdrawMoneyInfo.txType and sent as text on submit, so
     * WeChat goes as "1" and Alipay as "2".
     */
    companion object {
        // 提现类型
        const val TX_TYPE_WX = 1  // 微信提现
        const val TX_TYPE_ALI = 2  // 支付宝提现
    }

    /**
     * 引导中时发送更新提现按钮的事件
     */
    private fun notifyWithdraw() {
        // WithdrawEvent is posted only while the guide runs; outside the guide, a captcha closing
        // or failing triggers nothing here.
        if (GuideMainUtils.isGuiding()) {
            EventBus.getDefault().post(WithdrawEvent(true))
        }
    }

    /**
     * 显示验证码
     */
    private fun showCaptcha(info: HomeWithdrawMoneyInfo) {
        // The same flag is set before the WeChat and Alipay binds start.
        AppConfig.instance.setSkipSplash(true)
        // Built only on the first call and then kept; its onValidate reads captcha_id from the
        // info captured at that first call.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    notifyWithdraw()
                    when(closeType){
                        Captcha.CloseType.USER_CLOSE -> {
                            //用户主动关闭验证码
                            LogUtil.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            //校验通过，流程自动关闭
                            LogUtil.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            //loading关闭
                            LogUtil.d(tag, "YiDunVerify onClose loading关闭")
                        }
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    notifyWithdraw()
                    LogUtil.d(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtil.d(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(tag,
                        "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token is sent to the server through submitCaptcha. An
                    // empty one starts a separate verify request through startVerify.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag, "YiDunVerify 验证成功 ")
                        submitCaptcha(validate, info.captcha_id ?: "")
                    } else {
                        notifyWithdraw()
                        // 验证失败
                        LogUtil.d(tag, "YiDunVerify 验证失败 ")
                        startVerify()
                    }
                }
            }
        }

        //有验证码id时才发起校验
        if (!TextUtils.isEmpty(info.captcha_id)) {
            // Reached only with a non-empty captcha_id. With an empty one, showCaptcha returns
            // without a captcha and nothing moves the chain forward.
            val captchaId = info.captcha_id ?: ""
            val type = CaptchaConfiguration.ModeType.MODE_CAPTCHA
            // verify_mode is compared with type.toString(). Only an exact match selects
            // MODE_CAPTCHA; any other value, null included, falls back to
            // MODE_INTELLIGENT_NO_SENSE.
            val isModeCaptcha = type.toString() == info.verify_mode
            LogUtil.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            // validate() starts the check, and its outcome comes back through captchaListener.
            val configuration: CaptchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (isModeCaptcha) type else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000)
                .debug(CommonApp.isDebug())
                .build(activity)
            //开始检测
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * 展示提现成功的对话框
     */
    private fun showTxSuccDialog(result: WithdrawResult?) {
        // No dialog is shown if the activity is gone or the result is null.
        if (!ActivityUtils.isAlive(activity) || result == null) return
        //红包币提现提交后，展示提现提交成功的弹窗
        val builder = XPopup.Builder(activity)
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        builder.autoOpenSoftInput(false)
        builder.dismissOnTouchOutside(false)
        builder.hasShadowBg(true)
        builder.moveUpToKeyboard(false)
        builder.enableDrag(false)
        builder.dismissOnBackPressed(false)
        // Width is capped at the screen width minus dp2px(40).
        builder.maxWidth(ScreenUtils.getScreenWidth(activity) - DimenUtils.dp2px(40))
        // Whatever Int the dialog passes back, the callback posts a RefreshHomeEvent for
        // POSITION_HOME_MAIN.
        val contentView: BasePopupView = KNewTxSuccessDialog(activity, result) { _: Int ->
            //通知首页刷新
            EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        }
        builder.asCustom(contentView)
        contentView.show()
    }

    /**
     * 请求微信登录信息
     */
    override fun onWxBindSuccess(bean: WechatBean?) {
        //由于页面会保持在前台的状态，不会取执行onResume去刷新，所以微信登录更新后，需要在回调中再去请求一次提现信息
        if (moneyInfo != null) {
            // Marks WeChat as bound on the cached info and reruns the chain, which moves on to
            // verification or submission without fetching again.
            moneyInfo?.isBind_wx = true
            handleMoneyInfo(moneyInfo)
        }
    }
    /**
     * 提现验证
     */
    fun bindPhone(phone: String?, code: String?) {
        requestBindPhone(phone, code)
    }

    /**
     * 微信绑定出错
     */
    override fun onWxBindFail(s: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        // Signals the host with 1, the same code used for a failed verification.
        callback.invoke(1)
    }

    /**
     * 接口失败返回
     *
     * @param msg      提示信息
     * @param type     请求加载的类型
     */
    override fun onFailure(msg: String?, type: Int) {
        // Only a verify failure gets the fixed toast and callback 1. A failure from any other
        // model shows the server message, if there is one.
        if (type == yiDunVerifyModel.verifyModelType) {
            ToastUtils.show("验证失败，请重新验证!")
            callback.invoke(1)
        } else {
            msg?.let { ToastHelper.show(it) }
        }
    }

    /**
     * 请求支付宝登录信息
     */
    override fun onZfbBindSuccess() {
        //由于页面会保持在前台的状态，不会取执行onResume去刷新，所以支付宝登录更新后，需要在回调中再去请求一次提现信息
        if (moneyInfo != null) {
            moneyInfo?.isBind_ali = true
            handleMoneyInfo(moneyInfo)
        }
    }

    /**
     * Both arguments are ignored. If the activity is alive, it opens MessageAuthActivity with
     * position "HongBaoTxPresenter".
     */
    fun openMessageAuth(phone: String?, code: String?) {
        if (!ActivityUtils.isAlive(activity)) return
        //这里处理短信验证,这里可能会走去短信认证的流程
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", "HongBaoTxPresenter")
        activity.startActivity(intent)
    }

    /**
     * 支付宝绑定出错
     */
    override fun onZfbBindFail(s: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        callback.invoke(1)
    }

    /**
     * 请求提现信息
     */
    fun loadWithdrawInfo() {
        // Starts the chain; the answer arrives in onSuccess under withdrawModel3.withdrawType.
        withdrawModel3.requestInfo()
    }

    /**
     * 处理返回的提现所需参数
     */
    private fun handleMoneyInfo(info: HomeWithdrawMoneyInfo?) {
        info ?: return
        //默认优先展示微信提现
        if (info.money >= 0.3) {
            // Example: money 0.5 with only Alipay bound gives Alipay; 0.5 with both bound or
            // neither bound gives WeChat; 0.2 always gives Alipay, whatever is bound.
            if (info.isBind_ali && !info.isBind_wx) {
                info.txType = TX_TYPE_ALI
            } else {
                info.txType = TX_TYPE_WX
            }
        } else {
            //红包币小于0.3元的默认支付宝提现
            info.txType = TX_TYPE_ALI
        }
        // Stored before any gate can return, so the later callbacks resume with this same object.
        txType = info.txType
        moneyInfo = info
        // Binding gate: if the chosen account is unbound, start its bind and stop here.
        // onWxBindSuccess or onZfbBindSuccess reenters once binding is done.
        when (info.txType) {
            TX_TYPE_WX -> {
                //未绑定微信
                if (!info.isBind_wx) {
                    AppConfig.instance.setSkipSplash(true)
                    //微信可直接绑定
                    wechatLoginPresenter.login("HongBaoTxPresenter")
                    return
                }
            }
            TX_TYPE_ALI -> {
                //未绑定支付宝
                if (!info.isBind_ali) {
                    AppConfig.instance.setSkipSplash(true)
                    alipayHelper.bind()
                    return
                }
            }
        }

        when {
            // The captcha is checked before the phone. Each one clears its own flag on success, so
            // both can be required in turn.
            info.isIs_verify_captcha -> {
                //需要验证码验证
                showCaptcha(info)
            }
            info.isIs_verify_phone -> {
                // 需要手机验证
                callback.invoke(0)
            }
            else -> {
                // Reached only when the account is bound and both verify flags are false. Money is
                // sent via Double.toString, e.g. 0.5 becomes "0.5".
                withdraw(info.money.toString(), info.txType.toString())
            }
        }
    }

    /**
     * 请求校验
     */
    fun startVerify() {
        // Both startVerify and submitCaptcha are answered under verifyModelType.
        yiDunVerifyModel.requestVerify()
    }

    /**
     * 接口请求成功返回
     *
     * @param model   返回bean
     * @param type    传入类型
     */
    override fun onSuccess(model: Any?, type: Int) {
        // Every response is dropped once the activity is gone, including ones that would move the
        // chain forward.
        if (!ActivityUtils.isAlive(activity)) return
        when (type) {
            withdrawModel3.withdrawType -> {
                //解析提现请求之前需要的数据
                if (model != null && model is HomeWithdrawMoneyInfo) {
                    handleMoneyInfo(model)
                }
            }
            withdrawModel.requestType -> {
                //提现成功
                if (model != null && model is WithdrawResult) {
                    // Records the channel of this submission on the result before the success
                    // dialog shows it.
                    model.payType = txType
                    model.setShowCalendarRemind(false)
                    showTxSuccDialog(model)
                }
            }
            yiDunVerifyModel.verifyModelType -> {
                //验证
                if (model != null && model is YiDunVerifyBean) {
                    // A true result clears the captcha requirement and resumes the chain. A false
                    // result shows a toast and signals 1.
                    if (model.isResult) {
                        if (moneyInfo != null) {
                            moneyInfo?.isIs_verify_captcha = false
                            handleMoneyInfo(moneyInfo)
                        }
                    } else {
                        ToastUtils.show("验证失败，请重新验证!")
                        callback.invoke(1)
                    }
                }
            }
            phoneBindModel.bindType -> {
                //绑定手机号成功
                if (model != null) {
                    onPhoneVerified()
                }
            }
        }
    }

    /**
     * 手机号验证结束
     */
    fun onPhoneVerified() {
        // Clears the phone gate and resumes the chain. It runs after a bind response and is
        // public, so the host can call it too.
        if (moneyInfo != null) {
            moneyInfo?.isIs_verify_phone = false
            handleMoneyInfo(moneyInfo)
        }
    }

    /**
     * 提交检验
     */
    fun submitCaptcha(validate: String, captcha_id: String) {
        // Sends the captcha token and id through YiDunVerifyModel.reportVerifyError.
        yiDunVerifyModel.reportVerifyError(validate, captcha_id)
    }

    /**
     * 短信验证
     */
    fun yiDunVerifyPhone() {
        // An empty phone or code sends the user to MessageAuthActivity. Otherwise the pair is
        // bound through PhoneBindModel, and its answer reaches onSuccess under bindType.
        YiDunAuthUtil.getInstance().verifyPhone { phone, code ->
            if (phone.isEmpty() || code.isEmpty()) {
                // 跳转绑定手机号页监听的事件
                openMessageAuth("", "")
            } else {
                bindPhone(phone, code)
            }
        }
    }

    fun requestBindPhone(phone: String?, code: String?) {
        phoneBindModel.bind(UserManager.getInstance().userId, phone, code)
    }

    /**
     * 提交提现
     */
    fun withdraw(money: String?, txType: String?) {
        // An empty or null money or txType sends nothing, and no callback follows.
        if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(txType)) {
            withdrawModel.requestWithdraw(UserManager.getInstance().userId, money, txType)
        }
    }

    /**
     * 微信
     */
    fun handleWechatCode(code: String) {
        // The bind outcome comes back through onWxBindSuccess or onWxBindFail.
        wechatLoginPresenter.bindCode(code)
    }

}
