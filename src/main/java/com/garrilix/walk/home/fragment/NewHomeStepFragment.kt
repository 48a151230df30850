/*
 * Runs the home step page. onCreateView builds the step view and its presenters, and the fragment
 * then reacts to presenter callbacks and to many EventBus events on the main thread, turning them
 * into reward dialogs, interstitial ads, guide steps and withdraw requests. Reward dialogs pass
 * through one FIFO queue so only one is on screen at a time, and the queue holds while instance
 * state is saved. Both withdraw paths share the same bind, captcha and phone-verify gates:
 * withdrawType picks the path (1 for the money withdraw dialog, 2 for a task withdraw, 3 for the
 * guide), and each success callback clears its flag and re-enters that path. Most flows end with
 * checkGuideMain, a GuideEvent or a MainGuideEvent, so the guide can move on.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.InterstitialAdListener
import com.garrilix.ad.msdk.presenter.InterstitialAdPresenter
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.cddn.signin.SignInHelper
import com.garrilix.cddn.viewmodel.HomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.AppManager
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.BackHomeCpEvent
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.ContinueAdEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.GuideEvent
import com.garrilix.common.event.HomeRandomDialogEvent
import com.garrilix.common.event.TaskClickEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.StepRefreshEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdSwitchUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.NumberUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ShowLimitUtils
import com.garrilix.common.utils.TipToastUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.ChargeRewardHintDialog
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.model.FloatingHbModel
import com.garrilix.walk.home.model.HomeRewardVideoModel
import com.garrilix.walk.home.presenter.HomeRandomTxHelper
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.walk.utils.DateCheckUtils
import com.garrilix.walk.utils.PermissionHelper
import com.garrilix.walk.utils.WithdrawTipUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList
import java.util.Queue
import unnamed.ActivityUtils
import unnamed.AnalyticsHelper
import unnamed.AnswerModel
import unnamed.AppConfigHolder
import unnamed.BackAdLiveData
import unnamed.BindAliListener
import unnamed.BindAliPresenter
import unnamed.BindWxListener
import unnamed.BindWxPresenter
import unnamed.PresenterCallback
import unnamed.DensityUtil as DensityUtils
import unnamed.HandlerUtils
import unnamed.HomeDialogListener
import unnamed.HomeRefreshHelper
import unnamed.HomeStepCallback
import unnamed.HomeDataListener
import unnamed.LogUtil as LogUtils
import com.lxj.xpopup.interfaces.XPopupCallback as PopupCallback
import unnamed.RequestCallback
import unnamed.RequestTypeListener
import unnamed.SafeRunnable
import unnamed.KeyValueStore as SpUtils
import unnamed.UserManager

//首页，计步步数展示
class NewHomeStepFragment : BaseFragment(), RequestTypeListener<Long?>, HomeStepCallback, BindWxListener, HomeDataListener,
    BindAliListener, HomeDialogListener {

    /**
     * Created on the first red-dialog request and kept; later requests only show it again when it
     * is not already on screen.
     */
    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    /**
     * Same create-once rule as yunDongRedDialog, used only for YunDongEvent.POSITION_MONEY_RED.
     */
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var guideShown: Boolean = false
    /**
     * Created in onCreateView. showSignInFlow returns early while it is null, and the other ad
     * helpers use it with !!, so they expect onCreateView to have run first.
     */
    private var adPresenter: InterstitialAdPresenter? = null
    /**
     * Balance from the last isLmkHongBao result; onGoldLoaded compares it with 0.01 and 0.3 to
     * choose between the withdraw presenter and the result dialog.
     */
    private var userMoney: Double = 0.0
    /**
     * True from onResume until onPause; the daily charging limit tip in onGoldLoaded is only shown
     * while it is true.
     */
    private var isResumed: Boolean = false
    private var baiYuanHongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var countDownDialog: CountDownDialogFragment? = null
    /**
     * Counts gold dialogs of type "金币领取" closed without a result in this fragment instance. With
     * config value 1, every second close (2, 4, 6...) shows an interstitial.
     */
    private var goldCloseCount: Int = 0
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var floatingHbModel: FloatingHbModel? = null
    /**
     * Returns from the limited activity dialog shown by showGuideOrSignIn; it only resumes the
     * guide when one is running.
     */
    private var guideResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Launched by the HongBaoTxPresenter callback when READ_PHONE_STATE is missing; whatever is
     * granted, the result runs yiDunVerifyPhone.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Built on the first startCaptcha call and reused afterwards. It reads withdrawType,
     * withdrawMoneyInfo and currentTask when a callback fires, not when it was built.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Set in onSaveInstanceState and cleared in onViewStateRestored and onResume. While it is
     * true, addDialogToFifoShow only queues and never calls show, because a fragment transaction
     * committed after state save throws in the fragment manager.
     */
    private var isSaveState: Boolean = false
    /**
     * Withdraw data for withdrawType 1. The bind, captcha and phone success callbacks flip its
     * flags in place before calling processWithdraw again, so each gate passes on the retry.
     */
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var helpDialog: HelpDialogFragment? = null
    private var withdrawLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set when sign-in data arrives from the view model. sendSignInResult clears it after
     * claimReward, so a second continue event for the same sign-in claims nothing.
     */
    private var signInData: SignInDataHomeBean? = null
    private var bindPresenter: BindWxPresenter? = null
    private var ticketPresenter: BindAliPresenter? = null
    /**
     * Captured in onCreateView. It stays null when the fragment had no activity then, and many
     * methods use it with !!.
     */
    private var hostActivity: FragmentActivity? = null
    private var randomTxDialog: BasePopupView? = null
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    /**
     * The queued dialog that is on screen, or null. addDialogToFifoShow only polls the next one
     * when this is not showing.
     */
    private var currentDialog: BaseDialogFragment? = null
    private var energyOverPopup: BasePopupView? = null
    private var hongBaoTxPresenter: HongBaoTxPresenter? = null
    private var homePresenter: NewHomeStepPresenter? = null
    /**
     * Task from the last TaskClickEvent. The task withdraw path (withdrawType 2) and startCaptcha
     * read its money, rule id, captcha and verify flags.
     */
    private var currentTask: HomeTask.DataBean.ListBean? = null
    private var txGuideDialog: TxGuideDialogFragment? = null
    /**
     * When non-empty, an "ad" GoldEvent completes this task instead of opening a gold dialog;
     * onGoldLoaded resets it to an empty string once it has handled a result.
     */
    private var adTaskId: String? = null
    /**
     * Once-per-instance guard for the sign-in interstitial when cddn_ad_cdymcqpgg is 2.
     */
    private var isFinishedFlag = false
    /**
     * Gold value of the latest home GoldEvent, passed into GoldDialogFragment by showGoldDialog.
     * Like lastType, it stops changing once lastType is "index_videoInstall".
     */
    private var taskParam: String? = null
    /**
     * Type of the latest home GoldEvent. Once it equals "index_videoInstall", onGoldEventEvent no
     * longer overwrites it or taskParam.
     */
    private var lastType: String? = null
    private val tag: String = "HomeStepFragment"
    /**
     * FIFO of reward dialogs waiting for the current one to close; offer adds at the tail and poll
     * takes from the head.
     */
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var firstResume = true
    /**
     * -1 means unset. Each BaiYuanTKEvent flips it between the current time and -1, and onResume
     * reloads the BaiYuan data once 30 minutes have passed since it was set.
     */
    private var backgroundTime: Long = -1
    /**
     * Re-armed by onInvisible and onPause, so the next onVisible or onResume sends "homepg_ready"
     * and may resume the guide, once per visible period.
     */
    private var needVisibleCheck = true
    /**
     * Phase of the task withdraw request, sent as the second requestPay argument. onRecordTask
     * sets 1, and handleWithdrawResult moves it to 2 after the first success.
     */
    private var stepType: Int? = 1
    /**
     * Result of onRecordTaskWithdraw, sent as the first requestPay argument. It is 1 when
     * isBind_ali is false, the amount is at least 0.3 and isBind_wx is true, 2 when isBind_ali is
     * not false, and -1 before that check.
     */
    private var withdrawState: Int = -1
    private var ruleId: Int = -1
    /**
     * Active withdraw path: 1 for the money withdraw dialog, 2 for a task withdraw, 3 for the
     * one-shot guide bind, -1 for none. Every bind, captcha and phone-verify callback branches on
     * it.
     */
    private var withdrawType: Int = -1
    /**
     * Constructed directly instead of through a ViewModelProvider, so this fragment instance alone
     * owns it and it is rebuilt with the fragment.
     */
    private val homeViewModel: HomeViewModel by lazy {
        HomeViewModel()
    }
    private val signInHelper: SignInHelper by lazy {
        SignInHelper.getInstance()
    }
    private val randomTxHelper: HomeRandomTxHelper by lazy {
        HomeRandomTxHelper.getInstance()
    }
    /**
     * Preference key for a counter that onGoldLoaded raises on each charge reward;
     * onDialogDismissed takes it modulo cdljb_cqp_num to space out interstitials.
     */
    private val cdljbTimesKey: String = "CDLJB_TIMES_KEY"

    companion object {
        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()
    }

    /**
     * Runs each time the page becomes visible. The step layout refreshes first. Unless
     * ShowLimitUtils blocks refreshing, the data then reloads after 800 ms, the bars are reset and
     * a StepRefreshEvent is posted.
     */
    override fun onVisible() {
        HomeRefreshHelper.reset()
        homePresenter?.refreshLayout()
        LogUtils.d(tag, "onVisible")
        // A blocked refresh also skips the analytics event and the guide resume below.
        if (!ShowLimitUtils.canRefreshPage()) {
            return
        }
        // The page is checked again inside the delayed task, so a page finished during the 800 ms
        // does not reload.
        HandlerUtils.postDelayed(object : SafeRunnable {
            override fun run() {
                if (!isPageFinished()) {
                    loadPageData(2)
                }
            }
        }, 800)
        setupImmersionBar()
        EventBus.getDefault().post(StepRefreshEvent(1, 0))

        // needVisibleCheck makes this block run once per visible period; onInvisible and onPause
        // arm it again.
        if (needVisibleCheck && isPageVisible) {
            needVisibleCheck = false
            AnalyticsHelper.getInstance().onEvent(
                AppConfig.instance,
                "homepg_ready",
            )
            if (GuideMainUtils.isGuiding()) {
                if (GuideMainUtils.canShowGuide()) {
                    // canShowGuide is cleared before the delayed post, so another visible call
                    // within the 500 ms cannot queue a second MainGuideEvent.
                    GuideMainUtils.setCanShowGuide(false)
                    HandlerUtils.postDelayed(object : SafeRunnable {
                        override fun run() {
                            if (!isPageFinished()) {
                                EventBus.getDefault().post(
                                    MainGuideEvent(0, "页面重新可见时"),
                                )
                            }
                        }
                    }, 500)
                }
            }
        }
    }

    fun loadPageData(requestType: Int) {
        LogUtils.d("HomeStepView", "loadPageData--fragment")
        homePresenter?.loadPageData()
    }

    /**
     * Puts the step view into its loading state while hidden and re-arms the once-per-visible
     * block of onVisible.
     */
    override fun onInvisible() {
        LogUtils.d(tag, "onInvisible")
        homePresenter?.showLoadingView()
        needVisibleCheck = true
    }

    //一键登录参数已获取成功。开始一键登录
    override fun startOneKeyLogin(
        openId: String,
        accessToken: String,
    ) {
        Log.d("一键登录调用接口", "$openId  $accessToken")
        // Reached from verifyPhone and onRequestPermissionsResult when the phone verify returned a
        // non-empty openId and token.
        homePresenter?.oneKeyLogin(openId, accessToken)
    }

    //跳转易盾sdk授权页面
    override fun startMessageAuth(
        openId: String,
        accessToken: String,
    ) {
        // The two arguments are not forwarded. The activity only receives "position", the same
        // string onUserVerityEvent matches to resume the withdraw.
        if (isPageFinished()) {
            return
        }
        val intent = Intent(
            activity,
            MessageAuthActivity::class.java,
        )
        intent.putExtra("position", "NewHomeStepFragment")
        activity?.startActivity(intent)
    }

    // 提现页面
    override fun showMoneyWithdraw(moneyInfo: HomeWithdrawMoneyInfo?) {
        // The info is stored even when the dialog is already on screen, so later bind and verify
        // callbacks work on the newest data. The dialog and its listener are built only once.
        if (moneyInfo == null) return
        withdrawMoneyInfo = moneyInfo
        if (moneyWithdrawDialog == null) {
            moneyWithdrawDialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog?.setListener(
                object : MoneyWithdrawDialogFragment.Listener {
                    override fun onRecordClick() {
                        if (hostActivity != null) {
                            startActivity(
                                Intent(
                                    hostActivity,
                                    NewWithDrawDataActivity::class.java,
                                ),
                            )
                        }
                    }

                    override fun onWithdrawClick() {
                        AnalyticsHelper.getInstance()
                            .onEvent(AppConfig.instance, "hbtx_qbtx_click")
                        // The select dialog is also created once; its select listener is set again
                        // before each show.
                        if (withdrawSelectDialog == null) {
                            withdrawSelectDialog = WithdrawSelectDialogFragment.newInstance()
                        }

                        if (withdrawSelectDialog?.isShowing() != true) {
                            withdrawSelectDialog?.setOnSelectListener {
                                // The chosen type is written into the stored info, and the flow is
                                // marked as withdrawType 1 before processWithdraw walks the bind,
                                // captcha and phone gates.
                                if (withdrawMoneyInfo != null) {
                                    withdrawMoneyInfo?.setTxType(it)
                                    withdrawType = 1
                                    processWithdraw(withdrawMoneyInfo)
                                }
                            }
                            withdrawSelectDialog?.showDialog(
                                childFragmentManager,
                                withdrawMoneyInfo,
                            )
                        }
                    }
                },
            )
        }
        // Shows the dialog only when it is not already visible; a second call while it is showing
        // just refreshes withdrawMoneyInfo.
        if (moneyWithdrawDialog?.isShowing() != true) {
            moneyWithdrawDialog?.showDialog(childFragmentManager, withdrawMoneyInfo)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawSuccessDialog(
        tip: String = "任务奖励已到账",
        gold: String,
        walkType: Int,
        cashAccount: String = "",
    ) {
        // Popup width is the screen width minus 40 dp. Closing the popup calls checkGuideMain only
        // while the app guide is open, and the continue button calls it every time.
        val builder = DialogUtils.createPopupBuilder(
            activity!!,
        )
        builder.maxWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(40))
        builder.setPopupCallback(object : PopupCallback {
            override fun onDismiss(popupView: BasePopupView?) {
                if (AppConfig.instance.isGuideOpen()) {
                    checkGuideMain()
                    Log.d(tag, "提现引导 222")
                }
            }

            override fun onDrag(
                popupView: BasePopupView?,
                offsetX: Int,
                offsetY: Float,
                downOrTop: Boolean,
            ) {
            }

            override fun onCreated(popupView: BasePopupView?) {
            }

            override fun beforeShow(popupView: BasePopupView?) {
            }

            override fun onShow(popupView: BasePopupView?) {
            }

            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                return false
            }

            override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
            }

            override fun beforeDismiss(popupView: BasePopupView?) {
            }

            override fun onClickOutside(popupView: BasePopupView?) {
            }
        })
        val view: BasePopupView = TaskWithdrawSuccessDialog(
            activity!!,
            title = tip,
            amount = gold,
            type = walkType.toString(),
            continueCallback = {
                Log.d(tag, "提现引导 333")
                checkGuideMain()
            },
        )
        builder.asCustom(view)
        view.show()
    }

    /**
     * 根据提现结果继续任务提现流程
     * @param isSucess 提现是否成功
     */
    fun handleWithdrawResult(
        isSucess: Boolean,
        withdrawResult: WithdrawResult?,
    ) {
        // Continues a task withdraw after a requestPay answer. A null result still resumes the
        // guide, and a failed result does nothing here.
        if (isStopped()) {
            return
        }
        if (withdrawResult == null) {
            //提现请求为空
            Log.d(tag, "提现引导 111")
            checkGuideMain()
            return
        }
        if (isSucess) {
            // Two-step request. The first success (stepType 1) moves to 2 and either starts the
            // captcha, when the task asks for one, or sends requestPay again with "2". The second
            // success reloads the page and shows the success popup. Example: task click,
            // requestPay(...,"1",...), success, requestPay(...,"2",...), success, popup.
            stepType?.let {
                if (it == 1) {
                    stepType = 2
                    if (currentTask?.is_verify_captcha == true) {
                        startCaptcha()
                        return
                    }
                    homePresenter?.requestPay(
                        withdrawState.toString(),
                        stepType.toString(),
                        ruleId.toString(),
                        currentTask?.money.toString(),
                    )
                    return
                }
            }
            if (stepType == 2) {
                if (isStopped()) {
                    return
                }
                homePresenter?.loadPageData()
                showWithdrawSuccessDialog(
                    gold = "+" + withdrawResult.getMoney(),
                    walkType = withdrawType,
                    cashAccount = withdrawResult.getType(),
                )
            }
        }
    }

    /**
     * Asks the host to switch to the idiom page by posting HomeViewPageEvent.HOME_CCY_PAGE.
     */
    override fun openChengYuPage() {
        EventBus.getDefault()
            .post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    /**
     * Reward gold goes through the FIFO queue with the default label and an empty did.
     */
    override fun onRewardGold(gold: String) {
        showShowGoldDialog("" + gold, did = "")
    }

    override fun onRequestType(
        requestNumber: Long?,
        requestType: Int,
    ) {
        // Returns early only for request type 2 with a positive number; other combinations fall
        // through with no action.
        if (requestType == 2
            && (requestNumber ?: 0L) > 0L
        ) {
            LogUtils.w(tag, "requestType REQUEST_AUTO")
            return
        }
        if (!HomeActivity.isFront) {
        }
    }

    /**
     * Handles each gold result from the presenter. It picks a label, then chooses the withdraw
     * presenter, the lmk result dialog, the luck dialog or the plain gold dialog.
     */
    override fun onGoldLoaded(gold: GoldBean?, msg: String?) {
        if (isPageFinished() || gold == null) {
            return
        }
        // This message value selects the charging-reward branch: it records the charging state and
        // can end the method here.
        if ("100893235" == msg) {
            val isCharging = BatteryUtils.isCharging(hostActivity)
            // The limit tip needs all of these: remaining reward gold at or below 0 but not -1,
            // the phone charging, a stored state other than "1", and the page resumed. Example:
            // remaining 0, charging, stored "2", resumed shows the tip; the state then becomes
            // "1", so the next identical result stays silent.
            val showLimitTip = NewHomeStepPresenter.getRemainRewardGold() <= 0 && NewHomeStepPresenter.getRemainRewardGold() != -1 &&
                isCharging && "1" != homePresenter?.getChargeState() && isResumed
            if (isCharging) {
                homePresenter?.setChargeState("1")
            } else {
                homePresenter?.setChargeState("2")
            }
            // A non-reward result stops here. Only a reward raises the stored counter that
            // onDialogDismissed uses for interstitial spacing, and toggles the battery view.
            if (!gold.isReward()) {
                if (showLimitTip && !isStopped()) {
                    val toastView = TipToastUtils.getToastView()
                    if (toastView == null || !toastView.isShown) {
                        TipToastUtils.showTip("今日充电赚钱已达上限,请明日继续")
                    }
                }
                return
            }
            val cdljbTimes: Int = SpUtils.getInt(cdljbTimesKey, 0)
            SpUtils.putInt(cdljbTimesKey, cdljbTimes + 1)
            homePresenter?.toggleBatteryStatus()
        }
        // The label is chosen in priority order and travels with the dialog. onGoldCloseEvent and
        // onDialogDismissed compare against these exact strings.
        val type: String
        if (gold.isLmkHongBao()) {
            type = "零门槛红包领取"
        } else if (gold.isHomeStep()) {
            type = "计步领取"
        } else if (gold.isRandomGold()) {
            type = "金币领取"
        } else if (gold.isShouQi()) {
            type = "手气奖励"
        } else if ("100893235" == msg && gold.isReward()) {
            type = "首页充电赚金币"
        } else {
            type = "运动界面弹窗"
        }

        // For isLmkHongBao results, a balance of at least 0.01 with isBind_ali, or at least 0.3
        // with isBind_wx, goes straight to the withdraw presenter; anything else shows the result
        // dialog. Example: 0.2 with only isBind_wx true shows the result dialog.
        if (gold.isLmkHongBao()) {
            //零门槛红包
            userMoney = gold.getUser_money()
            val newHomeMainUserInfoDataBean = getUserInfo()?.data
            if ((userMoney >= 0.01 && newHomeMainUserInfoDataBean?.isBind_ali == true) //已绑定支付宝
                || (userMoney >= 0.3 && newHomeMainUserInfoDataBean?.isBind_wx == true) //已绑定微信
            ) {
                showHongBaoTx()
            } else {
                showLmkGoldResult(gold, type)
            }
            LogUtils.d(tag, "msg = $msg money = ${gold.getMoney()} | did = ${gold.getDid()}")
        } else if (gold.isShouQi()) {
            //手气奖励
            showShouQiGold("" + gold.getGold(), gold.getQpgg(), type, gold.getDid() ?: "")
        } else {
            val goldNum = gold.getGold()
            showShowGoldDialog("" + goldNum, type, gold.getDid() ?: "")
            LogUtils.d(tag, "msg = $msg gold = $goldNum")
        }
        // Cleared only after a result passes the early returns, so an "ad" GoldEvent after that
        // opens a gold dialog instead of completing a task.
        adTaskId = ""
    }

    /**
     * Observes with the fragment as owner. Each non-null sign-in value is kept in signInData and
     * handed to SignInHelper, whose callback continues with showGuideOrSignIn.
     */
    private fun observeHomeViewModel() {
        homeViewModel.getSignInData().observe(this) {
            if (isPageFinished()) {
                return@observe
            }
            if (it != null) {
                signInData = it
                signInHelper.showSignupDialog(
                    hostActivity,
                    this,
                    it,
                ) {
                    showGuideOrSignIn()
                }
            }
        }
    }

    fun showSignInFlow() {
        // Needs adPresenter, so nothing happens before onCreateView has built it.
        if (isPageFinished() || adPresenter == null) return
        LogUtils.i(
            "签到流程11",
            "" + SpUtils.getBoolean("KEY_CHARGE_REWARD_HINT", true),
        )
        // On the first run the charge hint is shown with this method as its action.
        // showChargeRewardHint clears the flag before showing, so the second pass gets past this
        // check.
        if (SpUtils.getBoolean("KEY_CHARGE_REWARD_HINT", true)) {
            showChargeRewardHint(action = {
                showSignInFlow()
            })
            return
        }
        val cddnAdCddnList = AppConfigHolder.appConfig.ad_cddn_list
        val cddnAdCdymcqpgg = cddnAdCddnList?.cddn_ad_cdymcqpgg ?: 0
        val lastTime = SpUtils.getLong("cddn_ad_cdymcqpgg", 0L)
        // Config 1 allows at most one interstitial per calendar day, tracked by the stored
        // timestamp. Config 2 allows one per fragment instance through isFinishedFlag. Any other
        // value, including a missing config (0), never shows it. Example: value 1 with a stored
        // time from yesterday shows the ad and stores now.
        val canShowSplagrhGgdt = if (cddnAdCdymcqpgg == 1) {
            lastTime == 0L || !DateCheckUtils.isToday(lastTime)
        } else {
            cddnAdCdymcqpgg == 2 && !isFinishedFlag
        }
        LogUtils.i(
            "签到流程22",
            "" + canShowSplagrhGgdt,
        )
        if (!canShowSplagrhGgdt) return
        // The timestamp and isFinishedFlag are written before show, so the limits count the
        // attempt whatever the ad does.
        SpUtils.putLong(
            "cddn_ad_cdymcqpgg",
            System.currentTimeMillis(),
        )
        isFinishedFlag = true
        LogUtils.i("NewUserToAds ", "---显示插屏广告---")
        adPresenter!!.show(hostActivity!!, 1001)
        adPresenter!!.setAdListener(object : InterstitialAdListener {
            override fun onAdClose() {
            }
        })
    }

    /**
     * When READ_PHONE_STATE is missing, it is requested with code 1000 and
     * onRequestPermissionsResult runs the same verify. Otherwise the verify runs now: an empty
     * openId or token falls back to the message auth page, and anything else goes to one-key
     * login.
     */
    private fun verifyPhone() {
        val list = ArrayList<String>()
        //判断是否授予了权限
        if (ContextCompat.checkSelfPermission(hostActivity!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //没有授予权限
            list.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (list.size == 0) {
            //已经获得易盾所需权限
            YiDunAuthUtil.getInstance().verifyPhone { openId, accessToken ->
                if (openId.isEmpty() || accessToken.isEmpty()) {
                    //一键登录参数获取失败
                    startMessageAuth("", "")
                } else {
                    startOneKeyLogin(openId, accessToken)//易盾一键登陆
                }
            }
        } else {
            val requestPermissions =
                list.toTypedArray()
            requestPermissions(requestPermissions, 1000)
        }
    }

    /**
     * Starts the captcha for the active withdraw path. A successful validate is sent to the
     * presenter with the matching captcha id, and a verify result is expected back through
     * YiDunVerifyEvent.
     */
    private fun startCaptcha() {
        AppConfig.instance.setSkipSplash(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils.i(tag, "YiDunVerify onReady")
                }

                override fun onValidate(
                    result: String,
                    validate: String,
                    msg: String,
                ) {
                    LogUtils.i(
                        tag,
                        "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg,
                    )
                    // A non-empty validate string counts as a pass and goes to the server with the
                    // captcha id of the active path. An empty one reports the failure through
                    // onCaptchaFail.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.i(tag, "YiDunVerify 验证成功 ")
                        if (withdrawType == 1) {
                            if (withdrawMoneyInfo == null) return
                            homePresenter?.verifyYiDun(
                                validate,
                                withdrawMoneyInfo?.getCaptcha_id().toString(),
                            )
                        } else if (withdrawType == 2) {
                            if (currentTask == null) return
                            homePresenter?.verifyYiDun(
                                validate,
                                currentTask?.captcha_id ?: "",
                            )
                        }
                    } else {
                        LogUtils.i(tag, "YiDunVerify 验证失败 ")
                        homePresenter?.onCaptchaFail()
                    }
                }

                // Every close, whatever its type, calls checkGuideMain first; the branches below
                // only log.
                override fun onClose(closeType: Captcha.CloseType) {
                    LogUtils.i(tag, "Guide 8874 onClose 用户关闭验证码 ")
                    checkGuideMain()
                    if (closeType == Captcha.CloseType.USER_CLOSE) { //用户关闭验证码
                        LogUtils.i(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) { //校验通过，流程自动关闭
                        LogUtils.i(
                            tag,
                            "YiDunVerify onClose 校验通过，流程自动关闭 ",
                        )
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) { //loading关闭
                        LogUtils.i(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.i(tag, "YiDunVerify code = $code msg = $msg")
                }
            }
        }

        // Id and mode come from the active path: withdrawMoneyInfo for type 1 and currentTask for
        // type 2. Any other type gives an empty id, and no captcha is shown.
        val captchaId: String? = when (withdrawType) {
            1 -> {
                withdrawMoneyInfo?.getCaptcha_id()
            }
            2 -> {
                currentTask?.captcha_id
            }
            else -> {
                ""
            }
        }
        // A verify mode equal to MODE_CAPTCHA's name selects the visible captcha. Anything else,
        // null included, falls back to the no-sense mode.
        val isModeCaptcha: Boolean = when (withdrawType) {
            1 -> {
                (CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()
                    == withdrawMoneyInfo?.getVerify_mode())
            }
            2 -> {
                (CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == currentTask?.verify_mode)
            }
            else -> {
                false
            }
        }
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtils.i(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            // A 10 s timeout is used, and debug output follows the app's debug flag.
            val config: CaptchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(
                    if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE,
                )
                .listener(captchaListener)
                .timeout(10000L)
                .debug(AppConfig.instance.isDebug)
                .build(hostActivity)
            Captcha.getInstance().init(config).validate()
        }
    }

    /**
     * Claims only while sign-in data is pending and the presenter exists, then clears the data so
     * one sign-in is claimed once. ContinueEvent passes 2 and ContinueAdEvent passes 1.
     */
    private fun sendSignInResult(continueAdType: Int) {
        if (signInData != null) {
            if (homePresenter != null) {
                homePresenter?.claimReward(continueAdType)
                signInData = null
            }
        }
    }

    /**
     * Walks the withdraw gates in order: account bind, captcha, phone verify. Each gate returns,
     * and its success callback clears the flag and calls this method again; only when all pass is
     * the cash-out sent.
     */
    private fun processWithdraw(moneyInfo: HomeWithdrawMoneyInfo?) {
        if (moneyInfo == null) {
            return
        }
        // txType 0 needs isBind_wx and txType 1 needs isBind_ali. Any other type skips the bind
        // gate.
        when (moneyInfo.getTxType()) {
            0 -> {
                if (!moneyInfo.isBind_wx) {
                    AppConfig.instance.setSkipSplash(true)
                    bindPresenter?.startBind("" + GoldEvent.POSITION_HOME)
                    return
                }
            }
            1 -> {
                if (!moneyInfo.isBind_ali) {
                    AppConfig.instance.setSkipSplash(true)
                    ticketPresenter?.startBind()
                    return
                }
            }
        }
        // The captcha comes before the phone check, so a withdraw needing both passes the captcha
        // first, then re-enters here for the phone step.
        if (moneyInfo.isIs_verify_captcha) {
            startCaptcha()
            return
        }
        if (moneyInfo.isIs_verify_phone) { //易盾手机号验证
            verifyPhone()
            return
        }
        // All gates passed. The select dialog closes, and submitCashOut gets "1" for txType 0 and
        // "2" for every other type; the result arrives as a WithdrawResultEvent.
        withdrawSelectDialog?.dismiss()
        homePresenter?.submitCashOut(
            moneyInfo.getMoney().toString(),
            if (moneyInfo.getTxType() == 0) "1" else "2",
        )
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed. The elvis then
     * throws ActivityNotFoundException, so that case and a failed launch both end in the same
     * toast. The share analytics event is logged either way.
     */
    private fun openWechat() {
        if (hostActivity == null) {
            return
        }
        try {
            AppConfig.instance.setSkipSplash(true)
            val packageManager = hostActivity!!.packageManager
            // 未安装微信时启动意图为空
            startActivity(
                packageManager.getLaunchIntentForPackage("com.tencent.mm") ?: throw ActivityNotFoundException(),
            )
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast("检查到您手机没有安装微信，请安装后使用该功能")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AnalyticsHelper.getInstance()
            .onEvent(hostActivity, "count_share")
    }

    /**
     * Unregisters from EventBus, detaches the presenter and releases the guide helper and the
     * random withdraw helper's subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
        homePresenter?.onDetach()
        GuideHomeHelper.getInstance(hostActivity!!).release()
        randomTxHelper.unregisterEventBus()
    }

    /**
     * Opens the withdraw activity in guide mode; its result returns through withdrawLauncher,
     * where code 3 continues the guide. canShowGuide is set so a later visible pass may resume the
     * guide.
     */
    private fun launchWithdrawGuide(isRandom: Boolean) {
        val intent = Intent(
            hostActivity,
            AtmWithDrawActivity::class.java,
        )
        intent.putExtra("from_guide", true)
        intent.putExtra("from_guide_random", isRandom)
        withdrawLauncher?.launch(intent)
        GuideMainUtils.setCanShowGuide(true)
    }

    /**
     * The tag parameter shadows the field of the same name, so inside this method it is the dialog
     * label, not the log tag. The dialog is queued only when ShowLimitUtils allows gold dialogs.
     */
    private fun showShowGoldDialog(
        gold: String,
        tag: String = "运动界面弹窗",
        did: String,
    ) {
        if (isPageFinished()) {
            return
        }
        if (ShowLimitUtils.canShowGoldDialog()) {
            val fragment = ShowGoldDialogFragment.newInstance()
            fragment.setGoldData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, false, tag, did)
            addDialogToFifoShow(fragment)
        }
    }

    /**
     * Needs a live activity and an added fragment. taskParam, the gold value from the latest
     * GoldEvent, is passed into the dialog.
     */
    private fun showGoldDialog(
        type: String,
        taskId: String,
        pkgName: String,
    ) {
        Log.e(tag, "showGoldDialog isVisible = $isPageVisible")
        val fragmentActivity = hostActivity
        if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed && isAdded) {
            if (ShowLimitUtils.canShowRedDialog()) {
                val fragment = GoldDialogFragment.newInstance()
                fragment.setData(
                    type, taskParam, GoldEvent.POSITION_HOME, taskId, pkgName,
                    RefreshHomeEvent.POSITION_HOME_MAIN, "运动界面弹窗",
                )
                addDialogToFifoShow(fragment)
            }
            return
        }
        Log.e(tag, "showGoldDialog return ")
    }

    /**
     * A getBmCgStatus of 1 shows the limited activity dialog, whose result comes back through
     * guideResultLauncher. Any other status stores the show-guide flag, then resumes the guide
     * when one is running and runs the sign-in flow when none is.
     */
    private fun showGuideOrSignIn() {
        var isFirstBindCgSuccess = false
        val gameConfig = AppConfigHolder.appConfig
        if (gameConfig != null) {
            isFirstBindCgSuccess =
                gameConfig.getUserData()?.getBmCgStatus() == 1
        }
        if (isFirstBindCgSuccess) {
            hostActivity?.let {
                GuideHomeHelper.getInstance(it).showLimitedActivityDialog(
                    guideResultLauncher,
                )
            }
        } else {
            SpUtils.putBoolean(
                "KEY_WALK_HOME_SHOW_GUIDE",
                true,
            )
            if (GuideMainUtils.isGuiding()) {
                EventBus.getDefault()
                    .post(GuideEvent(true))
            } else {
                showSignInFlow()
            }
        }
    }

    /**
     * Activity result launchers are registered here because the Activity Result API requires
     * registration before the fragment reaches STARTED. onCreate also subscribes to EventBus,
     * which onDestroy undoes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeHomeViewModel()
        view?.postDelayed({
            setupImmersionBar()
        }, 2000)
        EventBus.getDefault()
            .register(this)
        withdrawLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == 3) { //引导
                SpUtils.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                if (GuideMainUtils.isGuiding()) {
                    EventBus.getDefault().post(GuideEvent(true))
                } else {
                    showSignInFlow()
                }
            } else { //正常提现
                showGuideOrSignIn()
            }
        }

        guideResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            if (GuideMainUtils.isGuiding()) {
                EventBus.getDefault().post(GuideEvent(true))
            }
        }
        // The grant map is not checked, so the phone verify is tried even when permission was
        // refused.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) {
            hongBaoTxPresenter?.yiDunVerifyPhone()
        }
        homePresenter?.toggleBatteryStatus()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1000 matches the request in verifyPhone and runs the verify whatever grantResults
        // holds. Code 39321 is handed to PermissionHelper.
        when (requestCode) {
            1000 ->                 //权限申请
                YiDunAuthUtil.getInstance().verifyPhone { openId, accessToken ->
                    if (openId.isEmpty() || accessToken.isEmpty()) {
                        //一键登录参数获取失败
                        startMessageAuth("", "") //跳转到易盾sdk授权页面
                    } else {
                        startOneKeyLogin(
                            openId,
                            accessToken,
                        ) //易盾一键登陆
                    }
                }
            39321 -> PermissionHelper.onPermissionResult(
                hostActivity, this@NewHomeStepFragment, grantResults,
            )
        }
    }

    /**
     * Captures hostActivity and builds every presenter. With no activity it returns null and the
     * presenters stay null, which the ?. calls elsewhere tolerate.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val fragmentActivity = activity
        hostActivity = fragmentActivity
        if (fragmentActivity != null) {
            val view1 = inflater.inflate(
                R.layout.home_main_fragment, container, false,
            )
            val root = view1.findViewById<FrameLayout>(R.id.fragment_root)
            signInHelper.initPermission(fragmentActivity, this)
            randomTxHelper.registerPermissionLaunchers(fragmentActivity, this)
            homePresenter = NewHomeStepPresenter(fragmentActivity, this, this, this)
            bindPresenter = BindWxPresenter(fragmentActivity, this)
            ticketPresenter = BindAliPresenter(fragmentActivity, this)
            LogUtils.d("HomeStepView", "onCreateView--")
            // State is restored before getContentView, so the view is built from the restored
            // data.
            homePresenter!!.restoreState(savedInstanceState)
            val yiDunAuthUtil = YiDunAuthUtil.getInstance()
            // If the captcha setup calls back, the message auth page opens with empty arguments.
            yiDunAuthUtil.initCaptcha(hostActivity!!) {
                startMessageAuth("", "")
            }
            val stepView = homePresenter?.getContentView()
            // The step view comes from the presenter and is added to fragment_root, the same
            // container onMainGuideEvent hands to the guide.
            if (stepView != null) {
                root.addView(stepView)
            }
            adPresenter = InterstitialAdPresenter(fragmentActivity)
            return view1
        }
        return null
    }

    override fun onBindWxSuccess(user: WechatBean?) {
        if (isStopped()) {
            return
        }
        // Type 1 with stored info marks the wx bind and re-enters processWithdraw. Without info it
        // opens the withdraw guide instead.
        if (withdrawType == 1) { //计时提现 微信绑定成功（直接提现）
            if (withdrawMoneyInfo != null) {
                withdrawMoneyInfo?.setBind_wx(true)
                processWithdraw(withdrawMoneyInfo)
            } else {
                launchWithdrawGuide(false)
            }
        } else if (withdrawType == 2) { //任务提现微信绑定成功
            // Type 2 updates the cached user info so onRecordTaskWithdraw sees isBind_wx as true
            // on the retry.
            if (currentTask == null) return
            getUserInfo()?.data?.setBind_wx(true)
            Log.d(tag, "day withdraw bindSuccess 222")
            onRecordTaskWithdraw(currentTask)
        } else if (withdrawType == 3) { //引导
            // Type 3 is one-shot: it is reset to -1 before the withdraw guide opens, so a later
            // bind success does not reopen it.
            withdrawType = -1
            getUserInfo()?.data?.setBind_wx(true)
            launchWithdrawGuide(false)
        }
    }

    override fun onLoadError(errMsg: String?) {
        LogUtils.d(tag, "errMsg = $errMsg")
    }

    override fun onBindAliFail(errMsg: String?) {
        // Both the toast and the guide resume are skipped once the page is finished.
        if (isStopped()) {
            return
        }
        checkGuideMain()
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    override fun onBindWxFail(errMsg: String) {
        if (isStopped()) {
            return
        }
        ToastHelper.showToast("绑定微信失败，请稍后再试！")
        // Type 1 offers the random withdraw dialog after the failure, and type 2 resumes the
        // guide; other types only get the toast.
        if (withdrawType == 1) {
            showRandomTxDialogCheck()
        } else if (withdrawType == 2) {
            checkGuideMain()
        }
    }

    override fun onBindAliSuccess() {
        if (isStopped()) {
            return
        }
        ToastHelper.showToast("绑定支付宝成功")
        // Mirrors onBindWxSuccess for the ali bind. Type 1 needs stored info and type 2 needs a
        // current task, otherwise nothing happens.
        if (withdrawType == 1) {
            if (withdrawMoneyInfo == null) return
            withdrawMoneyInfo?.setBind_ali(true)
            processWithdraw(withdrawMoneyInfo)
        } else if (withdrawType == 2) {
            if (currentTask == null) return
            getUserInfo()?.data?.setBind_ali(true)
            Log.d(tag, "day withdraw bindZfbSuccess  333")
            onRecordTaskWithdraw(currentTask)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLmkHongBaoDoubleEvent(event: LmkHongBaoDoubleEvent?) {
        //零门槛红包翻倍
        if (event == null || TextUtils.isEmpty(event.getDid())) return
        homePresenter?.bindDevice(event.getDid())
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        // The popup is built once. Its button asks AnswerModel to recover energy and closes the
        // popup only on success; an error leaves it open.
        if (energyOverPopup == null) {
            val builder = DialogUtils.createPopupBuilder(activity!!)
            builder.maxWidth(
                ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(40),
            )
            val view: BasePopupView = EnergyOverDialog(
                activity!!,
                onClick = {
                    AnswerModel().recoverEnergy(
                        object : RequestCallback<Any> {
                            override fun onSuccess(bean: Any?, code: Int) { energyOverPopup?.dismiss() }
                            override fun onError(errMsg: String, code: Int) { }
                        },
                    )
                },
            )
            builder.asCustom(view)
            energyOverPopup = view
        }
        energyOverPopup?.show()
    }

    fun showBaiYuanDialog(t: BaiYuanListBean) {
        // A new dialog replaces the reference unless the current one is showing, and it waits in
        // the FIFO queue like the gold dialogs.
        if (baiYuanHongBaoDialog == null || baiYuanHongBaoDialog?.isShowing() != true) {
            baiYuanHongBaoDialog = NewBYHongBaoDialogFragment.newInstance()
            baiYuanHongBaoDialog?.setData("", 0, t)
            addDialogToFifoShow(baiYuanHongBaoDialog)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isPageFinished()) {
            return
        }
        // Routes a wx auth code by its origin: HongBaoTxPresenter gets its own code, and the home
        // and task withdraw positions bind through bindPresenter. Empty codes and other positions
        // are ignored.
        if (event != null && !TextUtils.isEmpty(event.getCode())) {
            if (TextUtils.equals("HongBaoTxPresenter", event.getPosition())) {
                hongBaoTxPresenter?.handleWechatCode(event.getCode())
            } else if (TextUtils.equals(
                    event.getPosition(),
                    GoldEvent.POSITION_HOME.toString(),
                ) ||
                TextUtils.equals(
                    event.getPosition(),
                    GoldEvent.POSITION_TASK_WITHDRAW.toString(),
                )
            ) {
                bindPresenter?.bindWx(event.getCode())
            }
        }
    }

    private fun showHongBaoTx() {
        // The presenter is built once. Its callback with 0 checks READ_PHONE_STATE, verifying at
        // once when granted and otherwise asking through permissionLauncher, whose result runs the
        // verify. Each call reloads the withdraw info.
        if (hongBaoTxPresenter == null) {
            hongBaoTxPresenter = HongBaoTxPresenter(hostActivity!!) {
                if (it == 0) {
                    //权限申请
                    val list = ArrayList<String>()
                    //判断是否授予了权限
                    if (ContextCompat.checkSelfPermission(
                            hostActivity!!,
                            Manifest.permission.READ_PHONE_STATE,
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        //没有授予权限
                        list.add(Manifest.permission.READ_PHONE_STATE)
                    }
                    if (list.size == 0) { //已经获得易盾所需权限
                        hongBaoTxPresenter?.yiDunVerifyPhone()
                    } else {
                        permissionLauncher?.launch(list.toTypedArray())
                    }
                }
            }
        }
        hongBaoTxPresenter?.loadWithdrawInfo()
    }

    private fun showLmkGoldResult(
        gold: GoldBean,
        title: String,
    ) {
        if (isPageFinished()) {
            return
        }
        // The "零门槛红包领取" title bypasses the canShowGoldDialog limit, so that result always gets a
        // dialog on a live page.
        if (ShowLimitUtils.canShowGoldDialog() || title == "零门槛红包领取") {
            val lmkGoldResultDialog = NewLmkGoldResultDialogFragment.newInstance()
            lmkGoldResultDialog.setData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, title)
            lmkGoldResultDialog.setOnWithdrawListener {
                showHongBaoTx()
            }
            addDialogToFifoShow(lmkGoldResultDialog)
        }
    }

    private fun showRandomTxDialogCheck() {
        // Resets the show count to 0 and stores today's date when DateUtils.isTodayRecorded(51) is
        // false and the count has reached 2. Example: a count of 2 from an earlier day is reset to
        // 0, so the dialog may show again.
        if (!DateUtils.isTodayRecorded(51) && SpUtils.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2) {
            SpUtils.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
            val dateString = DateUtils.getCurrentDate()
            SpUtils.putString("KEY_SHOW_RANDOM_TX", dateString)
        }
        val newHomeMainUserInfo = getUserInfo()?.data ?: return
        // Only with isSjtx_switch on and fewer than 2 shows; the dialog opens after 400 ms on the
        // fragment's view, so nothing happens without a view.
        if (newHomeMainUserInfo.isSjtx_switch && SpUtils.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2) {
            view?.postDelayed(
                {
                    showRandomTxDialogDelayedAction()
                }, 400,
            )
        }
    }

    private fun showRandomTxDialogDelayedAction() {
        // Accepting the random withdraw dialog opens the withdraw guide in random mode.
        GuideHomeHelper.getInstance(hostActivity!!)
            .showRandomTxDialog {
                launchWithdrawGuide(true)
            }
    }

    private fun onRecordTaskWithdraw(listbean: HomeTask.DataBean.ListBean?) {
        if (listbean == null) return
        // Reset first, so a return before the checks below leaves the state at -1.
        withdrawState = -1
        val isBindZfb = getUserInfo()?.data?.isBind_ali
        val isBindWx = getUserInfo()?.data?.isBind_wx
        val withdrawMoney = listbean.getMoney()
        Log.d(
            tag,
            "day withdraw onRecordTask 111   " + isBindZfb + "  " + isBindWx + "  " + withdrawMoney + "  " + Gson()
                .toJson(listbean),
        )
        // Neither account bound: amounts under 0.3 start the ali bind and larger ones the wx bind,
        // and the matching success callback re-enters this method. Example: 0.5 with both unbound
        // starts the wx bind.
        if (isBindZfb == false && isBindWx == false) { //两者都没绑定
            AppConfig.instance.setSkipSplash(true)
            if (withdrawMoney < 0.3) {
                //支付宝引导
                ticketPresenter?.startBind()
            } else {
                bindPresenter?.startBind(GoldEvent.POSITION_TASK_WITHDRAW.toString())
            }
            return
        }
        if (isBindZfb == false) { //支付宝没绑定
            // ali not bound and under 0.3: state 2 and the ali bind. At 0.3 or more the state is 1
            // and the wx bind is needed instead.
            if (withdrawMoney < 0.3) { //支付宝引导
                withdrawState = 2
                AppConfig.instance.setSkipSplash(true)
                ticketPresenter?.startBind()
                return
            }

            withdrawState = 1
            if (getUserInfo()?.data?.isBind_wx == false) { //微信没绑定。引导绑定微信
                AppConfig.instance.setSkipSplash(true)
                bindPresenter?.startBind(GoldEvent.POSITION_TASK_WITHDRAW.toString())
                return
            }
        } else {
            // isBind_ali true, or unknown (null), goes straight to state 2.
            withdrawState = 2
        }
        Log.d(tag, "day withdraw onRecordTask 101010   $isBindZfb  $isBindWx  $withdrawMoney")
        // Phone verification comes after the bind checks; onUserVerityEvent or
        // onYiDunPhoneVerifyEvent clears the flag and calls this method again.
        if (listbean.is_verify_phone) { //易盾手机号验证
            verifyPhone()
            return
        }
        ruleId = listbean.rule_id
        Log.d(
            "每次任务提现",
            "$withdrawState  $stepType  $ruleId  ${listbean.money}",
        )
        // Sends the first payment step. stepType is 1 from onRecordTask, and handleWithdrawResult
        // sends the second step.
        homePresenter?.requestPay(
            withdrawState.toString(),
            stepType.toString(),
            ruleId.toString(),
            listbean.money.toString(),
        )
    }

    /**
     * Shows interstitial 10174 when returning from that page. With cddn_ad_cxshbyymfhsy at 1 it
     * shows at most once per day through the stored timestamp; any other value shows it on every
     * return. Example: value 1 with a timestamp from today skips, and value 0 shows each time.
     */
    private fun handleHbyBackAd(isBack: Boolean) {
        if (isStopped()) {
            return
        }
        val time: Long = SpUtils.getLong("hbyFragmentBackAd", 0L)
        val adDisplayConfigs = AppConfigHolder.appConfig.ad_cddn_list
        if (adDisplayConfigs != null) {
            if (isBack && (adDisplayConfigs.cddn_ad_cxshbyymfhsy == 1 && time != 0L && DateCheckUtils.isToday(time)).not()) {
                SpUtils.putLong("hbyFragmentBackAd", System.currentTimeMillis())
                showInterstitialAd(10174)
            }
        }
    }

    /**
     * Same once-a-day rule as handleHbyBackAd, keyed by cddn_ad_ccxjdjymfhcdy and its own
     * timestamp, for ad 10173.
     */
    private fun handleXjcjBackAd(isBack: Boolean) {
        if (isStopped()) {
            return
        }
        val time: Long = SpUtils.getLong("xjcjFragmentBackAd", 0L)
        val adDisplayConfigs = AppConfigHolder.appConfig.ad_cddn_list
        if (adDisplayConfigs != null) {
            if (isBack && (adDisplayConfigs.cddn_ad_ccxjdjymfhcdy == 1 && time != 0L && DateCheckUtils.isToday(time)).not()) {
                SpUtils.putLong("xjcjFragmentBackAd", System.currentTimeMillis())
                showInterstitialAd(10173)
            }
        }
    }

    /**
     * Same rule again, keyed by cddn_ad_ctchbqfhcdy and "hbqFragmentBackAd", for ad 10172.
     */
    private fun handleHbqBackAd(isBack: Boolean) {
        if (isStopped()) {
            return
        }
        val time: Long = SpUtils.getLong("hbqFragmentBackAd", 0L)
        val adDisplayConfigs = AppConfigHolder.appConfig.ad_cddn_list
        if (adDisplayConfigs != null) {
            if (isBack && (adDisplayConfigs.cddn_ad_ctchbqfhcdy == 1 && time != 0L && DateCheckUtils.isToday(time)).not()) {
                SpUtils.putLong("hbqFragmentBackAd", System.currentTimeMillis())
                showInterstitialAd(10172)
            }
        }
    }

    /**
     * Same rule again, keyed by cddn_ad_cttchbymfhsy and "ttchbFragmentBackAd", for ad 10175.
     */
    private fun handleSplashBackAd(isBack: Boolean) {
        if (isStopped()) {
            return
        }
        val time: Long = SpUtils.getLong("ttchbFragmentBackAd", 0L)
        val adDisplayConfigs = AppConfigHolder.appConfig.ad_cddn_list
        if (adDisplayConfigs != null) {
            if (isBack && (adDisplayConfigs.cddn_ad_cttchbymfhsy == 1 && time != 0L && DateCheckUtils.isToday(time)).not()) {
                SpUtils.putLong("ttchbFragmentBackAd", System.currentTimeMillis())
                showInterstitialAd(10175)
            }
        }
    }

    /**
     * Needs adPresenter and hostActivity from onCreateView. The close handler does nothing, so no
     * follow-up runs after these ads.
     */
    private fun showInterstitialAd(adId: Int) {
        adPresenter!!.show(hostActivity!!, adId)
        adPresenter!!.setAdListener(object : InterstitialAdListener {
            override fun onAdClose() {
            }
        })
    }

    /**
     * action runs only when the ad closes. With no presenter nothing is shown and action never
     * runs.
     */
    private fun showSplashAd(action: Runnable?) {
        if (isStopped()) {
            return
        }
        if (adPresenter != null) {
            adPresenter!!.show(hostActivity!!, 1001)
            adPresenter!!.setAdListener(object : InterstitialAdListener {
                override fun onAdClose() {
                    action?.run()
                }
            })
        }
    }

    /**
     * Sets scene 0 and loads and shows a reward video with a 5000 timeout and no listener, so
     * completion is not handled in this method.
     */
    private fun showVideoAd(adId: Int) {
        LogUtils.d(tag, "--showVideoAd--调用激励视频")
        if (!ShowLimitUtils.canShowVideo()) {
            return
        }
        AppConfig.instance.setAdScene(0)
        val presenter = RewardVideoPresenter.getInstance(hostActivity!!)
        presenter.setAdParams(adId, "", "")
        presenter.setListener(null)
        presenter.loadAndShow(5000, hostActivity)
    }

    private fun showYunDongDialog(
        taskId: String,
        position: Int,
    ) {
        if (isPageFinished()) {
            return
        }

        if (!ShowLimitUtils.canShowRedDialog()) {
            return
        }
        // POSITION_MONEY_RED uses the lmk dialog and every other position the generic red dialog.
        // Each is created once and shown only when not already on screen.
        if (YunDongEvent.POSITION_MONEY_RED == position) {
            if (lmkHongbaoDialog == null) {
                lmkHongbaoDialog = NewLmkHongbaoDialogFragment.newInstance()
            }
            if (lmkHongbaoDialog != null && !lmkHongbaoDialog!!.isShowing()) {
                lmkHongbaoDialog!!.showDialog(
                    childFragmentManager,
                    "NewLmkHongbaoDialogFragment",
                    taskId,
                    position,
                )
            }
        } else {
            if (yunDongRedDialog == null) {
                yunDongRedDialog = NewYunDongRedDialogFragment.newInstance()
                yunDongRedDialog?.showDialog(
                    childFragmentManager,
                    "YunDongRedDialogFragment",
                    taskId,
                    position,
                )
            } else {
                if (!yunDongRedDialog!!.isShowing()) {
                    yunDongRedDialog!!.showDialog(
                        childFragmentManager,
                        "YunDongRedDialogFragment",
                        taskId,
                        position,
                    )
                }
            }
        }
    }

    fun onRecordTaskTask(listbean: HomeTask.DataBean.ListBean?) {
        if (isStopped()) {
            return
        }
        // rule_id selects the task: 1 answer, 2 video page, 3 HbyActivity opened with the task
        // url, 4 RedEnvelopesActivity. Other ids and a null task do nothing.
        when (listbean?.rule_id) {
            1 -> {//答题
                val bmCgStatus = listbean!!.getBmCgStatus()
                // Status 1 switches to the idiom page and status 2 opens AnswerQYActivity. Any
                // other status opens the idiom fragment only when lives remain, and the energy
                // dialog otherwise.
                if (bmCgStatus == 1) {
                    EventBus.getDefault()
                        .post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                } else {
                    if ((bmCgStatus == 2 ||
                            listbean.lives > 0) ||
                        isStopped()
                    ) {
                        if (bmCgStatus == 2) {
                            activity?.startActivity(
                                Intent(
                                    activity,
                                    AnswerQYActivity::class.java,
                                ),
                            )
                        } else {
                            BaseReplaceFragmentActivity.start(
                                AnswerIdiomNewFragment(),
                                activity,
                            )
                        }
                    } else {
                        showEnergyOverDialog()
                    }
                }
            }
            2 -> {//看视频
                EventBus.getDefault().post(
                    HomeViewPageEvent(
                        HomeViewPageEvent.HOME_VIDEO_PAGE,
                    ),
                )
            }
            3 -> {
                val intent = Intent(
                    activity,
                    HbyActivity::class.java,
                )
                val bundle = Bundle()
                bundle.putString("url", listbean!!.getUrl())
                bundle.putString("Title", "")
                intent.putExtras(bundle)
                activity?.startActivity(intent)
            }
            4 -> {
                val intent = Intent(
                    activity,
                    RedEnvelopesActivity::class.java,
                )
                activity?.startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent?) {
        // Shows the BaiYuan dialog and flips backgroundTime. Example: the first event stores now,
        // the next sets -1, so only every other event starts the 30 minute wait in onResume.
        if (event != null && event.getData() != null) {
            showBaiYuanDialog(event.getData()!!)
            if (backgroundTime <= -1) {
                backgroundTime = System.currentTimeMillis()
            } else {
                backgroundTime = -1
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTaskClick(click: EventTaskClick?) {
        // Only the "power_reward_btn" click on an active page counts. Charging requests the
        // battery reward; otherwise the charge hint shows with no follow-up action.
        if (isPageActive() && click != null && "power_reward_btn" == click.getType()) {
            if (!ShowLimitUtils.canClickTask()) return
            if (BatteryUtils.isCharging(hostActivity)) {
                homePresenter!!.requestBatteryReward()
            } else {
                showChargeRewardHint(null)
            }
        }
    }

    private fun onDialogDismissed() {
        val dialog = currentDialog
        // Follow-ups apply only to ShowGoldDialogFragment. A sign position continues the sign-in
        // flow, a charge reward may show an interstitial, and getCloseAd "1" shows ad 24001.
        if (dialog is ShowGoldDialogFragment) {
            if (dialog.getShowPosition() ==
                RefreshHomeEvent.POSITION_HOME_SIGN
            ) {
                showSignInFlow()
            } else if (dialog.getType() ==
                "首页充电赚金币"
            ) {
                val exTxHongBaoClickCount: Int =
                    SpUtils.getInt(cdljbTimesKey, 0)

                // The interstitial shows when the stored count is a multiple of cdljb_cqp_num.
                // Example: with 3, counts 3 and 6 show it and 4 does not; a value of 0 or no data
                // never shows it.
                val alarmTimes = homePresenter?.getStepView()?.getUserInfo()?.data?.cdljb_cqp_num ?: 0
                if (alarmTimes > 0 && (exTxHongBaoClickCount % alarmTimes) == 0) {
                    showGoldInterstitial(GoldEvent.POSITION_CHARGE_GOLD)
                }
            } else if (dialog.getCloseAd() == "1") {
                showGoldInterstitial(24001)
            }
        }
        // Clears the shared dialog state, frees the slot and pulls the next queued dialog.
        HomeActivity.dialogState = 0
        currentDialog = null
        addDialogToFifoShow(null)
        LogUtils.i(tag, "关闭弹窗监听")
        Log.d("GoldDialogFragment", "关闭弹窗监听")
    }

    /**
     * A null argument only tries to show the next queued dialog; onResume and onDialogDismissed
     * use it that way. Example: two gold results arrive together, the first is polled and shown
     * and the second waits until the first closes.
     */
    private fun addDialogToFifoShow(baseDialog: BaseDialogFragment?) {
        baseDialog?.let {
            dialogQueue.offer(it)
            LogUtils.i(tag, "加入队列 size = ${dialogQueue.size}")
        }
        LogUtils.i(
            tag,
            "addDialogToFifoShow currentDialog = $currentDialog isOnSaveStatus = $isSaveState",
        )
        // Nothing is polled while a dialog is on screen or state is saved; the queue keeps its
        // order until the next call.
        if (currentDialog?.isShowing() != true && !isSaveState) {
            currentDialog = dialogQueue.poll()
            LogUtils.i(tag, "读取队列 size = ${dialogQueue.size}")
        } else {
            return
        }
        val fragment = currentDialog ?: return
        // The dismiss listener is what keeps the queue moving; without it the next dialog would
        // wait for another add or resume.
        fragment.setOnDismissListener {
            onDialogDismissed()
        }
        // Every branch sets HomeActivity.dialogState to 4 and shows with the log tag;
        // onDialogDismissed sets it back to 0.
        if (fragment is GoldDialogFragment) {
            LogUtils.i(tag, "显示GoldDialogFragment弹窗")
            HomeActivity.dialogState = 4
            fragment.show(childFragmentManager, tag)
        } else if (fragment is ShowGoldDialogFragment) {
            LogUtils.i(tag, "显示ShowGoldDialogFragment弹窗")
            HomeActivity.dialogState = 4
            fragment.show(childFragmentManager, tag)
        } else {
            LogUtils.i(tag, "显示" + fragment.javaClass.simpleName + "弹窗")
            HomeActivity.dialogState = 4
            fragment.show(childFragmentManager, tag)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainGuideEvent(event: MainGuideEvent?) {
        if (event == null) return
        LogUtils.i(
            "Guide 666",
            Gson().toJson(event) + "  " + guideShown + "  " + GuideMainUtils.isGuiding() + "   " + isPageVisible + "  " + isStopped(),
        )
        // On a visible, active page the next guide step is shown on fragment_root. Otherwise only
        // the two named triggers set canShowGuide, so a later visible pass retries.
        if (isPageVisible && !isStopped()) {
            val view1 = view?.findViewById<ViewGroup>(
                R.id.fragment_root,
            ) ?: return
            GuideMainUtils.showNextGuide(
                view1,
                activity,
            )
            return
        }
        if (event.getName() == "首页数据初始化" || event.getName() == "页面重新可见时") {
            GuideMainUtils.setCanShowGuide(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event == null) return
        // Sign-in continues with claim type 2 only while sign-in data is pending. The red pack
        // answer reloads the floating reward, and a refresh position reloads the task list.
        if (event.type == GoldEvent.POSITION_SIGN_IN && signInData != null) {
            sendSignInResult(2)
            LogUtils.d(tag, "sign")
        } else if (event.type == GoldEvent.POSITION_RED_PACK_ANSWER) {
            showFloatingHb()
        } else if (event.type == GoldEvent.POSITION_REFRESH_HOME) {
            homePresenter?.refreshTaskList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueAdEvent?) {
        // Ad type 1051 claims the pending sign-in with claim type 1.
        if (event != null && signInData != null && event.type == 1051) {
            sendSignInResult(1)
        }
    }

    /**
     * Null until the presenter and its step view exist, so every caller must cope with a missing
     * user.
     */
    private fun getUserInfo(): NewHomeMainUserInfo? {
        return homePresenter?.getStepView()?.getUserInfo()
    }

    private fun showFloatingHb() {
        // The model is built once with its own listener, whose gold results go through the FIFO
        // queue like other rewards. Each call reloads its data.
        if (floatingHbModel == null) {
            floatingHbModel = FloatingHbModel(object : HomeDataListener {
                override fun onLoadError(errMsg: String?) {
                    if (isPageFinished()) {
                        return
                    }
                    LogUtils.d(tag, "FloatingHbModel errMsg = $errMsg")
                }

                override fun onGoldLoaded(goldBean: GoldBean?, msg: String?) {
                    if (isPageFinished() || goldBean == null) {
                        return
                    }
                    showShowGoldDialog("" + goldBean.getGold(), did = goldBean.getDid())
                }
            })
        }
        floatingHbModel!!.loadData()
    }

    private fun showWithdrawAddKfDialog(contactInfo: String) {
        // Needs both cached user info and withdraw money. A new dialog is created on every call;
        // exit finishes the host activity and contact opens WeChat.
        val info = CacheHomeDataUtil.getHomeUserInfo()
        withdrawMoneyInfo ?: return
        if (withdrawMoneyInfo?.getMoney() == null || info == null) {
            return
        }
        val dialog = AtmWithDrawAddKFDialogFragment.newInstance()
        if (!dialog.isDialogShow()) {
            val nickname = info.data?.nickname ?: ""
            val moneyInfo = withdrawMoneyInfo ?: return
            dialog.showDialog(
                childFragmentManager, tag, NumberUtils.formatMoney(moneyInfo.getMoney()),
                nickname, contactInfo,
            )
        }
        dialog.setOnExitListener {
            hostActivity?.finish()
        }
        dialog.setOnContactListener {
            openWechat()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldCloseEvent(event: GoldCloseEvent?) {
        if (event == null) return
        Log.d(
            "Guide  44",
            Gson().toJson(event) + "  " + getUserInfo()?.data?.isBaiyuan_is_join + "  " + getUserInfo()?.data?.isBaiyuan_is_finish + "   " + GuideMainUtils.isGuiding(),
        )
        when (event.getType()) {
            "金币领取" -> {
                // A successful coin claim with isFirst_tx_switch shows the withdraw guide dialog
                // at most once per calendar day, tracked by "KEY_TX_GUIDE_TIME".
                if (event.getResult()) {
                    LogUtils.i("GoldCloseEvent", "金币领取")
                    if (getUserInfo()?.data?.isFirst_tx_switch == true) {
                        val s = SpUtils.getLong("KEY_TX_GUIDE_TIME", -1L)
                        if (s <= 0L || !DateCheckUtils.isToday(s)) {
                            SpUtils.putLong(
                                "KEY_TX_GUIDE_TIME",
                                System.currentTimeMillis(),
                            )
                            showTxGuideDialog()
                        }
                    }
                } else {
                    // With cddn_ad_gbcdymljbtc at 1 every second close shows an interstitial, with
                    // 2 every close does, and other values never do.
                    goldCloseCount += 1
                    val cddnAdGbcdymljbtc = AppConfigHolder.appConfig.ad_cddn_list?.cddn_ad_gbcdymljbtc
                    if (cddnAdGbcdymljbtc == 1) {
                        if (goldCloseCount % 2 == 0) {
                            showInterstitialAd(10171)
                        }
                    } else if (cddnAdGbcdymljbtc == 2) {
                        showInterstitialAd(10171)
                    }
                }
            }
            "计步领取" -> {
                LogUtils.i("GoldCloseEvent", "计步领取")
                // A successful step claim outside the guide, with isSjtx_switch on, runs the
                // random withdraw check at most once per day. A failure, or an active guide, posts
                // a MainGuideEvent instead.
                if (event.getResult() && !GuideMainUtils.isGuiding()) {
                    if (getUserInfo()?.data?.isSjtx_switch == true) {
                        val s = SpUtils.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                        if (s <= 0L || !DateCheckUtils.isToday(s)) {
                            SpUtils.putLong(
                                "KEY_EX_TX_HONG_BAO_TIME",
                                System.currentTimeMillis(),
                            )
                            showRandomTxDialogCheck()
                        }
                    }
                } else {
                    EventBus.getDefault().post(
                        MainGuideEvent(0, "计步领取"),
                    )
                }
            }
            "零门槛红包领取" -> {
                if (event.getResult()) {
                    LogUtils.i(
                        "引导GoldCloseEvent22",
                        "零门槛红包领取",
                    )
                    // Success and failure share one daily gate with the "计步领取" branch: a user
                    // outside the BaiYuan task, with no guide running, loads BaiYuan data once per
                    // day. Past that gate, success posts GuideEvent and failure posts
                    // MainGuideEvent.
                    val s = SpUtils.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                    if (getUserInfo()?.data?.isBaiyuan_is_join != true &&
                        getUserInfo()?.data?.isBaiyuan_is_finish != true &&
                        !GuideMainUtils.isGuiding() &&
                        (s <= 0L || !DateCheckUtils.isToday(s))
                    ) {
                        SpUtils.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                        homePresenter?.loadBaiYuan()
                        return
                    }
                    Log.d("Guide 11", "")
                    EventBus.getDefault().post(GuideEvent(true))
                } else {
                    val s = SpUtils.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                    if (getUserInfo()?.data?.isBaiyuan_is_join != true &&
                        getUserInfo()?.data?.isBaiyuan_is_finish != true &&
                        !GuideMainUtils.isGuiding() &&
                        (s <= 0L || !DateCheckUtils.isToday(s))
                    ) {
                        Log.d("Guide 55", "")
                        SpUtils.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                        homePresenter?.loadBaiYuan()
                        return
                    }
                    Log.d("Guide 22", "")
                    EventBus.getDefault().post(
                        MainGuideEvent(0, "零门槛红包领取"),
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        homePresenter?.refreshLayout()
        // isSaveState is cleared before the queue is retried, so a dialog queued while state was
        // saved shows now.
        isSaveState = false
        addDialogToFifoShow(null)
        LogUtils.d(tag, "onResume")
        if (firstResume) {
            setupImmersionBar()
            firstResume = false
        }
        //非百元任务
        if (getUserInfo()?.data?.isBaiyuan_is_join != true && getUserInfo()?.data?.isBaiyuan_is_finish != true &&
            backgroundTime != -1L &&
            (System.currentTimeMillis() - backgroundTime) >= 1800000
        ) {
            // Reached when the user is neither in nor done with the BaiYuan task and at least 30
            // minutes (1800000 ms) have passed since backgroundTime was set; -1 turns it off.
            homePresenter?.loadBaiYuan()
        }
        if (needVisibleCheck && isPageVisible) {
            needVisibleCheck = false
            AnalyticsHelper.getInstance().onEvent(AppConfig.instance, "homepg_ready")
            // Unlike onVisible, canShowGuide is set first, so a running guide always gets its
            // delayed MainGuideEvent here.
            GuideMainUtils.setCanShowGuide(true)
            if (GuideMainUtils.isGuiding() && GuideMainUtils.canShowGuide()) {
                GuideMainUtils.setCanShowGuide(false)
                HandlerUtils.postDelayed(object : SafeRunnable {
                    override fun run() {
                        if (!isPageFinished()) {
                            EventBus.getDefault().post(MainGuideEvent(0, "页面重新可见时"))
                        }
                    }
                }, 500)
            }
        }
        AnalyticsHelper.getInstance().onPageStart(null, "homepage_view")
        // Read by onGoldLoaded for the charging limit tip; onPause sets it back to false.
        isResumed = true
    }

    override fun onStart() {
        super.onStart()

        homePresenter?.refreshLayout()
    }

    override fun onStop() {
        super.onStop()
        // The step view shows its loading state while stopped; onStart refreshes the layout again.
        homePresenter?.showLoadingView()
    }

    override fun onPause() {
        isResumed = false
        LogUtils.d(tag, "onPause")
        super.onPause()
        homePresenter?.showLoadingView()
        // Re-arms the once-per-visible block for the next onResume or onVisible and closes the
        // page analytics span opened in onResume.
        needVisibleCheck = true
        AnalyticsHelper.getInstance().onPageEnd(
            null,
            "homepage_view",
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // From here on queued dialogs wait; onViewStateRestored and onResume release them.
        isSaveState = true
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        isSaveState = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the back-ad handlers stop when the view is
        // destroyed. Each value is the "back" flag the handlers check.
        BackAdLiveData.getHbyBack().observe(viewLifecycleOwner) { handleHbyBackAd(it) }
        BackAdLiveData.getXjcjBack().observe(viewLifecycleOwner) { handleXjcjBackAd(it) }
        BackAdLiveData.getHbqBack().observe(viewLifecycleOwner) { handleHbqBackAd(it) }
        BackAdLiveData.getTtchbBack().observe(viewLifecycleOwner) { handleSplashBackAd(it) }
    }

    private fun showGoldInterstitial(adId: Int) {
        // Skips when the activity is missing or not alive; scene 0 is set before the ad is shown.
        val fragmentActivity = hostActivity ?: return
        if (!ActivityUtils.isAlive(fragmentActivity)) {
            return
        }
        AppConfig.instance.setAdScene(0)
        InterFullSinglePresenter.getInstance(fragmentActivity)
            .showAd(adId, null, fragmentActivity)
    }

    private fun isStopped(): Boolean {
        return isPageFinished()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordTask(event: TaskClickEvent?) {
        if (isStopped()) {
            return
        }
        // The task is stored even for a null event, which clears it. Withdraw clicks restart at
        // stepType 1 with withdrawType 2; other clicks either claim the reward or open the task.
        currentTask = event?.task
        if (event != null) {
            if (!event.isWithdraw) {
                if (event.isReceive) {
                    homePresenter?.handleTask(event.task)
                } else {
                    onRecordTaskTask(event.task)
                }
            } else {
                stepType = 1
                Log.d(tag, "day withdraw onRecordTask 111")
                withdrawType = 2
                onRecordTaskWithdraw(event.task)
            }
        }
    }

    override fun openInnerSplash() {
        val intent = Intent(hostActivity, InnerSplashActivity::class.java)
        // Opens the inner splash with source type 5.
        intent.putExtra(InnerSplashActivity.KEY_FROM_TYPE, 5)
        startActivity(intent)
    }

    private fun showCountDownDialog(
        residueTime: Long,
        type: String,
    ) {
        val fragmentActivity = hostActivity
        // Needs a live activity, an added fragment and permission from canShowPopup. The dialog is
        // created once and shown only when not already on screen, and the fragment is set as its
        // listener each time.
        if (fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed ||
            !isAdded || !ShowLimitUtils.canShowPopup()
        ) {
            return
        }
        if (countDownDialog == null) {
            countDownDialog = CountDownDialogFragment.newInstance()
            countDownDialog?.showDialog(
                childFragmentManager,
                "CountDownFragment",
                residueTime,
                type,
            )
        } else {
            if (!countDownDialog!!.isShowingNow()) {
                countDownDialog!!.showDialog(
                    childFragmentManager,
                    "CountDownFragment",
                    residueTime,
                    type,
                )
            }
        }
        countDownDialog!!.setListener(this)
    }

    private fun showChargeRewardHint(action: Runnable? = null) {
        val fragmentActivity = hostActivity
        if (fragmentActivity == null || fragmentActivity.isFinishing) {
            return
        }
        // The flag is cleared only when the popup is allowed. A blocked popup leaves it set and
        // never runs action, so showSignInFlow tries again next time.
        if (fragmentActivity.isDestroyed || !isAdded) {
            return
        }
        val run = action ?: Runnable {}
        if (ShowLimitUtils.canShowPopup()) {
            SpUtils.putBoolean(
                "KEY_CHARGE_REWARD_HINT",
                false,
            )
            val builder = XPopup.Builder(
                hostActivity,
            )
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            builder.hasShadowBg(true)
            builder.autoOpenSoftInput(false)
            builder.moveUpToKeyboard(false)
            builder.enableDrag(false)
            builder.maxWidth(
                ScreenUtils.getScreenWidth(hostActivity),
            )
            // The dialog receives action, or an empty runnable when none was given; back press,
            // outside touch and drag cannot close it.
            val view: BasePopupView = ChargeRewardHintDialog(
                hostActivity!!,
                run,
            )

            builder.asCustom(view)
            view.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindSubsidyEvent(event: CalendarRemindSubsidyEvent?) {
        if (event != null) {
            // Any non-null event reloads the sign gold.
            homePresenter?.loadSignGold()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (isStopped()) {
            return
        }
        // Resumes the guide when the message auth page reports that it closed.
        if (event != null && event.isClose) {
            checkGuideMain()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackHomeShowCpEvent(event: BackHomeCpEvent?) {
        if (isPageFinished()) {
            return
        }

        // Needs the "hbygbhbcp" ad switch and a live activity; ad 1017 shows through the shared
        // full-screen presenter.
        if (!AdSwitchUtils.isOpen("hbygbhbcp")) {
            return
        }
        if (event != null && event.isShow && activity != null) {
            val presenterById =
                InterFullSinglePresenter.getInstance(activity!!)
            presenterById.showAd(1017, null, activity!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountDownDialogEvent(event: ShowCountDownDialogEvent?) {
        if (event != null) {
            // Skipped while state is saved, because showing a dialog then would commit after state
            // save.
            if (event.isShow()
                && !isSaveState
            ) {
                showCountDownDialog(
                    event.getResidueTime(),
                    event.getType(),
                )
                LogUtils.w(tag, "onShowCountDownDialogEvent")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCp(event: ShowCpEvent?) {
        // Any shown cp event goes straight to the sign-in ad step.
        if (event != null && event.isShow) {
            showSignInFlow()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIn(event: SignInEvent?) {
        if (event != null && event.isSignIn) {
            LogUtils.i("签到流程", "" + event.isAuto + "  " + getUserInfo()?.data?.isSign_pop_switch)
            // Auto sign-in with isSign_pop_switch explicitly false skips the sign popup and goes
            // to the ad step. Otherwise sign-in data loads after 400 ms and returns through
            // observeHomeViewModel.
            if (event.isAuto) {
                if (getUserInfo()?.data?.isSign_pop_switch == false) {
                    showSignInFlow()
                    return
                }
            }
            view?.postDelayed({
                homeViewModel.loadSignInData()
            }, 400)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawResultEvent(event: WithdrawResultEvent?) {
        if (isPageFinished()) {
            return
        }
        if (event == null) {
            return
        }
        // Only the money withdraw path (withdrawType 1) stores withdrawMoneyInfo, so results
        // arriving without it are dropped.
        if (withdrawMoneyInfo == null) {
            return
        }
        val isShowGuide: Boolean
        // Risk 2 shows the blocking risk dialog. Risk 1 with tips shows a tip. A contact_tips
        // value other than 1 shows the contact dialog and skips the guide. Otherwise the success
        // popup shows, with type 1 for txType 0 and 2 for anything else.
        if (event.data != null && event.result) {
            if (event.data?.getRisk() == 2) { //提现结果进行强风控预警
                showWithdrawRiskDialog(event.data?.getRiskTips())
                isShowGuide = true
            } else {
                if (event.data?.getRisk() == 1 &&
                    !TextUtils.isEmpty(event.data?.getRiskTips())
                ) {
                    WithdrawTipUtils.showTip(
                        hostActivity!!,
                        event.data?.getRiskTips() ?: "",
                    )
                    isShowGuide = true
                } else if (event.data?.getContact_tips() != 1) {
                    showWithdrawAddKfDialog(
                        event.data?.getWechat_account() ?: "",
                    )
                    isShowGuide = false
                } else {
                    showWithdrawSuccessDialog(
                        "提现已到账",
                        "+${event.data?.getMoney()}",
                        if (withdrawMoneyInfo?.getTxType() == 0) 1 else 2,
                        event.data?.getType() ?: "",
                    )
                    isShowGuide = true
                }
                // Any non-risk-2 success also broadcasts withDrawSuccessEvent and reloads the
                // page.
                EventBus.getDefault().post(withDrawSuccessEvent())
                loadPageData(0)
            }
        } else {
            WithdrawTipUtils.showTip(
                hostActivity!!,
                "提现失败，请联系客服",
            )
            isShowGuide = true
        }

        // Every result, success or not, asks for a home refresh; the guide resumes 3 s later
        // unless the contact dialog was chosen.
        EventBus.getDefault().post(
            RefreshHomeEvent(
                true, RefreshHomeEvent.POSITION_HOME_MAIN,
            ),
        )
        if (isShowGuide) {
            HandlerUtils.postDelayed(
                object : SafeRunnable {
                    override fun run() {
                        if (!isPageFinished()) {
                            EventBus.getDefault().post(
                                MainGuideEvent(0, "提现结果展示"),
                            )
                        }
                    }
                },
                3000,
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showWithdrawRiskDialog(replyText: String?) {
        // The dialog cannot be cancelled; both the button and the close icon exit the app, so the
        // user cannot stay after a strong risk warning.
        val dialog =
            CommonDialog(
                hostActivity,
                true,
            )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val view = View.inflate(
            hostActivity,
            R.layout.dialog_withdraw,
            null,
        )
        val title = view.findViewById<TextView>(R.id.title)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val ivType = view.findViewById<ImageView>(R.id.iv_type)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val btn = view.findViewById<Button>(R.id.three_bei_btn)
        title.visibility = View.VISIBLE
        title.text = "温馨提示"
        btn.text = "退出App"
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Empty tips fall back to a fixed message.
        if (TextUtils.isEmpty(replyText)) {
            tvMsg.text = "系统检测账号状态异常"
        } else {
            tvMsg.text = replyText
        }
        ivType.setBackgroundResource(R.mipmap.tx_icon_remind)
        btn.setBackgroundResource(R.drawable.bg_shape_896433_r30)
        btn.setOnClickListener {
            dialog.dismiss()
            AppManager.getInstance()
                .exitApp(hostActivity)
        }
        closeIv.setOnClickListener {
            dialog.dismiss()
            AppManager.getInstance()
                .exitApp(hostActivity)
        }
        dialog.setView(view)
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunVerifyEvent(event: YiDunVerifyEvent?) {
        if (event == null) {
            return
        }
        if (isPageFinished()) {
            return
        }
        // A passed verify clears the captcha flag of the active path and re-enters it. A failure
        // resumes the guide and asks the user to try again.
        if (event.isSuccess) {
            if (withdrawType == 1) { //计时 验证成功
                if (withdrawMoneyInfo == null) return
                withdrawMoneyInfo?.setIs_verify_captcha(false)
                processWithdraw(withdrawMoneyInfo)
            } else if (withdrawType == 2) { //任务 验证成功
                if (currentTask == null) return
                currentTask?.is_verify_captcha = false
                Log.d(tag, "day withdraw onYiDunVerifyEvent 555")
                onRecordTaskWithdraw(currentTask)
            }
        } else {
            checkGuideMain()
            ToastHelper.showToast("验证失败，请重新验证!")
        }
    }

    /**
     * The guide is only pushed while one is running and the page is alive; callers use it after
     * any flow that interrupts the guide.
     */
    private fun checkGuideMain() {
        if (!isStopped() && GuideMainUtils.isGuiding()) {
            EventBus.getDefault().post(GuideEvent(true))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isPageFinished()) {
            return
        }
        if (event != null) {
            // Phone verification for HongBaoTxPresenter is handed back to it. For this fragment
            // the active path's phone flag is cleared and the path re-enters after 300 ms on the
            // view, so nothing runs without a view.
            if (TextUtils.equals(
                    "HongBaoTxPresenter",
                    event.getPosition(),
                )
            ) {
                hongBaoTxPresenter?.onPhoneVerified()
            } else if (TextUtils.equals("NewHomeStepFragment", event.getPosition())) {
                if (withdrawType == 1) {
                    withdrawMoneyInfo?.setIs_verify_phone(false)
                    view?.postDelayed({ processWithdraw(withdrawMoneyInfo) }, 300)
                } else if (withdrawType == 2) {
                    currentTask?.let {
                        it.is_verify_phone = false
                    }
                    Log.d(tag, "day withdraw onUserVerityEvent 666")
                    view?.postDelayed({ onRecordTaskWithdraw(currentTask) }, 300)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunPhoneVerifyEvent(event: YiDunPhoneVerifyEvent?) {
        Log.d("一键登录请求监听", Gson().toJson(event).toString())
        if (event == null) return
        if (isPageFinished()) {
            return
        }
        // Mirrors onYiDunVerifyEvent for the phone flag.
        if (event.isSuccess) {
            if (withdrawType == 1) { //计时
                if (withdrawMoneyInfo == null) return
                withdrawMoneyInfo?.setIs_verify_phone(false)
                processWithdraw(withdrawMoneyInfo)
            } else if (withdrawType == 2) { //任务 验证成功
                if (currentTask == null) return
                currentTask?.setIs_verify_phone(false)
                onRecordTaskWithdraw(currentTask)
            }
        } else {
            // A failure shows the server message only for code 657226 and a generic text
            // otherwise, then falls back to the message auth page and resumes the guide.
            ToastHelper.showToast(if (event.code == 657226) event.msg else "一键验证失败！")
            startMessageAuth("", "")
            checkGuideMain()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent?) {
        if (event != null) {
            // Events with isShowVideo are results: red claims the task reward, step reloads sport
            // data, money red reports the ecpm (default "0"), and shou qi sends the qpgg value
            // (default "0"). Other events open the matching red dialog.
            if (event.isShowVideo()) {
                if (YunDongEvent.POSITION_RED == event.getPosition()) {
                    homePresenter?.requestTaskReward(event.getTaskId() ?: "")
                } else if (YunDongEvent.POSITION_STEP == event.getPosition()) {
                    homePresenter?.loadSportData()
                } else if (YunDongEvent.POSITION_MONEY_RED == event.getPosition()) {
                    homePresenter?.reportEcpm(event.getEcpm() ?: "0")
                } else if (YunDongEvent.POSITION_SHOU_QI == event.getPosition()) {
                    homePresenter?.onRequestMessage(event.getBean()?.getQpgg() ?: "0")
                }
            } else {
                showYunDongDialog(
                    event.getTaskId(),
                    event.getPosition(),
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent?) {
        if (event == null) {
            return
        }
        // Any non-null event reloads the withdraw info through the presenter.
        homePresenter?.loadWithdrawInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(event: GoldEvent?) {
        if (event == null) {
            return
        }
        // lmk gold events with a did are forwarded as LmkHongBaoDoubleEvent before the home checks
        // below.
        if (event.position == GoldEvent.POSITION_LMK_HONG_BAO && !TextUtils.isEmpty(event.did)) {
            EventBus.getDefault().post(LmkHongBaoDoubleEvent(event.did))
        }
        if (event.isSuccess &&
            (event.position == GoldEvent.POSITION_HOME || event.position == GoldEvent.POSITION_HOME_TASK)
        ) {
            // Once lastType is "index_videoInstall", later events keep the earlier type and gold.
            if ("index_videoInstall" != lastType) {
                lastType = event.type
                taskParam = event.gold
            }
            val taskId = adTaskId
            // An "ad" event with a pending adTaskId completes that task; every other successful
            // home event opens a gold dialog.
            if ("ad" == event.type && taskId != null && !TextUtils.isEmpty(taskId)) {
                homePresenter?.completeTask(adTaskId ?: "")
            } else {
                showGoldDialog(event.type, event.taskId, event.pkgName)
            }
        }
        LogUtils.w(tag, "onGoldEventEvent Position = " + event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) {
            return
        }
        // Only a finished guide step that asks for the next one posts a MainGuideEvent, named with
        // the step's position.
        if (event.getStatus() == HomeGuideEvent.Status.END && event.isNext()) {
            EventBus.getDefault().post(MainGuideEvent(0, "引导流程" + event.getPosition()))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRandomDialog(event: HomeRandomDialogEvent?) {
        if (event == null) {
            return
        }
        if (event.data == null) {
            return
        }
        if (isStopped()) {
            return
        }
        // The random withdraw dialog opens after 400 ms, and its callback shows the interstitial
        // with no follow-up.
        view?.postDelayed({
            randomTxHelper.showRandomTxDialog(hostActivity, this, event.data) {
                showSplashAd(null)
            }
        }, 400)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        if (isPageFinished()) {
            return
        }
        // Only flow reward tasks with a rule id count. Type 1 loads the reward video and reloads
        // the page on success; type 2 reloads right away.
        if (event != null && event.getPosition() == HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
            if (TextUtils.isEmpty(event.getTask())) {
                LogUtils.w(tag, "Task rule id is null ")
                return
            }
            val rewardVideoModel = HomeRewardVideoModel(object : PresenterCallback<RewardVideoBean> {
                override fun onSuccess(data: RewardVideoBean?, type: Int) {
                    LogUtils.w(tag, "HomeRewardVideoModel onLoadDataSuccess ")
                    loadPageData(2)
                }

                override fun onFailure(errMsg: String, type: Int) {
                    LogUtils.w(tag, "HomeRewardVideoModel onLoadDataFail ")
                }
            })
            if (hostActivity != null && event.getType() == 1) {
                rewardVideoModel.loadRewardVideo(UserManager.getInstance().userId, event.getTask())
            }
            if (event.getType() == 2) {
                loadPageData(2)
            }
            LogUtils.w(tag, "onHomeRewardVideoTaskEvent ")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent?) {
        if (isPageFinished()) {
            return
        }
        if (event != null) {
            LogUtils.w(tag, "RefreshHomeEvent isVisible = $isPageVisible")
            // Reloads only for the main home position while the page is visible; other refresh
            // events are ignored here.
            if (event.isRefresh() && event.getPosition() == RefreshHomeEvent.POSITION_HOME_MAIN && isPageVisible) {
                loadPageData(2)
                LogUtils.w(tag, "RefreshHomeEvent")
            }
        }
    }

    private fun showShouQiGold(
        money: String,
        qpgg: String,
        pos: String,
        did: String,
    ) {
        if (isPageFinished()) {
            return
        }
        // Luck gold uses the same queue and limit as showShowGoldDialog, with qpgg and did carried
        // into the dialog.
        if (ShowLimitUtils.canShowGoldDialog()) {
            val fragment = ShowGoldDialogFragment.newInstance()
            fragment.setShouQiData(money, RefreshHomeEvent.POSITION_HOME_MAIN, pos, qpgg, did)
            addDialogToFifoShow(fragment)
        }
    }

    private fun showTxGuideDialog() {
        // Shows the dialog when not already on screen and stores today's date under
        // "KEY_STEP_TX_DIALOG". Choice 0 runs the random withdraw check; choice 1 takes the type 3
        // path, directly when isBind_wx is true and through the wx bind otherwise.
        if (ShowLimitUtils.canShowGuideDialog()) {
            if (txGuideDialog == null) {
                txGuideDialog = TxGuideDialogFragment.newInstance()
            }
            if (!txGuideDialog!!.isShowing()) {
                LogUtils.i("NewUserToAds ", "---提现引导弹窗---")
                val currentDate = DateUtils.getCurrentDate()
                SpUtils.putString("KEY_STEP_TX_DIALOG", currentDate)
                txGuideDialog!!.show(childFragmentManager, "TxGuideDialog")
                AnalyticsHelper.getInstance().onEvent(AppConfig.instance, "count_show_tx_yd")
            }
            txGuideDialog!!.setOnSelectListener { type ->
                if (type == 0) {
                    showRandomTxDialogCheck()
                } else if (type == 1) {
                    if (AppConfigHolder.appConfig.getUserData() != null && AppConfigHolder.appConfig.getUserData().isBind_wx) {
                        withdrawType = 3
                        onBindWxSuccess(null)
                    } else {
                        if (bindPresenter != null) {
                            withdrawType = 3
                            bindPresenter!!.startBind("" + GoldEvent.POSITION_HOME)
                        }
                    }
                }
            }
        }
    }

    private fun showRedPackAnswerDialog() {
        // Created once and shown when not on screen. Watching the video starts a reward video and
        // reloads the daily reward.
        if (ShowLimitUtils.canShowAnswerDialog()) {
            if (redPackAnswerDialog == null) {
                redPackAnswerDialog = RedPackAnswerDialogFragment.newInstance()
            }
            if (!redPackAnswerDialog!!.isDialogShowing()) {
                redPackAnswerDialog!!.show(childFragmentManager, tag)
            }
            redPackAnswerDialog!!.setListener(object : RedPackAnswerDialogFragment.Listener {
                override fun onWatchVideo() {
                    showVideoAd(GoldEvent.POSITION_RED_PACK_ANSWER)
                    homePresenter?.loadDailyReward()
                }

                override fun onClose() {
                }
            })
        }
    }

    override fun showRedPackAnswer() {
        showRedPackAnswerDialog()
    }

    override fun showHelpDialog() {
        // Created once and shown only when not already on screen, under the same guide-dialog
        // limit as the withdraw guide.
        if (ShowLimitUtils.canShowGuideDialog()) {
            if (helpDialog == null) {
                helpDialog = HelpDialogFragment.newInstance()
            }
            if (!helpDialog!!.isShowingNow()) {
                helpDialog!!.show(childFragmentManager, tag)
            }
        }
    }

    override fun showSignGold(gold: String, isSign: Boolean) {
        if (homePresenter != null) {
            val fragmentActivity = hostActivity
            // Needs a live, attached fragment and sign-dialog permission. With PermissionHelper
            // permission, no isSign_tips and a real sign, the gold dialog with the sign position
            // is queued. Otherwise the sign gold dialog is queued, with the sign position only
            // when isSign is true.
            if (fragmentActivity != null && ActivityUtils.isAlive(fragmentActivity) && isAdded && !isDetached &&
                ShowLimitUtils.canShowSignDialog()
            ) {
                if (PermissionHelper.hasPermission(hostActivity!!)) {
                    val info = homePresenter!!.getStepView()?.getUserInfo()
                    val signTips = info?.data?.isSign_tips == true
                    if (!signTips && isSign) {
                        val fragment = ShowGoldDialogFragment.newInstance()
                        fragment.setSignGoldData(gold, RefreshHomeEvent.POSITION_HOME_SIGN, false, "签到结果界面")
                        addDialogToFifoShow(fragment)
                        return
                    }
                }
                val fragment = ShowSignGoldDialogFragment.newInstance()
                fragment.setData(
                    gold,
                    if (isSign) RefreshHomeEvent.POSITION_HOME_SIGN else RefreshHomeEvent.POSITION_HOME_MAIN,
                    false,
                    "签到结果界面",
                )
                addDialogToFifoShow(fragment)
            }
        }
    }

    override fun showRandomTxRewardDialog() {
        // The popup is built once. Its action opens the inner splash with source type 10, and it
        // is shown only when not already visible.
        if (randomTxDialog == null) {
            val builder = XPopup.Builder(hostActivity)
            val dialog = RandomTxGoldDialog(hostActivity!!) {
                val intent = Intent(hostActivity, InnerSplashActivity::class.java)
                intent.putExtra(InnerSplashActivity.KEY_FROM_TYPE, 10)
                hostActivity!!.startActivity(intent)
            }
            builder.asCustom(dialog)
            randomTxDialog = dialog
        }
        if (!randomTxDialog!!.isShow) {
            randomTxDialog!!.show()
        }
    }

    override fun showRtaDialog(bean: MainHeaderTaskBean?) {
        val fragmentActivity = hostActivity ?: return
        // A non-empty amount shows the withdraw success dialog and reloads when it closes; an
        // empty amount reloads at once.
        TargetWithdrawDialog.show(
            fragmentActivity,
            { mMoney: String ->
                if (!TextUtils.isEmpty(mMoney)) {
                    NewWithdrawSuccessDialog.showDialog(hostActivity!!, mMoney, 4, 0) {
                        loadPageData(2)
                    }
                } else {
                    loadPageData(2)
                }
            },
            { },
        )
    }

    override fun setupImmersionBar() {
        // Status and navigation bars are set to white with dark status text and keyboard
        // adjustment on; onVisible, onResume on its first run and onCreate all apply this.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(false)
        immersionBar.keyboardEnable(true)
        immersionBar.statusBarColor("#ffffff")
        immersionBar.navigationBarColor("#ffffff")
        immersionBar.init()
    }

    override fun onSignGoldResult(type: Int, gold: String) {
    }
}
