/*
 * Builds the home step screen and keeps it in sync with the presenter. It inflates a layout and
 * registers one binder per home item class on a multi-type RecyclerView adapter, then asks the
 * presenter for page data. Results come back through showUserInfo or onDataLoadFailed.
 * showUserInfo fills dataList, with the user info header at position 0, sets up two floating icons
 * and starts countdown timers that tick list items every 1.1 seconds. EventBus events update the
 * header's gold and trigger the RTA withdraw check. initialize must run first and onDetach last,
 * and clicks are forwarded to the HomeStepCallback listener.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.RtaShowEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.home.view.binder.ATMTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeLotteryTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleBinder
import com.garrilix.walk.home.view.binder.HomeTaskItemViewBinder
import com.garrilix.walk.home.view.binder.HomeToolImageTaskViewBinder
import com.garrilix.walk.home.view.binder.ImageTaskBinder
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import com.garrilix.walk.home.view.binder.NewHomeDoubleTaskViewBinder
import com.garrilix.walk.home.view.binder.NewHomeSingleTaskViewBinder
import com.garrilix.walk.home.view.binder.VideoTaskBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.CountdownTimer
import com.garrilix.walk.widget.FloatingWidget
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.HomeDataListener
import unnamed.HomeStepCallback
import unnamed.KeyValueStore
import unnamed.LogUtil
import unnamed.NumberParser
import unnamed.PageVisibilityHelper
import unnamed.SignTaskListener

/**
 * Sits between the presenter, which loads data and holds the dialog and selected-index flags, and
 * the host callback, which receives clicks and rewards. mContext is also passed to binders and
 * dialogs.
 */
class NewHomeStepView(
    private val mContext: Activity,
    private val mPresenter: NewHomeStepPresenter,
    private val mListener: HomeStepCallback
) : PullRefreshLayout.OnRefreshListener, HomeDataListener,
    SignTaskListener, View.OnTouchListener {

    private var rootLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var pullRefreshLayout: PullRefreshLayout? = null
    private var floatingWidget: FloatingWidget? = null
    /**
     * Second floating icon. It is shown only when the header data carries a non-empty cgpfrk_icon,
     * and its image is loaded 800 ms after the data arrives.
     */
    private var thousandsPassWidget: FloatingWidget? = null
    private var animationLayout: LinearLayout? = null

    private var adapter: MultiTypeAdapter? = null
    private var layoutManager: XLinearLayoutManager? = null
    /**
     * The same list object is assigned to adapter.items in showUserInfo, so the timers change
     * items here in place and refresh rows by their index. Position 0 holds the
     * NewHomeMainUserInfo header once loaded, and refreshHeader, updateGuideState and onTouch all
     * notify index 0.
     */
    private val dataList = ArrayList<Any?>()

    private var userInfo: NewHomeMainUserInfo? = null
    /**
     * Set by onDataLoadFailed; cleared by showUserInfo and onResume.
     */
    private var loadError = false

    /**
     * Three independent tickers. Each is started with no initial delay and a 1100 ms period, and
     * all three are cancelled in onDetach.
     */
    private val videoTimer = CountdownTimer()
    private val hbTimer = CountdownTimer()
    private val taskTimer = CountdownTimer()

    private val tag = "HomeStepView"

    @SuppressLint("InflateParams")
    fun initialize(savedInstanceState: Bundle?) {
        // Registers for events before loading, and onDetach must unregister it. initView has to
        // run before loadData because the presenter's callbacks use the adapter and views it
        // creates.
        EventBus.getDefault().register(this)
        // Inflated without a parent, so the host attaches the view returned by getRootView.
        rootLayout = LayoutInflater.from(mContext).inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initView()
        KeyValueStore.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickUtils.init()
        LogUtil.i(tag, "loadPageData--onCreate")
        loadData()
    }

    fun onResume() {
        if (loadError) {
            loadError = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Every object placed in dataList must be of one of the classes registered below for the
        // adapter to find a binder for it.
        adapter = MultiTypeAdapter()
        adapter?.apply {
            register(NewHomeMainUserInfo::class.java, MainChargeItemViewBinder(mContext, mPresenter, this@NewHomeStepView))
            register(HomeSingleImageTask::class.java, HomeSingleImageTaskViewBinder())
            register(NewHomeSingleTask::class.java, NewHomeSingleTaskViewBinder())
            // The double task binder is registered only when the host is a FragmentActivity, so
            // NewHomeDoubleTask items have no binder otherwise.
            if (mContext is FragmentActivity) {
                register(NewHomeDoubleTask::class.java, NewHomeDoubleTaskViewBinder(mContext))
            }
            register(HomeLotteryTask::class.java, HomeLotteryTaskViewBinder())
            register(HomeImageTask::class.java, ImageTaskBinder())
            register(HomeToolImageTask::class.java, HomeToolImageTaskViewBinder { dispatchToolClick() })
            register(HomeMeDivider::class.java, HomeMeDividerViewBinder())
            register(HomeTaskCategoryTitle::class.java, HomeTaskCategoryTitleBinder())
            register(VideoTaskInfo::class.java, VideoTaskBinder())
            register(ATMTaskInfo::class.java, ATMTaskViewBinder())
            register(HomeTask.DataBean.ListBean::class.java, HomeTaskItemViewBinder(AdConstants.SOURCE_HOME, 0))
        }

        recyclerView = rootLayout!!.findViewById(R.id.recycler_view)
        emptyView = rootLayout!!.findViewById(R.id.empty_view)
        loadingBar = rootLayout!!.findViewById(R.id.loading_bar)
        pullRefreshLayout = rootLayout!!.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout!!.findViewById(R.id.animationLay)

        layoutManager = XLinearLayoutManager(mContext).also {
            it.orientation = RecyclerView.VERTICAL
        }

        recyclerView?.apply {
            this.layoutManager = this@NewHomeStepView.layoutManager
            // With no item animator, the timers' per-second notifyItemChanged calls redraw rows
            // without change animations.
            itemAnimator = null
            this.adapter = this@NewHomeStepView.adapter
            setOnTouchListener(this@NewHomeStepView)
        }

        emptyView?.setOnClickListener { onEmptyViewClick(it) }
        pullRefreshLayout?.setOnRefreshListener(this)
        floatingWidget = rootLayout!!.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener { onFloatingWidgetClick(it) }
        animationLayout?.setOnClickListener { openCashRedEnvelope(it) }

        // If this id is missing the field stays null and the click binding below is skipped.
        thousandsPassWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        thousandsPassWidget?.let { widget ->
            PageVisibilityHelper.bindClick(widget) {
                Analytics.getInstance().commonEvent(CommonApp.appContext, "homepg_1000yuanicon_click")
                mListener.onThousandsIconClick()
            }
        }
    }

    private fun dispatchToolClick() {
        mListener.onToolClick()
    }

    private fun loadData() {
        // Resets the shared lmkPosition before each load; autoRefresh does the same, but onRefresh
        // does not.
        MainChargeItemViewBinder.lmkPosition = -1
        mPresenter.loadPageData()
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun hideLoadingBar() {
        loadingBar?.visibility = View.GONE
    }

    private fun onRtaTargetDelayed() {
        checkRtaWithdraw()
    }

    /**
     * The presenter's dialog-shown flag lets only the first call through, and later calls return
     * without touching the guide. With RTA withdraw off and the zfb switch on, it selects index 1
     * and loads the next page, and getRtaIsTargetSuccess or checkPendingGuide later act on that
     * index. Otherwise the guide is updated at once.
     */
    private fun checkRtaWithdraw() {
        if (mPresenter.isDialogShown()) return
        mPresenter.setDialogShown(true)
        if (!AppConfigHolder.appConfig.isRta_is_tx && AppConfigHolder.appConfig.isZfb_rta_switch) {
            mPresenter.setSelectedIndex(1)
            mPresenter.loadNextPage()
        } else {
            updateGuideState()
        }
    }

    /**
     * The header's lmk guide flag becomes true only when no guide is showing and none is pending.
     * For example, isGuideShowing false and shouldShowGuide false give true, and either one true
     * gives false. The header row is then redrawn.
     */
    private fun updateGuideState() {
        GuideHomeHelper.getInstance(mContext).showGuide()
        LogUtil.d(tag, "GuideMainUtils.isGuideShowing==${GuideMainUtils.isGuideShowing},GuideHomeHelper.shouldShowGuide()==${GuideHomeHelper.shouldShowGuide()}")
        userInfo?.data?.isShowGuideLmk = (!GuideMainUtils.isGuideShowing && !GuideHomeHelper.shouldShowGuide())
        adapter?.notifyItemChanged(0)
    }

    /**
     * Acts only when the selected index is 1, and resets it to -1 so a second call does nothing.
     * With RTA target on, it shows the target dialog: success passes the amount to the success
     * dialog, whose close updates the guide, and the other callback updates the guide directly.
     * With RTA target off, the guide is updated immediately.
     */
    fun getRtaIsTargetSuccess() {
        if (AppConfigHolder.appConfig.isIs_rta_target) {
            if (mPresenter.getSelectedIndex() == 1) {
                TargetWithdrawDialog.show(mContext, { mMoney ->
                    NewWithdrawSuccessDialog.showDialog(mContext, mMoney, 4, 0) {
                        updateGuideState()
                    }
                }, {
                    updateGuideState()
                })
                mPresenter.setSelectedIndex(-1)
            }
        } else {
            if (mPresenter.getSelectedIndex() == 1) {
                updateGuideState()
                mPresenter.setSelectedIndex(-1)
            }
        }
    }

    private fun onEmptyViewClick(view: View) {
        // The refresh runs only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            autoRefresh()
        }
    }

    private fun onFloatingWidgetClick(view: View) {
        mListener.onThousandsClick()
    }

    /**
     * Same handling as the RTA-target-off branch of getRtaIsTargetSuccess.
     */
    fun checkPendingGuide() {
        if (mPresenter.getSelectedIndex() == 1) {
            updateGuideState()
            mPresenter.setSelectedIndex(-1)
        }
    }

    fun notifyGuideRefresh() {
        mListener.onGuideRefresh()
    }

    fun getRootView(): View? = rootLayout

    fun getUserInfo(): NewHomeMainUserInfo? = userInfo

    fun stopFloatingWidget() {
        floatingWidget?.stop()
    }

    fun refreshHeader() {
        adapter?.notifyItemChanged(0)
    }

    /**
     * Unlike onRefresh, it hides the loading bar and empty view and resets lmkPosition, and it
     * posts no TabConfigEvent.
     */
    fun autoRefresh() {
        hideLoadingBar()
        hideEmptyView()
        MainChargeItemViewBinder.lmkPosition = -1
        LogUtil.i(tag, "loadPageData--onAutoRefresh")
        mPresenter.loadPageData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        // Nothing is done before the first successful load fills dataList.
        if (event == null || dataList.isEmpty()) return
        if (dataList[0] is NewHomeMainUserInfo) {
            val info = dataList[0] as NewHomeMainUserInfo
            // The new gold is read from KEY_USER_GOLD in the store, defaulting to "0", rather than
            // from the event.
            info.data?.gold = NumberParser.parseInt(KeyValueStore.getString("KEY_USER_GOLD", "0"))
            adapter?.notifyItemChanged(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRtaTargetEvent(event: RtaShowEvent?) {
        // show is compared with true, so a null value is treated like false.
        if (event == null || event.show != true) return
        val view = getRootView()
        if (view != null) {
            // The check waits 400 ms and is skipped entirely if the root view has not been
            // inflated.
            view.postDelayed({ onRtaTargetDelayed() }, 400L)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Every path returns false, so the RecyclerView still scrolls and handles the touch. The
        // first touch while the guide flag is set clears it and redraws the header.
        val info = userInfo ?: return false
        val data = info.data ?: return false
        if (data.isShowGuideLmk) {
            data.isShowGuideLmk = false
            adapter?.notifyItemChanged(0)
        }
        return false
    }

    /**
     * The refresh spinner is cleared later by showUserInfo or onDataLoadFailed.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        LogUtil.i(tag, "loadPageData--onRefresh")
        mPresenter.loadPageData()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showUserInfo(list: List<Any?>?) {
        LogUtil.i(tag, "showUserInfo----")
        hideLoadingBar()
        loadError = false
        // The spinner stops whatever the result.
        pullRefreshLayout?.isRefreshing = false

        val adapter = this.adapter
        if (adapter != null) {
            // A null or empty result keeps the current rows, and the empty view appears only if
            // nothing was shown before. This return, like the one for null header data, leaves the
            // method before the RTA and guide step at the end.
            if (list.isNullOrEmpty()) {
                if (adapter.items.isEmpty()) {
                    showEmptyView()
                }
                return
            }

            // The first element must be the user info header; otherwise the empty view is shown
            // and dataList is left unchanged.
            val ins = list[0]
            if (ins != null && ins is NewHomeMainUserInfo) {
                userInfo = ins
                val data = ins.data
                if (data == null) {
                    showEmptyView()
                    return
                }

                // An empty pfhb_icon stops the widget. Otherwise the image is loaded with a
                // fallback mipmap and the widget starts with offset 8. Nothing happens while the
                // activity is finishing or destroyed.
                floatingWidget?.let { widget ->
                    if (!isActivityFinishing()) {
                        val floatUrl = data.pfhb_icon
                        LogUtil.i(tag, "floatUrl = $floatUrl")
                        if (TextUtils.isEmpty(floatUrl)) {
                            widget.stop()
                            LogUtil.i(tag, "floatingWidget stop ")
                        } else {
                            widget.init()
                            Glide.with(CommonApp.appContext)
                                .load(floatUrl)
                                .error(R.mipmap.home_icon_piao)
                                .into(widget)
                            widget.setActivity(mContext)
                            widget.setFloatOffset(8)
                            widget.start()
                            LogUtil.i(tag, "floatingWidget start ")
                        }
                    }
                }

                thousandsPassWidget?.let { widget ->
                    if (!isActivityFinishing()) {
                        val iconUrl = data.cgpfrk_icon
                        if (TextUtils.isEmpty(iconUrl)) {
                            widget.stop()
                        } else {
                            Analytics.getInstance().commonEvent(CommonApp.appContext, "homepg_1000yuanicon_show")
                            // The show event is logged now, and the icon itself loads 800 ms
                            // later.
                            rootLayout?.postDelayed({ loadThousandsIcon(iconUrl) }, 800L)
                        }
                    }
                }

                // Only the first VideoTaskInfo after the header is looked at, and the loop breaks
                // there either way. Its timer starts only when remain_time is above 1.
                for (index in 1 until list.size) {
                    val item = list[index]
                    if (item !is VideoTaskInfo) continue
                    if ((item.data?.remain_time ?: 0) > 1) {
                        startVideoTimer()
                    }
                    break
                }

                // top becomes true as soon as any ListBean follows the header, and the loop stops
                // at the first bean whose countdown is above 1, starting the task timer there.
                // Example: with beans at countdown 0 and then 5, top is true and the timer starts
                // at the second bean.
                var top = false
                for (i in 1 until list.size) {
                    val item = list[i]
                    if (item is HomeTask.DataBean.ListBean) {
                        if (item.countdown > 1) {
                            top = true
                            startTaskTimer()
                            break
                        }
                        top = true
                    }
                }
                EventBus.getDefault().post(HomeShowListTitleEvent(top))

                animationLayout?.visibility = if (data.isBaiyuan_guide) View.VISIBLE else View.GONE
                hideEmptyView()
                // dataList is refilled in place and set as the adapter's items, so the running
                // timers keep seeing the current rows.
                dataList.clear()
                dataList.addAll(list)
                adapter.items = dataList
                adapter.notifyDataSetChanged()

                // The header's red packet countdown uses the same above-1 threshold to start its
                // timer.
                if ((userInfo?.data?.yundong_red_time ?: 0) > 1) {
                    startHbTimer()
                }
            } else {
                showEmptyView()
            }
        }

        // With Alipay installed the RTA withdraw check runs instead of the plain guide update
        if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            LogUtil.d("支付宝活动55", "")
            // GuideHomeHelper's RTA dialog flag is set before checkRtaWithdraw, which also returns
            // early once the presenter's own flag is set.
            GuideHomeHelper.setRtaDialogShown(true)
            checkRtaWithdraw()
        } else {
            updateGuideState()
        }
    }

    private fun loadThousandsIcon(url: String?) {
        // The widget may have been cleared during the 800 ms delay.
        val widget = thousandsPassWidget ?: return
        widget.init()
        Glide.with(CommonApp.appContext)
            .load(url)
            .error(R.mipmap.home_float_thousands_pass)
            .into(widget)
        widget.setActivity(mContext)
        widget.setFloatOffset(8)
        widget.start()
    }

    private fun openCashRedEnvelope(view: View) {
        val intent = Intent(mContext, CashRedEnvelopeActivity::class.java)
        mContext.startActivity(intent)
    }

    private fun startTaskTimer() {
        // Each tick lowers every ListBean countdown that is still above 0 and redraws that row.
        // Example: 3 becomes 2, then 1, then 0, after which the row is no longer touched, though
        // the timer keeps running until cancelled.
        taskTimer.start(0L, 1100L) {
            if (adapter != null && dataList.isNotEmpty()) {
                for (i in dataList.indices) {
                    val item = dataList[i]
                    if (item != null && item is HomeTask.DataBean.ListBean) {
                        if (item.countdown > 0) {
                            item.countdown--
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    fun onFlowReward(data: FlowRewardBean) {
        // Flow rewards pass false to the listener, while sign rewards pass true.
        mListener.onRewardGold(data.gold, false)
    }

    /**
     * Existing rows stay visible, and the empty view appears only when the adapter has no items.
     * HomeActivity's shared pendingFlag is reset to 0.
     */
    fun onDataLoadFailed(errorMsg: String?) {
        LogUtil.d(tag, errorMsg)
        loadError = true
        hideLoadingBar()
        HomeActivity.pendingFlag = 0
        pullRefreshLayout?.isRefreshing = false
        adapter?.let {
            if (it.items.isEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }
    fun onStepReset() {}
    fun onStepSync() {}
    fun onStepCheck() {}
    fun onStepPause() {}

    /**
     * Balances the register call in initialize and stops all three tickers.
     */
    fun onDetach() {
        EventBus.getDefault().unregister(this)
        cancelVideoTimer()
        cancelHbTimer()
        cancelTaskTimer()
    }

    fun onVisible() {}

    private fun startVideoTimer() {
        // Same tick as the task timer but for remain_time; a VideoTaskInfo without data is skipped.
        videoTimer.start(0L, 1100L) {
            if (adapter != null && dataList.isNotEmpty()) {
                for (i in dataList.indices) {
                    val item = dataList[i]
                    if (item != null && item is VideoTaskInfo) {
                        val data = item.data ?: continue
                        // remain_time counts down to 0 and then stops changing.
                        if (data.remain_time > 0) {
                            data.remain_time--
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun startHbTimer() {
        // For each header item, every task bean's times and the header's yundong_red_time are
        // lowered while they are above 1, so both stop at 1 rather than 0. Example: times 3 goes
        // to 2, then 1, then stays. The header row is redrawn when something changed.
        hbTimer.start(0L, 1100L) {
            if (adapter != null && dataList.isNotEmpty()) {
                var needRefresh = false

                for (i in dataList.indices) {
                    val item = dataList[i]
                    if (item != null && item is NewHomeMainUserInfo) {
                        val info = item
                        val list = info.taskBeanList
                        if (list != null) {
                            for (k in list.indices) {
                                val bean = list[k]
                                if (bean != null && bean.times > 1) {
                                    bean.setTimes(bean.times - 1)
                                    needRefresh = true
                                }
                            }
                        }

                        if ((info.data?.yundong_red_time ?: 0) > 1) {
                            val time = info.data?.yundong_red_time ?: 0
                            if (time > 1) {
                                info.data?.yundong_red_time = time - 1
                                needRefresh = true
                            }
                        }

                        if (needRefresh) {
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun cancelVideoTimer() {
        videoTimer.cancel()
    }

    private fun cancelHbTimer() {
        hbTimer.cancel()
    }

    private fun cancelTaskTimer() {
        taskTimer.cancel()
    }

    /**
     * Replaces the header's task list and clears isCache. It returns early if there is no header
     * yet or the new list is null.
     */
    fun updateTaskList(infoList: List<MainHeaderTaskBean?>?) {
        userInfo?.apply {
            isCache = false
            taskBeanList = infoList
        }
        val list = userInfo?.taskBeanList ?: return
        // Relies on initView having created the adapter.
        adapter!!.notifyItemChanged(0)

        // The header ticker is started once if any bean has times above 1.
        for (i in list.indices) {
            val bean = list[i]
            if (bean != null && bean.getTimes() > 1) {
                startHbTimer()
                break
            }
        }
    }

    fun onSignReward(rewardBean: SignRewardBean) {
        LogUtil.d("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        // true marks the gold dialog as coming from a sign-in reward.
        mListener.onRewardGold(rewardBean.gold, true)
    }

    fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        mListener.onWithdrawInfo(withdrawMoneyInfo)
    }

    override fun onSignTaskChanged(task: HomeSignTask?) {}

    override fun onHeaderTaskClick(bean: MainHeaderTaskBean?) {
        mListener.onHeaderTaskClick(bean)
    }

    override fun onRequestLoading() {
        mListener.onRequestLoading()
    }

    override fun onGoldLoaded(goldBean: GoldBean?, msg: String?) {
        // The gold value is passed to the listener as a string.
        mListener.onGoldText("${goldBean?.gold}")
    }

    override fun onLoadError(errMsg: String?) {
        LogUtil.i(tag, "errMsg = $errMsg")
    }

    private fun isActivityFinishing(): Boolean {
        // Treats a destroyed activity the same as a finishing one, so icon setup is skipped in
        // both cases.
        return mContext.isFinishing || mContext.isDestroyed
    }
}
