/*
 * Runs a home-screen random withdrawal, from the first dialog to the success dialog, through one
 * shared helper and one shared view model. showRandomTxDialog binds the current activity or
 * fragment, stores the task bean and callback, and shows the dialog. A ContinueEvent with code
 * 1082 then calls verifyAndWithdraw, which checks Alipay binding and phone verification, and on
 * the second stage a YiDun captcha, before it asks the view model to withdraw. Results come back
 * through LiveData observers, EventBus events and the AlipayHelper contract, and each of them
 * calls verifyAndWithdraw again until a second non-null withdraw result shows the success dialog.
 * The callback gets 2 on success and 1 on the cancel and empty-result paths.
 * registerPermissionLaunchers must run early enough for phone permission requests to work.
 */
package com.garrilix.walk.home.presenter

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.CommonApp
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.RouterUtil
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.home.model.HomeRandomTxViewModel
import com.garrilix.walk.utils.CalendarRemindUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder
import unnamed.AlipayHelper
import unnamed.LogUtil
import unnamed.SingletonHolder
import unnamed.WithdrawViewContract

/**
 * @description 首页随机提现弹窗处理工具类
 */
class HomeRandomTxHelper private constructor() : WithdrawViewContract {

    /**
     * SingletonHolder gives one instance. The view model lives in the companion, so it is created
     * on first use and shared by every binding, and its LiveData keeps the last value between
     * dialogs.
     */
    companion object : SingletonHolder<HomeRandomTxHelper>(::HomeRandomTxHelper) {

        private val viewModelLazy = lazy { HomeRandomTxViewModel() }
        private fun getViewModel(): HomeRandomTxViewModel = viewModelLazy.value

    }

    private val tag = HomeRandomTxHelper::class.java.simpleName

    /**
     * The flow changes isBind_zfb, is_verify_phone and is_verify_captcha on this bean as each
     * check passes, so verifyAndWithdraw skips that check when it runs again.
     */
    private var taskBean: MainHeaderTaskBean? = null

    /**
     * Held through the KWeakReference delegate. Several paths read it with !!, so they assume
     * showRandomTxDialog has already bound an activity.
     */
    private var activity: FragmentActivity? by KWeakReference()

    private var fragment: Fragment? by KWeakReference()

    /**
     * Used when a fragment is bound, and the activity launcher otherwise. Both stay null until
     * registerPermissionLaunchers runs.
     */
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var activityPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * True only while showRandomTxDialog re-binds. The LiveData handlers return early during that
     * time, so a value replayed to a newly attached observer does not restart the flow.
     */
    private var isSwitching = false

    private var callback: ((Int) -> Unit)? = null

    private var withdrawHelper: AlipayHelper? = null

    /**
     * The owner the four LiveData observers are attached to. It is kept so observeLiveData can
     * remove them before it binds a new owner.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Kept so onZfbBindFail can show the same dialog again.
     */
    private var bindPayDialog: BasePopupView? = null

    private var randomTxDialog: BasePopupView? = null

    private var captchaListener: CaptchaListener? = null

    private var adPresenter: BestInterFullRewardAdPresenter? = null

    private var isWithdrawSuccess = false

    /**
     * Stays false until the first non-null withdraw result. It splits the flow into two stages: it
     * decides how onRandomTxResult reacts and whether submitWithdraw sends "1" or "2" as its last
     * argument.
     */
    private var hasFetchedResult = false

    //初始化
    private fun initWithdrawHelper(recreate: Boolean) {
        if (recreate) {
            // This class is the helper's WithdrawViewContract, so bind outcomes come back through
            // onZfbBindSuccess and onZfbBindFail.
            withdrawHelper = AlipayHelper(activity!!, this)
            //初始化易盾认证
            initYiDunAuth()
        }
        //注册LiveData监听
        observeLiveData()
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun startCaptcha() {
        // Marks the withdraw as in progress in CommonApp before the captcha opens.
        CommonApp.setWithdrawing(true)
        //易盾验证码相关
        if (captchaListener == null) {
            // The listener is built once and reused by later captchas. It reads taskBean when each
            // callback fires, so it acts on the task that is current at that moment.
            captchaListener = object : CaptchaListener {

                override fun onClose(closeType: Captcha.CloseType) {
                    // Any close other than a passed verification counts as a cancel and reports 1.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        callback?.invoke(1)
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(i: Int, msg: String) {
                    LogUtil.d(tag, "YiDunVerify code = $i msg = $msg")
                }

                override fun onReady() {
                    LogUtil.d(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token goes to the view model together with the task's
                    // captcha id, and the answer returns through verifyResult or verifyError. An
                    // empty token only resets the captcha.
                    if (!TextUtils.isEmpty(validate)) {
                        //验证成功
                        LogUtil.d(tag, "YiDunVerify 验证成功 ")
                        taskBean?.let { getViewModel().verifyCaptcha(validate, it.captcha_id ?: "") }
                    } else {
                        LogUtil.d(tag, "YiDunVerify 验证失败 ")
                        getViewModel().resetCaptcha()
                    }

                }
            }
        }
        taskBean?.let {
            // With an empty captcha_id no captcha is shown and no request is made, so the flow
            // stops here without calling the callback.
            if (!TextUtils.isEmpty(it.captcha_id)) {
                val captchaId = it.captcha_id
                // verify_mode is compared with the string form of MODE_CAPTCHA. Any other value,
                // including null, selects MODE_INTELLIGENT_NO_SENSE. The timeout below is 10 *
                // 1000 = 10000 ms.
                val isModeCaptcha =
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == taskBean?.verify_mode
                LogUtil.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                val builder = CaptchaConfiguration.Builder()
                    .captchaId(captchaId) //验证码id
                    .size("small") //验证码大小
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)//验证码的模式
                    .listener(captchaListener)
                    .timeout(10 * 1000L)
                    .debug(CommonApp.isDebug())
                // The new configuration is applied to the shared Captcha instance before validate
                // starts the check.
                Captcha.getInstance()
                    .init(builder.build(activity))
                Captcha.getInstance().validate()
            }
        }
    }

    private fun showWithdrawSuccessDialog(money: String, isFirst: Int, isMax: Int) {
        NewTwoWithdrawSuccessDialog.show(
            activity!!, money, 1, isFirst, isMax
        ) {
            // If the dialog reports false, the callback gets 1. If it reports true, success is
            // recorded and a calendar reminder is set for the current activity and fragment.
            if (!it) {
                callback?.invoke(1)
            } else {
                isWithdrawSuccess = it
                CalendarRemindUtils().setRemind(
                    39321,
                    activity!!,
                    fragment,
                    true
                )
            }
        }
    }

    private fun onPhoneVerifyChanged(isPhoneVerify: Boolean) {
        if (isSwitching) {
            return
        }
        if (activity?.isDestroyed == true) { //当前页面已销毁
            return
        }
        // Fed by bindAlipayResult. True clears the phone check and continues the flow. False only
        // re-initialises YiDun auth and does not call the callback.
        if (isPhoneVerify) {
            taskBean?.is_verify_phone = false
            ToastHelper.show("手机号认证成功")
            verifyAndWithdraw(false)
        } else {
            YiDunAuthUtil.getInstance()
                .initCaptcha(activity!!) {

                }
        }
    }


    /**
     * The grant map is not read, so phone verification runs whether or not permission was granted.
     * An empty code or access code falls back to the MessageAuthActivity route through
     * onTokenFailure.
     */
    private fun onActivityPermissionResult(map: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance()
            .verifyPhone { code: String, accessCode: String ->
                if (code.isNotEmpty() && accessCode.isNotEmpty()) {
                    onAccessCodeReceived(code, accessCode)
                } else {
                    onTokenFailure(code, accessCode)
                }
            }
    }

    fun onTokenFailure(code: String?, msg: String?) {
        if (activity?.isDestroyed == true) { //当前页面已销毁
            return
        }
        openAuthActivity()
    }

    private fun checkPhonePermission() {
        if (activity?.isDestroyed == true) { //当前页面已销毁
            return
        }
        requestPhonePermissions()
    }

    /**
     * Handles fragment-registered requests in the same way as onActivityPermissionResult.
     */
    private fun onFragmentPermissionResult(map: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance()
            .verifyPhone { code: String, accessCode: String ->
                if (code.isNotEmpty() && accessCode.isNotEmpty()) {
                    onAccessCodeReceived(code, accessCode)
                } else {
                    onTokenFailure(code, accessCode)
                }
            }
    }

    /**
     * When a check fails, it starts its own step and returns. That step's success path clears its
     * flag and calls back here, so the checks run in the order Alipay binding, phone, then submit,
     * until all of them pass.
     */
    private fun verifyAndWithdraw(isFirst: Boolean) {
        if (taskBean == null) {
            return
        }
        //检测用户是否绑定支付宝
        if (!taskBean!!.isBind_zfb) {
            if (activity == null) {
                return
            }
            bindPayDialog = BindPayTypeDialog.show(
                activity!!
            ) { isAlipay ->
                bindPayDialog?.dismiss()
                if (isAlipay) {
                    // The outcome of bind() arrives through onZfbBindSuccess or onZfbBindFail.
                    withdrawHelper?.bind()
                } else {
                    callback?.invoke(1)
                }
            }
            return
        }
        //是否需要手机号认证
        if (taskBean!!.is_verify_phone) {
            checkPhonePermission()
            return
        }
        //提交提现（易盾验证）
        submitWithdraw(isFirst)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPhonePermissions() {
        // 检查 READ_PHONE_NUMBERS 权限（API 30+）
        val permissionsList: MutableList<String> = ArrayList()
        if (activity == null) {
            return
        }
        // 根据不同的 SDK 动态添加权限
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            "android.permission.READ_PHONE_NUMBERS"
        } else {
            "android.permission.READ_PHONE_STATE"
        }
        // A failing check is only logged and the list stays empty, so verification goes ahead as
        // if permission were granted.
        try {
            if (ContextCompat.checkSelfPermission(activity!!, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsList.add(permission)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Permission is already held, so phone verification starts at once, with the same code
        // handling as the launcher callbacks.
        if (permissionsList.isEmpty()) {
            YiDunAuthUtil.getInstance()
                .verifyPhone { code: String, accessCode: String ->
                    if (code.isNotEmpty() && accessCode.isNotEmpty()) {
                        onAccessCodeReceived(code, accessCode)
                    } else {
                        onTokenFailure(code, accessCode)
                    }
                }
        } else {
            // If the matching launcher was never registered, the safe call skips the request and
            // the flow stops here.
            if (fragment == null) {
                activityPermissionLauncher?.launch(permissionsList.toTypedArray())
            } else {
                fragmentPermissionLauncher?.launch(permissionsList.toTypedArray())
            }
        }
    }

    private fun onRandomTxResult(resultBean: RandomTxResultBean?) {
        if (isSwitching) {
            return
        }
        if (activity?.isDestroyed == true) { //当前页面已销毁
            return
        }
        // First stage: a non-null result moves the flow to stage two and runs the checks again
        // with isFirst true, which lets submitWithdraw show the captcha. A null result ends the
        // flow with 1.
        if (!hasFetchedResult) {
            hasFetchedResult = resultBean != null
            if (resultBean != null) {
                verifyAndWithdraw(true)
            } else {
                callback?.invoke(1)
            }
        } else {
            // Second stage: a non-null result closes the random dialog, reports 2 and shows the
            // success dialog with the result's money.
            if (resultBean != null) {
                randomTxDialog?.dismiss()
                callback?.invoke(2)
                showWithdrawSuccessDialog("${resultBean.money}", 4, 0)
            } else {
                callback?.invoke(1)
                if (!TextUtils.isEmpty(resultBean?.error_msg)) {
                    ToastHelper.show(resultBean?.error_msg)
                }
            }
        }
    }

    private fun observeLiveData() {
        // Observers on the previous owner are removed first, so a re-bind does not leave two sets
        // of observers calling into this singleton.
        if (lifecycleOwner != null) {
            getViewModel().let {
                it.randomTxResult.removeObservers(lifecycleOwner!!)
                it.bindAlipayResult.removeObservers(lifecycleOwner!!)
                it.verifyResult.removeObservers(lifecycleOwner!!)
                it.verifyError.removeObservers(lifecycleOwner!!)
            }
        }
        // For a fragment, its viewLifecycleOwner is used, so the observers end with the fragment's
        // view. Without a fragment, the activity is the owner.
        lifecycleOwner = if (fragment == null) {
            activity
        } else {
            fragment?.viewLifecycleOwner
        }
        getViewModel().run {
            lifecycleOwner?.let { owner ->
                randomTxResult.observe(owner) {
                    onRandomTxResult(it)
                }
                //手机号认证结果监听
                bindAlipayResult.observe(owner) {
                    onPhoneVerifyChanged(it)
                }
                //易盾验证结果监听
                verifyResult.observe(owner) {
                    onYiDunVerifyResult(it)
                }
                //易盾验证结果错误监听
                verifyError.observe(owner) {
                    onYiDunVerifyError(it)
                }
            }
        }
    }

    private fun openAuthActivity() {
        // 打开MessageAuthActivity
        RouterUtil.navigate(
            "/b_walk_feed/MessageAuthActivity"
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        YiDunAuthUtil.getInstance()
            .initCaptcha(activity!!) { }

    }

    private fun showRewardAd(code: Int) {
        if (adPresenter == null) {
            // The presenter is fetched once, with the activity bound at that time, and then
            // reused.
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity!!)
        }
        CommonApp.setShowType(0)
        //请求一次广告去展示
        val builder = AdRequestBuilder(activity!!, 5000)
        // The code set here is the one onContinueEvent matches, and this flow uses 1082.
        builder.setParams(code, "", "")
        builder.setListener(null)
        adPresenter?.showAd(
            activity!!,
            builder.build(),
            AdLoadCallback(builder)
        )
    }

    private fun submitWithdraw(isFirst: Boolean) {
        // The captcha shows only on the second stage, because only onRandomTxResult passes isFirst
        // true, and only while is_verify_captcha is set. Otherwise the withdraw request is sent.
        if (isFirst && taskBean?.is_verify_captcha == true) {
            startCaptcha()
        } else {
            // Missing money falls back to "0.0" and a missing type to "". A null withdraw_id
            // becomes the text "null" through the string template.
            val money = taskBean?.money ?: "0.0"
            getViewModel().requestWithdraw(
                taskBean?.type ?: "",
                money,
                "${taskBean?.withdraw_id}",
                "2",
                if (!hasFetchedResult) "1" else "2"
            )
        }
    }

    private fun onYiDunVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isSwitching) {
            return
        }
        if (activity?.isDestroyed == true) { //当前页面已销毁
            return
        }
        // A non-null result clears the captcha flag. The following verifyAndWithdraw(false) then
        // sends the second-stage request with "2".
        if (result != null) {
            taskBean?.is_verify_captcha = false
            verifyAndWithdraw(false)
        }
    }

    private fun onYiDunVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (isSwitching) {
            return
        }
        if (activity?.isDestroyed == true) { //当前页面已销毁
            return
        }
        if (result != null) {
            // When the result marks the captcha as out, the shared Captcha instance is destroyed.
            // If destroying fails, the error is only logged.
            if (result.captcha_verify_out == true) {
                //销毁验证码捉取
                try {
                    Captcha.getInstance().destroy()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // The error text is shown, but the callback is not called.
            if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
                ToastHelper.show(result.captcha_verify_out_text.toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(msg: ContinueEvent?) {
        // Events that arrive after the bound activity is finishing or destroyed are dropped.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        if (msg == null) return
        // Only type 5000 with code 1082, the code that showRandomTxDialog's flow gives to
        // showRewardAd, starts the withdraw at the first stage.
        if (msg.type == 5000 && msg.code == 1082) {
            verifyAndWithdraw(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) return
        // Any non-null event counts as a passed phone verification.
        if (event != null) {
            taskBean?.is_verify_phone = false
            verifyAndWithdraw(false)
        }
    }

    fun onAccessCodeReceived(token: String?, accessCode: String?) {
        if (activity?.isDestroyed == true) return
        // Null parts are sent as empty strings.
        getViewModel().submitYiDunToken(token ?: "", accessCode ?: "")
    }

    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(activity: FragmentActivity, fragment: Fragment?) {
        // Must run before the activity or fragment reaches STARTED, because
        // registerForActivityResult throws after that. The same fragment-or-activity choice
        // decides which launcher requestPhonePermissions uses.
        if (fragment == null) {
            activityPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { map ->
                onActivityPermissionResult(map)
            }
        } else {
            fragmentPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { map ->
                onFragmentPermissionResult(map)
            }
        }
    }

    /**
     * Counterpart to the registration in initWithdrawHelper. Without this call, the singleton
     * stays subscribed.
     */
    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun showRandomTxDialog(
        activity: FragmentActivity?,
        fragment: Fragment?,
        taskBean: MainHeaderTaskBean?,
        callback: ((Int) -> Unit)?
    ) {
        if (activity == null) return
        if (taskBean == null) return
        isSwitching = true
        // The AlipayHelper and the YiDun auth are rebuilt only when the activity changes. A
        // fragment change inside the same activity only re-binds the observers and EventBus. Each
        // call takes the new callback.
        this.callback = callback
        if (this.activity != activity) {
            this.activity = activity
            this.fragment = fragment
            initWithdrawHelper(true)
        } else if (this.fragment != fragment) {
            this.fragment = fragment
            initWithdrawHelper(false)
        }
        isSwitching = false
        // The task is stored after the re-bind and hasFetchedResult is reset, so each dialog
        // starts at the first stage with the new task.
        this.taskBean = taskBean
        hasFetchedResult = false
        randomTxDialog =
            HomeRandomTxDialog.show(activity, taskBean.money ?: "") {
                // Choice 1 asks for the account and then shows the ad with code 1082. Any other
                // choice reports 1.
                if (it == 1) {
                    EnterAccountDialog.show(
                        this.activity!!, "${this.taskBean?.money}"
                    ) {
                        showRewardAd(1082)
                    }
                } else {
                    this.callback?.invoke(1)
                }
            }
    }

    override fun onZfbBindSuccess() {
        if (activity?.isDestroyed == true) {
            return
        }
        ToastHelper.show("绑定支付宝成功")
        // Marking the task as bound lets verifyAndWithdraw move on to the phone check.
        taskBean?.isBind_zfb = true
        verifyAndWithdraw(false)
    }

    override fun onZfbBindFail(msg: String?) {
        if (activity?.isDestroyed == true) { //当前页面已销毁
            return
        }
        // The bind dialog is shown again so the user can choose a pay type once more. The callback
        // is not called.
        bindPayDialog?.show()
        ToastHelper.show("绑定支付宝失败")
    }


}
