/*
 * Runs the daily sign-in reward flow. It shows the sign-in dialog from a SignInDataHomeBean, then
 * takes a claim through optional ads, payout-account binding, phone verification and captcha
 * before the shared SignInViewModel submits the withdrawal. SignInHelper is a process-wide
 * singleton with weak references to the current activity, fragment and lifecycle owner, and it
 * re-observes the view model's LiveData whenever the host changes. Results come back through those
 * observers, EventBus subscriptions and SDK listeners, and most of them return to
 * verifyAndWithdraw. verifyAndWithdraw checks each gate again, relying on flags cleared on
 * dailyGold. The host hears the outcome through resultCallback: 2 after a payout, 1 for every
 * other ending.
 */
package com.garrilix.cddn.signin

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.ConfirmSignInDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog
import com.garrilix.common.app.CommonApp
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignCalendarRemindEvent
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.SevenDaySignEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.RouterUtil
import com.garrilix.walk.utils.CalendarRemindUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdDisplayUtil
import unnamed.AlipayHelper
import unnamed.AppConfigHolder
import unnamed.LogUtil
import unnamed.SingletonHolder
import unnamed.WithdrawViewContract

/**
 * Implements WithdrawViewContract because AlipayHelper is built with this helper as its contract,
 * so binding results arrive at onZfbBindSuccess and onZfbBindFail.
 */
class SignInHelper private constructor() : WithdrawViewContract {
    /**
     * The sign-in dialog that is showing now; it is dismissed after a payout or after the
     * rewarded-video event.
     */
    private var signupDialog: BasePopupView? = null
    /**
     * Kept so that a failed bind, or backing out of the confirm dialog, can show the bind dialog
     * again.
     */
    private var bindPayDialog: BasePopupView? = null
    /**
     * The data from the last showSignupDialog call; bind_ali is set to true on it after binding,
     * so the next verifyAndWithdraw skips the bind step.
     */
    private var signInData: SignInDataHomeBean? = null
    /**
     * Called with 1 when the flow closes, is declined or fails, and with 2 after a successful
     * payout.
     */
    private var resultCallback: ((Int) -> Unit)? = null
    /**
     * The owner whose observers are removed the next time initObserver runs.
     */
    private var lifecycleOwner: LifecycleOwner? by KWeakReference()
    private var isUpdating: Boolean = false
    /**
     * The day entry the user claimed. Its jlsp_num, is_verify_phone and is_verify_captcha flags
     * are cleared as each gate passes, so later verifyAndWithdraw calls move on to the next step.
     */
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    // 日历提醒相关状态
    private var waitingCalendarAdd: Boolean = false //是否在等待添加日历

    /**
     * Log tag for the captcha listener.
     */
    private val tag = SignInHelper::class.java.simpleName

    // 是否已收到签到结果
    private var hasReceivedSignIn: Boolean = false

    /**
     * The view model lives in the companion, so every host activity and fragment shares one
     * instance and the values it holds.
     */
    companion object : SingletonHolder<SignInHelper>(::SignInHelper) {
        private val viewModel: SignInViewModel by lazy { SignInViewModel() }
    }

    /**
     * Rebuilt each time showSignupDialog gets a different activity.
     */
    private var authHelper: AlipayHelper? = null
    /**
     * Created once and reused; it reads dailyGold and resultCallback when it is called, so it
     * always acts on the current claim.
     */
    private var captchaListener: CaptchaListener? = null
    private var activityRef: FragmentActivity? by KWeakReference()
    private var fragmentRef: Fragment? by KWeakReference()
    /**
     * Only the launcher that matches the host passed to initPermission is set; requestPermission
     * uses the same fragment-or-activity rule to pick one.
     */
    private var activityPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun getActivity(): FragmentActivity? = activityRef

    private fun getFragment(): Fragment? = fragmentRef

    private fun setActivity(activity: FragmentActivity?) {
        activityRef = activity
    }

    private fun setFragment(fragment: Fragment?) {
        fragmentRef = fragment
    }

    /**
     * Fallback taken when one-tap phone verification fails.
     */
    private fun openMessageAuth(){
        RouterUtil.navigate("/b_walk_feed/MessageAuthActivity")
    }

    /**
     * registerForActivityResult is only allowed before the host reaches STARTED, so this must be
     * called early. If it is skipped, the launcher stays null and requestPermission's launch does
     * nothing.
     */
    @SuppressLint("CheckResult")
    fun initPermission(activity: FragmentActivity, fragment: Fragment?) {
        if (fragment == null) {
            activityPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions -> onActivityPermissionResult(permissions) }
        } else {
            fragmentPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions -> onFragmentPermissionResult(permissions) }
        }
    }

    /**
     * 初始化签到
     */
    fun showSignupDialog(
        activity: FragmentActivity?,
        fragment: Fragment?,
        data: SignInDataHomeBean?,
        callback: ((Int) -> Unit)?
    ) {
        // A null activity returns without calling the callback.
        activity ?: return
        // While isUpdating is true every LiveData handler returns early; values replayed to
        // freshly attached observers are dropped in initObserver.
        isUpdating = true

        // The helper is a singleton, so each call takes the new callback, and a new activity
        // replaces the stored activity and fragment and rebuilds the Alipay helper and YiDun auth;
        // the same activity with a different fragment only rebinds observers without re-running auth.
        resultCallback = callback
        // A weak reference that has been cleared reads as null, so the activity counts as new and
        // auth is set up again.
        val isSameActivity = getActivity() == activity
        if (!isSameActivity) {
            setActivity(activity)
            setFragment(fragment)
            // 处理认证状态变化
            handleAuthState()
        } else if (getFragment() != fragment) {
            setFragment(fragment)
            handleAuthState(false)
        }

        isUpdating = false
        signInData = data
        // 检查签到结束状态
        if (data != null && data.signed_finish) {
            resultCallback?.invoke(1)
            return
        }
        // 查找今天的签到信息
        val loginGoldList = data?.daily_gold?.filter { it.is_today }
        // Only the first entry marked as today is checked; if it is already signed, the host gets
        // 1.
        if (!loginGoldList.isNullOrEmpty() && loginGoldList[0].is_signed == 1) {
            resultCallback?.invoke(1)
            return
        }

        // The first lambda runs when the user claims a day and the second when the dialog is
        // closed.
        signupDialog = TwoNewerSignInDialog.show(
            getActivity()!!,
            getFragment(),
            data,
            { gold ->
                hasReceivedSignIn = false
                // Resets hasReceivedSignIn, so the submit that follows is sent with tx "1" and its
                // result is handled as the first phase.
                dailyGold = gold
                val adCddnList = AppConfigHolder.appConfig?.ad_cddn_list
                // When the ad config is missing, the default is 1, which means the ad gate
                // applies; a value of 0 or below skips it.
                val adType = adCddnList?.cddn_ad_qdlxjtc?:1
                if (dailyGold?.jlsp_num == 1 && adType > 0) {
                    // The RTA path runs only while RTA is switched on and has not paid out yet.
                    // Its answer reaches onRtaStateChanged, which opens the account dialog; any
                    // other case opens that dialog at once with the day's money.
                    if (!AppConfigHolder.appConfig.isRta_is_tx && AppConfigHolder.appConfig.isZfb_rta_switch) {
                        viewModel.requestAliRta()
                    } else {
                        showEnterAccountDialog("${dailyGold?.money}")
                    }
                } else {
                    verifyAndWithdraw(false)
                }
            },
            {
                val adCddnList = AppConfigHolder.appConfig?.ad_cddn_list
                val adType = adCddnList?.cddn_ad_gbqdtc?:1
                // Type 1 shows an interstitial first; the host gets 1 whether the ad succeeds or
                // fails.
                if (adType == 1) {
                    AdDisplayUtil.showInterstitialAd(getActivity(), 24002, success = {
                        resultCallback?.invoke(1)
                    },
                        error = {
                            resultCallback?.invoke(1)
                        })
                } else {
                    resultCallback?.invoke(1)
                }
            }
        )
    }


    /**
     * true creates the Alipay helper and starts captcha setup; false or null only re-observes.
     * initObserver always runs.
     */
    private fun handleAuthState(enabled: Boolean? = true) {
        when (enabled) {
            true -> {
                authHelper = AlipayHelper(getActivity()!!, this)
                initYiDunAuth()
            }
            else -> {}
        }

        // 初始化观察者
        initObserver()
    }

    /**
     * Moves the five LiveData subscriptions from the previous owner to the current host, so
     * results are delivered only to the screen now in use.
     */
    private fun initObserver() {
        // 清理旧的观察者
        lifecycleOwner?.let { oldOwner ->
            viewModel.signInResult.removeObservers(oldOwner)
            viewModel.phoneVerify.removeObservers(oldOwner)
            viewModel.yiDunVerifyResult.removeObservers(oldOwner)
            viewModel.yiDunVerifyError.removeObservers(oldOwner)
            viewModel.rtaState.removeObservers(oldOwner)
        }
        // 设置新的 LifecycleOwner
        val newOwner = if (getFragment() == null) getActivity() else getFragment()?.viewLifecycleOwner
        lifecycleOwner = newOwner
        // With no owner, nothing is observed, and posted results go unhandled until
        // showSignupDialog runs again.
        newOwner ?: return

        // 添加观察者
        // The shared view model replays the values it still holds to new observers, at once or
        // when the owner starts; they are dropped until that start reaches the marker added after
        // the observers, so only values posted later are handled.
        var replayed = false
        viewModel.signInResult.observe(newOwner) { if (replayed) onSignInResult(it) }
        viewModel.phoneVerify.observe(newOwner) { if (replayed) onPhoneVerifyResult(it) }
        viewModel.yiDunVerifyResult.observe(newOwner) { if (replayed) onVerifyResult(it) }
        viewModel.yiDunVerifyError.observe(newOwner) { if (replayed) onVerifyError(it) }
        viewModel.rtaState.observe(newOwner) { if (replayed) onRtaStateChanged(it) }
        // A lifecycle observer added to an owner that has already started gets ON_START straight
        // away, after the LiveData observers above have had their replays.
        newOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) replayed = true
        })
    }

    // =========== YiDun 验证 ===========

    /**
     * 初始化易盾认证
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        // Runs once for each new activity; the completion lambda ignores the result.
        YiDunAuthUtil.getInstance().initCaptcha(getActivity()!!) { }
    }

    /**
     * 易盾认证成功
     */
    fun onYiDunTokenSuccess(spToken: String?, accessCode: String?) {
        // A cleared reference gives null, which is not == true, so the call still goes ahead.
        if (getActivity()?.isDestroyed == true) return

        // Null tokens are sent as empty strings; the response comes back through phoneVerify to
        // onPhoneVerifyResult.
        viewModel.submitYiDunToken(spToken.orEmpty(), accessCode.orEmpty())
    }

    /**
     * 易盾认证失败
     */
    fun onYiDunTokenFailed(msg: String?, code: String?) {
        if (getActivity()?.isDestroyed == true) return
        openMessageAuth()
    }

    /**
     * 易盾权限结果 - Activity
     */
    private fun onActivityPermissionResult(permissions: Map<String, Boolean>) {
        // Verification needs both the token and the access code to be non-empty; otherwise it
        // falls back to message auth.
        YiDunAuthUtil.getInstance().verifyPhone { YDToken, accessCode ->
            if (YDToken.isNotEmpty() && accessCode.isNotEmpty()) {
                onYiDunTokenSuccess(YDToken, accessCode)
            } else {
                onYiDunTokenFailed(YDToken, accessCode)
            }
        }
    }

    /**
     * 易盾权限结果 - Fragment
     */
    private fun onFragmentPermissionResult(permissions: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance().verifyPhone { YDToken, accessCode ->
            if (YDToken.isNotEmpty() && accessCode.isNotEmpty()) {
                onYiDunTokenSuccess(YDToken, accessCode)
            } else {
                onYiDunTokenFailed(YDToken, accessCode)
            }
        }
    }

    /**
     * 验证码校验
     */
    private fun startCaptchaVerify() {
        // Marks the app as withdrawing before the captcha opens.
        CommonApp.setWithdrawing(true)

        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    // Any close other than a successful verify reports 1 to the host.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        resultCallback?.invoke(1)
                    }
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> LogUtil.log(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> LogUtil.log(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        Captcha.CloseType.TIP_CLOSE -> LogUtil.log(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.log(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtil.log(tag, "YiDunVerify onReady")
                }

                override fun onValidate(
                    result: String,
                    validate: String,
                    msg: String
                ) {
                    LogUtil.log(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate string is sent with the claimed day's captcha_id; an
                    // empty one resets the captcha state in the view model.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.log(tag, "YiDunVerify 验证成功 ")
                        dailyGold?.let {
                            viewModel.submitCaptcha(validate, it.captcha_id.orEmpty())
                        }
                    } else {
                        LogUtil.log(tag, "YiDunVerify 验证失败 ")
                        viewModel.resetCaptcha()
                    }
                }
            }
        }

        // The captcha only opens when captcha_id is set; otherwise the method returns after
        // setting the withdrawing mark.
        dailyGold?.let { gold ->
            if (!TextUtils.isEmpty(gold.captcha_id)) {
                val captchaId = gold.captcha_id
                // verify_mode is compared with the enum's name. For example, "MODE_CAPTCHA" gives
                // the visible captcha, and any other value, null included, gives no-sense mode.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == gold.verify_mode
                LogUtil.log(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

                val captchaConfig = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(
                        if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                        else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                    )
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(CommonApp.isDebug())
                    .build(getActivity())

                // init builds the captcha from the config and validate shows it; the results go to
                // captchaListener.
                Captcha.getInstance().init(captchaConfig).validate()
            }
        }
    }

    // =========== 提现流程 ===========

    /**绑定支付宝成功*/
    override fun onZfbBindSuccess() {
        if (getActivity()?.isDestroyed == true) return
        ToastHelper.show("绑定支付宝成功")
        // With bind_ali true, the next verifyAndWithdraw goes on to the phone or submit step.
        signInData?.bind_ali = true
        verifyAndWithdraw(false)
    }

    /**绑定支付宝失败*/
    override fun onZfbBindFail(msg: String?) {
        if (getActivity()?.isDestroyed == true) return
        // Shows the bind dialog again so the user can retry or decline.
        bindPayDialog?.show()
        ToastHelper.show("绑定支付宝失败")
    }

    /**验证并提现*/
    internal fun verifyAndWithdraw(bool: Boolean = false) {
        dailyGold ?: return
        // 检查绑定账号
        if (signInData?.bind_ali == false) {
            val activity = getActivity() ?: return
            bindPayDialog = BindPayTypeDialog.show(activity) { bindAccount ->
                bindPayDialog?.dismiss()
                if (bindAccount) {
                    authHelper?.bind()
                } else {
                    // Declining the bind asks for confirmation: confirming ends the flow with 1,
                    // and cancelling shows the bind dialog again.
                    ConfirmSignInDialog.show(getActivity()!!) { confirmSign ->
                        if (confirmSign) {
                            bindPayDialog?.dismiss()
                            resultCallback?.invoke(1)
                        } else {
                            bindPayDialog?.show()
                        }
                    }
                }
            }
        } else if (dailyGold?.is_verify_phone == true) {
            checkPhonePermission()
        } else {
            submitWithdraw(bool)
        }
    }

    /**检查手机验证权限*/
    private fun checkPhonePermission() {
        if (getActivity()?.isDestroyed == true) return
        requestPermission()
    }

    /** 请求权限*/
    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPermission() {
        val permissions = mutableListOf<String>()
        val context = getActivity()?:return

        // API 30 and above checks READ_PHONE_NUMBERS; older versions check READ_PHONE_STATE.
        val permName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }

        // If the check throws, the permission is not added, so verification goes ahead as if it
        // were granted.
        try {
            if (ContextCompat.checkSelfPermission(context, permName) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (permissions.isEmpty()) {
            YiDunAuthUtil.getInstance().verifyPhone { YDToken, accessCode ->
                if (YDToken.isNotEmpty() && accessCode.isNotEmpty()) {
                    onYiDunTokenSuccess(YDToken, accessCode)
                } else {
                    onYiDunTokenFailed(YDToken, accessCode)
                }
            }
        } else {
            // Follows the same fragment-or-activity rule as initPermission, so the launcher that
            // was registered gets used.
            if (getFragment() == null) {
                activityPermissionLauncher?.launch(permissions.toTypedArray())
            } else {
                fragmentPermissionLauncher?.launch(permissions.toTypedArray())
            }
        }
    }

    /** 执行提现请求 */
    private fun submitWithdraw(bool: Boolean) {
        // 检查验证码
        if (bool && dailyGold?.is_verify_captcha == true) {
            startCaptchaVerify()
            return
        }

        // 计算提现金额
        val money: Float = if ((!AppConfigHolder.appConfig.isRta_is_tx) && (viewModel.rtaState.value == true) && (AppConfigHolder.appConfig.isZfb_rta_switch)) {
            1f
        } else {
            dailyGold?.money ?: 0f
        }

        viewModel.submitWithdraw(
            type = dailyGold?.type.orEmpty(),
            money = money.toString(),
            withdrawId = dailyGold?.withdraw_id.toString(),
            vipSign = "2",
            tx = if (hasReceivedSignIn) "2" else "1"
        )
    }

    // =========== 回调处理 ===========

    private fun onSignInResult(resultData: NewSignInResultBean?) {
        if (isUpdating) return
        if (getActivity()?.isDestroyed == true) return
        if (!hasReceivedSignIn) {
            hasReceivedSignIn = resultData != null
            if (resultData != null) {
                verifyAndWithdraw(true)
            } else {
                resultCallback?.invoke(1)
            }
        } else {
            if (resultData != null) {
                signupDialog?.dismiss()
                resultCallback?.invoke(2)
                // Example: day 7 gives calendar state 4 whether or not reminders are on; day 3
                // with reminders off gives 0.
                val status = if ((dailyGold?.day == 7) || CalendarRemindUtils.isRemindEnabled(getActivity()!!)) 4 else 0
                dailyGold?.is_signed = 1;
                // A payout of exactly 1 while RTA is on marks RTA as paid out, so later claims
                // skip the RTA path and its amount of 1.
                if (resultData.money?.toFloat() == 1f && viewModel.rtaState.value == true){
                    AppConfigHolder.appConfig.isRta_is_tx=true
                }
                showWithdrawSuccessDialog("${resultData.money}", status)
            } else {
                resultCallback?.invoke(1)
                if (!resultData?.msg.isNullOrEmpty()) {
                    ToastHelper.show(resultData?.msg.orEmpty())
                }
            }
        }
    }

    /**
     * On success, the phone flag is cleared and the gates run again; on failure, only captcha
     * setup runs again.
     */
    private fun onPhoneVerifyResult(success: Boolean) {
        if (isUpdating) return
        if (getActivity()?.isDestroyed == true) return
        if (success) {
            dailyGold?.is_verify_phone = false
            ToastHelper.show("手机号认证成功")
            verifyAndWithdraw(false)
        } else {
            YiDunAuthUtil.getInstance().initCaptcha(getActivity()!!) { }
        }
    }

    private fun onVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isUpdating) return
        if (getActivity()?.isDestroyed == true) return
        // Any non-null result clears the captcha flag, so the next submit goes out without a
        // captcha.
        result?.let {
            dailyGold?.is_verify_captcha = false
            verifyAndWithdraw(false)
        }
    }

    private fun onVerifyError(error: YiDunVerifyErrorBean.Result?) {
        if (isUpdating) return
        if (getActivity()?.isDestroyed == true) return
        error?.let {
            // When the server says captcha attempts are exhausted, the captcha instance is
            // destroyed; the text is shown if there is any.
            if (it.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                ToastHelper.show(it.captcha_verify_out_text.toString())
            }
        }
    }

    private fun onRtaStateChanged(state: Boolean) {
        if (isUpdating) return
        if (getActivity()?.isDestroyed == true) return
        val isRtaTx = AppConfigHolder.appConfig
        // Example: with state true, RTA not yet paid out and rta_money null, the dialog shows
        // "1.0"; with state false, it shows the day's money.
        val rtaMoney: Any? = if (state && isRtaTx != null && !isRtaTx.isRta_is_tx) {
            isRtaTx.rta_money ?: 1.0f
        } else {
            dailyGold?.money
        }
        showEnterAccountDialog("$rtaMoney")
    }

    // =========== 对话框显示 ===========
    private fun showWithdrawSuccessDialog(money: String, calendarState: Int, leftTimes: Int = 0) {
        // Declining reports 1. Accepting sets waitingCalendarAdd and asks for a reminder; the host
        // is only told once a successful SignCalendarRemindEvent arrives.
        NewTwoWithdrawSuccessDialog.show(getActivity()!!, money, 1, calendarState, leftTimes) { receiveGold ->
            if (!receiveGold) {
                // 用户拒绝
                resultCallback?.invoke(1)
            } else {
                // 用户同意 - 更新状态
                waitingCalendarAdd = receiveGold
                // 添加日历提醒
                val calendarUtil = CalendarRemindUtils()
                calendarUtil.setRemind(
                    39321,
                    getActivity()!!,
                    getFragment(),
                    true
                )
            }
        }
    }

    /**
     * On confirm, the same config key as the claim step picks how to continue. Type 1 plays a
     * rewarded video tagged SIGN_IN_POSITION, which onWatchVideoEvent matches to resume. Types 2
     * and 3 resume when their ad succeeds. Any other type resumes at once.
     */
    private fun showEnterAccountDialog(money: String) {
        if (getActivity() == null) {
            return
        }
        EnterAccountDialog.show(getActivity()!!, money) {
            val adCddnList = AppConfigHolder.appConfig?.ad_cddn_list
            val adType = adCddnList?.cddn_ad_qdlxjtc ?: 1
            if (adType == 1) {
                val rewardVideo = RewardVideoParam()
                rewardVideo.position = AdConstants.SIGN_IN_POSITION
                rewardVideo.type = 20010
                AdDisplayUtil.showRewardVideo(getActivity(), rewardVideo)
            } else if (adType == 2) {
                AdDisplayUtil.showVideoAd(getActivity(), 24002, success = {
                    dailyGold?.jlsp_num = 0
                    verifyAndWithdraw(false)
                })
            }else if (adType==3){
                AdDisplayUtil.showInterstitialAd(getActivity(), 24002, success = {
                    dailyGold?.jlsp_num = 0
                    verifyAndWithdraw(false)
                })
            } else {
                // Clearing jlsp_num marks the ad gate as passed for this claim.
                dailyGold?.jlsp_num = 0
                verifyAndWithdraw(false)
            }
        }
    }

    // =========== Event处理 ===========

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
        if (getActivity()?.isDestroyed == true) return
        // The flag is cleared, so the host is told only once even if the event arrives twice.
        if (event != null && event.result && waitingCalendarAdd == true) {
            waitingCalendarAdd = false
            ToastHelper.show("已成功添加至日历")
            //回调给上层
            resultCallback?.invoke(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(userVerityEvent: UserVerityEvent?) {
        if (getActivity()?.isDestroyed == true) return
        userVerityEvent?.let {
            // Any non-null event counts as phone verification passed and runs the gates again.
            dailyGold?.is_verify_phone = false
            verifyAndWithdraw(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(watchVideoEvent: SevenDaySignEvent?) {
        if (getActivity()?.isDestroyed == true) return
        // Only events for the sign-in position move this flow on; other ad positions are ignored.
        if (watchVideoEvent?.position == AdConstants.SIGN_IN_POSITION) {
            signupDialog?.dismiss()
            dailyGold?.jlsp_num = 0
            verifyAndWithdraw(false)
        }
    }

}
