/*
 * Drives the falling-rain screen: it fetches rain info, which sets the countdown length, runs a
 * one-second countdown into LiveData, and claims gold for totalRedNum after an ad. It registers
 * itself on EventBus when created and unregisters in onCleared, and its event handlers run on the
 * main thread. The claim runs in requestHbyMoney, called from onTaskDoneEvent for a
 * RED_FALL_REWARD event or from the full-screen ad's close callback. requestRedFallInfo must
 * succeed before startCountDown, or the timer runs for 0 ms.
 */
package com.garrilix.walk.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.GoldDoubleSuccessEvent
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.RedPacketEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import java.util.Random
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder
import unnamed.FullScreenAdListener
import unnamed.ResultCallback2
import unnamed.UserManager

/**
 * @ClassName RedEnvelopRainFallingViewModel
 * @Description 红包雨落下的viewmodel类
 */
class RedEnvelopRainFallingViewModel : BaseViewModel() {

    /**
     * Seconds from the server, set in requestRedFallInfo and read once by startCountDown to size
     * the timer.
     */
    var countDownSeconds = 0
    val redFallInfoLiveData = MutableLiveData<RedFallInfoBean>()
    val redFallPackageLiveData = MutableLiveData<RedFallPackageBean>()
    val countDownValueLiveData = MutableLiveData<Long>()
    val adSkipLiveData = MutableLiveData<Boolean>()
    val goldLiveData = MutableLiveData<GoldBean>()
    val adLoadFailLiveData = MutableLiveData<Boolean>()
    val dailyTaskResultLiveData = MutableLiveData<DailyTaskResultBean.Result>()

    /**
     * EventBus throws if the same subscriber registers twice, so registration is checked first.
     */
    init {
        EventBus.getDefault().let {
            if (!it.isRegistered(this@RedEnvelopRainFallingViewModel)) {
                it.register(this@RedEnvelopRainFallingViewModel)
            }
        }
    }

    private var interAdPresenter: BestInterFullRewardAdPresenter? = null
    private var fullScreenPresenter: InterFullSinglePresenter? = null

    // 获取总的红包数量
    var totalRedNum = 0

    private val random = Random()

    private var countDownTimer: CountDownTimer? = null

    /**
     * 获取红包雨数据
     */
    fun requestRedFallInfo() {
        // On success, count_down is force-unwrapped, so a null body or field throws.
        // countDownSeconds is set before the LiveData post, so observers that start the countdown
        // see the new length.
        ApiClient.with(this).requestRedFallInfo(
            ResultCallback2(
                onSuccess = {
                    countDownSeconds = it?.count_down!!
                    redFallInfoLiveData.value = it
                },
                onFail = {
                    ToastHelper.showToast(it.errMsg)
                })
        )
    }

    /**
     * 请求领取金币
     */
    private fun requestHbyMoney() {
        Log.e("RedRainDebug", "totalRedNum:$totalRedNum")
        // Claims with the current user id and whatever totalRedNum holds at that moment, so the
        // screen must set the count before the ad finishes.
        ApiClient.with(this).requestRedFallPackage(UserManager.getInstance().userId, totalRedNum,
            ResultCallback2(
                onSuccess = {
                    redFallPackageLiveData.value = it
                },
                onFail = {
                    ToastHelper.showToast(it.errMsg)
                })
        )
    }

    /**
     * 完成每日任务
     */
    fun requestFinishDailyTaskResult() {
        // On failure null is posted, so the observer gets a null value rather than nothing.
        ApiClient.with(this).finishDailyTask(
            ResultCallback2(
                onSuccess = {
                    dailyTaskResultLiveData.value = it
                },
                onFail = {
                    dailyTaskResultLiveData.value = null
                })
        )
    }

    /**
     * 开始倒计时
     */
    fun startCountDown() {
        // Example: 10 seconds gives a 10000 ms timer ticking every 1000 ms. Each tick posts the
        // remaining time floored to whole seconds, so 9999 ms posts 9.
        countDownTimer = object : CountDownTimer(countDownSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countDownValueLiveData.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                // -1 marks the end, separate from a tick that floors to 0.
                countDownValueLiveData.value = -1
            }

        }
        countDownTimer?.start()
    }

    /**
     * Gives the screen the running timer; it stays null until startCountDown is called.
     */
    fun getCountDownTimer(): CountDownTimer? {
        return countDownTimer
    }

    /**
     * Cancelling stops ticks from posting after the view model is gone, and unregistering matches
     * the registration in init.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this@RedEnvelopRainFallingViewModel)
    }

    /**
     * 双倍金币成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleSuccessEvent(event: GoldDoubleSuccessEvent?) {
        // Only gold-double events with position 1081 update goldLiveData; all others are ignored.
        if (event != null && event.position == 1081) {
            goldLiveData.value = event.data
        }
    }

    /**
     * 广告跳过回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkip(event: AdSkipEvent?) {
        Log.e("RedRainDebug", "视频跳过")
        // Status -1 counts as a load failure: it shows a toast, sets adLoadFailLiveData and does
        // not post a skip. Any other event, null included, posts adSkipLiveData.
        if (event != null && event.status == -1) {
            // 提示视频加载失败
            ToastHelper.showToast("视频加载失败")
            adLoadFailLiveData.value = true
            return
        }
        adSkipLiveData.value = true
    }


    /**
     * 任务完成事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: RedPacketEvent?) {
        // Starts the claim only for events tagged RED_FALL_REWARD.
        if (event != null && event.position == AdConstants.RED_FALL_REWARD) {
            requestHbyMoney()
            Log.e("RedRainDebug", "奖励视频观看完成--")
        }
    }


    /**
     * 展示激励广告
     */
    fun showRewardAd(activity: Activity, adCode: Int, adType: Int) {
        // adType 0 reuses one cached presenter and passes no listener, so this branch never calls
        // requestHbyMoney itself; the claim depends on onTaskDoneEvent receiving a matching event.
        if (adType == 0) {
            if (interAdPresenter == null) {
                interAdPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
            }
            val builder = AdRequestBuilder(activity, 14000)
            builder.setParams(adCode, "", "")
            builder.setListener(null)
            interAdPresenter?.showAd(activity, builder.build(), AdLoadCallback(builder))
        } else {
            // Other ad types fetch the presenter on each call and claim in onAdClose, whether or
            // not onAdFinish ran first.
            fullScreenPresenter = InterFullSinglePresenter.getInstance(activity)
            fullScreenPresenter?.showAd(adCode, object : FullScreenAdListener {
                override fun onAdShow() {
                }

                override fun onAdFinish() {
                }

                override fun onAdClose() {
                    requestHbyMoney()
                }

            }, activity)
        }
    }
}
