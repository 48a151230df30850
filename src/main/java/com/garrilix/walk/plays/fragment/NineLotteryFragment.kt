/*
 * Runs a nine-cell lottery screen. initView styles the status bar, requests the grid data, shows a
 * bottom banner and wires the click handlers, while createObserver feeds the view model's LiveData
 * streams (grid data, draw results, count refreshes, ad results, withdraw info, task results) back
 * into the views. startLottery spends a free draw when cxjdj_num is above zero, and otherwise, on
 * a manual press only, plays a video ad or requests extra draws. A stored auto-draw flag lets
 * closing a result dialog, or an ad result, chain into the next draw through checkAutoLottery.
 */
package com.garrilix.walk.plays.fragment

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentNineLotteryBinding
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.plays.viewmodel.NineLotteryViewModel
import unnamed.AppConfigHolder
import unnamed.EventBus
import unnamed.JsonUtil
import unnamed.KeyValueStore
import unnamed.LotteryAdapter
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

/**
 * 九宫格抽奖页面
 */
class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    /**
     * Cached copy of the KEY_AUTO_LOTTERY preference, read back from KeyValueStore by
     * refreshAutoLotteryIcon and checkAutoLottery after each write.
     */
    private var isAutoLottery: Boolean = false
    companion object {
        /**
         * Lives in the companion object, so it outlives a single fragment instance; onDestroy uses
         * it to send the ad close event only once per process when the config value is 1.
         */
        private var isDestroyAdShown = false
    }

    private val TAG = "NineLotteryFragment"
    private var lotteryAdapter: LotteryAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ad type passed to showVideoAd after the gift animation: 1 for result type 4, 3 for result
     * type 3, read through getVideoType.
     */
    private var videoType = 0
    /**
     * Replaces txType in the withdraw request when startWithdraw is called with txType 1, as the
     * withdraw money dialog does.
     */
    private var withdrawTxType = 2


    override fun layoutId(): Int = R.layout.fragment_nine_lottery

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val activity = activity
        if (activity != null) {
            StatusBarHelper.setTransparent(activity)
            StatusBarHelper.setLightMode(activity)
            // Sizes the placeholder to the status bar height so content starts below the
            // transparent status bar.
            TranslucentLayoutHelper.setHeight(
                mDatabind.flStatusBar,
                StatusBarHelper.getStatusBarHeight(getActivity())
            )
        }

        // 请求九宫格数据
        mViewModel.requestNineLottery("0", "1")

        // 显示底部广告
        showBottomAd()

        // Loads the stored flag before any data arrives, so the toggle starts from the persisted
        // value.
        refreshAutoLotteryIcon()

        mDatabind.lotteryGridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onLotteryItemClick(parent, view, position, id)
        }
        mDatabind.startIv.setOnClickListener { view ->
            onLotteryButtonClick(view)
        }
        mDatabind.selectLl.setOnClickListener { view ->
            toggleAutoLottery(view)
        }
        mDatabind.backIv.setOnClickListener { view ->
            onCloseClick(view)
        }
    }


    override fun createObserver() {
        super.createObserver()
        // 监听抽奖数据
        mViewModel.nineLotteryLiveData.observe(this) { domainData ->
            onLotteryDataLoaded(domainData)
        }

        // 监听抽奖成功
        mViewModel.lotteryStoppedLiveData.observe(this) { it ->
            handleLotteryResult(it)
        }

        // 监听数据刷新
        mViewModel.refreshLiveData.observe(this) { domainData ->
            onLotteryBeanChanged(domainData)
        }

        // 监听抽奖启动
        mViewModel.lotteryStartedLiveData.observe(this) { it ->
            onLotteryListChanged(it)
        }

        // 监听广告结果
        mViewModel.adResultLiveData.observe(this) { it ->
            onAutoLotteryTrigger(it)
        }

        // 监听提现信息
        mViewModel.withdrawInfoLiveData.observe(this) { it ->
            onWithdrawInfoChanged(it)
        }

        // 监听任务结果
        mViewModel.taskResultLiveData.observe(this) { it ->
            onDailyTaskResult(it)
        }

    }


    /**
     * Ad-free users get no banner.
     */
    private fun showBottomAd() {
        if (CommonApp.isAdFree()) {
            return
        }
        val activity = requireActivity()
        val bannerAdPresenter: BannerAdPresenter = BannerAdPresenter(activity)
        bannerAdPresenter.setSlot(1, "抽现金大奖底部")
        bannerAdPresenter.showInto(mDatabind.adContainer, requireActivity())
    }

    /**
     * Re-reads the stored flag, then starts an automatic draw only when free draws remain; with
     * zero draws auto mode neither plays an ad nor requests more draws, so the chain stops.
     */
    private fun checkAutoLottery() {
        isAutoLottery = KeyValueStore.getBoolean("KEY_AUTO_LOTTERY", true)
        // Does nothing if the lottery data has not loaded yet, since a missing cxjdj_num counts as 0.
        if (isAutoLottery && (mViewModel.nineLotteryLiveData.value?.cxjdj_num ?: 0) > 0) {
            startLottery(true)
        }
    }

    /**
     * Needs loaded data, because cxjdj_num is read with !!. Example: cxjdj_num 2 calls
     * requestLotteryResult. With cxjdj_num 0 on a manual press, lingqu_ad_type 1 plays a type-1
     * video ad, while lingqu_ad_type 0 calls requestAddTimes. With cxjdj_num 0 in auto mode
     * nothing happens.
     */
    private fun startLottery(autoMode: Boolean) {
        val freeTimes = mViewModel.nineLotteryLiveData.value?.cxjdj_num!!
        val lingqu_ad_type = mViewModel.nineLotteryLiveData.value?.lingqu_ad_type
        if (freeTimes > 0) {
            mViewModel.requestLotteryResult()
        } else if (!autoMode) {
            if (lingqu_ad_type!! > 0) {
                mViewModel.showVideoAd(requireActivity(), 20081, lingqu_ad_type) { }
            } else {
                mViewModel.requestAddTimes()
            }
        }
    }

    private fun onLotteryButtonClick(view: View?) {
        // Proceeds only when ClickUtils.isFastClick() returns true and the view model reports no
        // draw running.
        if (ClickUtils.isFastClick() && !mViewModel.isRunning) {
            // Returns before loading finishes, since startLottery dereferences the loaded data.
            if (mViewModel.nineLotteryLiveData.value == null) return
            startLottery(false)
        }
    }

    private fun onLotteryItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Log.e("gaohua", "点击position:$position")
        if (ClickUtils.isFastClick() && !mViewModel.isRunning) {
            // Only position 4 reacts, and it draws in auto mode, so with no free draws it does
            // nothing.
            if (position == 4) {
                startLottery(true)
            }
        }
    }

    private fun onCloseClick(view: View?) {
        // Releases view model resources before finishing the host activity; onDestroy calls
        // release again.
        mViewModel.release()
        activity?.finish()
    }

    private fun toggleAutoLottery(view: View?) {
        // Writes the inverse of the cached flag; refreshAutoLotteryIcon then reads it back, so
        // isAutoLottery holds the new value for the check below.
        KeyValueStore.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery)
        refreshAutoLotteryIcon()
        Log.e("666666", "isAutoLottery:${isAutoLottery}")
        Log.e("666666", "isLotteryRunning:${mViewModel.isRunning}")

        // Turning auto-draw on while idle tries a draw at once; turning it off does nothing more.
        if (isAutoLottery && !mViewModel.isRunning) {
            checkAutoLottery()
        }
    }

    /**
     * Runs for each grid data value; list and lunbo must be present, and every notice needs text.
     */
    private fun onLotteryDataLoaded(domainData: NineLotteryBean) {
        updateLotteryViews(domainData)
        setupAdapter(domainData.list!!)

        // 配置轮播
        val notices = mutableListOf<String>().apply {
            domainData.lunbo!!.forEach { lunboItem ->
                add(lunboItem.text!!)
            }
        }
        mDatabind.marqueeLl.visibility = if (notices.isNotEmpty()) View.VISIBLE else View.GONE
        if (notices.isNotEmpty()) {
            mDatabind.marqueeView.setData(notices)
        }

        // 显示入场广告
        val showEntranceAd = mViewModel.showEnterAdIfNeeded(requireActivity())


        // When showEnterAdIfNeeded reports an ad, no auto draw starts here; onAutoLotteryTrigger
        // can start one later when adResultLiveData emits true.
        if (!showEntranceAd) {
            checkAutoLottery()
        }

    }

    private fun onAutoLotteryTrigger(adType: Any?) {
        // Comparing with true ignores null and non-Boolean values.
        if (adType == true) {
            checkAutoLottery()
        }
    }

    /**
     * The emitted flag only gates; the result itself is read from lotteryResultLiveData. Type 1
     * shows gold, type 2 offers a withdraw, types 3 and 4 play the gift animation, and other types
     * show nothing. requestDailyTaskResult follows every successful result.
     */
    private fun handleLotteryResult(resultBase: Boolean) {
        if (resultBase) {
            mDatabind.startIv.visibility = View.VISIBLE
            val resultType = mViewModel.lotteryResultLiveData.value?.type
            if (resultType == 1) {
                showGoldDialog(mViewModel.lotteryResultLiveData.value?.gold.toString(), "")
            } else if (resultType == 2) {
                showWithdrawMoneyDialog(mViewModel.lotteryResultLiveData.value?.tixian_gui_ze?.money.toString())
            } else if (resultType == 3 || resultType == 4) {
                Log.e("gaohua", "幸运礼包-后台返回-type:$resultType")
                videoType = if (resultType == 4) 1 else 3
                Log.e("gaohua", "幸运礼包--videoType:$videoType")
                playGiftAnimation()
            }
            mViewModel.requestDailyTaskResult()

        }
    }

    /**
     * The diff value is ignored; closing the gold dialog just tries the next auto draw.
     */
    private fun onGoldDialogDismissed(diff: Int) {
        checkAutoLottery()
    }

    fun getVideoType(): Int = videoType

    private fun showWithdrawMoneyDialog(money: String) {
        HomeRandomTxDialog.show(mActivity, money) {
            // Only choice 1 from the dialog starts the withdraw.
            if (it == 1) {
                val moneyData = mViewModel.lotteryResultLiveData.value?.tixian_gui_ze
                startWithdraw(moneyData, 1)
            }
        }
    }

    private fun showTaskCompleteToast() {
        ToastHelper.show("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
    }

    private fun onWithdrawInfoChanged(info: WithdrawInfoBean) {
        // Ignores the emitted bean: the amount comes from withdrawInfo2, set in startWithdraw, and
        // txType from withdrawInfo, which must be non-null.
        showWithdrawSuccessDialog(mViewModel.withdrawInfo2?.money.toString(), mViewModel.withdrawInfo?.txType!!)
    }

    private fun showWithdrawSuccessDialog(money: String, txType: Int) {
        // Closing the success dialog tries the next auto draw.
        NewTwoWithdrawSuccessDialog.show(requireActivity(), money, 0, 4, txType) {
            checkAutoLottery()
        }
    }

    private fun onDailyTaskResult(result: DailyTaskResultBean.Result?) {
        if (mActivity.isDestroyed || result == null) return

        // The toast needs progress above zero that exactly reaches need_num with is_tx false.
        // Example: finish_num 3 of need_num 3 shows it, but 2 of 3 or an already-withdrawn task
        // does not.
        val weektx = result.xjdrwtx ?: return
        if (weektx.finish_num <= 0) return
        if (weektx.finish_num != weektx.need_num) return
        if (weektx.is_tx) return

        mDatabind.root.postDelayed({
            showTaskCompleteToast()
        }, 500)
    }

    private fun updateLotteryViews(domainData: NineLotteryBean) {
        // The bonus label shows only at zero draws. The button shows the start icon while draws
        // remain; with none left it shows the ad icon when lingqu_ad_type is above 0, else the
        // plain icon.
        mDatabind.residueTimes.text = "${domainData.cxjdj_num}"
        mDatabind.addTimesTv.text = "限时+${domainData.lingqu_ad_num}"
        mDatabind.addTimesTv.visibility = if (domainData.cxjdj_num!! > 0) View.GONE else View.VISIBLE
        if (domainData.cxjdj_num!! <= 0) {
            mDatabind.startIv.setImageResource(if (domainData.lingqu_ad_type!! > 0) R.mipmap.circle_lottery_btn_ad else R.mipmap.circle_lottery_btn)
        } else {
            mDatabind.startIv.setImageResource(R.mipmap.icon_nine_lottery_start)
        }
    }

    private fun refreshAutoLotteryIcon() {
        isAutoLottery = KeyValueStore.getBoolean("KEY_AUTO_LOTTERY", true)
        if (isAutoLottery) {
            mDatabind.chooseAuto.setImageResource(R.mipmap.luck_red_icon_select)
        } else {
            mDatabind.chooseAuto.setImageResource(R.mipmap.luck_red_icon_unselect)
        }
    }

    /**
     * A new adapter is built on each data load; onLotteryListChanged only notifies it, so later
     * grid updates are read from this same list instance.
     */
    private fun setupAdapter(list: MutableList<LotteryData>) {
        lotteryAdapter = LotteryAdapter(context, list)
        mDatabind.lotteryGridView.adapter = lotteryAdapter
    }

    private fun onLotteryListChanged(started: Boolean) {
        lotteryAdapter?.notifyDataSetChanged()
    }

    /**
     * Refreshes only the counters and button, not the grid or marquee.
     */
    private fun onLotteryBeanChanged(domainData: NineLotteryBean) {
        updateLotteryViews(domainData)
    }


    private fun playGiftAnimation() {
        // Cancels, drops listeners and clears first, so a repeated gift result neither stacks
        // listeners nor keeps the previous run playing.
        mDatabind.lotteryAnimationView.cancelAnimation()
        mDatabind.lotteryAnimationView.removeAllAnimatorListeners()
        mDatabind.lotteryAnimationView.clearAnimation()
        mDatabind.lotteryAnimationLay.visibility = View.VISIBLE
        mDatabind.lotteryAnimationView.setImageAssetsFolder("giftlottery")
        mDatabind.lotteryAnimationView.setAnimation("gift_lottery.json")
        mDatabind.lotteryAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                Log.e("gaohua", "礼包动画结束----")
                // When no ad is ready the overlay stays visible and no video plays.
                if (ClickUtils.isAdReady()) {
                    mDatabind.lotteryAnimationLay.visibility = View.GONE
                    Log.e("gaohua", "展示视频----:${getVideoType()}")
                    mViewModel.showVideoAd(requireActivity(), 20080, getVideoType()) { }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mDatabind.lotteryAnimationView.playAnimation()
    }

    private fun startWithdraw(info: WithdrawInfoData?, txType: Int) {
        // Stored so onWithdrawInfoChanged can later show this amount.
        mViewModel.withdrawInfo2 = info

        // Example: money 0.5 enables the pay type dialog; 0.2 or a missing amount does not.
        mViewModel.payTypeDialogEnabled = (mViewModel.withdrawInfo2?.money?.toFloat() ?: 0f) >= 0.3

        // A JSON round trip copies same-named fields from WithdrawInfoData into WithdrawInfoBean;
        // the result must parse, since it is passed with !!.
        val txInfo = JsonUtil.fromJson<WithdrawInfoBean>(JsonUtil.toJson(info), WithdrawInfoBean::class.java)
        if (txType == 1) txInfo?.txType = withdrawTxType
        // user_money mirrors money, falling back to 0 when absent.
        txInfo?.user_money = txInfo?.money ?: 0f

        Log.e("gaohua", "txInfo:" + JsonUtil.toJson(txInfo))

        Log.e("gaohua", "提现参数:" + JsonUtil.toJson(txInfo))
        mViewModel.withdraw(requireActivity(), txInfo!!, txType)
    }

    fun showGoldDialog(gold: String, did: String) {
        // Shows nothing when ClickUtils.isFastClick() returns false.
        if (!ClickUtils.isFastClick()) {
            return
        }
        val dialog = ShowGoldDialogFragment.newInstance()
        dialog.setGoldData(gold, RefreshHomeEvent.POSITION_NINE_LOTTERY, false, "抽现金大奖金币弹窗", did)
        dialog.setOnCloseListener { diff ->
            onGoldDialogDismissed(diff)
        }
        // Added through the child fragment manager under TAG.
        dialog.show(childFragmentManager, TAG)
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.release()
        // Config value 1 sends the ad close event once per process, value 2 on every destroy, and
        // any other value sends nothing.
        if (AppConfigHolder.appConfig.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy == 1 && !isDestroyAdShown) {
            isDestroyAdShown = true
            EventBus.getAdCloseEvent().setValue(true)
        } else if (AppConfigHolder.appConfig.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy == 2) {
            EventBus.getAdCloseEvent().setValue(true)
        }
    }
}
