/*
 * Runs an idiom fill-in-the-blank answering screen: it asks the view model for page data, lays the
 * idioms out on an 81-cell grid, and offers a row of character keys that fill whichever blank is
 * selected. Observers registered in createObserver route each view-model result to an apply,
 * dialog or reload method. Most flows end by calling loadPageData, which leads back into
 * applyPageBean. A single one-second CountDownTimer, started from applyPageBean, decrements the
 * counters held in pageBean in place and re-enables buttons as cooldowns end. The flags
 * guideShowing and partTimeActive and the pending* fields are shared by the timer, the guides and
 * the dialogs. They keep one guide on screen at a time and hold dialogs back during the timed
 * phase. Ad rewards come back as ContinueEvent over EventBus, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdSwitchUtil
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ConfigManager
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.FlyAnimUtil
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils
import unnamed.AdLoadCallback
import unnamed.AdPassGuideLayer
import unnamed.AdRequestBuilder
import unnamed.AnalyticsHelper
import unnamed.AnswerFastPassGuideLayer
import unnamed.DimenUtils
import unnamed.KeyValueStore
import unnamed.LotteryGuideLayer
import unnamed.SignInGuideLayer
import unnamed.AnswerSoundPlayer
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

/**
 * initView hands the fragment itself to the binding as click, so the public on*Click methods below
 * are the ones the layout binding can reach.
 */
class AnswerQYFragment : BaseDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {

    /**
     * Used as the fragment-manager tag for the red pack and how-to-answer dialogs.
     */
    private val TAG = "AnswerQYFragment"

    // Adapters
    private val answerLevelAdapter: AnswerLevelAdapter by lazy { AnswerLevelAdapter() }
    private val answerIdiomAdapter: AnswerIdiomAdapter by lazy { AnswerIdiomAdapter() }
    /**
     * The key adapter receives a reference to this fragment's shakeView function as its
     * constructor argument.
     */
    private val answerIdiomKeyAdapter: AnswerIdiomKeyAdapter by lazy { AnswerIdiomKeyAdapter(::shakeView) }

    /**
     * Inflates the custom toast layout with no parent, puts the text into its R.id.textView, and
     * shows it through ToastUtils.showView.
     */
    private fun showToastTips(str: String) {
      val view = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null)
        view.findViewById<TextView>(R.id.textView).text = str
        ToastUtils.showView(activity, view)
    }


    /**
     * Each caller passes one of the AdConstants positions that onContinueEvent later dispatches
     * on: RED_PACK or AD_PASS. The listener is set to null, and the request is wrapped in an
     * AdLoadCallback before being shown.
     */
    private fun showInterstitialReward(adPassClick: Int) {
        val presenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        val adRequest = AdRequestBuilder(requireActivity(), 5000).apply {
            setParams(adPassClick, "", "")
            setListener(null)
        }
        presenter.showAd(requireActivity(), adRequest.build(), AdLoadCallback(adRequest))
    }

    /**
     * A null or empty answer_str returns early and keeps the previous keys. Otherwise keyList is
     * cleared and rebuilt with one AnswerKeyBean per element of answer_str.
     */
    private fun showKeyView(bean: QuestionsBean) {
        val answerStr = bean.answer_str
        if (answerStr.isNullOrEmpty()) return
        keyList.clear()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                answerStr.forEach { answer ->
                    keyList.add(AnswerKeyBean(answer))
                }
            }
            // The adapter is refreshed on the main thread after the IO block fills the list. The
            // tips guide is posted to the key RecyclerView, so it runs after that list has been
            // laid out.
            answerIdiomKeyAdapter.setList(keyList)
            mDatabind.answerKeyRv.post {
                showAnswerTipsGuide()
            }
        }
    }

    /**
     * 限时阶段结束
     */
    private fun onPartTimeEnd() {
        // Clearing the flag makes the body run once per timed phase, even though the timer calls
        // this method on every tick once partTime has reached zero. A withdraw task that was
        // deferred during the phase is shown here.
        if (partTimeActive) {
            partTimeActive = false
            mViewModel.partTimeShow.value = false
            mViewModel.levelProgressShow.value = true
            if (pendingTxTask) {
                pendingTxTask = false
                showTxTask()
            }
        }
    }

    /*
      *同步格子数据
      */
    private fun syncGridIdiom(gridBean: IdiomCharsBean.GridsBean) {
        // Every grid entry with the same id, in every idiom of idiomList, receives the new
        // character. Any idiom that lists that cell therefore sees the same text. When idiomList
        // is null, nothing changes.
        idiomList?.let {
            for ((index, bean) in it.withIndex()) {
                bean.grids.forEachIndexed { index2, grids ->
                    if (grids.id == gridBean.id) {
                        bean.grids[index2].idiom = gridBean.idiom
                    }
                }
            }
        }

    }


    /**
     * Set by handleAnswerResult when the withdraw dialog is due during the timed phase; consumed
     * by onPartTimeEnd.
     */
    private var pendingTxTask = false
    /**
     * Counts red pack closes without an open. Example: closes 1 shows nothing, closes 2 and 3 each
     * show an interstitial, and close 4 shows a full-screen ad and resets the count to 0. Opening
     * the red pack also resets it.
     */
    private var redPackCloseCount = 0
    /**
     * Created once in showSignInDialog and reused; only its data is replaced on later shows.
     */
    private var signInDialog: AnswerQYSignInDialog? = null

    override fun layoutId() = R.layout.fragment_answer_qy


    /**
     * Clearing canRetry makes any later onBackClick finish the activity directly instead of asking
     * the server.
     */
    private fun finishActivity() {
        canRetry = false
        activity?.finish()
    }

    /*
    * 显示红包对话框
    */
    private fun showRedPackage(redPackageBean: RedPackageBean) {
        // Both this method and handleRedPackage check whether the page is destroyed before the
        // cash packet dialog is built.
        if (isPageDestroyed()) return
        showCashPacketDialog(redPackageBean)
    }

    private fun handleRedPackage(redPackageBean: RedPackageBean) {
        if (isPageDestroyed()) return
        showRedPackage(redPackageBean)
    }

    private fun showErrorView() {
        mDatabind.errorLayout.visibility = View.VISIBLE
    }

    // ── Timer ────────────────────────────────────────────────────────────────

    private var countDownTimer: CountDownTimer? = null
    /**
     * True while cgInfo.partTime is counting down. During that time it hides the sign icon,
     * suppresses the red pack and withdraw dialogs, and lets keys and quick pass work without
     * lives.
     */
    private var partTimeActive = false
    /**
     * Shared by all guide overlays and the answer tips guide; each guide returns early while it is
     * true.
     */
    private var guideShowing = false
    /**
     * Set on every tick while next_live_time is positive. refreshLiveIfNeeded clears it, so the
     * user info is requested once when the countdown ends.
     */
    private var waitingLiveRefresh = false
    /**
     * The question number last sent to submitAnswer, so the same question is not submitted twice.
     * answerFail resets it to -1 to allow a retry.
     */
    private var lastQuestionNum = -1
    private var redPackDialog: RandomRedPackDialogFragment? = null
    /**
     * Latest page data. The timer mutates its counters in place, so every reload replaces them
     * with fresh values.
     */
    private var pageBean: QuestionIdiomBean? = null
    private var canRetry = true
    /**
     * Set only by the AD_PASS reward and cleared by checkIdiomComplete. While it is true, the
     * answerResult observer shows the level progress toast.
     */
    private var showLevelProgressToast = false
    /**
     * Guards showLuckyPackAnim. It is cleared only when showIdiomView finishes rebuilding the
     * grid, so the animation runs at most once per grid load.
     */
    private var luckyPackAnimRunning = false
    /**
     * Number of idioms whose blanks are all filled correctly; checkIdiomComplete recomputes it
     * from zero.
     */
    private var idiomProgressBase = 0
    private var txTaskDialog: TxTaskDialogFragment? = null
    private var idiomList: List<IdiomCharsBean>? = null

    // 倒计时进行中的标记，倒计时结束后据此恢复一次按钮状态
    private var adSkipCdActive = true
    /**
     * All three flags start true, so the first tick with no cooldown still takes the restore
     * branch once and sets each button's enabled state from its remaining count.
     */
    private var cjCdActive = true
    private var liveCdActive = true

    /**
     * A single ScaleAnimation instance is built on first use and shared by every shakeView call.
     */
    private var scaleAnim: ScaleAnimation? = null
    /**
     * True from a quick pass request until fastPassResult or fastPassFail arrives;
     * onQuickPassClick ignores taps while it is set.
     */
    private var quickPassRunning = false
    /**
     * Ids of the blank cells in completed idioms. playCompleteAnim uses them as adapter positions.
     */
    private val completeAnimIds = mutableListOf<Int>()
    /**
     * Holds 81 cells, and showIdiomView stores each grid at gridList[it.id]. Grid ids must
     * therefore lie in 0..80 and equal the adapter position.
     */
    private val gridList = mutableListOf<IdiomCharsBean.GridsBean>()
    /**
     * The blank that the next key tap fills.
     */
    private var selectedGrid: IdiomCharsBean.GridsBean? = null
    /**
     * Candidate characters. A key's id is set to the id of the cell it currently fills, and -1
     * means the key is free.
     */
    private val keyList = mutableListOf<AnswerKeyBean>()

    /**
     * Registered in initView. Every result, whatever its code, triggers a reload.
     */
    private var lotteryLauncher: ActivityResultLauncher<Intent>? = null

    private fun startCountdown() {
        // The early return keeps repeated applyPageBean calls from starting a second timer on top
        // of the first.
        if (countDownTimer != null) return
        // A Long.MAX_VALUE duration with a 1000 ms interval makes the timer tick once per second
        // until onDestroy cancels it.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks that arrive before page data exists, or after the view is gone, do
                // nothing.
                if (isPageDestroyed()) return
                val pb = pageBean ?: return
                val cgInfo = pb.cgInfo ?: return

                // 总倒计时
                if (cgInfo.remainingTime > 0) {
                    mViewModel.countdownText.value =
                        "倒计时:" + TimeFormatUtils.formatHourMinuteSecond(cgInfo.remainingTime.toLong())
                    cgInfo.remainingTime--
                } else {
                    // 倒计时结束，闯关结束
                    onUserLost()
                }

                // 限时阶段
                if (cgInfo.partTime > 0) {
                    // While partTime is positive, the timed bar replaces the level progress.
                    // Example: with partTimeMax 30 and partTime 30, the bar starts full and loses
                    // one step per second. The first tick after it reaches 0 calls onPartTimeEnd.
                    partTimeActive = true
                    mViewModel.partTimeShow.value = true
                    mViewModel.levelProgressShow.value = false
                    mDatabind.partTimeProgress.max = cgInfo.partTimeMax
                    mDatabind.partTimeProgress.progress = cgInfo.partTime
                    cgInfo.partTime--
                } else {
                    onPartTimeEnd()
                }

                // 广告跳过冷却
                cgInfo.adReward?.also {
                    // The ad-pass button stays disabled while there are uses left today and the
                    // cooldown is running. When the cooldown ends it is re-enabled only if
                    // cgLookSkipDayNum is still above zero, and the cooldown text is cleared.
                    if (it.cgLookSkipDayNum > 0 && it.cgLookSkipCd > 0) {
                        adSkipCdActive = true
                        mDatabind.adPassLayout.isEnabled = false
                        mViewModel.adPassCdText.value =
                            TimeFormatUtils.formatMinuteSecond(it.cgLookSkipCd.toLong())
                        it.cgLookSkipCd--
                    } else if (adSkipCdActive) {
                        adSkipCdActive = false
                        mDatabind.adPassLayout.isEnabled = it.cgLookSkipDayNum > 0
                        mViewModel.adPassCdText.value = ""
                    }
                }

                // 抽奖冷却
                if (cgInfo.cj_surplus_count > 0 && cgInfo.cj_cd_time > 0) {
                    cjCdActive = true
                    mDatabind.lotteryLayout.isEnabled = false
                    mViewModel.lotteryCdText.value =
                        TimeFormatUtils.formatMinuteSecond(cgInfo.cj_cd_time.toLong())
                    cgInfo.cj_cd_time--
                } else if (cjCdActive) {
                    cjCdActive = false
                    mDatabind.lotteryLayout.isEnabled = cgInfo.cj_surplus_count > 0
                    mViewModel.lotteryCdText.value = ""
                }
                // Fewer than 20 remaining draws shows the count. 20 or more shows a fixed phrase,
                // and 0 shows the used-up text.
                if (cgInfo.cj_surplus_count > 0){
                    if (cgInfo.cj_surplus_count < 20){
                        mViewModel.lotteryCountText.value = "剩余"+cgInfo.cj_surplus_count+"次"
                    } else {
                        mViewModel.lotteryCountText.value = "能量拿不停"
                    }
                } else {
                    mViewModel.lotteryCountText.value = "次数已用完"
                }

                // 能量恢复倒计时（加速瓶）
                pb.live?.let { live ->
                    pb.cgInfo?.also { cgInfo ->
                    if (live.next_live_time > 0) {
                        liveCdActive = true
                        waitingLiveRefresh = true
                        mDatabind.liveLayout.isEnabled = true
                        if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                            mDatabind.lavTimeAcceleration.cancelAnimation()
                            mDatabind.lavTimeAcceleration.gone()
                        }
                        mViewModel.liveCdShow.value = true
                        if(cgInfo.sjjsb_time > 0) {
                            if (cgInfo.sjjsb_time % 8 == 0) {
                                mViewModel.liveCdText.value = "加速中"

                            } else {
                                mViewModel.liveCdText.value =
                                    TimeFormatUtils.formatMinuteSecond(live.next_live_time.toLong())
                            }
                            live.next_live_time = live.next_live_time - 2
                           cgInfo.sjjsb_time--
                        } else {
                            mViewModel.liveCdText.value =
                                TimeFormatUtils.formatMinuteSecond(live.next_live_time.toLong())
                            live.next_live_time--
                        }
                    } else if (liveCdActive) {
                            if (cgInfo.sjjsb_time > 0) {
                                liveCdActive = true
                                if (!mDatabind.lavTimeAcceleration.isAnimating) {
                                    mDatabind.lavTimeAcceleration.playAnimation()
                                    mDatabind.lavTimeAcceleration.visible()
                                }
                                cgInfo.sjjsb_time--
                                mDatabind.liveLayout.isEnabled = true
                            }
                            else {
                                if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                                    mDatabind.lavTimeAcceleration.cancelAnimation()
                                    mDatabind.lavTimeAcceleration.gone()
                                }
                                liveCdActive = false
                                mDatabind.liveLayout.isEnabled = live.lives > 0
                            }
                            mViewModel.liveCdShow.value = false
                            refreshLiveIfNeeded()
                        }
                    }
                }
            }

            // With a Long.MAX_VALUE duration this is not reached in practice.
            override fun onFinish() {}
        }.apply { start() }
    }

    // ── Guides ────────────────────────────────────────────────────────────────

    private fun showCjGuide() {
        // Last step of the guide chain: sign-in, then ad pass, then lottery.
        if (guideShowing) return
        if (isPageDestroyed()) return
        // Shown at most once: the stored flag is written before the overlay appears. It also needs
        // draws left and no lottery cooldown.
        if (!KeyValueStore.getBoolean(
                "KEY_AL_PAGE_GUIDE_3",
                false
            ) && (pageBean?.cgInfo?.cj_surplus_count
                ?: 0) > 0 && (pageBean?.cgInfo?.cj_cd_time ?: 0) <= 0
        ) {
            guideShowing = true
            KeyValueStore.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
            val guideBuilder = GuideBuilder()
            guideBuilder.setTargetView(mDatabind.lotteryLayout)
            guideBuilder.setAlpha(180)
            guideBuilder.setHighTargetPadding(DimenUtils.dp(10).toInt())
            guideBuilder.setHighTargetPaddingLeft(DimenUtils.dp(8).toInt())
            guideBuilder.setHighTargetPaddingRight(DimenUtils.dp(8).toInt())
            guideBuilder.setHighTargetPaddingTop(DimenUtils.dp(3).toInt())
            guideBuilder.setHighTargetPaddingBottom(DimenUtils.dp(3).toInt())
            guideBuilder.setOverlayTarget(true)
            guideBuilder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onTargetClick() = Unit
                override fun onOutsideClick() = Unit
                override fun onShown() {
                    // Hides the lottery tips view while the highlight is up and restores it on
                    // dismiss.
                    mDatabind.lotteryTipsView.visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    guideShowing = false
                    mDatabind.lotteryTipsView.visibility = View.VISIBLE
                }
            })
            guideBuilder.addComponent(LotteryGuideLayer())
            guideBuilder.createGuide().show(activity)
        }
    }

    /**
     * The outcome arrives through the pageResult or pageFail observers.
     */
    private fun loadPageData() {
        mViewModel.requestPageData()
    }

    private fun showRedPackDialog(index: Int, video: Int) {
        // The red pack is not shown during the timed phase. index and video are stored in fields,
        // because the listener created on the first call reads them on every later show.
        if (isPageDestroyed() || partTimeActive) return
        pendingRedPackIndex = index
        redPackVideoSwitch = video
        if (redPackDialog == null) {
            redPackDialog = RandomRedPackDialogFragment.newInstance()
            redPackDialog?.setListener(object : RandomRedPackDialogFragment.RedPackListener {
                override fun onClose() {
                    // Closing discards the pending index, so a late RED_PACK reward event submits
                    // nothing.
                    pendingRedPackIndex = -1
                    loadPageData()
                    AnalyticsHelper.getInstance().onEvent(activity, "1000answer_closeredbag_click")

                    // 弹全屏插屏广告
                    redPackCloseCount++
                    if (!ConfigManager.isEnabled("cggczgbad")) {
                        return
                    }
                    if (redPackCloseCount == 2 || redPackCloseCount == 3) {
                        showInterAd()
                    } else if (redPackCloseCount > 3) {
                        showFullScreenAd()
                        redPackCloseCount = 0
                    }
                }

                override fun onOpen() {
                    redPackCloseCount = 0
                    // When video is 1, opening first shows a reward ad, and the RED_PACK
                    // ContinueEvent later calls submitPendingRedPack. Otherwise the red pack is
                    // submitted right away.
                    if (redPackVideoSwitch == 1) {
                        showInterstitialReward(AdConstants.RED_PACK)
                    } else {
                        submitPendingRedPack()
                    }

                    AnalyticsHelper.getInstance().onEvent(activity, "1000answer_openredbag_click")
                }

            })
        }
        redPackDialog?.let {
            // Only shown when the same instance is not already visible. The last argument is true
            // only when video is 1.
            if (!it.isDialogShowing()) {
                it.showWithTitle(childFragmentManager, TAG, "闯关红包", video == 1)
            }
        }
    }

    private var pendingRedPackIndex = -1
    private var redPackVideoSwitch = -1

    /**
     * Shows the full-screen ad at position 1015 from the activity; returns if the fragment has no
     * activity.
     */
    private fun showFullScreenAd() {
        if (activity == null) return
        InterFullSinglePresenter
            .getInstance(activity!!)
            .showAd(1015, null, activity!!)
    }

    /**
     * Same as showFullScreenAd but with position 1004; used after the second and third red pack
     * closes and after a live is added.
     */
    private fun showInterAd() {
        if (activity == null) return
        InterFullSinglePresenter
            .getInstance(activity!!)
            .showAd(1004, null, activity!!)
    }

    /**
     * With no fast passes left the button is hidden. The show event is logged only when the button
     * was hidden before (value false), and an unset value does not log. The guide is attempted 500
     * ms later.
     */
    private fun updateFastPass() {
        val cgInfo = pageBean?.cgInfo ?: return
        if (cgInfo.fastNum <= 0) {
            mViewModel.fastPassShow.value = false
            return
        }
        if (mViewModel.fastPassShow.value == false) {
            AnalyticsHelper.getInstance().onEvent(activity, "1000answer_quicklypass_show")
        }
        mViewModel.fastPassShow.value = true
        mViewModel.fastPassNum.value = "${cgInfo.fastNum}"
        lifecycleScope.launch {
            delay(500)
            showFastPassGuide()
        }
    }

    /**
     * 显示快速通关引导
     */
    private fun showFastPassGuide() {
        // Shown at most once, because the flag is stored before the overlay is built.
        if (guideShowing) return
        if (isPageDestroyed()) return
        if (!KeyValueStore.getBoolean(
                "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE",
                false
            )
        ) {
            guideShowing = true
            KeyValueStore.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
            GuideBuilder().apply {
                setTargetView(mDatabind.fastPassLayout)
                setAlpha(180)
                setHighTargetPadding(DimenUtils.dp(15).toInt())
                setHighTargetPaddingLeft(DimenUtils.dp(12).toInt())
                setHighTargetPaddingRight(DimenUtils.dp(9).toInt())
                setHighTargetPaddingTop(DimenUtils.dp(8).toInt())
                setHighTargetPaddingBottom(DimenUtils.dp(8).toInt())

                setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onTargetClick() = Unit
                    override fun onOutsideClick() = Unit
                    override fun onShown() = Unit
                    override fun onDismiss() {
                        // Dismissing the guide simulates a tap on the highlighted fast-pass
                        // button.
                        mDatabind.fastPassLayout.performClick()
                        guideShowing = false
                    }

                })

                addComponent(AnswerFastPassGuideLayer())
                createGuide().show(activity)
            }
        }
    }

    /**
     * 显示签到引导
     */
    private fun showSignInGuide() {
        // Starts the guide chain. When the sign-in guide applies, it is shown and the method
        // returns. Otherwise control falls through to showAdPassGuide and then showCjGuide, so a
        // call shows at most one guide. A missing cgInfo gives -1, not 0, which skips the sign-in
        // guide.
        if (guideShowing) return
        if (!isPageDestroyed() && !KeyValueStore.getBoolean(
                "KEY_AL_PAGE_GUIDE_1",
                false
            ) && (pageBean?.cgInfo?.isSign() ?: -1) == 0
        ) {
            guideShowing = true
            KeyValueStore.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
            val guideBuilder = GuideBuilder()
            guideBuilder.setTargetView(mDatabind.answerSignIv)
            guideBuilder.setAlpha(180)
            guideBuilder.setHighTargetPadding(DimenUtils.dp(10).toInt())
            guideBuilder.setHighTargetPaddingLeft(DimenUtils.dp(9).toInt())
            guideBuilder.setHighTargetPaddingRight(DimenUtils.dp(9).toInt())
            guideBuilder.setHighTargetPaddingTop(DimenUtils.dp(5).toInt())
            guideBuilder.setHighTargetPaddingBottom(DimenUtils.dp(5).toInt())
            guideBuilder.setOverlayTarget(true)
            guideBuilder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onTargetClick() = Unit
                override fun onOutsideClick() = Unit
                override fun onShown() = Unit
                override fun onDismiss() {
                    guideShowing = false
                }
            })
            guideBuilder.addComponent(SignInGuideLayer())
            guideBuilder.createGuide().show(activity)
            return
        }
        showAdPassGuide()
    }

    /**
     * 显示插屏广告跳过引导
     */
    private fun showAdPassGuide() {
        // Requires uses left today and no running ad-pass cooldown. The count text is hidden while
        // the overlay shows it.
        if (guideShowing) return
        if (isPageDestroyed()) return
        if (!KeyValueStore.getBoolean(
                "KEY_AL_PAGE_GUIDE_2",
                false
            ) && (pageBean?.cgInfo?.adReward?.cgLookSkipDayNum
                ?: 0) > 0 && (pageBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0) <= 0
        ) {
            guideShowing = true
            KeyValueStore.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
            val guideBuilder = GuideBuilder()
            guideBuilder.setTargetView(mDatabind.adPassLayout)
            guideBuilder.setAlpha(180)
            guideBuilder.setHighTargetPadding(DimenUtils.dp(10).toInt())
            guideBuilder.setHighTargetPaddingLeft(DimenUtils.dp(9).toInt())
            guideBuilder.setHighTargetPaddingRight(DimenUtils.dp(9).toInt())
            guideBuilder.setHighTargetPaddingTop(DimenUtils.dp(3).toInt())
            guideBuilder.setHighTargetPaddingBottom(DimenUtils.dp(3).toInt())
            guideBuilder.setOverlayTarget(true)
            guideBuilder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onTargetClick() = Unit
                override fun onOutsideClick() = Unit
                override fun onShown() {
                    mDatabind.adPassCountTv.visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    guideShowing = false
                    mDatabind.adPassCountTv.visibility = View.VISIBLE
                }
            })
            guideBuilder.addComponent(AdPassGuideLayer())
            guideBuilder.createGuide().show(activity)
        } else {
            showCjGuide()
        }
    }

    /**
     * Alias through which the grid adapter is reached everywhere below.
     */
    private val idiomAdapter: AnswerIdiomAdapter get() = answerIdiomAdapter

    private fun onUserLost() {
        // Publishes true on the shared appViewModel.answerCgFinish before finishing the activity.
        appViewModel.answerCgFinish.value = true
        finishActivity()
    }


    private fun applyPageBean(bean: QuestionIdiomBean?) {
        // Without questions the page cannot be built, so a toast is shown and the fragment backs
        // out.
        if (bean?.questions == null) {
            ToastUtils.showLong("获取题目失败！")
            onBackPressedSafe()
            return
        }
        // pageBean must be assigned first, because every following step reads it. startCountdown
        // runs last and only starts the timer on the first successful load.
        pageBean = bean
        updateHeader()
        showIdiomView(bean.questions!!)
        showKeyView(bean.questions!!)
        updateLevelProgress()
        checkTxDialog()
        startCountdown()
    }

    private fun showAnswerBackDialog(outres: AnswerBackBean.Outres) {
        if (activity == null) return
        val popup = DialogUtils.createPopupBuilder(activity!!)
        // The popup is limited to the screen width minus 40 dp.
        popup.maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dpToPx(40))
        // The dialog reports one of five string codes, and each code maps to an existing action.
        // "txw" requests a tip for outres.tip_obj.date.
        val dialog = AnswerBackDialog(activity!!, outres) { input ->
            when (input) {
                "ksp" -> onAdPass()
                "qcj" -> onLottery()
                "qqd" -> onSignClick()
                "txw" -> submitPendingIndex(outres.tip_obj.date)
                "finish" -> finishActivity()
            }
        }
        popup.asCustom(dialog)
        dialog.show()
    }

    private fun submitPendingIndex(date: String) {
        mViewModel.requestTxTip(date)
    }

    /**
     * 处理答题响应
     */
    private fun handleAnswerResult(bean: AnswerResultBean) {
        // Sends the question number and other strings from the dialog to the view model's
        // requestTxTip.
        if (isPageDestroyed()) return
        // A finished run ends the page before any dialog logic.
        if (bean.isFinishCg) {
            onUserLost()
            return
        }
        var dialogShown = false
        // The withdraw dialog is due when withdraw_rate_start equals a positive withdraw_rate_end.
        // During the timed phase it is deferred. Otherwise it shows only if the stored index
        // differs from the current question_num, and that number is stored, so the dialog does not
        // repeat for the same question.
        if (bean.withdraw_rate_start == bean.withdraw_rate_end && bean.withdraw_rate_end > 0) {
            if (partTimeActive) {
                pendingTxTask = true
            } else {
                val txDialogIndex =
                    KeyValueStore.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
                if (txDialogIndex != pageBean?.questions?.question_num ?: 0) {
                    KeyValueStore.putInt(
                        "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                        pageBean?.questions?.question_num ?: 0
                    )
                    showTxTask()
                    dialogShown = true
                }
            }
        }

        // The red pack is due when the level rate is full and not yet recorded. If the withdraw
        // dialog just opened, the red pack waits for onTxTaskResult. Otherwise the stored index is
        // set to questionNum + 1; example: question 12 stores 13.
        if (bean.level_rate_start == bean.level_rate_end && !bean.isQuestion_red_record && bean.level_rate_end > 0 && !partTimeActive) {
            if (dialogShown) {
                pendingLuckyPack = true
            } else {
                pageBean?.questions?.question_num?.let { questionNum ->
                    val luckDialogIndex =
                        KeyValueStore.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
                    if (luckDialogIndex != questionNum) {
                        KeyValueStore.putInt(
                            "KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX",
                            questionNum + 1
                        )
                        showRedPackDialog(questionNum, bean.level_video_switch)
                        dialogShown = true
                    }
                }
            }
        }
        // When a dialog opened, its own callbacks reload the page; otherwise the page reloads
        // here.
        if(!dialogShown) {
            loadPageData()
        }
    }

    private var pendingLuckyPack = false

    /**
     * Taps within 1000 ms of the previous one are ignored.
     */
    fun onAgainAnswerClick() {
        if (ClickUtils.canClick("clickAgainAnswer", 1000)) {
            loadPageData()
        }
    }

    fun onLoadAgainClick() {
        if (ClickUtils.canClick("clickLoadAgain", 1000)) {
            loadPageData()
        }
    }

    /**
     * During the timed phase, back shows the retain dialog. Otherwise the server decides between
     * the back dialog and finishing. After finishActivity has run once, back finishes at once.
     */
    fun onBackClick() {
        if (canRetry) {
            if (partTimeActive) {
                showPdRetainDialog()
            } else {
                mViewModel.requestAnswerBack()
            }
        } else {
            finishActivity()
        }
    }

    fun canRetryFlag(): Boolean = canRetry

    /*
     *抖动view
    */
    fun shakeView(v: View) {
        // Scales 1.0 to 1.1 around the view centre. CycleInterpolator(1f) grows and shrinks once
        // per run of 200 ms, and repeatCount 3 plays it 4 times.
        if (scaleAnim == null) {
            scaleAnim = ScaleAnimation(
                1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        scaleAnim?.let {
            it.interpolator = CycleInterpolator(1f)
            it.repeatCount = 3
            it.duration = 200
            v.startAnimation(it)
        }
    }

    fun showAnswerTipsGuide() {
        // When AdSwitchUtil.isTodayDone(52) is false, showTxLevelDialog runs instead; its
        // dismissal calls back into this method.
        if (AdSwitchUtil.isTodayDone(52)) {
        // Requires the guide not yet seen and at least one life.
        if (!KeyValueStore.getBoolean(
                "KEY_ANSWER_GUIDE_2",
                false
            ) && !isPageDestroyed() && (pageBean?.live?.lives ?: 0) > 0
        ) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (keyList.isNotEmpty()) {
                    var index = 0
                    // Marks the key whose character equals the selected cell's rightKey. If no key
                    // matches, index ends equal to keyList.size and no swap happens.
                    for (v in keyList) {
                        if (selectedGrid?.rightKey == v.answer_str) {
                            v.isShowGuide = true
                            guideShowing = true
                            break
                        }
                        index++
                    }
                    // 把提示的汉字换到第三个位置
                    if ((index == 0 || index == 1) && keyList.size > 2) {
                        Collections.swap(this@AnswerQYFragment.keyList, index, 2)
                    }
                    withContext(Dispatchers.Main) {
                        answerIdiomKeyAdapter.setList(keyList)
                    }
                }
            }
        }} else {
            showTxLevelDialog()
        }
    }

    fun onQuickPassClick() {
        // Quick pass needs at least one empty blank and no request already running. Lives are not
        // needed during the timed phase.
        val indexList =
            gridList.filter { it.isSpace && (it.idiom == null || it.idiom!!.isEmpty()) }
        if (!quickPassRunning && indexList.isNotEmpty()) {
            pageBean?.live?.let { live ->
                if (live.lives > 0 || partTimeActive) {
                    quickPassRunning = true
                    mViewModel.fastPass()

                } else {
                    quickPassRunning = false
                    // The click is logged whenever the guard passes, including when lives are
                    // insufficient.
                    ToastUtils.showShort("能量值不足!")
                }
            }

            AnalyticsHelper.getInstance().onEvent(activity, "1000answer_quicklypass_click")
        }
    }

    fun onLuckPacketClick() {
        // Toggles the tip image. When shown, it hides itself after 1500 ms unless the page is
        // already destroyed.
        mDatabind.luckPacketTipsIv.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                lifecycleScope.launch {
                    delay(1500)
                    if (!isPageDestroyed()) {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    private var idiomGuideDialog: IdiomGuideDialogFragment? = null

    fun onHowAnswerClick() {
        if (ClickUtils.canClick("clickHowAnswer", 1000)) {
            // Created once and reused for later taps.
            if (idiomGuideDialog == null) {
                idiomGuideDialog = IdiomGuideDialogFragment.newInstance()
            }
            idiomGuideDialog?.show(childFragmentManager, TAG)
        }
    }

    fun onBackPressedSafe() {
        // Exceptions from onBackPressed are printed instead of propagated.
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onSignClick() {
        // Debounced at 1000 ms; the sign data comes back through signInfoResult.
        if (!ClickUtils.canClick("showSignDialog", 1000)) return
        mViewModel.requestSignInfo()
        AnalyticsHelper.getInstance().onEvent(activity, "1000answer_signbutton_click")
    }

    fun onAdPass() {
        val cg = pageBean?.cgInfo
        // The cooldown is checked before the daily count. A missing cgInfo counts as 0 uses left
        // and shows the used-up toast. The ad itself is debounced at 5000 ms.
        if ((cg?.adReward?.cgLookSkipCd ?: 0) > 0) {
            ToastUtils.showShort("冷却中，请稍候")
            return
        }
        if ((cg?.adReward?.cgLookSkipDayNum ?: 0) <= 0) {
            ToastUtils.showShort("今日机会已用完")
            return
        }
        if (ClickUtils.canClick("clickAdPass", 5000)) {
            showInterstitialReward(AdConstants.AD_PASS)
            AnalyticsHelper.getInstance().onEvent(activity, "1000answer_adbutton_click")
        }
    }

    fun onLottery() {
        // With no draws left only a toast is shown. Otherwise the lottery screen opens through
        // lotteryLauncher, and its return reloads the page.
        if ((pageBean?.cgInfo?.cj_surplus_count ?: 0) <= 0) {
            ToastUtils.showShort("今日抽奖次数已用完")
            return
        }
        lotteryLauncher?.launch(
            BaseReplaceFragmentActivity.createIntent(
                AnswerLotteryFragment(),
                activity
            )
        )
        AnalyticsHelper.getInstance().onEvent(activity, "1000answer_lotterybutton_click")
    }

    private fun showPdRetainDialog() {
        // Returns when the activity is not alive. The dialog cannot be dismissed by touching
        // outside or pressing back. Its confirm callback clears the timed flag and finishes; the
        // other callback does nothing.
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        val dialog = AnswerLotteryPdRetainDialog(
            activity!!,
            1,
            {
                partTimeActive = false
                finishActivity()
            },
            {})
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(dialog)
            .show()
    }

    private fun showSignInDialog(signInfo: MutableList<AnswerSignInBean.Result.Daily_gold>) {
        // The dialog and its callback are built once. Type "0" only starts the ad pass guide chain
        // when no lives remain. Any other type signs in for dayNum, and the result arrives in
        // signInResult.
        if (activity == null) return
        if (signInDialog == null) {
            signInDialog = AnswerQYSignInDialog(activity!!) { type, dayNum ->
                if (type == "0") {
                    if ((pageBean?.live?.lives ?: 0) <= 0) {
                        showAdPassGuide()
                    }
                } else {
                    mViewModel.signIn(type, dayNum)
                    AnalyticsHelper.getInstance().onEvent(activity, "signpopup_getting_click")
                }
            }
        }
        signInDialog?.setData(signInfo)
        DialogUtils.createPopupBuilder(activity!!)
            .maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dpToPx(40))
            .asCustom(
                signInDialog!!
            ).show()
    }


    private fun showIdiomView(bean: QuestionsBean) {
        // Runs on Dispatchers.Default. The first call creates 81 placeholder cells, and later
        // calls reset the existing cells so the adapter keeps the same objects.
        idiomList = bean.idiom
        lifecycleScope.launch(Dispatchers.Default) {
            if (idiomList.isNullOrEmpty()) return@launch
            if (gridList.isNotEmpty()) {
                gridList.forEach {
                    it.resetBean()
                }
            } else {
                for (i in 0 until 81) {
                    gridList.add(IdiomCharsBean.GridsBean(-1))
                }
            }
            val cgInfo = pageBean?.cgInfo
            // disIdiom is true only when cgInfo is present, is_disable() is true and disable_msg
            // is non-empty; it is then applied to every placed grid.
            val disIdiom = cgInfo != null && cgInfo.is_disable() && !cgInfo.disable_msg.isNullOrEmpty()
            var editGridId = -1
            idiomList?.forEach { idBean ->
                val charList = idBean.chars
                idBean.grids?.let { grids ->
                    if (grids.isNotEmpty() && charList != null && grids.size == charList.size) {
                        grids.forEachIndexed { index, it ->
                            if (it.isSpace) {
                                it.rightKey = charList[index]
                                it.idiom = ""
                                // The first blank met becomes the selected cell. A later entry
                                // with the same id in another idiom is also marked selected.
                                if (editGridId == -1 || editGridId == it.id) {
                                    editGridId = it.id
                                    it.isSelect = true
                                    selectedGrid = it
                                }
                            } else {
                                it.idiom = charList[index]
                            }
                            it.setDisIdiom(disIdiom)
                            gridList[it.id] = it
                        }
                    }
                }
            }
            // The adapter list is set on the main thread. The lucky pack animation flag is cleared
            // here so the new grid can animate again.
            withContext(Dispatchers.Main) {
                luckyPackAnimRunning = false
                idiomAdapter.setList(gridList)
            }
        }
    }


    private fun showLuckyPackAnim() {
        // oldStart is read before the delays. The shake and sound play after 750 ms, and the
        // progress update follows 100 ms later.
        if (luckyPackAnimRunning) return
        luckyPackAnimRunning = true
        lifecycleScope.launch {
            val oldStart = pageBean?.level_rate_start ?: 0
            delay(750)
            if (!isPageDestroyed()) {
                shakeView(mDatabind.luckyPackIv)
                AnswerSoundPlayer.playRedPacketSound()
            }
            delay(100)
            updateProgress(oldStart)
        }
    }

    /**
     * 显示提现关卡提示对话框
     */
    private fun showTxLevelDialog() {
        // Today's date is stored first, so this runs even when no dialog ends up showing.
        KeyValueStore.putString("KEY_SHOW_ANSWER_LEVEL", AdSwitchUtil.getCurrentDate())
        val cgInfo = pageBean?.cgInfo ?: return
        val gkList = cgInfo.gkList ?: return
        val txListCanTx =
            gkList.filter { !it.withdraMsg.isNullOrEmpty() }.toList()
        val txListCompleted = gkList.filter { it.gkStatus == 2 }.toList()

        // Needs an entry with withdraMsg and an entry with gkStatus 2. The first withdraw entry's
        // currentGk is set from the first completed entry's gkNum. Without both, control goes back
        // to the tips guide.
        if (txListCanTx.isNotEmpty() && txListCompleted.isNotEmpty()) {
            txListCanTx[0].currentGk = txListCompleted[0].gkNum
        } else {
            showAnswerTipsGuide()
            return
        }
        if (activity == null) return
        // Dismissing the level dialog also leads to the tips guide. The dialog may use the full
        // screen width.
        val dialog = AnswerTxLevelDialog(activity!!,txListCanTx[0] ) {
            showAnswerTipsGuide()
        }
        DialogUtils.createPopupBuilder(activity!!)
            .maxWidth(ScreenUtils.getScreenWidth(activity!!))
            .asCustom(dialog)
            .show()
    }

    // TxTaskDialog 结果回调
    private fun onTxTaskResult(result: Int) {
        // A result of 0 does nothing, not even a reload.
        if (result == 0) return
        // 关闭后检查是否还有幸运包待处理
        if (pendingLuckyPack) {
            val q = pageBean?.questions?.question_num ?: 0
            showRedPackDialog(q, pageBean?.level_video_switch ?: 0)
            pendingLuckyPack = false
        } else {
            loadPageData()
        }
    }

    // SignIn 结果回调
    private fun onSignInResult(result: SignInResultBean.Result?) {
        // A destroyed page takes the failure branch even when a result arrived.
        if (!isPageDestroyed() && result != null) {
            loadPageData()
            showToastTips("恭喜获得能量+${result.gold}")
            signInDialog?.dismiss()
        } else {
            ToastHelper.showToast("签到失败！")
        }
    }

    private fun submitPendingRedPack() {
        // -1 means nothing is pending. Clearing after the request keeps a repeated reward event
        // from claiming twice.
        if (pendingRedPackIndex != -1) {
            mViewModel.receiveRedPack(pendingRedPackIndex.toString())
            pendingRedPackIndex = -1
        }
    }

    // ── Level Progress ────────────────────────────────────────────────────────

    private fun updateLevelProgress() {
        val pb = pageBean ?: return
        // 闯关进度
        if (pb.level_rate_start < 0 || pb.level_rate_end < 0 || (pb.level_rate_start == 0 && pb.level_rate_end == 0)) {
            mViewModel.levelProgressShow.value = false
        } else if (pb.level_rate_end > 0) {
            if (!partTimeActive) {
                mViewModel.levelProgressShow.value = true
            }
            // Progress is kept in hundredths of a level. Example: start 3 and end 5 give max 500
            // and progress 300.
            mDatabind.levelProgress.max = 100 * pb.level_rate_end
            mDatabind.levelProgress.progress = 100 * pb.level_rate_start
            // 进度已满时弹出红包
            if (pb.level_rate_start == pb.level_rate_end && !pb.isQuestion_red_record) {
                pb.questions?.question_num?.let { q ->
                    val luckDialogIndex =
                        KeyValueStore.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
                    if (luckDialogIndex != q) {
                        KeyValueStore.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", q)
                        showRedPackDialog(q, pb.level_video_switch)
                    }
                }
            }
        }
    }

    private fun updateProgress(value: Int) {
        if (isPageDestroyed()) return
        // Returns for a missing or empty idiom list. Example: value 3, idiomProgressBase 2 and 4
        // idioms give (3 + 0.5) * 100 = 350.
        val size = idiomList?.takeIf { it.isNotEmpty() }?.size ?: return
        mDatabind.levelProgress.progress = ((value + idiomProgressBase / size.toFloat()) * 100).toInt()
    }

    private fun showCashPacketDialog(redPackageBean: RedPackageBean) {
        if (activity == null) return
        DialogUtils.createPopupBuilder(activity!!)
            .maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dpToPx(40))
            .asCustom(
                AnswerCashPacketDialog(
                    activity!!,
                    redPackageBean
                ) {
                    // Closing the cash packet dialog reloads the page.
                    loadPageData()
                }
            ).show()
    }

    private fun showTxTask() {
        // Skipped when the page is destroyed, during the timed phase, or within 1000 ms of the
        // last show. The instance is reused, and the result listener is set again on each call.
        if (isPageDestroyed() || partTimeActive || !ClickUtils.canClick("showWithdrawPack", 1000)) return
        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance()
        }
        txTaskDialog?.let { dialog ->
            dialog.setResultListener { result -> onTxTaskResult(result) }
            if (!dialog.isShowing()) {
                dialog.showWithGuide(childFragmentManager, "TxTaskDialog", true)
            }
        }
    }

    private fun checkTxDialog() {
        val pb = pageBean ?: return
        // On page load the stored index is compared with question_num - 1. Example: question 10
        // compares and stores 9.
        if (pb.withdraw_rate_start == pb.withdraw_rate_end && pb.withdraw_rate_end > 0) {
            val txDialogIndex =
                KeyValueStore.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
            if (txDialogIndex != (pb.questions?.question_num ?: 0) - 1) {
                KeyValueStore.putInt(
                    "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                    (pb.questions?.question_num ?: 0) - 1
                )
                showTxTask()
            }
        }
    }

    private fun updateHeader() {
        mViewModel.livesText.value = "${pageBean?.live?.lives ?: 0}"
        // No lives starts the guide chain at the sign-in guide.
        if ((pageBean?.live?.lives ?: 0) <= 0) {
            showSignInGuide()
        }
        mDatabind.adPassCountTv.text = "${pageBean?.cgInfo?.adReward?.cgLookSkipDayNum}"
        pageBean?.cgInfo?.let { cgInfo ->
            if (partTimeActive) {
                mDatabind.answerSignIv.gone()
            } else {
                // isSign() -1 hides the icon, 0 shows the unsigned image, and any other value
                // shows the signed image.
                val isSign = cgInfo.isSign()
                if (isSign != -1) {
                    mDatabind.answerSignIv.visible()
                    when (isSign) {
                        0 -> mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                        else -> mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_signed)
                    }
                } else {
                    mDatabind.answerSignIv.gone()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                }
            }

        // 提现额度
            mViewModel.txDesText.value = getString(
            R.string.answer_tx_des,
            cgInfo.distanceGk,
            cgInfo.cashMoney
        )

            // 闯关进度条
            mDatabind.cgProgress.max = cgInfo.distanceGk + cgInfo.cgNum
            // Example: cgNum 7 and distanceGk 3 give a bar of 7 out of 10. A distanceGk of 0 ends
            // the run.
            mDatabind.cgProgress.progress = cgInfo.cgNum
            if (cgInfo.distanceGk == 0) {
                onUserLost()
            }

            updateGkList()
            updateFastPass()
        }
    }

    private fun updateGkList() {
        val cgInfo = pageBean?.cgInfo ?: return
        val gkList = cgInfo.gkList ?: return
        // An empty list hides the level list; a missing list leaves it as it was.
        if (gkList.isNotEmpty()) {
            mDatabind.levelRv.visibility = View.VISIBLE
            answerLevelAdapter.setList(gkList)
        } else {
            mDatabind.levelRv.visibility = View.GONE
        }
    }

    private fun checkIdiomComplete() {
        // Starts both passes together on IO after resetting the counters.
        lifecycleScope.launch(Dispatchers.IO) {
            idiomProgressBase = 0
            completeAnimIds.clear()
            val two = async(Dispatchers.IO) {
                // 所有空格是否都已填对，未完成则选中下一个空格
                val next = gridList.firstOrNull { it.isSpace && it.idiom != it.rightKey }
                if (next != null) {
                    withContext(Dispatchers.Main) {
                        selectGrid(next.id)
                        idiomAdapter.notifyDataSetChanged()
                    }
                    false
                } else {
                    true
                }
            }
            val one = async(Dispatchers.IO) {
                // 统计已完成的成语，并播放完成动画
                idiomList?.forEach { idiom ->
                    val grids = idiom.grids
                    // An idiom counts as complete when every blank holds its right character; its
                    // blank ids queue the fly animation. This pass always yields true.
                    if (!grids.isNullOrEmpty() && grids.all { !it.isSpace || it.idiom == it.rightKey }) {
                        idiomProgressBase++
                        grids.forEach { grid ->
                            if (grid.isSpace) {
                                completeAnimIds.add(grid.id)
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    playCompleteAnim()
                }
                true
            }
            // The answer is submitted, 500 ms later, only when every blank on the grid is correct.
            if (!one.await()) return@launch
            if (!two.await()) return@launch
            delay(500)
            if (!isPageDestroyed()) {
                showLevelProgressToast = false
                submitAnswerIndex(0)
            }
        }
    }

    private fun submitAnswerIndex(index: Int) {
        // index 0 comes from a finished grid and 1 from the ad-pass reward. The guard keeps one
        // submission per question number.
        pageBean?.questions?.let { q ->
            if (lastQuestionNum != q.question_num) {
                lastQuestionNum = q.question_num
            mViewModel.submitAnswer(
                q.id.toString(),
                q.question_num.toString(),
                index.toString()
            )
            }
        }
    }

    private fun selectGrid(grid: Int) {
        // Every cell gets isShowAnim; only the matching id is selected. Callers notify the
        // adapter.
        for ((i, v) in gridList.withIndex()) {
            v.isShowAnim = true
            if (v.id == grid) {
                v.isSelect = true
                selectedGrid = v
            } else {
                v.isSelect = false
            }
        }
    }

    private fun playCompleteAnim() {
        // Skipped when the level progress is hidden (value false); an unset value passes. A copy
        // of the ids is iterated, so later clears of completeAnimIds do not affect this loop.
        if (completeAnimIds.isEmpty() || isPageDestroyed() || mViewModel.levelProgressShow.value == false) return
        lifecycleScope.launch {
            val iterator: MutableIterator<Int> = CopyOnWriteArrayList(completeAnimIds).iterator()
            while (iterator.hasNext()) {
                val itemId = iterator.next()
                // Holders of off-screen positions are null and skipped. Each flight calls
                // showLuckyPackAnim, but its guard lets only the first one run. Flights are
                // staggered by 80 ms.
                try {
                    (mDatabind.idiomRv.findViewHolderForAdapterPosition(itemId) as BaseViewHolder?)?.let { holder ->
                        FlyAnimUtil.startFlyAnim(
                            holder.getView<ImageView>(R.id.animIv),
                            mDatabind.luckyPackIv,
                            requireActivity(),
                            mDatabind.animContainer,
                            1
                        )
                        showLuckyPackAnim()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(80)
            }
        }
    }

    private fun refreshLiveIfNeeded() {
        // Requests user info at most once for each countdown that set the flag.
        if (waitingLiveRefresh) {
            waitingLiveRefresh = false
            mViewModel.refreshUserInfo()
        }
    }

    // ── Adapter callbacks ─────────────────────────────────────────────────────

    private fun initAdapterListener() {
        idiomAdapter.setOnItemClickListener { _, _, index ->
            AnswerSoundPlayer.playClickSound()
            idiomAdapter.data[index].let {
                // Completed cells and fixed characters ignore taps. An empty blank is only
                // selected.
                if (!it.isComplete) {
                    if (it.isSpace) {
                        if (TextUtils.isEmpty(it.idiom)) {
                            selectGrid(it.id)
                            idiomAdapter.notifyDataSetChanged()
                        } else {
                            // Tapping a filled blank selects it, clears it, and releases the key
                            // linked to it (key.id equal to the cell id) back to a free, enabled
                            // key.
                            selectGrid(it.id)
                            it.idiom = ""
                            idiomAdapter.notifyDataSetChanged()
                            syncGridIdiom(it)
                            if (keyList.isNotEmpty()) {
                                lifecycleScope.launch {
                                    // 收回汉字
                                    keyList.firstOrNull { key -> key.id == it.id }?.let { key ->
                                        key.isHide = false
                                        key.isKeyEnable = true
                                        key.id = -1
                                    }
                                    answerIdiomKeyAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                }
            }
        }
        answerIdiomKeyAdapter.setOnItemClickListener { _, _, index ->
            AnswerSoundPlayer.playClickSound()
            // Nothing happens when no cell is selected or the selected cell is complete.
            selectedGrid?.let { grids ->
                if (grids.isComplete) return@let

                // A cell that already holds a character first releases the key linked to it, so
                // each cell has at most one key.
                if (!grids.idiom.isNullOrEmpty()) {
                    for ((i, v) in answerIdiomKeyAdapter.data.withIndex()) {
                        if (v.id == grids.id) {
                            v.setAutoClick(false)
                            v.isHide = false
                            v.isKeyEnable = true
                            v.id = -1
                            break
                        }
                    }
                }
                // The tapped key is hidden and linked to the cell. A correct character deselects
                // the cell and triggers the completion check. A wrong one stays in the cell, which
                // remains selected.
                answerIdiomKeyAdapter.data[index].let { v ->
                    v.isHide = true
                    v.isKeyEnable = false
                    v.id = grids.id
                    grids.idiom = v.answer_str
                    if (grids.idiom == grids.rightKey) {
                        grids.isSelect = false
                        syncGridIdiom(grids)

                        checkIdiomComplete()
                    }
                    idiomAdapter.notifyDataSetChanged()
                    // The key adapter refresh is posted to the key list, so it runs after the
                    // current callback.
                    mDatabind.answerKeyRv.post {
                        answerIdiomKeyAdapter.notifyDataSetChanged()
                    }

                }

            }
        }
    }

    override fun createObserver() {
        mViewModel.answerBackFail.observe(this@AnswerQYFragment) { finishActivity() }

        // The back dialog opens only when outres.is_show() is 1; null data or any other value
        // finishes.
        mViewModel.answerBackResult.observe(this@AnswerQYFragment) { data ->
            if (data != null && data.outres.`is_show`() == 1) showAnswerBackDialog(data.outres)
            else finishActivity()
        }

        // A success hides the error view and stops pull-to-refresh before the page is rebuilt.
        mViewModel.pageResult.observe(this@AnswerQYFragment) { data ->
            mDatabind.errorLayout.visibility = View.GONE
            mDatabind.refreshLayout.finishRefresh()
            applyPageBean(data)
        }

        mViewModel.pageFail.observe(this@AnswerQYFragment) {
            mDatabind.refreshLayout.finishRefresh()
            showErrorView()
        }

        // After a live is added, user info is refreshed. When AdSwitchUtil.isTodayDone(7) is
        // false, an interstitial is shown and today's date is stored.
        mViewModel.addLiveResult.observe(this@AnswerQYFragment) {
            ToastUtils.show("增加能量值成功!")
            lifecycleScope.launch {
                mViewModel.refreshUserInfo()
            }
            if (!AdSwitchUtil.isTodayDone(7)) {
                showInterAd()
                KeyValueStore.putString("KEY_CP_AD_LIFE", AdSwitchUtil.getCurrentDate())
            }
        }

        mViewModel.addLiveFail.observe(this@AnswerQYFragment) { error ->
            ToastUtils.show(error.errMsg)
        }

        mViewModel.redPackResult.observe(this@AnswerQYFragment) { data ->
            handleRedPackage(data)
        }
        mViewModel.redPackFail.observe(this@AnswerQYFragment) { error ->
            ToastUtils.show(error.errMsg)
        }

        mViewModel.userInfoResult.observe(this@AnswerQYFragment) { data ->
            if (data != null) {
                // Only lives and next_live_time are copied into the existing pageBean.live;
                // without one, nothing updates.
                pageBean?.live?.let { exist ->
                    exist.lives = data.live.lives
                    exist.next_live_time = data.live.next_live_time
                    updateHeader()
                    if (exist.lives - data.live.lives == 0) {
                        updateKeyAdapter()
                    }
                }
            }

        }

        mViewModel.answerResult.observe(this@AnswerQYFragment) { data ->
            mViewModel.requestDailyTask()
            // Example: distanceGk 5 and gqNum 1 give a toast of progress +1 with 4 levels to go.
            if (showLevelProgressToast && pageBean != null && pageBean!!.cgInfo != null && pageBean!!.questions != null) {
                val adReward = pageBean!!.cgInfo!!.adReward
                val gqNum =  adReward?.gqNum ?: 0
                val lost = pageBean!!.cgInfo!!.distanceGk - gqNum
                showToastTips(
                    "恭喜闯关进度+$gqNum\n再过${lost}关即得${pageBean!!.cgInfo!!.cashMoney}元"
                )
            }
            handleAnswerResult(data)
        }

        mViewModel.answerFail.observe(this@AnswerQYFragment) { error ->
            lastQuestionNum = -1
            ToastUtils.showShort(error.errMsg)
        }

        mViewModel.fastPassResult.observe(this@AnswerQYFragment) {
            if (!isPageDestroyed()) {
                pageBean?.cgInfo?.let { cgInfo ->
                    cgInfo.fastNum = cgInfo.fastNum - 1
                    updateFastPass()
                }
                if (keyList.isNotEmpty()) {
                    lifecycleScope.launch {
                        // 快速通关：让正确答案对应的汉字自动点击
                        gridList.filter { it.isSpace && it.idiom.isNullOrEmpty() }.forEach { grid ->
                            keyList.firstOrNull { !it.isHide && it.answer_str == grid.rightKey }
                                ?.setAutoClick(true)
                        }
                        answerIdiomKeyAdapter.notifyDataSetChanged()
                        quickPassRunning = false
                    }
                }
            }
        }

        mViewModel.fastPassFail.observe(this@AnswerQYFragment) { error ->
            quickPassRunning = false
            ToastHelper.showToast(error.errMsg)
        }

        mViewModel.signInfoResult.observe(this@AnswerQYFragment) { data ->
            if (isPageDestroyed()) return@observe
            if (data == null) return@observe
            // No dialog when signing is already finished.
            if (data.signed_finish == true) return@observe
            showSignInDialog(data.daily_gold)
        }

        mViewModel.signInResult.observe(this@AnswerQYFragment) { data ->
            onSignInResult(data)
        }

        mViewModel.dailyTaskResult.observe(this@AnswerQYFragment) { data ->
            if (isPageDestroyed()) return@observe
            if (data == null) return@observe
            data.cgrwtx.let {
                // A toast appears when finish_num is positive and equals need_num, and is_tx() is
                // false.
                if ((it?.finish_num
                        ?: 0) > 0 && (it?.finish_num ?: 0) == (it?.need_num ?: 0) && !it!!.`is_tx`()
                ) {
                    ToastHelper.showToast(
                        "恭喜完成提现任务！\n返回首页可领取提现奖励",
                        false
                    )
                }
            }
        }

    }


    private fun updateKeyAdapter() {
        if (keyList.isEmpty()) return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // 按能量值刷新汉字按键是否可点
                val enable = (pageBean?.live?.lives ?: 0) > 0 || partTimeActive
                keyList.forEach { key ->
                    if (!key.isHide) {
                        key.isKeyEnable = enable
                    }
                }
            }
            answerIdiomKeyAdapter.setList(keyList)
        }
    }

    override fun initData() {
        loadPageData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent and sizes the spacer view to the status bar height.
        activity?.let { act ->
            StatusBarHelper.setTransparent(act)
            TranslucentLayoutHelper.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(act))
        }
        mDatabind.click = this
        mDatabind.vm = mViewModel
        // Registered during initView, before the fragment is started, as the activity result API
        // requires.
        lotteryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            loadPageData()
        }
        // 下拉刷新
        mDatabind.refreshLayout.setOnRefreshListener {
            loadPageData()
        }
        (mDatabind.idiomRv.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false
        mDatabind.levelRv.adapter = answerLevelAdapter
        mDatabind.idiomRv.adapter = idiomAdapter
        mDatabind.answerKeyRv.adapter = answerIdiomKeyAdapter
        initAdapterListener()
    }

    override fun onAttach(context: Context) {
        // Only calls super.
        super.onAttach(context)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (isPageDestroyed()) return
        event?.let {
        // Only events of type 5000 are handled. ADD_LIVE adds a life, RED_PACK claims the pending
        // red pack, and AD_PASS submits the current question with index 1 and turns on the
        // progress toast.
        if (it.type == 5000) {
            when (it.adPosition) {
                AdConstants.ADD_LIVE -> mViewModel.addLive()

                AdConstants.RED_PACK -> submitPendingRedPack()
                AdConstants.AD_PASS -> {
                    showLevelProgressToast = true
                    submitAnswerIndex(1)
                }
            }
        }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled and nulled so no tick runs after destruction.
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        AnswerSoundPlayer.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        // Ends the page analytics and pauses music; onResume restarts both.
        AnalyticsHelper.getInstance().onPageEnd(null, "cganswerpage_view")
        AnswerSoundPlayer.pauseMusic()
    }

    override fun onResume() {
        super.onResume()
        AnswerSoundPlayer.playBackgroundMusic()
        AnalyticsHelper.getInstance().onPageStart(null, "cganswerpage_view")
    }

}
