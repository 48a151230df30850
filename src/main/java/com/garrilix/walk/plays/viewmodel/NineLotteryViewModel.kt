/*
 * Drives a nine-cell lottery screen. It loads the prize grid from the server, moves a highlight
 * around the eight outer cells on a java.util.Timer, and stops the highlight on the cell the
 * server picked. The usual order is requestNineLottery to fill nineLotteryLiveData, then
 * requestLotteryResult, which records selectedPosition and calls startLottery. Each timer tick
 * changes the select flags of the loaded list and signals lotteryStartedLiveData. stopLottery then
 * ends the run, signals lotteryStoppedLiveData and refreshes the draw counts through
 * refreshLiveData. Ad outcomes, from EventBus events or from showVideoAd listeners, are reported
 * through adResultLiveData and can grant an extra draw via requestAddTimes, while release tears
 * down the timers and the EventBus subscription.
 */
package com.garrilix.walk.plays.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.withdraw.tixian.WithdrawInfoBean
import com.common.withdraw.tixian.WithdrawViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.NineLotteryResultBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.AdSwitchUtil
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder
import unnamed.CallbackObserver
import unnamed.FullScreenAdListener
import unnamed.HomeDataListener
import unnamed.JsonUtil
import unnamed.KeyValueStore
import unnamed.ResultCallback2

/**
 * Extends WithdrawViewModel for the inherited callback and the verify methods used by withdraw.
 * The spin state below is read and written on the Timer thread as well as the main thread.
 */
class NineLotteryViewModel : WithdrawViewModel() {

    /**
     * Set to true on every tick, after the select flags in the loaded list have changed, so
     * observers redraw the grid from that list.
     */
    private val lotteryStartedData = MutableLiveData<Boolean>()
    private val nineLotteryData = MutableLiveData<NineLotteryBean>()
    /**
     * Receives whole responses from refreshNineLottery, including the one sent after every spin
     * stops. Unlike nineLotteryData, its list is not rebuilt.
     */
    private val refreshData = MutableLiveData<NineLotteryBean>()
    private val lotteryResultData = MutableLiveData<NineLotteryResultBean>()
    /**
     * Only ever set to true, from stopLottery on the main thread.
     */
    private val lotteryStoppedData = MutableLiveData<Boolean>()

    /**
     * Holds true when an ad closed or a continue event arrived, and false when a rewarded video
     * was skipped. Only Booleans are posted here, despite the Any type.
     */
    private val adResultData = MutableLiveData<Any>()

    /**
     * Single spin timer. startLottery creates it lazily, and stopLottery and release cancel and
     * clear it.
     */
    private var timer: Timer? = null


    val lotteryStartedLiveData: MutableLiveData<Boolean>
        get() = lotteryStartedData

    val nineLotteryLiveData: MutableLiveData<NineLotteryBean>
        get() = nineLotteryData

    val lotteryResultLiveData: MutableLiveData<NineLotteryResultBean>
        get() = lotteryResultData

    val adResultLiveData: MutableLiveData<Any>
        get() = adResultData

    val lotteryStoppedLiveData: MutableLiveData<Boolean>
        get() = lotteryStoppedData


    /**
     * Ring order over row-major 3×3 grid indices, going clockwise from the top-left cell; cell 4
     * never appears. arrIndex and stopIndex index this array, while selectedPosition holds a grid
     * index taken from it.
     */
    val postrionOrder = arrayOf(0, 1, 2, 5, 8, 7, 6, 3)

    /**
     * Number of completed laps (curCount) after which each tick starts checking for the result
     * cell.
     */
    private var maxLaps = 2

    //网络请求到结果后，上下滑动次数
    private var tickCount = 0

    //保存请求到的结果返回结果，即index对应的position
    var selectedPosition = -1

    //本次当前圈层请求到的结果索引卡住，默认从此面开始滚动
    private var stopIndex = 0

    //排列数组中的对应索引
    var arrIndex = 0

    /**
     * Set to true when a spin is scheduled, and back to false on the main thread once stopLottery
     * runs.
     */
    var isRunning = false

    private val random = Random()


    /**
     * Called from inside the timer task, so cancel lets the running task finish and the caller
     * returns right after. stopIndex becomes the index after the last lit cell, so the next spin's
     * first tick lights that cell and lap counting restarts from zero.
     */
    private fun stopLottery() {
        timer?.cancel()
        timer = null
        if (arrIndex >= postrionOrder.size) {
            arrIndex = 0
        }
        stopIndex = arrIndex
        curCount = 0
        tickCount = 0
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // LiveData.value may only be set on the main thread. The refresh pulls updated
                // draw counts after every spin.
                lotteryStoppedData.value = true
                isRunning = false

                refreshNineLottery("0", "1")
            }
        }
    }

    private val taskResultData = MutableLiveData<DailyTaskResultBean.Result?>()
    private var countDownTimer: CountDownTimer? = null

    val taskResultLiveData: MutableLiveData<DailyTaskResultBean.Result?>
        get() = taskResultData


    /**
     * A skipped rewarded video reports false and grants nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent?) {
        adResultData.value = false
        Log.e("xiaoming", "激励视频跳过")
    }

    /**
     * Reports true for any continue event. Only code 20081 goes on to request an extra draw; 20080
     * does nothing further here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        adResultData.value = true
        val code: Int? = event?.getCode()
        val LotteryData0 = 20080
        val LotteryData1 = 20081
        if (code != null && code == LotteryData0) {
            //奖励立即翻倍
        } else if (code != null && code == LotteryData1) {
            //增加一次抽奖
            requestAddTimes()
        }
    }

    val refreshLiveData: MutableLiveData<NineLotteryBean>
        get() = refreshData

    /**
     * Cached after the first rewarded ad so that later calls reuse it.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    //共计圈数
    private var curCount = 0

    /**
     * Rebuilds the items as fresh LotteryData objects holding only title and pic, so other fields
     * from the server are dropped. The list index is treated as the grid index, the same numbering
     * startLottery uses. The work runs on IO and the bean is posted on Main.
     */
    fun requestNineLottery(is_cg: String, type: String) {
        ApiClient.getRepository(this)
            .getNineLottery(is_cg, type, CallbackObserver { data ->
                data?.go_type = type
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val lotteryList = arrayListOf<LotteryData>()
                        val apiList = data?.list
                        if (!apiList.isNullOrEmpty()) {
                            for (index in apiList.indices) {
                                val lotteryData = LotteryData()
                                lotteryData.title = apiList.get(index).title
                                lotteryData.pic = apiList.get(index).pic
                                // A value of -1 means no result yet, so no item is preselected.
                                if (selectedPosition != -1) {
                                    if (index == selectedPosition) {
                                        lotteryData.select = true
                                    }
                                }
                                lotteryList.add(lotteryData)
                            }
                        }
                        // The same list instance is cleared and refilled, so the bean posted below
                        // carries the rebuilt items. If data is null, null is posted.
                        data?.list?.clear()
                        data?.list?.addAll(lotteryList)

                        withContext(Dispatchers.Main) {
                            nineLotteryData.value = data
                        }
                    }
                }
            })
    }

    fun requestLotteryResult() {
        ApiClient.getRepository(this)
            .getLotteryResult(
                ResultCallback2(
                    {
                        Log.e("xiaoming", "结果-data:" + JsonUtil.toJson(it))
                        // The server index is 1-based into the ring order. For example, index 4
                        // gives postrionOrder[3], which is grid cell 5. A null index, or a value
                        // outside 1..8, throws here before the spin starts.
                        selectedPosition = postrionOrder.get(it!!.index!!.minus(1))
                        //获取到选中位置后，开始继续滚动
                        startLottery()
                        lotteryResultData.value = it
                    },
                    //参数it是接口的响应结构体对象
                    {
                        Log.e("xiaoming", "结果-err-info:" + JsonUtil.toJson(it))
                        ToastHelper.showToast(it.errMsg, true)
                    },
                )
            )
    }


    /**
     * Types 2 and 3 both use the InterFullSinglePresenter singleton but handle a close
     * differently; any other type uses the cached rewarded presenter. fetchGoldFail runs only on a
     * type 2 show failure or a rewarded load error.
     */
    fun showVideoAd(
        activity: Activity,
        coinSystemTitle: Int,
        videoType: Int,
        fetchGoldFail: () -> Unit,
    ) {
        Log.e("xiaoming", "展示视频-videoType:" + videoType)
        when (videoType) {
            2 -> {
                //第三方全屏
                var liFullScreenPresenter=InterFullSinglePresenter.getInstance(activity)
                liFullScreenPresenter.showAd(coinSystemTitle,
                    object : FullScreenAdListener {
                        override fun onAdShow() {
                        }

                        // Any close counts as success here, and code 20081 also requests an extra
                        // draw.
                        override fun onAdClose() {
                            adResultData.value = true
                            if (coinSystemTitle==20080) {
                                //奖励翻倍
                            } else if (coinSystemTitle==20081) {
                                //增加一次抽奖
                                requestAddTimes()
                            }
                        }

                        override fun onAdFail() {
                            fetchGoldFail.invoke()
                        }

                    }, activity)

            }

            3 -> {
                //插屏全屏
                InterFullSinglePresenter.getInstance(activity)
                    .showAd(coinSystemTitle,
                        object : FullScreenAdListener {
                            override fun onAdShow() {
                            }

                            override fun onAdClose() {
                                // Unlike type 2, code 20081 does not report to adResultData, and
                                // codes other than these three do nothing. Show failures are
                                // ignored.
                                when (coinSystemTitle) {
                                    20082 -> {
                                        adResultData.value = true

                                    }
                                    20081 -> {
                                        //增加一次抽奖
                                        requestAddTimes()

                                    }
                                    20080 -> {
                                        adResultData.value = true

                                    }
                                }
                            }

                            override fun onAdFail() {
                            }

                        }, activity)
            }

            else -> {
                //最优激励视频
                if (adPresenter == null) {
                    adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
                }
                val builder =
                    AdRequestBuilder(activity, coinSystemTitle)
                builder.setParams(coinSystemTitle, "", "");
                builder.setListener(object : HomeDataListener {
                    override fun onGoldLoaded(bean: GoldBean?, msg: String?) {
                    }

                    override fun onLoadError(msg: String?) {
                        fetchGoldFail.invoke()
                    }
                })
                // AdLoadCallback wraps the same builder whose listener receives load errors.
                // onGoldLoaded is empty, so this branch never reports success to adResultData.
                adPresenter?.showAd(activity, builder.build(), AdLoadCallback(builder))
            }
        }
    }


    fun requestDailyTaskResult() {
        ApiClient.getRepository(this).getDailyTaskResult(
            ResultCallback2(
                {
                    taskResultData.value = it
                },
                {
                    // Errors post null, so observers must treat null as failure.
                    taskResultData.value = null
                }
            )
        )
    }


    /**
     * Precondition: nineLotteryData holds a non-empty list, otherwise nothing happens. Ticks run
     * on the Timer's own thread every 100 ms after a 50 ms delay. They change the select flags of
     * the objects in that list directly.
     */
    fun startLottery() {


        if (nineLotteryData.value != null && nineLotteryData.value!!.list.isNullOrEmpty()
                .not()
        ) {


            val elements: List<LotteryData>? = nineLotteryData.value?.list

            // An existing timer is reused, so a second call while a spin runs schedules another
            // task on the same timer.
            if (timer == null) {
                timer = Timer()
            }
            isRunning = true
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {

                    Log.e("xiaoming", "arrIndex66666:" + arrIndex)

                    // arrIndex is in 0..7 here, because the end of every tick and stopLottery both
                    // wrap it.
                    val animationIndex = postrionOrder[arrIndex]


                    for (index in elements!!.indices) {


                        // Exactly one item, the one at this grid index, ends up selected; every
                        // other item is cleared.
                        elements[index].select = index == animationIndex
                    }
                    // This value is only a signal; observers read the changed list itself.
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            lotteryStartedData.value = true
                        }
                    }
                    //移动到下一个格子
                    arrIndex++
                    //走过的路程，每圈8格度
                    tickCount++


                    if (
                        (curCount == 0 && tickCount > 0 && tickCount % 9 == 0)
                        || (curCount!! > 0 && tickCount > 0 && tickCount % 8 == 0)
                    ) {
                        // The first lap ends after 9 ticks and later laps after 8. From stopIndex
                        // 0, the first lap lights ring indices 0..7 and then 0 again. Each later
                        // lap restarts at stopIndex + 1 and lights 1..7 and then 0, so every lap
                        // ends with stopIndex's cell lit.
                        curCount++
                        tickCount = 0
                        //重置 再次开始
                        arrIndex = stopIndex + 1
                        Log.e("xiaoming", "新增一圈-curCount:" + curCount)
                    }

                    //走过maxLaps圈以上开始减速，并停在抽中的位置
                    if (curCount!! >= maxLaps!!) {
                        // Ring index of the server's cell. The checks below run on every tick once
                        // curCount reaches maxLaps.
                        val selectedStep = postrionOrder.indexOf(selectedPosition)

                        //本次即为保存的结果
                        if (stopIndex == selectedStep) {
                            // The lap just ended with stopIndex's cell lit, and that cell is the
                            // result, so the spin ends there.
                            stopLottery()
                            return
                        }

                        //开始减速
                        //理论上还要走的index
                        val aroundTimes =
                            if (selectedStep > stopIndex) selectedStep - stopIndex else (8 - stopIndex) + selectedStep

                        // tickCount counts ticks since the last lap reset. With stopIndex 6 and
                        // the result at ring index 2, this gives 8 - 6 + 2 = 4 ticks, lighting 7,
                        // 0, 1 and 2. With stopIndex 0 and result 3, it gives 3 ticks, lighting 1,
                        // 2 and 3.
                        if (tickCount == aroundTimes) {
                            stopLottery()
                            return
                        }
                    }

                    // Wraps arrIndex once arrIndex++ or stopIndex + 1 has reached 8.
                    if (arrIndex >= postrionOrder.size) {
                        arrIndex = 0
                        //重置数组索引
                    }
                }

            }, 50, 100)
        }
    }

    //结束任务
    fun release() {
        // After this call, EventBus events no longer reach this instance and no timer tick can
        // fire.
        Log.e("xiaoming", "结束timer:" + timer)
        cancelCountDown()
        timer?.cancel()
        timer = null
        EventBus.getDefault().unregister(this)
    }

    var withdrawInfo2: WithdrawInfoData? = null


    /**
     * Type 0 takes the select-type verification path and any other type the direct one. Bind
     * results update withdrawInfo2 only when type is 1.
     */
    fun withdraw(activity: Activity, txInfoBean: WithdrawInfoBean, type: Int) {
        Log.e("xiaoming", "txInfoBean.user_money:" + txInfoBean.user_money)
        Log.e("xiaoming", "txInfoBean.money:" + txInfoBean.money)

        // Assigned before either verify call, replacing any earlier callback. If withdrawInfo2 is
        // null, every update is dropped.
        callback = { code, data ->
            when (code) {
                //支付宝绑定成功
                5 -> {
                    Log.e("xiaoming", "支付宝绑定成功---")
                    if (type == 1) {
                        withdrawInfo2?.bindZfb = true
                    }
                }
                //微信绑定成功
                6 -> {
                    Log.e("xiaoming", "微信绑定成功---")
                    if (type == 1) {
                        withdrawInfo2?.bindWx = true
                    }
                }
                //验证码验证
                7 -> {
                    // The captcha and phone codes clear their flags whatever the type.
                    withdrawInfo2?.isVerifyCaptcha = false
                }
                //手机验证
                8 -> {
                    withdrawInfo2?.isVerifyPhone = false
                }

            }
        }

        if (type == 0) {
            verifyAndWithdrawBySelectType(txInfoBean)
        } else {
            verifyAndWithdraw(txInfoBean)
        }

    }


    /**
     * Copies only cxjdj_num into the current nineLotteryData bean, without notifying its
     * observers, then posts the full response to refreshData. The grid list and its select flags
     * stay as they are.
     */
    fun refreshNineLottery(is_cg: String, type: String) {
        ApiClient.getRepository(this).getNineLottery(is_cg, type, CallbackObserver { data ->
            nineLotteryLiveData.value?.cxjdj_num = data?.cxjdj_num
            refreshData.value = data
        })
    }

    /**
     * Returns whether an entry ad was started. nineLotteryData must hold a bean with
     * in_lingqu_page_ad_type set, or the !! throws. Type 0 and unknown values show nothing, type 1
     * shows an interstitial, and type 2 calls showVideoAd as type 3 with code 20082.
     */
    fun showEnterAdIfNeeded(activity: Activity): Boolean {
        when (nineLotteryData.value?.in_lingqu_page_ad_type!!) {
            0 -> {
                return false
            }
            1 -> {
                //插屏广告
                if (!AdSwitchUtil.isSwitchOn(59)) {
                    //没有开关
                    //全屏不受限制
                    InterFullSinglePresenter.getInstance(activity)
                        .showAd(20082, null, activity)
                    // With switch 59 off, the interstitial shows on every entry, and the date is
                    // still stored.
                    val curDate = AdSwitchUtil.getCurrentDate()
                    KeyValueStore.putString(
                        "KEY_ENTER_NINE_LOTTERY",
                        curDate
                    )
                    return true
                } else {
                    //有开关
                    //判断是否已播放过全屏
                    val enterFullStored = KeyValueStore.getString(
                        "KEY_ENTER_NINE_LOTTERY",
                        ""
                    )
                    // Only the presence of a stored value is checked, not the date itself. With
                    // switch 59 on, the ad therefore shows once, and this branch returns false
                    // after that.
                    if (TextUtils.isEmpty(enterFullStored)) {
                        InterFullSinglePresenter.getInstance(activity)
                            .showAd(20082, null, activity)
                        //置为已播放过强插
                        val curDate = AdSwitchUtil.getCurrentDate()
                        KeyValueStore.putString(
                            "KEY_ENTER_NINE_LOTTERY",
                            curDate
                        )
                        return true
                    } else {
                        return false
                    }
                }
            }
            2 -> {
                //全屏广告
                showVideoAd(
                    activity,
                    20082,
                    3
                ) {
                }
                // Returns true as soon as the ad is requested; its close reports later through
                // adResultData.
                return true
            }
        }
        return false
    }

    /**
     * On success, the draw counts are fetched again through refreshNineLottery; on failure, the
     * server message is shown as a toast.
     */
    fun requestAddTimes() {
        ApiClient.getRepository(this)
            .addTimes(
                ResultCallback2(
                    {
                        Log.e("xiaoming", "result:" + JsonUtil.toJson(it))
                        refreshNineLottery("0", "1")
                    },
                    //参数it是接口的响应结构体对象
                    {
                        ToastHelper.showToast(it.errMsg, true)
                    },
                )
            )
    }

    /**
     * Does nothing when no countdown is set, and clears the reference after cancelling.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null

    }

}
