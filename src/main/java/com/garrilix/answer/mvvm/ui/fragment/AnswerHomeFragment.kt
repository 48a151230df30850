/*
 * Drives the answer-game home screen. It requests home data through AnswerHomeViewModel, and each
 * answerHome emission redraws the top bar, progress area, notice text and rolling messages, and
 * decides which popup to open. Visibility is tracked through onResume, setUserVisibleHint and a
 * set of first-time flags, so the first data load, music start and page-start analytics happen
 * once per created view. Three CountDownTimers update text each second and reload data when they
 * finish, which feeds back into the same observer. Popups and fly-in animations are kept in
 * fields; some are built once and reused, others are rebuilt on every call.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.garrilix.answer.R
import com.garrilix.answer.anim.AnimManager
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.databinding.ItemRollingInfoBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.CommonApp
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.LoadingState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AnswerSoundPlayer
import unnamed.Analytics
import unnamed.AnalyticsHelper
import unnamed.DimenUtils
import unnamed.ImageLoader
import unnamed.KeyValueStore
import unnamed.RunnableTask
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper
import unnamed.click

/**
 * Implements PageState so the bound page-state include can call retry; initData hands this
 * fragment and a RankClickHandler to the layout binding.
 */
class AnswerHomeFragment : BaseDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(), PageState {

    /**
     * True until the first onResume completes. onResume and setUserVisibleHint use it to tell the
     * first display apart from a return to the page. onCreateView sets it back to true.
     */
    private var isFirstVisibleToUser = true
    /**
     * Built lazily by initAnimManager on the first red animation and reused afterwards.
     */
    private var redAnimManager: AnimManager? = null
    private var topAnimManager: AnimManager? = null  //从顶部进入闯关时的动画
    private var takeLivesAnimManager: AnimManager? = null
    /**
     * Latest home payload, overwritten by every answerHome emission even when its data is null.
     * Most handlers read it, and updateHomeUi returns early while it is null.
     */
    private var homeResult: AnswerHomeBean.Result? = null
    /**
     * Timers are only cancelled by their cancel methods; each start method cancels the previous
     * timer of its kind before replacing it, so at most one of each kind runs.
     */
    private var cgCountdownTimer: CountDownTimer? = null
    private var liveCountdownTimer: CountDownTimer? = null
    private var taskCountdownTimer: CountDownTimer? = null
    private var coinAnimator: Animator? = null
    /**
     * Lets updateHomeUi start background music only on the first non-null result after the view is
     * created.
     */
    private var isFirstLoad = true
    private var isInit = false // 是否初始化
    /**
     * Makes the result-dialog check in updateHomeUi run once. Unlike the other flags, onCreateView
     * does not reset it.
     */
    private var hasCheckedResult = false


    /**
     * gameTaskDialog, signInDialog, withdrawDialog, rankDialog and bindPhoneDialog are created on
     * first use and re-shown afterwards. energyOverDialog, qyResultDialog and
     * limitedActivityDialog are rebuilt on every call.
     */
    private var gameTaskDialog: BasePopupView? = null
    private var signInDialog: BasePopupView? = null
    private var qyResultDialog: BasePopupView? = null
    private var limitedActivityDialog: BasePopupView? = null
    private var energyOverDialog: BasePopupView? = null
    private var withdrawDialog: BasePopupView? = null
    private var rankDialog: BasePopupView? = null
    private var bindPhoneDialog: BasePopupView? = null

    /**
     * 防止连续弹窗 闯关结果/限时活动窗
     */
    private var hasShowResultDialog = false

    /**
     * 回到页面时刷新首页数据
     */
    private var nextWithdraw = false

    override fun layoutId(): Int = R.layout.frament_answer_home

    /**
     * The status bar is made transparent first, then flStatusBar is given the status-bar height so
     * content starts below it. loadCoinAnimator needs the binding, which is ready here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includePageState.root.setBackgroundColor(Color.WHITE)

        StatusBarHelper.setTransparent(activity)
        TranslucentLayoutHelper.setHeight(mDatabind.flStatusBar, StatusBarHelper.getStatusBarHeight(activity))



        // 初始化音乐状态
        val isMusicOn = KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
        mDatabind.includeHomeTopBar.ivMusic.setImageResource(if (isMusicOn) R.mipmap.icon_open_vioce else R.mipmap.icon_close_vioce)

        bindClickEvents()
        loadCoinAnimator()

    }

    /**
     * 处理点击事件
     */
    private fun bindClickEvents() {
        // Reads the stored value, inverts it, persists it, then applies it. For example, stored
        // true becomes false, so the music pauses and the closed icon is shown.
        mDatabind.includeHomeTopBar.ivSwitchBg.click {
            val open = !KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            KeyValueStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", open)
            applyMusicState(open)
        }
        // 打开活动规则
        mDatabind.includeHomeTopBar.stvRule.click {
            // The link comes from homeResult, so before the first load it is null and the toast is
            // shown instead.
            val url = homeResult?.ctivity_rules_link
            if (!TextUtils.isEmpty(url)) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(bundleOf("web_url" to url, "web_titlebar_bg_is_alpha" to true))
                startActivity(intent)
            } else ToastHelper.showToast("暂无链接")
        }

        //开始闯关
        mDatabind.ivStartUp.setOnClickListener {
            // Setting this flag to true makes showResultDialogIfNeeded skip its status-3 result
            // request, so the press goes on to the entry animation. Status 1 still returns early
            // there.
            if (ClickUtils.canClickStart()) {
                KeyValueStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                Analytics.getInstance().commonEvent(CommonApp.instance, "46_cdyb_mdsj")
                onStartAnswer()
            }
        }
        // 下拉刷新
        mDatabind.srlRefresh.setOnRefreshListener {
            // Fallback that stops the spinner after 4000 ms even if no response arrives. The
            // answerHome observer also clears it on every emission.
            mDatabind.root.postDelayed({
                if (!isPageDestroyed()) {
                    mDatabind.srlRefresh.isRefreshing = false
                }
            }, 4000)
            loadHomeData()        }
        // 提现
        mDatabind.includeHomeTopBar.toTxIv.click {
            // Makes onResume reload home data once when the user comes back from the wallet
            // screen.
            nextWithdraw = true
            Analytics.getInstance().commonEvent(CommonApp.instance, "43_cdyb_mdsj")
            BaseReplaceFragmentActivity.start(UserWalletFragment(), activity)
        }
        //未提现提示
        mDatabind.lavUnWithdraw.click {
            Analytics.getInstance().commonEvent(CommonApp.instance, "qytxpopup_show")
            // Opens the result dialog in mode 0, the same mode used when qyResult reports
            // bm_cg_status 2.
            showChallengeResultDialog(0)
        }
        // 任务列表
        mDatabind.lavTask.click {
            // The first tap records the guide as seen and hides lavTaskLookup. After that,
            // updateTaskGuide no longer shows lavTaskLookup.
            val isFirstOpen = !KeyValueStore.getBoolean("KEY_ANSWER_TASK_GUIDE", false)
            if (isFirstOpen) {
                KeyValueStore.putBoolean("KEY_ANSWER_TASK_GUIDE", true)
                mDatabind.lavTaskLookup.gone()
            }
            Analytics.getInstance().commonEvent(CommonApp.instance, "44_cdyb_mdsj")
            showGameTaskDialog()
        }

    }


    /* ====================================================================== */
    /* 生命周期与系统回调                                                     */
    /* ====================================================================== */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resets the per-view flags, so a re-created view reloads data and repeats the
        // first-visible work. homeResult and hasCheckedResult keep their values.
        isInit = false
        isFirstVisibleToUser = true
        isFirstLoad = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * On returns to the page (not the first resume), when visible and data exists, it resumes
     * music and the rolling flipper.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstVisibleToUser && userVisibleHint && homeResult != null) {
            AnswerSoundPlayer.playBackgroundMusic()
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }

        // The first resume while visible calls onFirstVisible, which triggers the first data load.
        if (userVisibleHint && isFirstVisibleToUser) {
            onFirstVisible()
        }
        // Cleared only after both checks above, so the return-visit branch is skipped on the first
        // resume.
        if (isFirstVisibleToUser) isFirstVisibleToUser = false
        // Set by the wallet shortcuts and by the entry-animation end handler. It reloads home data
        // once when the user comes back.
        if (nextWithdraw) {
            loadHomeData()
            nextWithdraw = false
        }
    }


    /**
     * Runs only once data has loaded. It ends the page analytics started in onFirstVisible and
     * pauses music.
     */
    override fun onPause() {
        super.onPause()
        if (homeResult != null){
            AnalyticsHelper.getInstance().onPageEnd(null,"cghomepage_view")
            AnswerSoundPlayer.pauseMusic()
        }
    }

    /**
     * Cancels the timers before the view is torn down, so their tick and finish callbacks stop
     * touching mDatabind.
     */
    override fun onDestroyView() {
        cancelCgTimer()
        cancelLiveTimer()
        cancelTaskTimer()
        super.onDestroyView()
    }

    /**
     * Called from the page-state layout. It reloads only when ClickUtils.isFastClick() returns
     * true.
     */
    override fun retry() {
        if (ClickUtils.isFastClick()) {
            loadHomeData()
        }
    }

    /**
     * Becoming visible after the first resume restores the stored music state (when data exists)
     * and runs onFirstVisible. Every other call, including becoming visible before the first
     * resume, pauses music, dismisses the limited-activity and sign-in dialogs, and ends page
     * analytics.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isFirstVisibleToUser && isVisibleToUser) {
            if (homeResult != null) {
                val isMusicOn = KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                applyMusicState(isMusicOn)
            }
            onFirstVisible()
        } else {
            AnswerSoundPlayer.pauseMusic()
            limitedActivityDialog?.dismiss()
            signInDialog?.dismiss()
            AnalyticsHelper.getInstance().onPageEnd(null,"cghomepage_view")
        }
    }


    /* ====================================================================== */
    /* ViewModel 与网络接口                                                 */
    /* ====================================================================== */

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // 首页
        mViewModel.answerHome.observe(this) {
            // Runs on every emission, whether it succeeded or not. setLoadingState drives the
            // page-state include for loading, error and retry.
            mDatabind.srlRefresh.isRefreshing = false
            mDatabind.setLoadingState(it)
            // Stored before updateHomeUi runs, because updateHomeUi and the helpers it calls read
            // the field, not the argument's data.
            homeResult = it?.data
            updateHomeUi(it)
        }

        // 报名活动
        mViewModel.signupStatus.observe(this) {
            if (isPageDestroyed()) return@observe
            // Only "1" is handled; any other value leaves the dialog open and the UI unchanged.
            if (it == "1") {
                limitedActivityDialog?.dismiss()
                // 报名成功 直接变成闯关中
                homeResult?.bmCgStatus = 2
                loadHomeData()
                showAnswerEntryAnim(mDatabind.includeHomeTopBar.ivEnergy)
            }
        }

        // 签到列表
        mViewModel.answerSignIn.observe(this) {
            // Stops when signed_finish is true. Otherwise the dialog opens only if today's entry
            // is not signed.
            if (isPageDestroyed() || it == null) return@observe
            if (it.signed_finish == true) return@observe
            // Looks for today's entry in daily_gold. A null or empty result counts as unsigned, so
            // the dialog shows. Example: [{is_today false}, {is_today true, is_signed 1}] counts
            // as signed, so no dialog opens.
            val isSigned =  it.daily_gold?.filter {   it.is_today == true
            }.let { list ->
                if (list.isNullOrEmpty()) {
                    false
                } else {
                    list[0].is_signed == 1
                }
            }
            if (isSigned) return@observe
            showSignInDialog(it.daily_gold)
        }
        // 签到结果
        mViewModel.signInResult.observe(this) {
            // A null result, or a destroyed page, only shows the failure toast. Otherwise it
            // closes the dialog, reloads, scrolls to the top and plays the red animation from
            // animStartView to the top bar's ivMoney.
            if (isPageDestroyed() || it == null) {
                ToastHelper.showToast("签到失败！")
                return@observe
            } else {
                signInDialog?.dismiss()
                loadHomeData()
                mDatabind.nsvContent.smoothScrollTo(0, 0)
                startRedAnim(mDatabind.animStartView)
            }
        }
        // 滚动消息
        mViewModel.answerRolling.observe(this) {
            if (isPageDestroyed() || it == null) return@observe
            showRollingInfo(it)
        }
        // 闯关结果
        mViewModel.qyResult.observe(this) {
            if (isPageDestroyed() || it == null) return@observe
            // Only bm_cg_status 2 and 5 open the result dialog, as modes 0 and 1; any other status
            // shows nothing.
            when (it.bm_cg_status) {
                2 -> showChallengeResultDialog(0)
                5 -> showChallengeResultDialog(1)
            }
        }
        // 支付宝授权码
        mViewModel.alipayAuth.observe(this) {
            // auth_str is passed as empty when null. A successful auth sends its code with
            // CommonApp.userId to requestAlipayBind; the failure callback shows the toast.
            if (isPageDestroyed() || it == null || activity == null) return@observe
            AliAuthHelper.startAuth(
                activity!!, it.auth_str ?: "", { authCode ->
                    mViewModel.requestAlipayBind(CommonApp.userId, "", authCode)
                }, {
                    ToastHelper.showToast("请安装支付宝")
                }
            )
        }
        // 免费领能量
        mViewModel.takeLives.observe(this) {
            // The energy dialog is dismissed even when the result is null. The returned lives are
            // shown at once, and the reload then refreshes the rest of the page.
            energyOverDialog?.dismiss()
            if (it == null) return@observe
            mDatabind.includeHomeTopBar.tvEnergyNum.text = it.lives.toString()
            loadHomeData()
            showTakeLivesAnim(mDatabind.animStartView)
            ToastHelper.showToast("免费领能量成功")
        }
        // 申请提现
        mViewModel.applyWithdrawResult.observe(this) {
            // The withdraw dialog closes whatever the outcome. Only success shows the toast and
            // hides the no-withdraw group.
            if (isPageDestroyed()) return@observe
            withdrawDialog?.dismiss()
            if (it) {
                ToastHelper.showToast(getString(R.string.apply_withdraw_success))
                mDatabind.gpNoWithdraw.gone()
            }
        }
        // 绑定手机号成功
        mViewModel.bindMobileResult.observe(this) {
            // Marks the phone as bound locally, so option 1 of the result dialog goes straight to
            // withdrawal. It then opens the withdraw dialog now.
            if (it) {
                homeResult?.bind_phone = true
                bindPhoneDialog?.dismiss()
                showWithdrawDialog()
            }
        }
        // App-wide signal. When true, it requests the result (the qyResult observer decides on the
        // dialog) and reloads the home data.
        appViewModel.answerCgFinish.observeInFragment(this) {
            if (it == true) {
                mViewModel.requestAnswerResult()
                loadHomeData()
            }
        }
    }

    override fun initData() {
        mDatabind.setClick(RankClickHandler())
        mDatabind.setPageState(this)
    }

    /**
     * 核心 UI 更新逻辑：根据首页数据刷新所有界面元素
     */
    @SuppressLint("SetTextI18n")
    private fun updateHomeUi(it: LoadingState<AnswerHomeBean.Result>?) {

        // Both guards come first, so a null payload or a destroyed view changes nothing, including
        // the first-load music flag.
        if (isPageDestroyed()) return
        if (homeResult == null) return
        if (isFirstLoad) {
            AnswerSoundPlayer.playBackgroundMusic()
            isFirstLoad = false
        }

        // Everything below runs only for SUCCESS. Other states leave the previous UI as it was.
        if (it?.status == Status.SUCCESS) {
            val bmCgStatus = homeResult?.bmCgStatus
            // 不在第三关状态时重置第三关闯关结果弹窗标记
            if (bmCgStatus != 3) {
                KeyValueStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
            }

            // One-time check. If showResultDialogIfNeeded started a result request or the
            // limited-activity dialog, hasShowResultDialog defers the sign-in list until that
            // dialog is closed or confirmed. Otherwise the sign-in list is requested now, so the
            // two popups do not stack.
            if (!hasCheckedResult) {
                if (!showResultDialogIfNeeded()) {
                    mViewModel.requestAnswerSignInList()
                } else {
                    hasShowResultDialog = true
                }
                hasCheckedResult = true
            }

            updateTaskGuide()
            // In statuses 3 and 4 the flipper is hidden. Otherwise every successful load requests
            // the rolling list again, and showRollingInfo rebuilds it.
            if (bmCgStatus == 3 || bmCgStatus == 4) {
                mDatabind.vfRollingInfo.gone()
            } else {
                mViewModel.requestAnswerRollingList()
                mDatabind.vfRollingInfo.visible()
            }
            // nextResultCheck is set when the countdown finishes and consumed here once. Example:
            // the countdown ends, the reload returns remainingTime 0 with status 3, so the flag is
            // forced true and the result is requested directly. Any other status goes through
            // showResultDialogIfNeeded.
            val remainingTime = homeResult?.cgingInfo?.remainingTime ?: 0
            if (remainingTime <= 0 && nextResultCheck) {
                nextResultCheck = false
                if (bmCgStatus == 3) {
                    KeyValueStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    mViewModel.requestAnswerResult()
                } else {
                   showResultDialogIfNeeded()
                }
            }

            val energyNum = homeResult?.live?.lives
            val nextLiveTime = homeResult?.live?.next_live_time
            val sjjsbTime = homeResult?.cgingInfo?.sjjsb_time

            // 顶部能量与信息
            mDatabind.includeHomeTopBar.apply {
                tvEnergyNum.text = energyNum.toString()
                tvWithdrawLimit.text = "¥${homeResult?.withdrawalLimit}"
                // -1 shows "已满"; any other value is formatted as minutes and seconds.
                tvNextLiveTime.text = if (nextLiveTime == -1) "已满"
                else TimeFormatUtils.formatMinuteSecond(nextLiveTime?.toLong())
                // tvSjjsbTime's visibility and sjjsbDex are only updated in status 2.
                if (bmCgStatus == 2) {
                    tvSjjsbTime.visibility = if ((sjjsbTime ?: 0) > 0) View.VISIBLE else View.GONE
                    sjjsbDex = sjjsbTime ?: 0
                }
            }

            // The timer runs only for positive values. Example: 90 starts a 90000 ms countdown,
            // and tvSjjsbTime ticks too when sjjsbTime > 0. A value of -1, 0 or null cancels any
            // running timer.
            if (nextLiveTime != -1 && (nextLiveTime ?: 0) > 0) {
                startNextLiveTimer(
                    (nextLiveTime ?: 0) * 1000L, (sjjsbTime ?: 0) > 0
                )
            } else {
                cancelLiveTimer()
            }
            // cgadopt is in seconds. For example, 30 shows gpNoWithdraw and starts a 30000 ms
            // timer that hides it when it finishes; 0 or null hides the group.
            val cgadopt = homeResult?.cgadopt ?: 0
            mDatabind.apply {
                gpNoWithdraw.visibility = if (cgadopt > 0) View.VISIBLE else View.GONE
                if (cgadopt > 0) {
                    startTaskTimer(cgadopt * 1000L)
                }
            }

            // Statuses 1, 3 and 4 share one layout: a 36 dp top margin, the start image, the
            // progress bar hidden and the notice shown. Status 2 sets its own layout in the when
            // below.
            if (bmCgStatus == 1 || bmCgStatus == 3 || bmCgStatus == 4) {
                val pxStartUp = DimenUtils.dp2px(36)
                val lp1 = mDatabind.ivStartUp.layoutParams as ConstraintLayout.LayoutParams
                lp1.topMargin = pxStartUp
                mDatabind.ivStartUp.layoutParams = lp1

                mDatabind.ivStartUp.setImageResource(R.mipmap.btn_start_up)
                mDatabind.includePassProgressBar.root.gone()
                mDatabind.tvNoticeInfo.visible()
            }

            // 闯关状态 UI
            when (bmCgStatus) {
                1 -> {
                    setThousandsTipVisible(true)
                    mDatabind.tvNoticeInfo.text = Html.fromHtml(
                        "报名闯关，最高可得<font color='#F0393A'>1000元</font>", Html.FROM_HTML_MODE_LEGACY
                    )
                }

                // Sets a 25 dp bottom margin, the continue image and the progress area, and hides
                // the notice. The countdown below restarts from the server's remainingTime on each
                // successful load.
                2 -> {
                    val pxContinuePassBottom = DimenUtils.dp2px(25)
                    val lpe = mDatabind.ivStartUp.layoutParams as ConstraintLayout.LayoutParams
                    lpe.bottomMargin = pxContinuePassBottom
                    mDatabind.ivStartUp.layoutParams = lpe

                    setThousandsTipVisible(true)
                    mDatabind.ivStartUp.setImageResource(R.mipmap.btn_continue_pass)
                    mDatabind.includePassProgressBar.root.visible()
                    mDatabind.tvNoticeInfo.gone()
                    val cgingInfo = homeResult?.cgingInfo
                    mDatabind.includePassProgressBar.apply {
                        // cgNum goes straight into the progress bar and the labels. remainingTime
                        // is in seconds and is multiplied by 1000 for the timer.
                        progressBar.progress = cgingInfo?.cgNum ?: 0
                        tvRemainingTime.text = Html.fromHtml(
                            "剩余时间:<font color='#F0393A'>${
                                TimeFormatUtils.formatDuration(
                                    cgingInfo?.remainingTime?.toLong()
                                )
                            }</font>", Html.FROM_HTML_MODE_LEGACY
                        )
                        // 当前进度 cgNum/1000
                        tvProgress.text = "${cgingInfo?.cgNum}/1000"
                        if ((cgingInfo?.remainingTime ?: 0) > 0) {
                            startCgCountdown((cgingInfo?.remainingTime ?: 0) * 1000L)
                        }
                        tvPassedNum.text = Html.fromHtml(
                            "已闯:<font color='#F0393A'>${cgingInfo?.cgNum}关</font>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                }

                // The tip is hidden. money is parsed as a float: for example, "0.5" shows the
                // levels still needed and the money, while "0" or a missing drawRule shows the
                // routine_money text.
                3 -> {
                    setThousandsTipVisible(false)
                    val money = homeResult?.drawRule?.money ?: "0"
                    val title = if (money.toFloat() > 0) {
                        homeResult?.drawRule.let {
                            Html.fromHtml(
                                "再闯<font color='#F0393A'>${it?.num}关，</font>即可提现<font color='#F0393A'>${it?.money}元</font>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        }
                    } else {
                        Html.fromHtml(
                            "再赚<font color='#F0393A'>${homeResult?.drawRule?.routine_money}</font>元，即可提现",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                    mDatabind.tvNoticeInfo.text = title

                }

                // Uses the same routine_money notice as status 3 with zero money.
                4 -> {
                    setThousandsTipVisible(false)
                    mDatabind.tvNoticeInfo.text = Html.fromHtml(
                        "再赚<font color='#F0393A'>${homeResult?.drawRule?.routine_money}</font>元，即可提现",
                        Html.FROM_HTML_MODE_LEGACY
                    )

                }
            }
        }
    }

    /**
     * 是否弹出结果弹窗
     */
    private fun showResultDialogIfNeeded(): Boolean {
        // Returns true when it started something. In status 1, bm_count > 0 requests the result
        // and 0 opens the limited-activity dialog. In status 3, the result is requested only while
        // the stored flag is false. onStartAnswer stops on true, updateHomeUi uses it to defer the
        // sign-in list, and onFirstVisible ignores it.
        val bmCgStatus = homeResult?.bmCgStatus

        if (homeResult != null && bmCgStatus == 1) {
            val bmCount = homeResult?.bm_count ?: 0
            if (bmCount > 0) {
                mViewModel.requestAnswerResult()
            } else {
                Analytics.getInstance().commonEvent(CommonApp.instance,"cgpg_qycgpopup_show")
                showLimitedActivityDialog()
            }
            return true
        }
        // The flag is written true right after the request, so repeated calls do not request
        // again. updateHomeUi clears it outside status 3, and the start button and task dialog set
        // it.
        if (bmCgStatus == 3) {
            val value = KeyValueStore.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
            if (!value) {
                mViewModel.requestAnswerResult()
                KeyValueStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                return true
            }
        }
        return false
    }

    /* ====================================================================== */
    /* 计时器                                                             */
    /* ====================================================================== */

    /**
     * 闯关倒计时
     */
    private fun startCgCountdown(millis: Long) {
        // The previous timer is cancelled first, so only one timer writes tvRemainingTime.
        cancelCgTimer()
        cgCountdownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks every 1000 ms. For example, 65000 ms left passes 65 seconds to
                // formatDuration.
                mDatabind.includePassProgressBar.tvRemainingTime.text = Html.fromHtml(
                    "剩余时间:<font color='#F0393A'>${
                        TimeFormatUtils.formatDuration(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                    }</font>", Html.FROM_HTML_MODE_LEGACY
                )
            }

            // Marks nextResultCheck, then reloads; the resulting updateHomeUi call does the result
            // check.
            override fun onFinish() {
                cancelCgTimer()
                nextResultCheck = true
                loadHomeData()
            }
        }
        cgCountdownTimer?.start()
    }

    /**
     * 恢复体力倒计时
     */
    private fun startNextLiveTimer(millis: Long, isSjjsb: Boolean) {
        // nextLiveTime holds the remaining milliseconds and is refreshed on every tick.
        cancelLiveTimer()
        nextLiveTime = millis
        liveCountdownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                nextLiveTime = millisUntilFinished
                // isSjjsb is fixed when the timer starts, so tvSjjsbTime shows the same countdown
                // with " s" only if sjjsbTime was positive at that load.
                val timeStr = TimeFormatUtils.formatMinuteSecond(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                mDatabind.includeHomeTopBar.apply {
                    tvNextLiveTime.text = timeStr
                    if (isSjjsb) tvSjjsbTime.text = "$timeStr s"
                }
            }

            // The reload brings new lives and a new next_live_time, which may start the timer
            // again.
            override fun onFinish() {
                cancelLiveTimer()
                loadHomeData()
            }
        }
        liveCountdownTimer?.start()
    }

    /**
     * 未提现提示倒计时
     */
    private fun startTaskTimer(millisInFuture: Long) {
        cancelTaskTimer()
        // Used only for its finish. The ticks do nothing, and onFinish hides gpNoWithdraw.
        taskCountdownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                cancelTaskTimer()
                mDatabind.gpNoWithdraw.gone()
            }
        }
        taskCountdownTimer?.start()
    }

    private fun cancelCgTimer() {
        cgCountdownTimer?.cancel()
    }

    private fun cancelLiveTimer() {
        liveCountdownTimer?.cancel()
    }

    private fun cancelTaskTimer() {
        taskCountdownTimer?.cancel()
    }

    /* ====================================================================== */
    /* 业务弹窗显示逻辑                                                     */
    /* ====================================================================== */

    private fun showAnswerEntryAnim(view: View?) {
        // Gated by ClickUtils.canStartAnim. The manager is built once, and its 600 ms flight goes
        // from the view given on that first call to answerEntryView.
        if (ClickUtils.canStartAnim()) {
            view ?: return
            if (activity == null) return
            if (topAnimManager == null) {
                topAnimManager = AnimManager.Builder().apply {
                    setActivity(requireActivity())
                    setDuration(600)
                    setAnimModule(AnimManager.AnimModule.SMALL)
                    setStartView(view)
                    setEndView(mDatabind.answerEntryView)
                    setAnimListener(object : AnimManager.OnAnimListener {
                        override fun onAnimStart(manager: AnimManager?) {
                        }

                        // Reads homeResult at the end of the animation, not at its start. Outside
                        // status 2, zero or fewer lives stops here: a positive video_day_num opens
                        // the energy dialog, otherwise a toast is shown. Otherwise nextWithdraw is
                        // set so home reloads on return, and status 2 opens AnswerQYActivity while
                        // other statuses open AnswerIdiomNewFragment.
                        override fun onAnimEnd(manager: AnimManager?) {
                            topAnimManager?.stopAnim()
                            if (homeResult?.bmCgStatus != 2) {
                                val currentEnergy = homeResult?.live?.lives ?: 0
                                if (currentEnergy <= 0) {
                                    val freeCount =
                                        homeResult?.live?.video_day_num ?: 0
                                    if (freeCount > 0) {
                                        showEnergyOverDialog()
                                    } else {
                                        ToastHelper.showToast("可领取的体力值已领取完毕！")
                                    }
                                    return
                                }
                            }
                            nextWithdraw = true
                            if (homeResult?.bmCgStatus == 2) Analytics.getInstance().commonEvent(CommonApp.instance, "cgpg_qycganswer_ready")
                            if (homeResult?.bmCgStatus != 2) BaseReplaceFragmentActivity.start(
                                AnswerIdiomNewFragment(), activity
                            )
                            else startActivity(Intent(activity, AnswerQYActivity::class.java))

                        }

                    })
                    setAnimImage("animImgUrl")
                }.build()
            }
            topAnimManager?.startAnim()
        }
    }

    /**
     * Shared by the start button and the task dialog's go-answer callback. A pending result
     * request or the limited-activity dialog takes priority over the entry animation.
     */
    fun onStartAnswer() {
        if (showResultDialogIfNeeded()) return
        showAnswerEntryAnim(mDatabind.includeHomeTopBar.ivEnergy)
    }

    /**
     * Rebuilt on each call after dismissing any visible instance. Its callback requests takeLives,
     * and the takeLives observer dismisses it.
     */
    private fun showEnergyOverDialog() {
        if (activity == null) return
        energyOverDialog?.takeIf { it.isShow }?.dismiss()
        val isGreen = (homeResult?.live?.free_power_num ?: 0) > 0 && TextUtils.equals(
            "1", homeResult?.live?.free_power_num_admin
        )
        // The popup is 40 dp narrower than the screen, like the other centered dialogs.
        energyOverDialog = (DialogUtils.createPopupBuilder(requireActivity()).maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dp2px(40))
            .asCustom(EnergyOverDialog(activity!!) {
                mViewModel.requestTakeLives()
            })) as BasePopupView
        energyOverDialog?.show()
    }

    private fun showGameTaskDialog() {
        if (activity == null) return
        // Built once, so its callbacks stay tied to this fragment. It slides from the bottom, can
        // be dragged, and ignores outside taps. The go-answer callback sets the same flag as the
        // start button, the withdraw callback sets nextWithdraw, a take-success reloads and may
        // play the red animation, and the sign-in callback requests the list, which opens the
        // sign-in dialog only if today is unsigned.
        if (gameTaskDialog == null) gameTaskDialog = XPopup.Builder(context)
            .popupAnimation(PopupAnimation.TranslateFromBottom).dismissOnTouchOutside(false).enableDrag(true).maxWidth(ScreenUtils.getScreenWidth(context))
            .asCustom(GameTaskDialog(activity!!, mViewModel, goAnswerListener = {
                Analytics.getInstance().commonEvent(CommonApp.instance,"cgtasklist_cgbutton_click")
                KeyValueStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                onStartAnswer()
            }, goAnswerWithdraw = {
                nextWithdraw = true
                BaseReplaceFragmentActivity.start(UserWalletFragment(), activity)
            }, takeSuccessListener = { needAnim ->
                loadHomeData()
                if (needAnim) startRedAnim(mDatabind.animStartView)
            },
                goSignInListener = {
                    mViewModel.requestAnswerSignInList()
                }) as BasePopupView)
        gameTaskDialog?.show()
    }

    private fun showWithdrawDialog() {
        if (activity == null) return
        // Reused after the first build. The applyWithdrawResult observer dismisses it.
        if (withdrawDialog == null) withdrawDialog = (DialogUtils.createPopupBuilder(requireActivity())
            .maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dp2px(40))
            .asCustom(SelectWithdrawWayDialog(activity!!, mViewModel)))
        withdrawDialog?.show()
    }

    private fun showRankDialog() {
        if (activity == null) return
        // Reused after the first build and opened from RankClickHandler.
        if (rankDialog == null) rankDialog =
            (DialogUtils.createPopupBuilder(requireActivity()).maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dp2px(40))
                .asCustom(RankDialog(activity!!, mViewModel)))
        rankDialog?.show()
    }

    private fun showChallengeResultDialog(status: Int) {
        if (activity == null) return
        if (qyResultDialog?.isShow == true) qyResultDialog?.dismiss()
        // Rebuilt each time with the current qyResult value, which is null before any result
        // arrives. Option 0 requests signup. Option 1 opens phone verification only when
        // bind_phone is exactly false, so null goes to withdrawal.
        qyResultDialog =
            (DialogUtils.createPopupBuilder(requireActivity()).asCustom(AnswerResultDialog(
                activity!!, status, mViewModel.qyResult.value, onOptionClick = { optionType ->
                    when (optionType) {
                        0 -> mViewModel.requestSignupActivity()
                        1 -> {
                            Analytics.getInstance().commonEvent(CommonApp.instance,"qytxpopup_click")
                            if (homeResult?.bind_phone == false) {
                                showSecurityDialog()
                            } else {
                                showWithdrawDialog()
                            }
                        }
                    }
                }, onClose = {
                    if (hasShowResultDialog) {
                        mViewModel.requestAnswerSignInList()
                        hasShowResultDialog = false
                    }
                })) as BasePopupView)
        qyResultDialog?.show()
    }

    private fun showLimitedActivityDialog() {
        if (activity == null) return
        // Rebuilt on every call. onSignUp requests signup, and the signupStatus observer dismisses
        // the dialog on "1". onConfirm runs the same deferred sign-in request as closing the
        // result dialog. onRules uses the same empty-link toast as the top bar.
        limitedActivityDialog =
            (DialogUtils.createPopupBuilder(requireActivity()).maxWidth(ScreenUtils.getScreenWidth(context)).asCustom(LimitedActivityDialog(
                activity!!, object : LimitedActivityDialog.OnActionListener {
                    override fun onSignUp() {
                        Analytics.getInstance().commonEvent(CommonApp.instance,"cgpg_qycgpopup_click")
                        mViewModel.requestSignupActivity()
                    }

                    override fun onConfirm() {
                        if (hasShowResultDialog) {
                            mViewModel.requestAnswerSignInList()
                            hasShowResultDialog = false
                        }
                    }

                    override fun onRules() {
                        val url = homeResult?.ctivity_rules_link
                        if (!TextUtils.isEmpty(url)) {
                            activity?.startActivity(Intent(context, WebActivity::class.java).apply {
                                putExtras(bundleOf("web_url" to url, "web_titlebar_bg_is_alpha" to true))
                            })
                        } else ToastHelper.showToast("暂无链接")
                    }
                })) as BasePopupView)
        limitedActivityDialog?.show()
    }

    private fun showSignInDialog(signedList: List<AnswerSignInBean.Result.Daily_gold>?) {
        if (activity == null) return
        Analytics.getInstance().commonEvent(CommonApp.instance,"cgpg_signmoneypopup_show")
        // Built once, so the signedList from the first call stays with that instance; later calls
        // re-show it unchanged.
        if (signInDialog == null) signInDialog =
            (DialogUtils.createPopupBuilder(requireActivity()).maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dp2px(40))
                .asCustom(AnswerHomeSignInDialog(activity!!, mViewModel, signedList)))
        signInDialog?.show()
    }

    private var sjjsbDex = 0

    private fun showSecurityDialog() {
        if (activity == null) return
        // Opens the keyboard and moves up with it. The bindMobileResult observer dismisses it and
        // opens the withdraw dialog.
        if (bindPhoneDialog == null) bindPhoneDialog =
            (DialogUtils.createPopupBuilder(requireActivity()).autoOpenSoftInput(true).moveUpToKeyboard(true).asCustom(SecurityVerificationDialog(activity!!, mViewModel))) as BasePopupView
        bindPhoneDialog?.show()
    }

    private fun loadCoinAnimator() {
        // The animator targets tvThousandsYuanTip; setThousandsTipVisible starts it or pauses it.
        coinAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.repeat_infinite_rotate_y_10_dp)
        coinAnimator?.setTarget(mDatabind.tvThousandsYuanTip)
    }

    /**
     * Set by the countdown's onFinish and consumed once in updateHomeUi.
     */
    private var nextResultCheck = false

    private var nextLiveTime = 0L

    /* ====================================================================== */
    /* 动画处理                                                         */
    /* ====================================================================== */

    private fun initAnimManager(view: View) {
        // Builds a 1000 ms flight from the given view to the top bar's ivMoney. Two seconds after
        // any end, stopAllAnims stops all three managers.
        redAnimManager = AnimManager.Builder().apply {
            setActivity(requireActivity())
            setAnimModule(AnimManager.AnimModule.SMALL)
            setStartView(view)
            setEndView(mDatabind.includeHomeTopBar.ivMoney)
            setAnimListener(object : AnimManager.OnAnimListener {
                override fun onAnimStart(manager: AnimManager?) {
                }

                override fun onAnimEnd(manager: AnimManager?) {
                    ImageLoader.postDelayed(object : RunnableTask() {
                        override fun run() {
                            stopAllAnims()
                        }
                    }, 2000)
                }
            })
            setAnimImage("red")
            setDuration(1000)
        }.build()
    }

    private fun startRedAnim(view: View?) {
        // Plays immediately, then schedules four more starts at 100, 200, 300 and 400 ms. Each
        // delayed start checks isPageDestroyed again in playRedAnim.
        if (isPageDestroyed()) return
        if (view == null) return
        if (activity == null) return
        if (redAnimManager == null) {
            initAnimManager(view)
        }
        playRedAnim()
        postPlayRedAnim(100)
        postPlayRedAnim(200)
        postPlayRedAnim(300)
        postPlayRedAnim(400)
    }

    private fun stopAllAnims() {
        redAnimManager?.stopAnim()
        topAnimManager?.stopAnim()
        takeLivesAnimManager?.stopAnim()
    }

    private fun playRedAnim() {
        if (isPageDestroyed()) return
        redAnimManager?.startAnim()
    }

    private fun postPlayRedAnim(delay: Long) {
        ImageLoader.postDelayed(object : RunnableTask() {
            override fun run() {
                playRedAnim()
            }
        }, delay)
    }

    private fun postPlayTakeLives(delay: Long) {
        ImageLoader.postDelayed(object : RunnableTask() {
            override fun run() {
                playRedAnim()
            }
        }, delay)
    }

    /**
     * Built once as a 1000 ms flight from the given view to the top bar's ivEnergy. It plays once
     * now, then postPlayTakeLives is scheduled at 100, 200, 300 and 400 ms.
     */
    private fun showTakeLivesAnim(view: View?) {
        if (isPageDestroyed()) return
        if (view == null) return
        if (activity == null) return
        if (takeLivesAnimManager == null) {
            takeLivesAnimManager = AnimManager.Builder().apply {
                setActivity(requireActivity())
                setAnimModule(AnimManager.AnimModule.SMALL)
                setStartView(view)
                setEndView(mDatabind.includeHomeTopBar.ivEnergy)
                setAnimListener(object : AnimManager.OnAnimListener {
                    override fun onAnimEnd(manager: AnimManager?) {
                        ImageLoader.postDelayed(object : RunnableTask() {
                            override fun run() {
                                stopAllAnims()
                            }
                        }, 2000)
                    }

                    override fun onAnimStart(manager: AnimManager?) {}
                })
                setAnimImage("")
                setDuration(1000)
            }.build()
        }
        playTakeLivesAnim()
        postPlayTakeLives(100)
        postPlayTakeLives(200)
        postPlayTakeLives(300)
        postPlayTakeLives(400)
    }

    private fun playTakeLivesAnim() {
        if (isPageDestroyed()) return
        takeLivesAnimManager?.startAnim()
    }
    /**
     * lavTaskLookup shows while the guide key is unset, but a server task tip overrides it.
     * Example: guide unseen and is_task_tip true leaves only lavTaskTakeAward visible.
     */
    private fun updateTaskGuide() {
        if (isPageDestroyed()) return
        val has = KeyValueStore.getBoolean("KEY_ANSWER_TASK_GUIDE", false)
        val isGuide = !has
        if (isGuide) {
            mDatabind.lavTaskLookup.visible()
        }
        if (homeResult?.is_task_tip == true) {
            mDatabind.lavTaskTakeAward.visible()
            mDatabind.lavTaskLookup.gone()
        } else {
            mDatabind.lavTaskTakeAward.gone()
        }
    }
    // 顶部滚动文本
    private fun showRollingInfo(result: AnswerRollingBean.Result) {
        // Clears and stops the flipper first. An empty list then returns, leaving it empty and
        // stopped, while a null list gives a count of 0 and the flipper restarts with no pages.
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) mDatabind.vfRollingInfo.stopFlipping()
        val realCount = result.broadcastList?.let {
            if (it.isEmpty()) return
            it.size
        } ?: 0

        // Pairs two messages per page. Example: 5 messages give 3 pages holding items (0,1), (2,3)
        // and (4).
        fun getViewCount(): Int {
            return (if (realCount % 2 == 1) realCount / 2 + 1 else realCount / 2)
        }
        for (i in 0 until getViewCount()) {
            val container = LinearLayout(context)
            container.orientation = LinearLayout.VERTICAL
            val layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // The same layout params object, with an 8 dp top margin, is shared by both rows of a
            // page.
            layoutParams.topMargin = DimenUtils.dp2px(8)
            var index = i * 2
            if (index < realCount) {
                val head = ItemRollingInfoBinding.inflate(layoutInflater)
                head.setData(result.broadcastList?.get(index))
                container.addView(head.root, layoutParams)
            }
            index++
            if (index < realCount) {
                val tail = ItemRollingInfoBinding.inflate(layoutInflater)
                tail.setData(result.broadcastList?.get(index))
                container.addView(tail.root, layoutParams)
            }
            mDatabind.vfRollingInfo.addView(container)
        }
        mDatabind.vfRollingInfo.startFlipping()
    }

    /**
     * Showing starts the coin animator only when it is not running. Hiding pauses it only when it
     * is running.
     */
    private fun setThousandsTipVisible(visible: Boolean) {
        if (visible) {
            mDatabind.tvThousandsYuanTip.visible()
            coinAnimator?.takeIf { !it.isRunning }?.start()
        } else {
            mDatabind.tvThousandsYuanTip.gone()
            coinAnimator?.takeIf { it.isRunning }?.pause()
        }
    }

    /**
     * Bound through setClick in initData. The layout calls onRankClick, which opens the rank
     * dialog only when ClickUtils.isFastClick() returns true.
     */
    inner class RankClickHandler {
        fun onRankClick() {
            if (ClickUtils.isFastClick()) {
                Analytics.getInstance().commonEvent(CommonApp.instance,"45_cdyb_mdsj")
                showRankDialog()
            }
        }
    }

    /**
     * Single entry point for reloads; every reload comes back through the answerHome observer into
     * updateHomeUi.
     */
    private fun loadHomeData() {
        mViewModel.requestAnswerHome()
    }

    private fun applyMusicState(open: Boolean) {
        // Playback and icon always change together, so the icon matches the music state.
        if (open) {
            AnswerSoundPlayer.playBackgroundMusic()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_open_vioce)
        } else {
            AnswerSoundPlayer.pauseMusic()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_close_vioce)
        }
    }

    /**
     * Runs on the first visible resume and on each setUserVisibleHint(true) after that. Page
     * analytics start each time, but isInit limits the data load to once per view. Without data it
     * stops early; otherwise it resumes flipping, re-checks the result dialog and starts music.
     */
    private fun onFirstVisible() {
        AnalyticsHelper.getInstance().onPageStart(null,"cghomepage_view")
        Analytics.getInstance().commonEvent(CommonApp.instance,"cgpg_ready")
        if (!isInit) {
            loadHomeData()
            isInit = true
        }
        if (homeResult == null) return
        if (!mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.startFlipping()
        }
        showResultDialogIfNeeded()
        AnswerSoundPlayer.playBackgroundMusic()
    }
}
