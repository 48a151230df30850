/*
 * Shows the wallet balance and a list of withdrawal rules, and drives a withdrawal for the rule
 * the user taps. The steps are a balance check, account binding, an optional reward ad, a captcha,
 * phone verification, and then a two-phase withdraw request. Each step asks the ViewModel for
 * something and continues when a LiveData observer in createObserver gets the reply. EventBus
 * subscribers, registered in initView and unregistered in onDestroyView, pick the flow back up
 * after outside screens or ads. The steps share state through withdrawRule, selectedPosition,
 * withdrawType, withdrawStarted and walletResult. Rules with status 1 instead lead to the answer
 * screens or the limited activity signup.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.CommonApp
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.LoadingState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.RouterUtil
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder
import unnamed.AlipayHelper
import unnamed.DimenUtils
import unnamed.LogUtil
import unnamed.PageVisibilityHelper
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper
import unnamed.WithdrawViewContract

/**
 * Implements PageState so retry() reloads the wallet. It also implements WithdrawViewContract so
 * the AlipayHelper built in initView can report binding results through onZfbBindSuccess and
 * onZfbBindFail.
 */
class UserWalletFragment : BaseDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(), PageState, WithdrawViewContract {

    companion object {
        val TAG: String = javaClass.simpleName
    }

    /**
     * Built in initView with this fragment as its contract. checkWithdrawBalance calls bind() on
     * it through a safe call, so binding does nothing before the view is set up.
     */
    private var dialogHelper: AlipayHelper? = null

    /**
     * Built on the first startCaptcha call and reused for every later captcha, so all captcha
     * results reach the same onValidate handler.
     */
    private var captchaListener: CaptchaListener? = null

    // 需要刷新数据
    private var needRefresh = false

    /**
     * The rule whose status-2 button was tapped. Every later step reads it (balance, captcha_id,
     * verify_mode, phone flag, withdraw_id), and its captcha, phone and jlsp_num flags are cleared
     * in place as each step passes.
     */
    private var withdrawRule: AnswerWithdrawBean.Result.Rule_list? = null
    /**
     * Last wallet payload. bind_wx, bind_zfb and bmCgStatus are overwritten locally after a bind
     * or signup succeeds, so the next check sees the new state before any reload.
     */
    private var walletResult: AnswerWithdrawBean.Result? = null

    // 体力超出
    private var energyOverPopup: BasePopupView? = null

    // 限时活动
    private var limitedActivityPopup: BasePopupView? = null

    /**
     * Tells which phase of the withdraw request is in flight: false makes submitWithdraw send type
     * "1", true sends "2". It is reset on each status-2 tap and set by the first non-null withdraw
     * reply.
     */
    private var withdrawStarted = false
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }

    /**
     * Adapter index of withdrawRule, used to clear the same flags on the list item. It stays -1
     * until a status-2 item is tapped.
     */
    private var selectedPosition = -1
    /**
     * Sent as the third withdraw parameter. checkWithdrawBalance sets 1 when bind_zfb is false and
     * the rule money is at least 0.3, and 2 when bind_zfb is true or a small amount goes through
     * zfb binding.
     */
    private var withdrawType = -1

    /**
     * The page state and the refresh spinner are updated before the destroyed check, so they
     * change even for an empty or failed load. The balance text is set for any status, while the
     * level texts and rule list are filled only on SUCCESS.
     */
    private fun onWalletLoaded(state: LoadingState<AnswerWithdrawBean.Result>?) {
        mDatabind.state = state
        mDatabind.refreshLayout.isRefreshing = false
        if (isPageDestroyed() || state == null) return
        walletResult = state.getData()
        mDatabind.tvMoney.text = walletResult?.money
        when (state.status) {
            Status.SUCCESS -> {
                val levelWithdraw = walletResult?.level_withdraw
                mDatabind.tvLevelTitle.text = levelWithdraw?.title
                mDatabind.tvLevelDesc.text = levelWithdraw?.desc
                // The list frame and the empty hint both follow rule_list, so after a successful
                // load exactly one of them shows.
                mDatabind.flRuleList.isVisible = levelWithdraw?.rule_list?.isNotEmpty() == true
                val ruleList = levelWithdraw?.rule_list
                withdrawTaskAdapter.setList(levelWithdraw?.rule_list)
                mDatabind.tvNoData.isVisible = ruleList.isNullOrEmpty()
            }

            else -> mDatabind.tvNoData.gone()
        }
    }

    /**
     * Returns true only when bmCgStatus is 1, after opening the limited activity dialog;
     * onWithdrawClick stops on true.
     */
    private fun tryShowLimitedActivity(): Boolean {
        return if (walletResult?.bmCgStatus == 1) {
            showLimitedActivityDialog()
            true
        } else {
            false
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(
        money: String,
        advTitle: String,
        advContent: String
    ) {
        activity ?: return
        val builder = DialogUtils.createPopupBuilder(requireActivity())
        builder.maxWidth(ScreenUtils.getScreenWidth(context))
        // The dialog's callback marks the page for reload on resume and reruns onWithdrawClick,
        // which may open another screen.
        val dialog = WithdrawAccountDialog(requireActivity(), money, advTitle, advContent, withdrawType) {
            needRefresh = true
            onWithdrawClick()
        }
        builder.asCustom(dialog)
        dialog.show()
    }


    // 首次返回结果时发起提现，之后返回结果时展示提现账户弹窗
    private fun onWithdrawResult(withdrawResult: WithdrawResultBean.Result?) {
        // Example: a tap sends type "1". A non-null reply sets withdrawStarted, then the ad path
        // or submitWithdraw(true) sends type "2", possibly after the captcha. That second reply
        // takes the lower branch. A null first reply leaves withdrawStarted false, so nothing
        // follows and the next tap starts again with "1".
        if (isPageDestroyed()) return
        if (!withdrawStarted) {
            withdrawStarted = withdrawResult != null
            if (withdrawResult != null) {
                // A rule with jlsp_num == 1 makes the user watch a reward ad first; the ad's
                // WalletWithdrawEvent clears jlsp_num and calls submitWithdraw(true), which may still go
                // through the captcha.
                if (withdrawRule?.jlsp_num == 1) {
                    showRewardAd()
                } else {
                    submitWithdraw(true)
                }
            }
            return
        }

        if (withdrawResult != null) {
            // Reloads now and also sets needRefresh, so the balance is fetched again when the user
            // comes back from wherever the dialog leads.
            needRefresh = true
            val money = withdrawResult.money ?: ""
            val advTitle = withdrawResult.withdraw_tips_title ?: ""
            val advContent = withdrawResult.withdraw_tips ?: ""
            showWithdrawAccountDialog(money, advTitle, advContent)
            loadData()
        } else if (!TextUtils.isEmpty("")) {
            ToastHelper.show("")
        }
    }

    /**
     * Used for status-1 rules and as the follow-up from the account and signup dialogs. bmCgStatus
     * 2 skips the lives check and opens AnswerQYActivity; any other value needs lives above 0 and
     * opens AnswerIdiomNewFragment.
     */
    private fun onWithdrawClick() {
        if (tryShowLimitedActivity()) return
        val bmCgStatus = walletResult?.bmCgStatus
        val lives = walletResult?.lives ?: 0
        val videoDayNum = walletResult?.video_day_num ?: 0
        // Example: lives 0 with video_day_num 3 shows the energy dialog. lives 0 with
        // video_day_num 0 shows only the toast. bmCgStatus 2 with lives 0 passes straight through.
        if (bmCgStatus != 2 && lives <= 0) {
            if (videoDayNum > 0) {
                showEnergyOverDialog()
            } else {
                ToastHelper.show("可领取的体力值已领取完毕！")
            }
            return
        }
        if (bmCgStatus != 2) {
            val fragment = AnswerIdiomNewFragment()
            BaseReplaceFragmentActivity.start(fragment, activity)
        } else {
            startActivity(Intent(requireActivity(), AnswerQYActivity::class.java))
        }
    }

    private fun initRecyclerView() {
        mDatabind.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DimenUtils.dp(13), 0, false))
            adapter = withdrawTaskAdapter
        }
        // Only the status button is registered for child clicks, so taps elsewhere on an item do
        // nothing here.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener { adapter, view, pos ->
            val item = withdrawTaskAdapter.getItem(pos)
            when {
                // Status 1 goes to onWithdrawClick, status 2 starts a withdrawal for this rule,
                // and any other status does nothing.
                view.id == R.id.stv_status_btn && item.withdraw_status == 1 -> {
                    needRefresh = true
                    onWithdrawClick()
                }

                view.id == R.id.stv_status_btn && item.withdraw_status == 2 -> {
                    // Reset before checkWithdrawBalance so this rule's first request goes out as
                    // type "1", even if an earlier rule already finished phase one.
                    withdrawStarted = false
                    withdrawRule = item
                    selectedPosition = pos
                    checkWithdrawBalance()
                }
            }
        }
    }

    private fun initStatusBar() {
        StatusBarHelper.setTransparent(activity)
        StatusBarHelper.setLightMode(activity)
        TranslucentLayoutHelper.setHeight(mDatabind.flStatusBar, StatusBarHelper.getStatusBarHeight(activity))
    }

    /**
     * Shows the captcha for withdrawRule's captcha_id. When the rule is null or the id is empty,
     * no captcha appears, though setWithdrawing(true) has already run.
     */
    private fun startCaptcha() {
        CommonApp.setWithdrawing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> LogUtil.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> LogUtil.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        Captcha.CloseType.TIP_CLOSE -> LogUtil.d(TAG, "YiDunVerify onClose loading关闭")
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.d(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtil.d(TAG, "YiDunVerify onReady")
                }

                // A non-empty validate token is sent with the rule's captcha_id, and the reply
                // reaches onYiDunVerifyResult through verifyResult. An empty token goes to
                // reportYiDunVerifyError, whose reply reaches onVerifyError through
                // verifyErrorResult.
                override fun onValidate(result: String, validate: String, message: String) {
                    LogUtil.d(TAG, "YiDunVerify result = $result validate = $validate msg = $message")
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(TAG, "YiDunVerify 验证成功 ")
                        if (withdrawRule != null) {
                            mViewModel.requestYiDunVerify(validate, withdrawRule?.captcha_id ?: "")
                        }
                    } else {
                        LogUtil.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.reportYiDunVerifyError()
                    }
                }
            }
        }
        withdrawRule?.let {
            if (!TextUtils.isEmpty(it.captcha_id)) {
                val captchaId = it.captcha_id
                // MODE_CAPTCHA is chosen only when verify_mode equals that enum's string form
                // exactly. Any other value, including null, uses MODE_INTELLIGENT_NO_SENSE.
                val isModeCaptcha =
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawRule?.verify_mode
                LogUtil.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId).size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(CommonApp.isDebug())
                    .build(activity)
                // Captcha is a shared instance: each call re-inits it with this configuration
                // before validating, and onVerifyError may destroy it.
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        activity ?: return
        // The callback falls back to the message auth screen and does nothing once the page is
        // destroyed.
        YiDunAuthUtil.getInstance().initCaptcha(requireActivity()) {
            if (isPageDestroyed()) return@initCaptcha
            startMessageAuthActivity()
        }
    }

    private fun initEvent() {
        PageVisibilityHelper.bindClick(mDatabind.ivBack) {
            activity?.finish()
        }
        PageVisibilityHelper.bindClick(mDatabind.tvWithdrawDetail) {
            RouterUtil.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }
        PageVisibilityHelper.bindClick(mDatabind.tvBtnWithdraw) {
            RouterUtil.navigate("/b_walk_feed/AtmWithDrawActivity")
        }
        // Pull-to-refresh goes through onRefresh, which also schedules a forced stop of the
        // spinner.
        mDatabind.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    /**
     * Every withdrawal step resumes from one of these observers, so the order of steps follows the
     * order of server replies rather than direct calls.
     */
    override fun createObserver() {
        mViewModel.withdrawData.observe(this) {
            onWalletLoaded(it)
        }
        mViewModel.withdrawResult.observe(this) {
            onWithdrawResult(it)
        }
        mViewModel.signupStatus.observe(this) {
            onVerifyResult(it)
        }
        mViewModel.takeLives.observe(this) {
            onTakeLivesResult(it)
        }
        mViewModel.wechatAuthState.observe(this) {
            onBindWxResult(it)
        }
        mViewModel.phoneAuthState.observe(this) {
            onPhoneVerifyResult(it)
        }
        mViewModel.verifyResult.observe(this) {
            onYiDunVerifyResult(it)
        }
        mViewModel.verifyErrorResult.observe(this) {
            onVerifyError(it)
        }
    }

    private fun onVerifyResult(status: String?) {
        if (isPageDestroyed()) return
        // A status of "1" means signup succeeded: the popup closes, bmCgStatus becomes 2 locally,
        // and onWithdrawClick then skips the lives check and opens AnswerQYActivity.
        if (TextUtils.equals(status, "1")) {
            limitedActivityPopup?.dismiss()
            walletResult?.bmCgStatus = 2
            onWithdrawClick()
        }
    }

    override fun initData() {
        mDatabind.setFragment(this)
        loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so the three @Subscribe handlers
        // receive events only while a view exists.
        EventBus.getDefault().register(this)
        mDatabind.titleBar.root.setBackgroundColor(Color.WHITE)
        dialogHelper = AlipayHelper(requireActivity(), this)
        initStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initEvent()
    }

    private fun stopRefreshing() {
        if (isPageDestroyed()) return
        mDatabind.refreshLayout.isRefreshing = false
    }

    private fun onRefresh() {
        loadData()
        // The delayed stop after 4000 ms ends the spinner even if no wallet reply arrives.
        // stopRefreshing checks isPageDestroyed because the view may be gone by then.
        mDatabind.root.postDelayed({ stopRefreshing() }, 4 * 1000L)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        activity ?: return
        // The popup is built once and reused. Its action asks for free lives, and the reply in
        // onTakeLivesResult closes it.
        if (energyOverPopup == null) {
            val builder = DialogUtils.createPopupBuilder(requireActivity())
            builder.maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dp(40))
            val dialog = EnergyOverDialog(requireActivity()) { mViewModel.requestTakeLives() }
            builder.asCustom(dialog)
            energyOverPopup = dialog
        }
        energyOverPopup?.show()
    }

    private fun onVerifyError(errorResult: YiDunVerifyErrorBean.Result?) {
        if (isPageDestroyed()) return
        errorResult ?: return
        // When captcha_verify_out is true, the shared Captcha instance is destroyed inside a try,
        // so a failure there still lets the message toast show.
        try {
            if (errorResult.captcha_verify_out == true) {
                Captcha.getInstance().destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!TextUtils.isEmpty(errorResult.captcha_verify_out_text)) {
            ToastHelper.show(errorResult.captcha_verify_out_text.toString())
        }
    }

    private fun loadData() {
        mViewModel.requestWithdrawData()
    }

    override fun onDestroyView() {
        // Unregisters before the base teardown, balancing the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // 需要验证
    private fun onYiDunVerifyResult(verifyResult: YiDunVerifyBean.Result) {
        // Only a true result moves on; false or null leaves the withdrawal where it is. The
        // captcha flag is cleared on both the list item at selectedPosition and withdrawRule.
        // Since the captcha is only started after the first reply, withdrawStarted is already true
        // here and submitWithdraw(false) sends type "2".
        if (isPageDestroyed()) return
        val result = verifyResult.result
        if (result == true) {
            val item = withdrawTaskAdapter.getItem(selectedPosition)
            item.set_verify_captcha(false)
            withdrawRule?.set_verify_captcha(false)
            if (withdrawRule?.is_verify_phone() == 1) {
                checkPhonePermission()
            } else {
                submitWithdraw(false)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkWithdrawBalance() {
        val rule = withdrawRule
        // Both money strings are parsed as floats, and null counts as 0f. Example: a rule of "0.5"
        // against a balance of "0.3" shows the insufficient toast and stops.
        val ruleMoney = rule?.money?.toFloat() ?: 0f
        val money = walletResult?.money?.toFloat() ?: 0f
        if (ruleMoney > money) {
            ToastHelper.show("账户余额不足\n无法提现")
            return
        }
        val bindWx: Boolean? = walletResult?.bind_wx
        val bindZfb: Boolean? = walletResult?.bind_zfb
        activity ?: return
        // With neither account bound, amounts under 0.3 go to zfb binding and others to WeChat
        // login. This branch leaves withdrawType unchanged, and the flow resumes in
        // onZfbBindSuccess or onBindWxResult.
        if (bindZfb == false && bindWx == false) {
            CommonApp.setWithdrawing(true)
            // 0.3 以下提示绑定支付宝
            if (ruleMoney < 0.3) {
                dialogHelper?.bind()
            } else {
                // 0.3以上绑定微信
                mViewModel.startWechatLogin(requireActivity())
            }
            return
        }

        // Example: rule 0.2 with bind_zfb false gives withdrawType 2 and starts zfb binding. Rule
        // 0.5 with bind_zfb false and bind_wx true gives 1 and continues below. bind_zfb true
        // gives 2 for any amount.
        if (bindZfb == false) {
            if (ruleMoney < 0.3) {
                withdrawType = 2
                CommonApp.setWithdrawing(true)
                dialogHelper?.bind()
                return
            }
            withdrawType = 1
            if (bindWx == false) {
                CommonApp.setWithdrawing(true)
                mViewModel.startWechatLogin(requireActivity())
                return
            }
        } else {
            withdrawType = 2
        }
        // A phone flag of 1 sends the user through phone verification first, which ends in
        // submitWithdraw(false) from onPhoneVerifyResult. Otherwise phase one is requested now.
        if (rule?.is_verify_phone() == 1) {
            checkPhonePermission()
        } else {
            submitWithdraw(false)
        }
    }

    // 赠送体力
    private fun onTakeLivesResult(lives: TakeLivesBean.Result?) {
        // Dismissed for any reply, including null; the success toast shows only for a non-null
        // result.
        energyOverPopup?.dismiss()
        if (lives != null) {
            ToastHelper.show("免费领能量成功")
        }
    }

    private fun checkPhonePermission() {
        if (isPageDestroyed()) return
        // Continues only when ClickUtils.isFastClick() returns true; otherwise the phone step is
        // dropped and the withdrawal stops here.
        if (!ClickUtils.isFastClick()) return
        requestPhonePermission()
    }

    // 绑定微信
    private fun onBindWxResult(bindWx: Boolean) {
        // On success bind_wx is set locally so a repeat checkWithdrawBalance won't ask to bind
        // again. The withdrawal then continues at the phone or submit step.
        if (bindWx) {
            ToastHelper.show("绑定微信成功")
            walletResult?.bind_wx = true
            if (withdrawRule?.is_verify_phone() == 1) {
                checkPhonePermission()
            } else {
                submitWithdraw(false)
            }
        } else {
            ToastHelper.show("绑定微信失败")
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Built once while an activity exists and then reused. Signup goes through
        // requestSignupActivity, and its reply in onVerifyResult dismisses this popup.
        if (limitedActivityPopup == null && activity != null) {
            val builder = DialogUtils.createPopupBuilder(requireActivity())
            builder.maxWidth(ScreenUtils.getScreenWidth(context))
            val activity = requireActivity()
            val listener = object : LimitedActivityDialog.OnActionListener {
                override fun onRules() {
                    val url = walletResult?.ctivity_rules_link
                    // An empty or null ctivity_rules_link shows a toast instead of opening
                    // WebActivity.
                    if (!TextUtils.isEmpty(url)) {
                        val webIntent = Intent(context, WebActivity::class.java)
                        webIntent.putExtras(bundleOf("web_url" to url, "web_titlebar_bg_is_alpha" to true))
                        this@UserWalletFragment.activity?.startActivity(webIntent)
                    } else {
                        ToastHelper.show("暂无链接")
                    }
                }

                override fun onSignUp() {
                    mViewModel.requestSignupActivity()
                }

                override fun onConfirm() {

                }
            }
            val dialog = LimitedActivityDialog(activity, listener)
            builder.asCustom(dialog)
            limitedActivityPopup = dialog
        }
        limitedActivityPopup?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isPageDestroyed()) return
        // Handled only when the code is non-empty and position equals AdConstants.AUTH as a
        // string; the code is then passed to requestWechatUserInfo.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(event.position, "${AdConstants.AUTH}")) {
            val code = event.code
            mViewModel.requestWechatUserInfo(code)
        }
    }

    // 绑定手机号
    private fun onPhoneVerifyResult(verifyResult: Boolean) {
        if (isPageDestroyed()) return
        // A true result clears the phone flag on both the list item and the rule, then submits.
        // False hands off to YiDunAuthUtil's failure handling, whose callback may open the message
        // auth screen.
        if (verifyResult) {
            val item = withdrawTaskAdapter.getItem(selectedPosition)
            item.set_verify_phone(0)
            withdrawRule?.set_verify_phone(0)
            ToastHelper.show("手机号认证成功")
            submitWithdraw(false)
        } else {
            YiDunAuthUtil.getInstance().handleVerifyFailure(requireActivity()) {
                if (isPageDestroyed()) return@handleVerifyFailure
                startMessageAuthActivity()
            }
        }
    }

    /**
     * Checks READ_PHONE_NUMBERS on API 30 and up and READ_PHONE_STATE below. If granted, phone
     * verification starts now; if not, the permission is requested with code 1000, which is
     * handled in onRequestPermissionsResult.
     */
    fun requestPhonePermission() {
        val permissionLists = arrayListOf<String>()
        context ?: return
        // 权限
        try {
            val permissionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Manifest.permission.READ_PHONE_NUMBERS
            } else {
                Manifest.permission.READ_PHONE_STATE
            }
            val readPhoneState = ContextCompat.checkSelfPermission(
                requireContext(),
                permissionName
            )
            if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                permissionLists.add(permissionName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (permissionLists.isEmpty()) {
            // Both userName and thirdToken must be non-empty to reach requestYiDunPhoneAuth;
            // otherwise the message auth screen opens.
            YiDunAuthUtil.getInstance().verifyPhone { userName, thirdToken ->
                if (userName.isNotEmpty() && thirdToken.isNotEmpty()) {
                    if (isPageDestroyed()) return@verifyPhone
                    mViewModel.requestYiDunPhoneAuth(userName, thirdToken)
                } else {
                    if (isPageDestroyed()) return@verifyPhone
                    startMessageAuthActivity()
                }
            }
        } else {
            try {
                requestPermissions(permissionLists.toTypedArray(), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the permission request throws, the message auth screen opens so the user
                // still has a way to verify.
                startMessageAuthActivity()
            }
        }
    }

    private fun startMessageAuthActivity() {
        try {
            // The activity class is looked up by name at runtime. If it can't be loaded, the
            // exception is caught and nothing opens. The position extra carries AdConstants.AUTH,
            // the value onBindWxEvent filters on.
            val intent = Intent(
                requireActivity(),
                Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity")
            )
            intent.putExtra("position", "${AdConstants.AUTH}")
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches the 1000 request code from requestPhonePermission; any other code only reaches
        // the superclass.
        if (requestCode == 1000) {
            // 无论用户同意还是拒绝，都设置一键取号结果回调
            YiDunAuthUtil.getInstance().verifyPhone { userName, thirdToken ->
                if (userName.isNotEmpty() && thirdToken.isNotEmpty()) {
                    if (isPageDestroyed()) return@verifyPhone
                    // 提现需要验证手机号
                    mViewModel.requestYiDunPhoneAuth(userName, thirdToken)
                } else {
                    if (isPageDestroyed()) return@verifyPhone
                    startMessageAuthActivity()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // needRefresh is set before leaving for other screens and after a finished withdrawal.
        // Clearing it means only one reload runs per return.
        if (needRefresh) {
            loadData()
            needRefresh = false
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun submitWithdraw(isVerify: Boolean) {
        val rule = withdrawRule
        // With isVerify true and the captcha flag set, the captcha starts instead of a request;
        // its success path calls back with false. Otherwise type is "1" before the first reply and
        // "2" after. withdraw_id and withdrawType go as strings, so a null rule sends "null".
        if (isVerify && rule?.is_verify_captcha() == true) {
            startCaptcha()
        } else {
            val type = if (!withdrawStarted) "1" else "2"
            mViewModel.requestWithdrawResult(type, "${rule?.withdraw_id}", "$withdrawType")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: WalletWithdrawEvent?) {
        if (event != null) {
            // Only WITHDRAW events count, the same constant the ad request carries in
            // showRewardAd. jlsp_num is zeroed on the rule and the item so a later first-phase
            // reply for this rule doesn't show the ad again.
            if (event.position == AdConstants.WITHDRAW) {
                withdrawRule?.jlsp_num = 0
                withdrawTaskAdapter.getItem(selectedPosition).jlsp_num = 0
                submitWithdraw(true)
            }
        }
    }

    private fun showRewardAd() {
        // The presenter is fetched on first use and reused for later ads.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        var builder = AdRequestBuilder(requireActivity(), 1014)
        builder.setParams(AdConstants.WITHDRAW, "", "")
        builder.setListener(null)
        adPresenter?.showAd(
            requireActivity(),
            builder.build(), AdLoadCallback(builder)
        )
    }

    override fun layoutId() = R.layout.fragment_user_wallet

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isPageDestroyed()) return
        // A successful verification reloads the wallet and submits the current rule without the
        // captcha check; the type sent depends on withdrawStarted.
        if (event != null && event.isSuccess) {
            // 刷新页面
            loadData()
            // 提现
            submitWithdraw(false)
        }
    }

    override fun retry() = loadData()

    override fun onZfbBindSuccess() {
        if (isPageDestroyed()) return
        ToastHelper.show("绑定支付宝成功")
        // Ignored when no rule is selected. Otherwise bind_zfb is set locally and the flow
        // continues at the phone or submit step.
        if (withdrawRule == null) return
        walletResult?.bind_zfb = true
        if (withdrawRule?.is_verify_phone() == 1) {
            checkPhonePermission()
        } else {
            submitWithdraw(false)
        }
    }

    override fun onZfbBindFail(errorMsg: String?) {
        if (isPageDestroyed()) return
        // The withdrawal stops here, and the user has to start it again from the list.
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }

}
