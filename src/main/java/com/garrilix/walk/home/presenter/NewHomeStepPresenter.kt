/*
 * Presenter for the home step page. It owns a NewHomeStepView and many request models, starts
 * their requests from its public methods, and routes results back through one onSuccess/onFailure
 * pair keyed by each model's request type. Results go to the view, are posted as EventBus events
 * (verification, login, withdraw, activity, gold update), or are written to KeyValueStore. Models
 * that return gold get wrapper listeners, most of which tag GoldBean.type before passing the
 * result to goldListener. onSuccess ignores results once the activity is finishing or destroyed,
 * and loadNextPage is gated by isRequesting until onRtaTarget clears it.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.garrilix.walk.gold.model.NewHomeBatteryModel
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.ShouQiViewModel
import com.garrilix.walk.home.model.EcpmModel
import com.garrilix.walk.home.model.AddGoldModel
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.model.YiDunVerifyModel
import com.garrilix.walk.home.model.SportDataModel
import com.garrilix.walk.home.model.WithdrawModel3
import com.garrilix.walk.home.model.TaskListModel
import com.garrilix.walk.home.model.HomeMainRewardModel
import com.garrilix.walk.home.model.SignGoldModel
import com.garrilix.walk.home.model.HomeNetFlowModel
import com.garrilix.walk.home.model.ActivityModel
import com.garrilix.walk.home.model.DailyRewardModel
import com.garrilix.walk.home.model.DailyTaskModel
import com.garrilix.walk.home.model.HomeTaskModel
import com.garrilix.walk.home.model.WithdrawModel4
import com.garrilix.walk.home.model.TypeRequestModel
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.walk.utils.RewardDialogUtils
import org.greenrobot.eventbus.EventBus
import unnamed.HomeDataListener
import unnamed.HomeStepCallback
import unnamed.ImageLoader
import unnamed.KeyValueStore
import unnamed.LogUtil
import unnamed.LoginModel
import unnamed.PageLoader
import unnamed.PresenterCallback
import unnamed.ResultCallback
import unnamed.RunnableTask
import unnamed.StepPageCallback
import unnamed.StepViewCallback
import unnamed.TaskCountDown
import unnamed.UserManager
import unnamed.WalkTaskCallback

/**
 * 首页步数页面的 Presenter
 */
class NewHomeStepPresenter(
    private val activity: Activity,
    private val fragment: NewHomeStepFragment,
    listener: HomeStepCallback,
    private val goldListener: HomeDataListener,
) : ResultCallback<Any>,
    WalkTaskCallback,
    StepViewCallback,
    StepPageCallback {

    /**
     * Guards loadNextPage against overlapping page requests. It is set there and cleared only in
     * onRtaTarget.
     */
    private var isRequesting: Boolean = false
    private var dialogShown = false
    /**
     * Read once when the presenter is built. A later change of user does not reach the requests
     * this instance sends with uid.
     */
    private val uid = UserManager.getInstance().userId
    private val stepView: NewHomeStepView = NewHomeStepView(activity, this, listener)
    private val rewardModel: HomeNetFlowModel = HomeNetFlowModel(this)
    private val taskListModel: TaskListModel = TaskListModel(this)
    private val stepModel: NewHomeStepModel = NewHomeStepModel(this)
    private val sportModel: SportDataModel = SportDataModel(this)
    private val withdrawModel: WithdrawModel3 = WithdrawModel3(this)
    private val yiDunModel: YiDunVerifyModel = YiDunVerifyModel(this)
    private val loginModel: LoginModel = LoginModel(this)
    /**
     * The presenter itself is passed in as the callback. The cashOutModel.requestType branches of
     * onSuccess and onFailure handle its results.
     */
    private val cashOutModel: WithdrawModel = WithdrawModel(this as ResultCallback<WithdrawResult>)
    private val signGoldModel: SignGoldModel = SignGoldModel(this)
    private val baiYuanModel: ActivityModel = ActivityModel(this)
    /**
     * Unlike the wrapped models below, this one reports straight to goldListener with no type
     * tagging.
     */
    private val taskModel: HomeMainRewardModel = HomeMainRewardModel(goldListener)
    private var taskItemModel: HomeTaskModel = HomeTaskModel(this)
    private var payModel: WithdrawModel4 = WithdrawModel4(this)
    /**
     * Starts at -1 and changes only through setSelectedIndex.
     */
    private var selectedIndex: Int = -1
    private var currentPageKey: String = "" // 当前页面标识
    /**
     * Stays null until setTimer is called, so a countdown result that arrives before then starts
     * nothing.
     */
    private var timer: TaskCountDown<Long>? = null
    private val viewModel = ShouQiViewModel()
    private var pageLoader: PageLoader? = PageLoader(this)
    /**
     * Each wrapper below forwards errors unchanged and stamps a type on a non-null GoldBean before
     * passing it on. This lets goldListener tell sources apart: 0 here, 1 for task rewards, 2 for
     * ecpm and device bind, and 3 for ShouQiViewModel data in init.
     */
    private val dailyRewardModel: DailyRewardModel = DailyRewardModel(object : HomeDataListener {
        override fun onLoadError(errMsg: String?) {
            goldListener.onLoadError(errMsg)
        }

        override fun onGoldLoaded(goldBean: GoldBean?, token: String?) {
            goldBean?.let {
                it.type = 0
            }
            goldListener.onGoldLoaded(goldBean = goldBean, token = token)
        }
    })
    private val taskRewardModel: DailyTaskModel = DailyTaskModel(object : HomeDataListener {
        override fun onLoadError(errMsg: String?) {
            goldListener.onLoadError(errMsg)
        }

        override fun onGoldLoaded(goldBean: GoldBean?, token: String?) {
            goldBean?.let {
                it.type = 1
            }
            goldListener.onGoldLoaded(goldBean = goldBean, token = token)
        }
    })
    private val ecpmModel: EcpmModel = EcpmModel(object : HomeDataListener {
        override fun onLoadError(errMsg: String?) {
            goldListener.onLoadError(errMsg)
        }

        override fun onGoldLoaded(goldBean: GoldBean?, token: String?) {
            goldBean?.let {
                it.type = 2
            }
            goldListener.onGoldLoaded(goldBean = goldBean, token = token)
        }
    })
    /**
     * Uses the same type 2 as ecpmModel, so goldListener sees the same tag from both sources.
     */
    private var deviceBindModel: AddGoldModel = AddGoldModel(object : HomeDataListener {
        override fun onLoadError(errMsg: String?) {
            goldListener.onLoadError(errMsg)
        }

        override fun onGoldLoaded(goldBean: GoldBean?, token: String?) {
            goldBean?.let {
                it.type = 2
            }
            goldListener.onGoldLoaded(goldBean = goldBean, token = token)
        }
    })
    /**
     * This wrapper leaves GoldBean.type as the model set it.
     */
    private val batteryModel: NewHomeBatteryModel =
        NewHomeBatteryModel(object : HomeDataListener {
            override fun onLoadError(errMsg: String?) {
                goldListener.onLoadError(errMsg)
            }

            override fun onGoldLoaded(goldBean: GoldBean?, token: String?) {
                goldListener.onGoldLoaded(goldBean = goldBean, token = token)
            }
        })

    /**
     * Both observers are bound to the fragment's lifecycle. They deliver only while it is active
     * and are removed when it is destroyed. LiveData also hands the current value to an observer
     * when it becomes active.
     */
    init {
        // 监听ShouQiViewModel中的金币数据
        viewModel.getGoldLive().observe(fragment) { goldBean ->
            if (goldBean != null) {
                goldBean.type = 3
                goldListener.onGoldLoaded(goldBean, "")
            } else {
                // A null value reaches goldListener as a load error with an empty message.
                goldListener.onLoadError("")
            }
        }
        
        // 监听充值奖励数据变化
        chargeRewardLive.observe(fragment) { rewardBean ->
            // 有充值奖励数据时刷新头部
            if (rewardBean != null) {
                // chargeRewardLive lives in the companion object, so a non-null value set anywhere
                // refreshes the header of every presenter observing it. A null value refreshes
                // nothing.
                stepView.refreshHeader()
            }
        }
    }

    private fun isActivityFinished(): Boolean {
        // True when the activity is finishing or already destroyed. The type check always passes
        // because the property is declared as Activity.
        return activity is Activity && activity.isFinishing || activity.isDestroyed
    }


    /**
     * 处理失败情况
     */
    override fun onFailure(errorMsg: String?, type: Int) {
        // when takes the first branch whose model type equals type, and a type matching none of
        // these five branches is dropped. Unlike onSuccess, this runs even after the activity is
        // finishing.
        when (type) {
            stepModel.requestType -> stepView.onDataLoadFailed(errorMsg)
            sportModel.sportType -> ToastUtils.show(errorMsg)
            yiDunModel.verifyModelType -> {
                // 校验失败时同样发送校验结果事件
                EventBus.getDefault().post(YiDunVerifyEvent(false))
            }

            loginModel.loginRequestType -> {
                // 登录失败，发送登录状态事件
                EventBus.getDefault().post(YiDunPhoneVerifyEvent(false, 0, errorMsg ?: ""))
            }

            cashOutModel.requestType -> {
                // 提现失败，发送提现结果事件
                EventBus.getDefault().post(WithdrawResultEvent().apply {
                    result = false
                    message = errorMsg ?: ""
                })
            }
        }
    }

    /**
     * 处理成功情况
     */
    override fun onSuccess(data: Any?, type: Int) {
        // 检查Activity是否已销毁
        if (isActivityFinished()) return
        when (type) {
            // 处理用户数据加载
            stepModel.requestType -> {
                if (data is List<*>) {
                    val beanList = data as List<Any>
                    // Picks the first MainHeaderTaskBeanList in the result. The copy below drops
                    // that element, so for [info, tasks, ad] showUserInfo gets [info, ad] and
                    // updateTaskList gets tasks.data.
                    val r = beanList.find {
                        it is MainHeaderTaskBeanList
                    }
                    val beanLast =
                        if (r is MainHeaderTaskBeanList) r else null

                    if (beanLast != null) {
                        val beans: ArrayList<Any> = ArrayList(beanList).apply {
                            remove(beanLast)
                        }
                        // 展示除任务列表外的数据
                        stepView.showUserInfo(beans)
                        // 更新任务列表
                        stepView.updateTaskList(beanLast.data)
                    } else {
                        // 如果没有任务列表数据，延迟加载
                        ImageLoader.postDelayed(object : RunnableTask() {
                            override fun run() {
                                loadTaskList()
                            }
                        }, 300)
                        // The whole list is shown at once, and the task list arrives later through
                        // the taskListType branch.
                        stepView.showUserInfo(beanList)
                    }
                }
            }

            // 处理倒计时
            stepModel.countDownType -> {
                if (data != null) {
                    // The payload is multiplied by 1000 before the timer starts, so 30 becomes
                    // 30000L, and the request type is passed along. A payload that is not an Int
                    // makes the cast throw.
                    timer?.start((data as Int * 1000L), type)
                }
            }
            // 处理任务列表更新
            taskListModel.taskListType -> {
                if (data != null && data is List<*>) {
                    // Elements that are not MainHeaderTaskBean are dropped before the view sees
                    // the list.
                    stepView.updateTaskList(data.filterIsInstance<com.garrilix.common.bean.walk.MainHeaderTaskBean>())
                }
            }
            // 处理签到和流量领取
            rewardModel.signType -> {
                if (data != null && data is SignRewardBean) {
                    // 签到成功
                    stepView.onSignReward(data)
                }
            }

            rewardModel.flowType -> {
                if (data != null && data is FlowRewardBean) {
                    // The stored flow reward values are reset only after the view has been given
                    // the reward.
                    stepView.onFlowReward(data)
                    //清除本地记录的流量奖励数据
                    KeyValueStore.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                    KeyValueStore.putLong("KEY_FLOW_COUNT", 0L)
                }
            }

            //同步步数
            sportModel.sportType -> {
                //同步完成
                stepView.onStepReset()
            }

            //提现信息
            withdrawModel.withdrawType -> {
                if (data != null && data is HomeWithdrawMoneyInfo) {
                    stepView.onWithdrawMoneyInfo(data)
                }
            }

            //易盾校验
            yiDunModel.verifyModelType -> {
                if (data != null && data is YiDunVerifyBean) {
                    // The event carries the bean's isResult, so a request that succeeded can still
                    // report a failed verification.
                    EventBus.getDefault().post(YiDunVerifyEvent(data.isResult))
                }
            }

            //一键登录请求
            loginModel.loginRequestType -> {
                // Logs whether the payload is null. A null payload posts no event, so listeners
                // hear nothing in that case.
                Log.d("一键登录请求", (data == null).toString())
                if (data != null) {
                    // 发送登录成功事件
                    EventBus.getDefault().post(YiDunPhoneVerifyEvent(true, 0, ""))
                }
            }

            //提现结果
            cashOutModel.requestType -> {
                //提交提现成功
                if (data != null && data is WithdrawResult) {
                    val withdrawResultEvent = WithdrawResultEvent().apply {
                        this.data = data
                        result = true
                    }
                    // 提现成功，发送提现结果事件
                    EventBus.getDefault().post(withdrawResultEvent)
                }
            }

            signGoldModel.signGoldType -> {
                // The dialog and the stored KEY_USER_GOLD need a GoldBean payload, but the
                // GoldUpdateEvent below is posted for every signGoldType success.
                if (data != null && data is GoldBean) {
                    // 标记签到提示
                    stepView.getUserInfo()?.data?.let { it.sign_tips = true }
                    RewardDialogUtils.showReward(activity, "恭喜获得" + data.gold + "金币补贴！")

                    KeyValueStore.putString("KEY_USER_GOLD", data.user_gold.toString())
                }
                // 通知金币更新
                EventBus.getDefault().post(GoldUpdateEvent())
            }
            // 百元活动
            baiYuanModel.type -> {
                if (data != null && data is BaiYuanListBean) {
                    // 发送百元活动事件
                    EventBus.getDefault().post(BaiYuanTKEvent(data))
                }
            }
        }
    }

    /** The charge state last seen with a charge reward: "1" charging, "2" not charging. */
    private var chargeState: String? = null

    fun getChargeState(): String? = chargeState

    fun setChargeState(state: String) {
        chargeState = state
    }

    /** The captcha was not passed: reported like a failed verification. */
    fun onCaptchaFail() {
        EventBus.getDefault().post(YiDunVerifyEvent(false))
    }

    fun isDialogShown(): Boolean {
        return dialogShown
    }

    fun setDialogShown(dialogShown: Boolean) {
        this.dialogShown = dialogShown
    }

    fun setTimer(timer: TaskCountDown<Long>?) {
        this.timer = timer
    }

    /**
     * 处理条件不满足的情况
     */
    override fun onLoadError(errMsg: String) {
        stepView.checkPendingGuide()
    }

    /**
     * 开始加载页面数据
     */
    fun loadPageData() {
        LogUtil.d("HomeStepView", "loadPageData--presenter")
        // The result returns to onSuccess under stepModel.requestType. A failure goes to
        // onFailure, which reports it to the view.
        stepModel.load(uid)
    }

    /**
     * 加载签到金币
     */
    fun loadSignGold() {
        signGoldModel.requestSignGold(uid)
    }

    /**
     * 加载运动数据
     */
    fun loadSportData() {
        sportModel.load()
    }

    /**
     * 请求签到/流量领取
     */
    fun claimReward(h: Int) {
        // 加载奖励
        rewardModel.loadData(uid, "" + h)
    }

    /**
     * 加载任务列表
     */
    fun loadTaskList() {
        // 加载任务列表
        taskListModel.requestTaskList(uid)
    }

    /**
     * 按类型发起请求，结果交给回调
     */
    fun requestByType(type: String, callBack: PresenterCallback<BaseRequestModel>) {
        // A new TypeRequestModel is built on each call, and its result goes to callBack rather
        // than to onSuccess/onFailure.
        TypeRequestModel(callBack).requestByType(type)
    }

    /**
     * 处理提现成功
     */
    override fun onWithdrawSuccess(withdrawResult: WithdrawResult?) {
        fragment.handleWithdrawResult(true, withdrawResult)
    }

    /**
     * 处理提现失败
     */
    override fun onWithdrawFailed(errMsg: String) {
        ToastHelper.show(errMsg)
        // 提现失败
        fragment.handleWithdrawResult(false, null)
    }

    /**
     * 处理任务点击，交给 fragment 打开任务
     */
    override fun onTaskItemClick(bean: HomeTask.DataBean.ListBean?) {
        // 跳转任务
        fragment.onRecordTaskTask(bean)
    }

    /**
     * 处理任务条目，交给 HomeTaskModel
     */
    fun handleTask(mListBean: HomeTask.DataBean.ListBean) {
        taskItemModel.requestTask(mListBean)
    }

    /**
     * 提示信息不为空时弹出提示
     */
    override fun onTaskTitle(errMsg: String) {
        if (!TextUtils.isEmpty(errMsg)) {
            ToastHelper.show(errMsg)
        }
    }

    /**
     * 提交现金提现
     */
    fun submitCashOut(alipay_account: String?, alipay_realname: String?) {
        // Both values must be non-null and non-empty, since TextUtils.isEmpty treats null as
        // empty. Otherwise no request is sent and no event or callback follows.
        if (!TextUtils.isEmpty(alipay_account) && !TextUtils.isEmpty(alipay_realname)) {
            cashOutModel.requestWithdraw(uid, alipay_account, alipay_realname)
        }
    }

    /**
     * 加载百元活动
     */
    fun loadBaiYuan() {
        baiYuanModel.loadActivity(uid)
    }

    /**
     * 加载提现信息
     */
    fun loadWithdrawInfo() {
        withdrawModel.requestInfo()

    }

    /**
     * 加载每日奖励
     */
    fun loadDailyReward() {
        dailyRewardModel.load()
    }

    /**
     * 请求任务奖励
     */
    fun requestTaskReward(taskId: String) {
        taskRewardModel.requestReward(taskId)
    }

    /**
     * 完成任务
     */
    fun completeTask(taskId: String) {
        // 触发 HomeMainRewardModel 发起请求
        taskModel.requestReward(uid, taskId)
    }

    /**
     * 加载易盾验证
     */
    fun loadYiDunVerify() {
        // 触发 YiDunVerifyModel 发起请求
        yiDunModel.requestVerify()
    }

    /**
     * 执行一键登录
     */
    fun oneKeyLogin(accessToken: String?, enableTest: String?) {
        // 使用当前用户的uid
        loginModel.login(uid, accessToken, enableTest)
    }

    /**
     * 提交易盾校验参数
     */
    fun verifyYiDun(validate: String, captcha_id: String) {
        yiDunModel.reportVerifyError(validate, captcha_id)
    }

    /**
     * 刷新整个布局
     */
    override fun refreshLayout() {
        stepView.onVisible()
    }

    /**
     * 申请提现
     */
    fun requestPay(pay_type: String, prepay: String, rule_id: String, money: String) {
        // Sends the four values as given, without uid.
        payModel.submitWithdraw(pay_type, prepay, rule_id, money)
    }

    /**
     * 获取当前布局
     */
    override fun getContentView(): View {
        // Throws NullPointerException if the view has no root view yet.
        return stepView.getRootView()!!
    }

    /**
     * 暂停加载页面数据
     */
    override fun showLoadingView() {
        // Only pauses the step view through onStepPause; no loading view is shown here.
        stepView.onStepPause()
    }

    /**
     * 恢复状态
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        // 恢复状态
        stepView.initialize(savedInstanceState)
    }

    /**
     * 刷新任务列表
     */
    fun refreshTaskView() {
        stepView.refreshHeader()
    }

    override fun onDetach() {
        stepView.onDetach()
    }

    /**
     * 获取当前选中的索引
     */
    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * 设置选中的索引
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    /**
     * 同步步数
     */
    fun syncStep() {
        stepView.onStepSync()
    }

    /**
     * 刷新任务列表
     */
    fun refreshTaskList() {
        stepView.autoRefresh()
    }

    /**
     * 获取步数视图
     */
    fun getStepView(): NewHomeStepView {
        return stepView
    }

    /**
     * 加载下一页，请求未返回时不重复发起
     */
    fun loadNextPage() {
        // A call made while a page request is pending returns here. isRequesting stays true until
        // onRtaTarget runs, so if that callback never comes, no further page loads start.
        if (isRequesting) return
        isRequesting = true
        // pageLoader is assigned only in its initializer, so this safe call reaches loadNext.
        pageLoader?.loadNext()
    }

    /**
     * RTA 结果返回
     */
    override fun onRtaTarget(bean: RtaIsTargetBean?) {
        // Clearing the flag lets the next loadNextPage call through.
        isRequesting = false
        stepView.stopFloatingWidget()
    }

    /**
     * 请求电量奖励
     */
    fun requestBatteryReward() {
        // The reward type is "1" while charging and "2" otherwise;
        // toggleBatteryStatus uses the same mapping.
        if (BatteryUtils.isCharging(activity)) {
            batteryModel.requestReward("1")
        } else {
            batteryModel.requestReward("2")
        }
    }

    /**
     * 切换电量状态
     */
    fun toggleBatteryStatus() {
        // Uses the same charging check and codes as requestBatteryReward, but asks the model to
        // change status instead of granting a reward.
        if (BatteryUtils.isCharging(activity)) {
            batteryModel.requestChangeStatus("1")
        } else {
            batteryModel.requestChangeStatus("2")
        }

    }


    /**
     * 获取当前页面标识
     */
    fun getCurrentPageKey(): String {
        return currentPageKey
    }

    /**
     * 设置当前页面标识
     */
    fun setCurrentPageKey(pageKey: String) {
        this.currentPageKey = pageKey
    }

    /**
     * 上报ecpm
     */
    fun reportEcpm(ecpm: String) {
        ecpmModel.report(ecpm)
    }

    /**
     * 根据设备号请求金币
     */
    fun bindDevice(did: String) {
        deviceBindModel.requestAddGold(uid, did)
    }

    /**
     * 交给 ShouQiViewModel 加载
     */
    fun onRequestMessage(qpgg: String) {
        // The result arrives through getGoldLive, which init observes and tags as type 3.
        viewModel.load(qpgg)
    }

    fun stopFloatingWidget() {
        stepView.stopFloatingWidget()
    }

    fun refreshStepView() {
        stepView.autoRefresh()
    }

    fun refreshHeader() {
        stepView.refreshHeader()
    }

    /**
     * State here is shared by every presenter instance and outlives any one of them. This class
     * only reads and observes chargeRewardLive and never sets it.
     */
    companion object {
        // 充值奖励数据
        @JvmField
        val chargeRewardLive = MutableLiveData<ChargeRewardBean?>()

        /**
         * 是否包含充值奖励
         */
        @JvmStatic
        fun hasRewardGold(): Boolean {
            val bean = chargeRewardLive.value
            // Returns false when there is no value or when reward_gold is zero or less.
            return bean != null && bean.reward_gold > 0
        }

        /**
         * 获取剩余奖励金币数量，无数据时返回-1
         */
        fun getRemainRewardGold(): Int {
            val bean = chargeRewardLive.value
            // A bean whose remain_reward_gold is 0 gives 0, which differs from the -1 returned
            // when there is no bean.
            return bean?.remain_reward_gold ?: -1
        }
    }
}
