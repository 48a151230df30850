/*
 * Runs the daily task screen. It loads a DailyTaskBean list from TaskViewModel, shows it in a
 * refreshable list and turns each tapped item into an action. Items with a positive rule_id go
 * through a staged flow kept in selectedItem, actionType and rewardStatus: unfinished tasks open
 * their screen or ask the view model to start them, and finished ones are paid out through account
 * binding, phone verification, a captcha and two withdraw calls. Each async step reports back
 * through a LiveData observer, a helper callback or an EventBus subscriber, and each of these
 * re-enters startWithdraw or navigateByRule. Items without a rule are routed by url and title to
 * activities, other apps, a web view or a reward ad.
 */
package com.garrilix.cddn.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.cddn.ui.adapter.DailyTaskAdapter
import com.garrilix.cddn.viewmodel.TaskViewModel
import com.garrilix.common.app.CommonApp
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.cddn.DailyTaskBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.AdTaskEvent
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.LoadingState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.databinding.FragmentTaskBinding
import com.garrilix.walk.home.activity.DispatchActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment
import com.garrilix.walk.utils.AppInstallUtils
import com.garrilix.walk.utils.UrlUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.AdLoadCallback
import unnamed.AccountRepository
import unnamed.AdRequestBuilder
import unnamed.AlipayHelper
import unnamed.AnswerSoundPlayer
import unnamed.DimenUtils
import unnamed.KeyValueStore
import unnamed.LogUtil
import unnamed.ResultCallback2
import unnamed.StatusBarHelper
import unnamed.WechatBindListener
import unnamed.WechatLoginPresenter
import unnamed.WithdrawViewContract

/**
 * The fragment is its own PageState, WeChat bind listener and withdraw view, so both binding
 * helpers created in initView call back into it.
 */
class TaskFragment : BaseDbFragment<TaskViewModel, FragmentTaskBinding>() ,PageState,
    WechatBindListener, WithdrawViewContract {

    /**
     * Holds the last value passed to setUserVisibleHint; onResume reloads only while it is true.
     */
    private var userVisible = false
    private var alipayHelper: AlipayHelper? = null
    /**
     * Holds the latest list payload. startWithdraw reads its bind_ali and bind_wx flags, and the
     * bind callbacks set them to true locally until the next successful load replaces the object.
     */
    private var dailyTask: DailyTaskBean? = null
    private var wxBindHelper: WechatLoginPresenter? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * The item that the current start or payout flow works on. selectTask sets it and every later
     * callback reads it, so a new tap in the middle of a flow sends all pending callbacks to the
     * new item.
     */
    private var selectedItem: DailyTaskBean.ItemBean? = null
    private var popupView: BasePopupView? = null
    /**
     * Created on the first captcha and reused after that. It reads selectedItem when it fires, not
     * when it was created.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Sent as the position extra to MessageAuthActivity and compared with
     * UserVerityEvent.position, so only verifications started here resume this flow.
     */
    private val tag: String = TaskFragment::class.java.simpleName
    private val dailyTaskAdapter by lazy { DailyTaskAdapter() }
    /**
     * Stage of the payout. startWithdraw sends the current value, handleWithdrawResult moves it
     * from 1 to 2 after the first successful call, and a result at 2 counts as the final payout.
     */
    private var actionType: Int? = 1
    /**
     * Reset to -1 at each startWithdraw and set to 1 or 2 from the binding state. It is sent as
     * the first withdraw argument and passed to the success dialog.
     */
    private var rewardStatus = -1

    override fun layoutId(): Int {
        return com.garrilix.walk.R.layout.fragment_task
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        wxBindHelper = WechatLoginPresenter(mActivity, this)
        alipayHelper = AlipayHelper(mActivity, this)
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is created during setup rather than when a permission is needed.
        registerPermissionLauncher()
        checkUserStatus()
        initRecyclerView()
        initListeners()
    }

    /**
     * Each LiveData from TaskViewModel feeds one handler. The handlers check isPageDestroyed
     * before they start the next step.
     */
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.dailyTaskData.observe(this) { state ->
            onDailyTaskLoaded(state)
        }
        mViewModel.startTaskResult.observe(this) { completed: Boolean ->
            onAdCompleted(completed)
        }
        mViewModel.phoneVerifyResult.observe(this) { success: Boolean ->
            onPhoneVerifyChanged(success)
        }
        mViewModel.captchaVerifyResult.observe(this) { result: YiDunVerifyBean.Result ->
            onCaptchaVerified(result)
        }
        mViewModel.captchaErrorResult.observe(this) { result ->
            onCaptchaVerifyOut(result)
        }
        mViewModel.withdrawResult.observe(this) { result ->
            onWithdrawResult(result)
        }
    }

    override fun initData() {
        // Gives the layout binding this fragment as its taskStatus variable; retry() is the
        // PageState hook.
        mDatabind.setTaskStatus(this)
    }

    /**
     * Unregistering here pairs with the registration in initView, so the subscribers below stop
     * receiving events once the view is gone.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    private fun registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions -> onPermissionResult(permissions) }
    }

    /**
     * Runs the same one-tap phone check as checkPhonePermissionAndVerify once the permission
     * dialog closes, whatever the dialog returned. Empty phone info or an empty nonce falls back
     * to the message-code screen.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance().verifyPhone { phoneInfo: String, nonce: String ->
            if (isPageDestroyed()) return@verifyPhone
            if (phoneInfo.isNotEmpty() && nonce.isNotEmpty()) {
                mViewModel.verifyPhone(phoneInfo, nonce)
            } else {
                startPhoneAuth()
            }
        }
    }

    private fun checkUserStatus() {
        StatusBarHelper.setTransparent(activity)
    }

    private fun initRecyclerView() {
        val rv = mDatabind.taskRecycler
        rv.layoutManager = LinearLayoutManager(activity)
        // With no item animator, the setList on each reload redraws the rows without change
        // animations.
        rv.itemAnimator = null
        rv.addItemDecoration(LinearSpacingItemDecoration(DimenUtils.dp2px(10), 0, true))
        rv.adapter = dailyTaskAdapter
    }

    private fun initListeners() {
        mDatabind.refreshLayout.setOnRefreshListener { onRefresh() }
        dailyTaskAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onRefresh() {
        if (isPageDestroyed()) return
        // The 4000 ms timer is a fallback that stops the spinner even if no result arrives;
        // onDailyTaskLoaded normally stops it first.
        mDatabind.getRoot().postDelayed({
            stopRefreshing()
        }, 4000)
        loadDailyTasks()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tap goes on only when ClickUtils.isFastClick() returns true; a false result drops
        // it.
        if (!ClickUtils.isFastClick()) return
        val item = dailyTaskAdapter.getItem(position)
        handleTaskAction(item)
    }

    /**
     * Reloads only when the page is both resumed and marked visible. setUserVisibleHint covers the
     * other order, so whichever of the two comes last triggers the load.
     */
    override fun onResume() {
        super.onResume()
        if (userVisible) {
            AnswerSoundPlayer.pauseMusic()
            StatusBarHelper.setLightMode(activity)
            loadDailyTasks()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            StatusBarHelper.setLightMode(activity)
            if (isResumed) {
                loadDailyTasks()
            }
        }
    }

    private fun loadDailyTasks() {
        mViewModel.requestDailyTasks()
    }

    /**
     * The binding and the spinner are updated for every state, but the list is replaced only on
     * SUCCESS. dailyTask takes any state that carries data, so the bind flags can come from a
     * payload that did not succeed.
     */
    private fun onDailyTaskLoaded(state: LoadingState<DailyTaskBean>?) {
        mDatabind.setTaskItem(state)
        mDatabind.refreshLayout.isRefreshing = false
        if (isPageDestroyed()) return
        if (state?.data != null) {
            dailyTask = state.data
            when (state.status) {
                Status.SUCCESS -> dailyTaskAdapter.setList(dailyTask?.list)
                else -> {}
            }
        }
    }

    override fun retry() {
        loadDailyTasks()
    }

    /**
     * Checks run in this order: a positive rule_id wins, then url keys, then app link schemes,
     * then the title, the alipays: scheme and finally a web view. Example: rule_id 0 with a key
     * url whose key is rewardVideo shows the reward ad.
     */
    private fun handleTaskAction(item: DailyTaskBean.ItemBean) {
        val ruleId = item.rule_id

        if (ruleId != null && ruleId > 0) {
            onTaskClicked(item)
            return
        }

        val jumpUrl = item.url ?: ""

        // UrlUtils.getUrlKey reads the key from a key url. The scheme check below runs before the
        // key switch, so that scheme takes priority over any key.
        if (UrlUtils.isKeyUrl(jumpUrl)) {
            val killKey = UrlUtils.getUrlKey(jumpUrl)

            // JD app deep link
            if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.startsWith("openapp.jdmobile:")) {
                // The link is handed to the package only when it is installed; otherwise the
                // reward ad is shown instead.
                val installed = AppInstallUtils.isInstalled(mActivity, "com.jingdong.app.mall")
                if (installed) {
                    AppInstallUtils.openApp(mActivity, "com.jingdong.app.mall", jumpUrl)
                } else {
                    showRewardAd()
                }
                return
            }

            // Keys not listed here fall to the else branch. Keys containing appInstall open the
            // url parameter in a view intent, and any other key goes to DispatchActivity with the
            // item's rewardGold.
            when (killKey) {
                "rewardVideo" -> showRewardAd()

                "qwccy" -> EventBus.getDefault().post(
                    HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE)
                )

                "dati" -> EventBus.getDefault().post(
                    HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE)
                )

                "qunhongbao" -> EventBus.getDefault().post(
                    HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE)
                )

                "chouhongbao" -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3)
                    mActivity.startActivity(intent)
                }

                "flop" -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0)
                    mActivity.startActivity(intent)
                    Analytics.getInstance().commonEvent(CommonApp.instance, "homepg_luckycard_click")
                }

                "byxjhb" -> {
                    val rewardIntent = Intent(context, CashRedEnvelopeActivity::class.java)
                    mActivity.startActivity(rewardIntent)
                }

                "index_guideLottery" -> {
                    val lotteryIntent = Intent(context, InnerSplashActivity::class.java)
                    lotteryIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2)
                    mActivity.startActivity(lotteryIntent)
                }

                else -> if (killKey.contains("appInstall")) {
                    if (TextUtils.isEmpty(jumpUrl)) return
                    // The target is the url= parameter of the jump url (see extractUrlParam). Any
                    // exception from parsing or starting it is only printed.
                    val urlValue = extractUrlParam(jumpUrl)
                    try {
                        val action = Intent()
                        action.setAction(Intent.ACTION_VIEW)
                        val contentUrl = Uri.parse(urlValue)
                        action.setData(contentUrl)
                        mActivity.startActivity(action)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    DispatchActivity.start(
                        mActivity,
                        killKey,
                        item.rewardGold.toString(),
                        AdConstants.REWARD_VIDEO
                    )
                }
            }
        } else if (!TextUtils.isEmpty(jumpUrl) && (
            jumpUrl.startsWith("tbopen://") ||
                jumpUrl.startsWith("tmall://") ||
                jumpUrl.startsWith("taobao://") ||
                jumpUrl.startsWith("m.taobao.com")
            )
        ) {
            // Taobao deep-link check
            if (AppInstallUtils.isInstalled(mActivity, "com.taobao.taobao")) {
                // The link is handed to the package only when it is installed; otherwise the
                // reward ad is shown.
                AppInstallUtils.openApp(mActivity, "com.taobao.taobao", jumpUrl)
            } else {
                showRewardAd()
            }
        } else {
            val title: String = item.title ?: ""
            // A title containing this text opens RedHomeFragment, whatever the url holds.
            if (!TextUtils.isEmpty(item.title) && title.contains("红包雨")) {
                // Red envelope rain fragment
                val fragment = RedHomeFragment()
                BaseReplaceFragmentActivity.start(fragment, mActivity)
            } else if (jumpUrl.startsWith("alipays:")) {
                // Starting the alipays: link throws when nothing can handle it. The dialog then
                // offers the download page through openAlipayDownload.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl))
                    mActivity.startActivity(intent)
                } catch (e: Exception) {
                    AlertDialog.Builder(context)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装") { d, w -> openAlipayDownload(d, w) }
                        .setNegativeButton("取消", null)
                        .show()
                }
            } else {
                // Open as webview
                if (jumpUrl.contains("hpfx")) {
                    // A url containing hpfx also posts AdTaskEvent(11, 1) before the page opens;
                    // the numbers are passed as they are.
                    EventBus.getDefault()
                        .post(AdTaskEvent(11, 1))
                }
                val intent = Intent(context, WebViewActivity::class.java)
                // Extras passed to the web view: the item's task_id as text, a fixed cashRed task
                // tag, viewTime (0 when absent) and hasGot (false when absent).
                val bundle = Bundle()
                bundle.putString("Url", jumpUrl)
                bundle.putString("Title", title)
                bundle.putString("TaskId", item.task_id.toString())
                bundle.putString("Task", "cashRed")
                bundle.putInt("ViewTime", item.viewTime ?: 0)
                bundle.putBoolean("HasGot", item.hasGot ?: false)
                intent.putExtras(bundle)
                mActivity.startActivity(intent)
            }
            // Logged for every path of this final else, including the RedHomeFragment and alipays:
            // cases, but only when the title is not empty.
            if (!TextUtils.isEmpty(title)) {
                Analytics.getInstance().commonEvent(CommonApp.instance, "homepg_h5ad_click", title)
            }
        }
    }

    private fun onTaskClicked(item: DailyTaskBean.ItemBean) {
        // finish_num and need_num default to -1 when absent, and the tests below use them as the
        // done and required counts.
        val finished = item.finish_num ?: -1
        val required = item.need_num ?: -1

        // Analytics event
        if (finished == -1 || (finished > 0 && finished >= required && item.is_tx == false)) {
            // Logged when the finished count is absent or -1, or when the task is done but not yet
            // paid (is_tx false). Rule ids other than the four listed log an empty name.
            val eventName = when (item.rule_id) {
                1 -> "47_cdyb_mdsj"
                6 -> "48_cdyb_mdsj"
                3 -> "49_cdyb_mdsj"
                4 -> "50_cdyb_mdsj"
                else -> ""
            }
            Analytics.getInstance().commonEvent(CommonApp.instance, eventName)
        }

        // Example: finish_num 2 and need_num 5 take this branch. finish_num 5 and need_num 5 with
        // is_tx false go to the payout. With both absent, -1 < -1 is false and only the is_tx test
        // decides.
        if (finished < required) {
            // Red envelope rain cooldown
            val ruleId = item.rule_id
            // Rule 3 with a positive countdown is blocked with a toast until the countdown reaches
            // 0.
            if (ruleId != null && ruleId == 3) {
                val countdown = item.countdown ?: 0
                if (countdown > 0) {
                    ToastHelper.showToast("红包雨冷却中，请稍后再来!", false)
                    return
                }
            }
            // A negative finished count, for example -1 against need_num 3, sends the item to
            // mViewModel.startTask; onAdCompleted, which observes startTaskResult, navigates when
            // it reports true. Any other unfinished count navigates at once.
            val needVerifyCaptcha = if (finished < 0) true else false
            selectTask(item, false, needVerifyCaptcha)
        } else if (item.is_tx == false) {
            val ruleId = item.rule_id
            // For rule 1, a stored flag is set before the payout starts.
            if (ruleId != null && ruleId == 1) {
                KeyValueStore.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true)
            }
            selectTask(item, true, false)
        }
    }

    private fun selectTask(item: DailyTaskBean.ItemBean, isComplete: Boolean, needVerifyPhone: Boolean) {
        if (isPageDestroyed()) return

        // Stored before branching because every async continuation reads selectedItem, not the
        // item argument.
        selectedItem = item

        if (!isComplete) {
            if (needVerifyPhone) {
                mViewModel.startTask(selectedItem?.rule_id.toString())
            } else {
                navigateByRule(item)
            }
        } else {
            // Each new payout starts at stage 1, whatever the previous flow left behind.
            actionType = 1
            startWithdraw()
        }
    }

    /**
     * Runs the two-stage payout from withdraw results. A success at stage 1 moves to stage 2 and
     * then either shows the captcha (is_verify_captcha true) or sends the stage-2 withdraw. A
     * success at stage 2 reloads the list and shows the success dialog. A failure changes nothing.
     */
    fun handleWithdrawResult(success: Boolean, result: WithdrawResult?) {
        if (isPageDestroyed()) return

        if (!success) return

        when (actionType) {
            1 -> {
                actionType = 2
                if (selectedItem?.is_verify_captcha == true) {
                    showCaptcha()
                } else {
                    mViewModel.withdraw(
                        rewardStatus.toString(),
                        actionType.toString(),
                        selectedItem?.rule_id.toString(),
                        selectedItem?.money.toString()
                    )
                }
            }
            2 -> {
                if (isPageDestroyed()) return
                loadDailyTasks()
                showWithdrawSuccessDialog("任务奖励已到账", "+" + result?.money, rewardStatus)
            }
        }
    }

    private fun onWithdrawResult(result: WithdrawResult?) {
        if (isPageDestroyed()) return
        // A null result counts as a failure and ends the flow without a message.
        handleWithdrawResult(result != null, result)
    }

    /**
     * Sets rewardStatus from the bind flags and the reward amount, starting a bind when one is
     * needed, and otherwise runs phone verification or sends the withdraw. Each bind or
     * verification callback calls this method again, so it is re-entered until every gate passes.
     */
    private fun startWithdraw() {
        if (selectedItem == null) return

        rewardStatus = -1

        val bindAli = dailyTask?.bind_ali
        val bindWx = dailyTask?.bind_wx
        val money = selectedItem?.money ?: 0.0

        // When nothing is bound, the amount picks the account to bind: Alipay below 0.3, WeChat
        // from 0.3 up. rewardStatus stays -1, and the bind callback re-enters with the flag set.
        if (bindAli == false && bindWx == false) {
            // Neither account bound
            CommonApp.setWithdrawing(true)
            if (money < 0.3) {
                alipayHelper?.bind()
            } else {
                wxBindHelper?.login(AdConstants.WECHAT_BIND_POSITION.toString())
            }
            return
        }

        // A bind_ali of true or null takes the else branch and sets rewardStatus to 2.
        if (bindAli == false) {
            // Alipay not bound
            if (money < 0.3) {
                // Example: bind_ali false, bind_wx true and money 0.2 give rewardStatus 2 and an
                // Alipay bind. Money 0.5 gives rewardStatus 1 and goes on to verification or the
                // withdraw.
                rewardStatus = 2
                CommonApp.setWithdrawing(true)
                alipayHelper?.bind()
                return
            }
            rewardStatus = 1
            if (dailyTask?.bind_wx == false) {
                CommonApp.setWithdrawing(true)
                wxBindHelper?.login(AdConstants.WECHAT_BIND_POSITION.toString())
                return
            }
        } else {
            // Alipay already bound
            rewardStatus = 2
        }

        // Check if phone verification is needed
        if (selectedItem?.is_verify_phone == true) {
            // Phone verification comes before any withdraw call. Its success clears
            // is_verify_phone on the item and re-enters here, so the check is asked once for each
            // item object.
            checkPhonePermissionAndVerify()
            return
        }

        // actionType is 1 on a fresh payout and 2 when re-entered after the captcha, so this one
        // call serves both stages.
        mViewModel.withdraw(
            rewardStatus.toString(),
            actionType.toString(),
            selectedItem?.rule_id.toString(),
            selectedItem?.money.toString()
        )
    }

    private fun checkPhonePermissionAndVerify() {
        val needPerms = ArrayList<String>()
        // On API 30 and above the check uses READ_PHONE_NUMBERS; older releases need
        // READ_PHONE_STATE.
        val perm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }

        // If the check throws, the permission is treated as granted and the verification runs
        // directly.
        try {
            if (ContextCompat.checkSelfPermission(
                    mActivity, perm
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                needPerms.add(perm)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (needPerms.isEmpty()) {
            YiDunAuthUtil.getInstance().verifyPhone { phoneInfo: String, nonce: String ->
                if (isPageDestroyed()) return@verifyPhone
                if (phoneInfo.isNotEmpty() && nonce.isNotEmpty()) {
                    mViewModel.verifyPhone(phoneInfo, nonce)
                } else {
                    startPhoneAuth()
                }
            }
        } else {
            // A missing permission goes through the launcher registered in initView, and
            // onPermissionResult continues the flow.
            permissionLauncher?.launch(needPerms.toTypedArray())
        }
    }

    private fun onPhoneVerifyChanged(verified: Boolean) {
        if (isPageDestroyed()) return
        if (verified) {
            if (selectedItem == null) return
            ToastHelper.showToast("手机号认证成功")
            // Clearing the flag keeps the re-entered startWithdraw from asking for verification
            // again.
            selectedItem?.is_verify_phone = false
            startWithdraw()
        } else {
            // On failure, YiDunAuthUtil gets startPhoneAuth as its fallback action.
            YiDunAuthUtil.getInstance()
                .handleVerifyFailure(mActivity) { startPhoneAuth() }
        }
    }

    private fun startPhoneAuth() {
        if (isPageDestroyed()) return
        val intent = Intent(activity, MessageAuthActivity::class.java)
        // The position extra lets onUserVerityEvent recognise the result of this screen.
        intent.putExtra("position", tag)
        activity?.startActivity(intent)
    }

    /**
     * Built fresh on each call, with its width capped at the screen width minus 40 dp; status is
     * the payout's rewardStatus.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawSuccessDialog(title: String, tip: String, status: Int) {
        val dialogUtils = DialogUtils.createPopupBuilder(activity!!)
        dialogUtils.maxWidth(ScreenUtils.getScreenWidth(activity) - DimenUtils.dp2px(40))
        val successDialog = TaskWithdrawSuccessDialog(activity!!, title, tip, null, status)
        dialogUtils.asCustom(successDialog)
        successDialog.show()
    }

    /**
     * Shows nothing unless the item has a captcha_id. A non-empty validate token is sent to
     * mViewModel.verifyCaptcha, and onCaptchaVerified, fed by captchaVerifyResult, then continues
     * the flow.
     */
    private fun showCaptcha() {
        CommonApp.setWithdrawing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtil.d(tag, "YiDunVerify onReady")
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.d(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag, "YiDunVerify 验证成功 ")
                        // Checked when validation finishes, since the listener outlives the item
                        // it was created for.
                        if (selectedItem == null) return
                        mViewModel.verifyCaptcha(
                            validate,
                            selectedItem?.captcha_id ?: ""
                        )
                    } else {
                        LogUtil.d(tag, "YiDunVerify 验证失败 ")
                        mViewModel.reportCaptchaFailure()
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    LogUtil.d(tag, "Guide 8874 onClose 用户关闭验证码 ")
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            LogUtil.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            LogUtil.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            LogUtil.d(tag, "YiDunVerify onClose loading关闭")
                        }
                        else -> {}
                    }
                }
            }
        }

        val captchaId = selectedItem?.captcha_id
        // The mode comes from a string match of verify_mode against the MODE_CAPTCHA name. Any
        // other value, including null, selects the no-sense mode.
        val isModelCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == selectedItem?.verify_mode

        // An empty or null captcha_id shows nothing, and no stage-2 withdraw is sent.
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtil.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModelCaptcha")
            val config = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (isModelCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000)
                .debug(CommonApp.isDebug())
                .build(activity)

            Captcha.getInstance().init(config).validate()
        }
    }

    /**
     * Success clears is_verify_captcha and re-enters startWithdraw, which now sends the stage-2
     * withdraw because actionType is already 2.
     */
    private fun onCaptchaVerified(result: YiDunVerifyBean.Result) {
        if (isPageDestroyed()) return
        if (result.result == true) {
            if (selectedItem == null) return
            selectedItem?.is_verify_captcha = false
            startWithdraw()
        } else {
            ToastHelper.showToast("验证失败，请重新验证!")
        }
    }

    private fun onCaptchaVerifyOut(result: YiDunVerifyErrorBean.Result?) {
        if (isPageDestroyed()) return
        if (result != null) {
            // When the server marks the captcha as out, the Captcha instance is destroyed; any
            // text it sends is shown either way.
            if (result.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
                ToastHelper.showToast(result.captcha_verify_out_text.toString())
            }
        }
    }

    private fun extractUrlParam(str: String): String {
        if (TextUtils.isEmpty(str)) return ""
        val result = URLDecoder.decode(str)
        if (TextUtils.isEmpty(result)) return ""

        val parts = result.split("&".toRegex()).toTypedArray()
        for (part in parts) {
            if (!TextUtils.isEmpty(part) && part.startsWith("url=")) {
                return part.substring(4)
            }
        }
        return ""
    }

    private fun openAlipayDownload(dialog: DialogInterface, which: Int) {
        val uri = Uri.parse("https://d.alipay.com")
        mActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Marks WeChat as bound on the local payload so the re-entered startWithdraw moves past
     * binding.
     */
    override fun onWxBindSuccess(weChatBean: WechatBean?) {
        if (isPageDestroyed()) return
        dailyTask?.bind_wx = true
        startWithdraw()
    }

    override fun onWxBindFail(message: String?) {
        if (isPageDestroyed()) return
        ToastHelper.showToast("绑定微信失败，请稍后再试！")
    }

    /**
     * Needs an active item. The flag update then lets startWithdraw choose rewardStatus 2.
     */
    override fun onZfbBindSuccess() {
        if (isPageDestroyed()) return
        ToastHelper.showToast("绑定支付宝成功")
        if (selectedItem == null) return
        dailyTask?.bind_ali = true
        startWithdraw()
    }

    override fun onZfbBindFail(message: String?) {
        if (isPageDestroyed()) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    private fun stopRefreshing() {
        if (isPageDestroyed()) return
        mDatabind.refreshLayout.isRefreshing = false
    }

    /**
     * Opens the screen for the item's rule_id. Ids other than 1, 3, 4 and 6, and a null item, do
     * nothing.
     */
    fun navigateByRule(item: DailyTaskBean.ItemBean?) {
        if (isPageDestroyed()) return
        when (item?.rule_id) {
            3 -> {
                BaseReplaceFragmentActivity.start(RedHomeFragment(), mActivity)
            }

            4 -> {
                val intent4 = Intent(activity, RedEnvelopesActivity::class.java)
                activity?.startActivity(intent4)
                return
            }

            6 -> {
                val intent = Intent(context, InnerSplashActivity::class.java)
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2)
                mActivity.startActivity(intent)
                return
            }

            1 -> {
                if (item == null) return
                // For rule 1: bmCgStatus 1 switches the home pager, 2 opens AnswerQYActivity, and
                // any other value (0 when absent) checks lives.
                val bmCgStatus = item.bmCgStatus ?: 0
                if (bmCgStatus == 1) {
                    EventBus.getDefault()
                        .post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                    return
                }
                if (bmCgStatus == 2) {
                    activity?.startActivity(Intent(activity, AnswerQYActivity::class.java))
                } else {
                    val lives = item.lives ?: 0
                    // With no lives left, the energy dialog is offered only while video_day_num is
                    // positive; otherwise a toast ends the action.
                    if (lives <= 0 && !isPageDestroyed()) {
                        val videoNum = item.video_day_num ?: 0
                        if (videoNum <= 0) {
                            ToastHelper.showToast("可领取的体力值已领取完毕！")
                            return
                        }
                        showEnergyOverDialog()
                    } else {
                        BaseReplaceFragmentActivity.start(
                            AnswerIdiomNewFragment(),
                            activity
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        // The dialog is built once and cached in popupView, so isAdmin and the callback keep the
        // values from the first show. The success callback dismisses it and opens the game
        // directly.
        if (popupView == null) {
            val freePowerNum = selectedItem?.free_power_num ?: 0
            val isAdmin = if (freePowerNum > 0) {
                !TextUtils.equals(selectedItem?.free_power_num_admin, "1")
            } else true

            val dialogUtils = DialogUtils.createPopupBuilder(activity!!)
            dialogUtils.maxWidth(ScreenUtils.getScreenWidth(activity) - DimenUtils.dp2px(40))

            val energyDialog = EnergyOverDialog(activity!!) {
                AccountRepository().takeLives(
                    ResultCallback2(
                        onSuccess@{ takeLivesBean: TakeLivesBean.Result? ->
                            if (isPageDestroyed()) return@onSuccess
                            popupView?.dismiss()
                            ToastHelper.showToast("免费领能量成功！")
                            BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), activity)
                        },
                        { requestFailModel: ResultCallback2.Error -> }
                    )
                )
            }

            dialogUtils.asCustom(energyDialog)
            popupView = energyDialog
        }
        popupView?.show()
    }

    /**
     * The task video (type 9000) was watched. The backend pays it on the watch report that the
     * reward presenter sends right after this event, so the list is asked for a moment later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(event: RewardPositionEvent?) {
        // Events for any other position are ignored.
        if (event?.position != RewardPositionEvent.POSITION_24) return
        // The view may be gone after the 1000 ms delay, hence the second destroyed check inside
        // the runnable.
        mDatabind.getRoot().postDelayed({ if (!isPageDestroyed()) loadDailyTasks() }, 1000)
    }

    /**
     * Also used as the fallback when a linked app is missing. No listener is set on the builder,
     * and in this class the follow-up arrives only through onGoldEventEvent.
     */
    private fun showRewardAd() {
        val adPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        val builder = AdRequestBuilder(mActivity, 9000)
        builder.setParams(AdConstants.REWARD_VIDEO, "", "")
        builder.setListener(null)
        adPresenter.showAd(mActivity, builder.build(), AdLoadCallback(builder))
    }

    /**
     * Fed by startTaskResult; a false value leaves the user on the list.
     */
    private fun onAdCompleted(playCompleted: Boolean) {
        if (isPageDestroyed()) return
        if (playCompleted) {
            navigateByRule(selectedItem)
        }
    }

    /**
     * Result of MessageAuthActivity. Only an event whose position equals tag resumes the payout,
     * with the phone treated as verified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(userVerityEvent: UserVerityEvent?) {
        if (isPageDestroyed()) return
        if (userVerityEvent != null && TextUtils.equals(tag, userVerityEvent.position)) {
            selectedItem?.is_verify_phone = false
            startWithdraw()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(bindWXEvent: BindWXEvent?) {
        if (isPageDestroyed()) return
        // Only codes for WECHAT_BIND_POSITION, the position startWithdraw passes to login, are
        // forwarded to bindCode.
        if (TextUtils.equals(bindWXEvent?.position, AdConstants.WECHAT_BIND_POSITION.toString())) {
            bindWXEvent?.code?.let { wxBindHelper?.bindCode(it) }
        }
    }
}
