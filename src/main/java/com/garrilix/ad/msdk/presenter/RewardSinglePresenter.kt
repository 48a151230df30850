package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.BrushVideoEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ExitRedPacketEvent
import com.garrilix.common.event.NewUserGiftEvent
import com.garrilix.common.event.QuizFreeEnergyEvent
import com.garrilix.common.event.QuizSignEvent
import com.garrilix.common.event.QuizWithdrawEvent
import com.garrilix.common.event.RedPacketEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.event.RewardTypeEvent
import com.garrilix.common.event.SevenDaySignEvent
import com.garrilix.common.event.TaskRewardEvent
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.utils.CommonUtils
import com.garrilix.common.utils.AdLoader as SingletonHolder
import com.garrilix.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AdConfig
import unnamed.AnswerSoundPlayer
import unnamed.Reporter
import unnamed.GoldDoubleRequest
import unnamed.LogUtil
import unnamed.AppConfigHolder
import unnamed.RequestCallback
import unnamed.RewardAdCallback
import unnamed.Analytics
import unnamed.KeyValueStore
import unnamed.UserManager

class RewardSinglePresenter private constructor(private var activity: Activity) {
    private val logTag = "RewardSinglePresenter"
    private var callback: RewardAdCallback? = null
    private var rewardAd: GMRewardAd? = null
    private var loadSuccess = false // 是否加载成功
    private var isWaitingShow = false // 是否等待展示
    private var forceShow = false // 是否强制展示
    private var retryCount = 0 // 重试次数
    private var callBackType = 0 // 对应的回调类型
    private var isOldFlow = false // 是否是老流程
    private var position = 0
    private var taskId = "" // 对应的任务ID
    private var deviceId = "" // 对应的设备ID
    private var timeOutTimer: CountDownTimer? = null
    private var loadingTimeOutTimer: CountDownTimer? = null
    private var showTimeOutTimer: CountDownTimer? = null
    private var isVideoShown = false // 是否展示过,避免重复上报事件
    private var loadingDialog : LoadingDialog? = null
    private var reporter: Reporter? = null
    private var isRewardDispatched = false
    private var requestId = ""
    private var moduleType = ""
    private var isRewardVerify = false // 是否回调过验证接口

    /**
     * 广告失效时重新加载
     */
    fun reloadIfInvalid() {
        // Nothing is done while the cached ad is still valid or while CommonUtils.isAvailable() is
        // false.
        if (CommonUtils.isCacheValid()) {
            return
        }
        if (!CommonUtils.isAvailable()) {
            return
        }
        LogUtil.d(logTag, "video Invalid Reload ...... ")
        // This reload is a background refresh, so it must not auto-show when it finishes.
        isWaitingShow = false
        loadRewardVideo()
    }

    private val configCallback = GMSettingConfigCallback {
        LogUtil.d(logTag, "load ad 在config 回调中加载")
        loadRewardVideo()
    }

    init {
        checkConfigAndLoad()
    }

    /**
     * 设置奖励结果回调
     */
    fun setCallback(callBack: RewardAdCallback?) {
        callback = callBack
    }

    fun isRewardLoaded(): Boolean {
        return loadSuccess
    }

    /**
     * Unregisters the config callback and stops all three timers. The loading dialog and rewardAd
     * are left as they are.
     */
    fun release() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        cancelTimeOut()
        cancelLoadingTimer()
        cancelShowTimer()
    }

    /**
     * 设置是否强制展示
     */
    fun setForceShow(force: Boolean) {
        forceShow = force
    }

    /**
     * One instance per process, built with the first Activity passed in. Later show calls replace
     * the activity field.
     */
    companion object : SingletonHolder<RewardSinglePresenter, Activity>(::RewardSinglePresenter)


    /**
     * 展示激励视频，showType 仅用于日志输出
     */
    fun showRewardVideo(type: Int, showType: Int, activity: Activity) {
        LogUtil.d(logTag, "showRewardVideo loadSuccess = $loadSuccess")
        /**
         * Returns quietly unless the network is connected or the user is logged in.
         */
        if (!(CommonUtils.isNetworkConnected() || CommonApp.isLogin())) {
            LogUtil.d(logTag, "1 点击太快 showType = $showType")
            return
        }
        isOldFlow = AdConfig.isOldUser()
        this.activity = activity
        retryCount = 0
        isVideoShown = false
        callBackType = type
        isRewardDispatched = false
        /**
         * This reads as "logged in, or the switch equals 1". In either case the reward is granted
         * at once and no ad is shown. Only a logged-out user with the switch not equal to 1
         * reaches showRewardAd.
         */
        if (!(!CommonApp.isLogin() && AppConfigHolder.appConfig.getRewardGoldAdSwitch() != 1)) {
            // Forcing isRewardVerify to true lets dispatchRewardCallback get past its verify gate
            // without any ad.
            isRewardVerify = true
            dispatchRewardCallback()
            return
        }
        showRewardAd()
    }

    fun showRewardVideoOnCallback(type: Int, activity: Activity) {
        LogUtil.d(logTag, "showRewardVideo callBackType = $type")

        if (!(CommonUtils.isNetworkConnected() || CommonApp.isLogin())) {
            LogUtil.d(logTag, "2 点击太快 showType = ")
            return
        }

        // The flag is cleared before the login check, so a stale verify from an earlier show
        // cannot leak into this one. showRewardVideo has no such reset.
        isRewardVerify = false

        isOldFlow = AdConfig.isOldUser()
        this.activity = activity
        isVideoShown = false
        retryCount = 0
        callBackType = type
        isRewardDispatched = false
        if (!(!CommonApp.isLogin() && AppConfigHolder.appConfig.getRewardGoldAdSwitch() != 1)) {
            isRewardVerify = true
            dispatchRewardCallback()
            return
        }
        showRewardAd()
    }

    fun setPositionAndTask(pos: Int, taskId: String?, deviceId: String?) {
        position = pos
        this.taskId = taskId ?: ""
        this.deviceId = deviceId ?: ""
        LogUtil.d(logTag, "Position = $position taskId = ${this.taskId}")
    }

    /**
     * 请求金币翻倍接⼝
     */
    fun requestGoldDouble() {
        LogUtil.w(logTag, "----------666 did =" + deviceId + " mTaskId = " + taskId)

        LogUtil.w(logTag, "----------checkAlive =" + ActivityUtils.isAlive(activity))
        // The request is skipped when the activity is no longer alive, and the callback is not
        // invoked.
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        GoldDoubleRequest(object : RequestCallback<GoldBean> {
            override fun onSuccess(bean: GoldBean?, code: Int) {
                bean?.let {
                    // Only code 200 counts as success. Any other code shows the server message and
                    // reports a failure. A null bean produces no callback at all.
                    if (code == 200) {
                        callback?.onSuccess(it, "double")
                    } else {
                        ToastUtils.show(it.msg)
                        callback?.onFailed(it.msg)
                    }
                }
            }

            override fun onError(errMsg: String, code: Int) {
                callback?.onFailed("网络错误、请稍后重试")
            }

        }).request(UserManager.getInstance().userId, deviceId, taskId)
    }

    /**
     * 取消过期定时器
     */
    private fun cancelTimeOut() {
        LogUtil.d(logTag, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    /**
     * 取消加载定时器
     */
    private fun cancelLoadingTimer() {
        LogUtil.d(logTag, "Video cancelLoadingTimer")
        loadingTimeOutTimer?.cancel()
        loadingTimeOutTimer = null
    }

    private fun setModuleType() {
        // Combinations that are not listed leave moduleType empty.
        moduleType = ""
        when (callBackType) {
            1000 -> {
                if (position == RewardPositionEvent.POSITION_1) {
                    moduleType = "翻牌"
                }

            }
            1005 -> {
                moduleType = "答题首页签到"
            }
            1006 -> {
                moduleType = "答题首页免费能量"
            }

            1007 -> {
                moduleType = "答题申请提现"
            }

            1014 -> {
                moduleType = "我的钱包申请提现"
            }

            2000 -> {
                moduleType = "通用金币翻倍"
                if (position == RewardPositionEvent.POSITION_2) {
                    moduleType = "新人好礼翻倍"
                } else if (position == 1081) {
                    moduleType = "红包雨结果翻倍"
                } else if (position == RewardPositionEvent.POSITION_3) {
                    moduleType = "通用金币未翻倍关闭"
                }
            }
            4000 -> {
                moduleType = "猜成语"
            }
            5000 -> {
                when (position) {
                    RewardPositionEvent.POSITION_4 -> {
                        moduleType = "提现界面"
                    }
                    RewardPositionEvent.POSITION_5 -> {
                        moduleType = "提现界面"
                    }
                    RewardPositionEvent.POSITION_6 -> {
                        moduleType = "疯狂答题王"
                    }
                    RewardPositionEvent.POSITION_7 -> {
                        moduleType = "猜成语赚钱快"
                    }
                    RewardPositionEvent.POSITION_8 -> {
                        moduleType = "高级签到"
                    }
                    RewardPositionEvent.POSITION_9 -> {
                        moduleType = "首页漂浮红包"
                    }
                    RewardPositionEvent.POSITION_10 -> {
                        moduleType = "百元现金天天领"
                    }
                    RewardPositionEvent.POSITION_11 -> {
                        moduleType = "随机提现弹窗"
                    }
                    RewardPositionEvent.POSITION_12 -> {
                        moduleType = "提现激励视频任务弹窗"
                    }
                    RewardPositionEvent.POSITION_13 -> {
                        moduleType = "提现界面随机提现banner"
                    }
                    RewardPositionEvent.POSITION_14 -> {
                        moduleType = "提现界面随机提现签到"
                    }
                    RewardPositionEvent.POSITION_15 -> {
                        moduleType = "千元闯关看广告免3关"
                    }
                    RewardPositionEvent.POSITION_16 -> {
                        moduleType = "零门槛红包翻倍"
                    }
                    RewardPositionEvent.POSITION_17 -> {
                        moduleType = "抽道具能量翻倍"
                    }
                    RewardPositionEvent.POSITION_18 -> {
                        moduleType = "抽道具抽奖按钮"
                    }
                    RewardPositionEvent.POSITION_19 -> {
                        moduleType = "千元闯关签到"
                    }
                    RewardPositionEvent.POSITION_20 -> {
                        moduleType = "千元闯关答题过关红包"
                    }
                    RewardPositionEvent.POSITION_21 -> {
                        moduleType = "经典答题过关红包"
                    }
                    RewardPositionEvent.POSITION_22 -> {
                        moduleType = "极速提现弹窗"
                    }
                    RewardPositionEvent.POSITION_23 -> {
                        moduleType = "红包雨首页任务"
                    }
                }
            }
            7000 -> {
                moduleType = "流量兑换"
            }
            11000 -> {
                moduleType = "新人好礼"
            }
            14000 -> {
                moduleType = "红包雨界面"
            }
            15000, 19000 -> {
                moduleType = "随机红包任务"
            }
            16000 -> {
                moduleType = "刷视频翻倍领取"
            }

            17000 -> {
                moduleType = "退出App红包"
            }
            20010 -> {
                moduleType = "7天签到提现"
            }
            20080 -> {
                moduleType = "抽现金大奖幸运礼包"
            }

            20081 -> {
                moduleType = "抽现金大奖添加次数"
            }
            21000 -> {
                when (position) {
                    YunDongEvent.POSITION_RED -> {
                        moduleType = "手气红包"
                    }
                    YunDongEvent.POSITION_STEP -> {
                        moduleType = "步数兑换红包"
                    }
                    YunDongEvent.POSITION_MONEY_RED -> {
                        moduleType = "零门槛红包"
                    }
                }
            }
            22000 -> {
                moduleType = "红包群界面"
            }
            23000 -> {
                moduleType = "零门槛红包"
            }
            23001 -> {
                moduleType = "零门槛红包翻倍"
            }
            9000 -> {
                moduleType = "看视频领金币"
            }
        }
        Log.d(logTag, "setModuleType  module_type = $moduleType callBackType = $callBackType")

    }

    /**
     * The reporter is created lazily once and reused for every event. Event types: "1" is show,
     * "2" is click, "3" is watch finish.
     */
    private fun reportAdEvent(adRitId: String, platformName: String, eventType: String, ecpm: String, requestId: String) {
        if (reporter == null) {
            reporter = Reporter()
        }
        reporter?.report(adRitId, platformName, "激励视频", eventType, ecpm, moduleType, requestId)
    }

    // 按钮点击，展示激励视频
    private fun showRewardAd() {
        // This only logs. The show still continues with a possibly dead activity.
        if (!ActivityUtils.isAlive(activity)) {
            LogUtil.w(logTag, "showRewardAd 设置缓存失效 loadSuccess = false")
        }

        // Flags are set before the branch, so they stay set while the ad loads.
        AnswerSoundPlayer.pauseMusic()
        CommonApp.setRewardVideoPlaying(true)
        CommonApp.setAdShowing(true)
        isOldFlow = AdConfig.isOldUser()
        moduleType = ""
        CommonApp.setShowType(0)
        // moduleType is worked out fresh for each show from callBackType and position. It is
        // attached to every report from this show.
        setModuleType()
        LogUtil.w(logTag, "showRewardAd loadSuccess = $loadSuccess")
        Log.d(logTag, "showRewardAd TTRewardAd isReady = " + rewardAd?.isReady)
        // The ad is used only when the load callback marked success and the SDK still reports it
        // ready. Otherwise the code falls through to load-and-wait.
        if (loadSuccess && rewardAd != null && rewardAd!!.isReady) {
            LogUtil.d(logTag, "showRewardAd 展示")
            val ttRewardAd = rewardAd
            ttRewardAd?.setRewardAdListener(object : GMRewardedAdListener {
                override fun onRewardedAdShowFail(adError: AdError) {
                    // A failed show reloads with isWaitingShow set, so the fresh ad plays
                    // automatically once cached, behind a new loading dialog.
                    isWaitingShow = true
                    checkConfigAndLoad()
                    dismissDialog()
                    initDialog()
                    LogUtil.d(logTag, "onRewardedAdShowFail message = ${adError.message} code ${adError.code}")
                }

                override fun onRewardClick() {
                    LogUtil.d(logTag, "onRewardClick ")
                    LogUtil.w(logTag, "onRewardClick adReport click id = " + ttRewardAd.adNetworkPlatformId)
                    val mediationManager = ttRewardAd.showEcpm
                    mediationManager?.let {
                        if ("pangle" == it.adNetworkPlatformName) {
                            reportAdEvent(it.adNetworkRitId, "穿山甲", "2", it.preEcpm, it.requestId)
                        }
                        if ("gdt" == it.adNetworkPlatformName || "414" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                            reportAdEvent(it.adNetworkRitId, "广点通", "2", it.preEcpm, it.requestId)
                        }
                        if ("ks" == it.adNetworkPlatformName || "853" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                            reportAdEvent(it.adNetworkRitId, "快手", "2", it.preEcpm, it.requestId)
                        }
                        // 百度点击
                        if ("baidu" == it.adNetworkPlatformName) {
                            reportAdEvent(it.adNetworkRitId, "百度", "2", it.preEcpm, it.requestId)
                        }

                    }

                    // This is a running total kept across sessions in SharedPreferences-backed
                    // storage.
                    val clickTimes = KeyValueStore.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1
                    KeyValueStore.putInt("KEY_REWARD_CLICK_TIMES", clickTimes)
                }

                override fun onRewardVerify(rewardVerify: RewardItem) {
                    isRewardVerify = true
                    LogUtil.d(logTag, "onRewardVerify")
                    // 快手激励上报

                    if (ttRewardAd.adNetworkPlatformId == 7) {
                        // isRewardDispatched stops a second dispatch when verify, close and the 30
                        // s timer race for the same show.
                        if (!isRewardDispatched) {
                            dispatchRewardCallback()
                            reportWatchFinish()
                        }
                    }
                }

                override fun onRewardedAdClosed() {
                    LogUtil.d(logTag, "onRewardedAdClosed")
                    // Platform id 7 has already dispatched from onRewardVerify or from the 30 s
                    // timer, so closing must not dispatch again. A null rewardAd also ends here,
                    // because reportWatchFinish would have nothing to read.
                    if (rewardAd == null || rewardAd?.adNetworkPlatformId == 7) {
                        return
                    }
                    if (!isRewardDispatched) {
                        dispatchRewardCallback()
                        reportWatchFinish()
                    }
                }

                override fun onRewardedAdShow() {
                    // Cleared at each show, so a verify flag left from a previous ad or a skipped
                    // path cannot grant this one early.
                    isRewardVerify=false
                    cancelShowTimer()
                    dismissDialog()
                    Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_load_show", if (isOldFlow) "old" else "new")
                    // A shown ad cannot be shown twice, so from here on the next show call must
                    // load again.
                    loadSuccess = false
                    val showTimes = KeyValueStore.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    val times = showTimes + 1
                    KeyValueStore.putInt("KEY_SHOW_VIDEO_TIMES", times)
                    LogUtil.d(logTag, "onRewardedAdShow showTimes = $times")

                    val mediationManager = ttRewardAd.showEcpm
                    if (mediationManager != null) {
                        LogUtil.d(logTag, "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${mediationManager.reqBiddingType}")
                        if (!isVideoShown) {
                            isVideoShown = true
                            if ("gdt" == mediationManager.adNetworkPlatformName || "414" == mediationManager.adNetworkPlatformName || "ADylh" == mediationManager.customAdNetworkPlatformName) {
                                reportAdEvent(mediationManager.adNetworkRitId, "广点通", "1", mediationManager.preEcpm, mediationManager.requestId)
                            }
                            // 穿山甲
                            if ("pangle" == mediationManager.adNetworkPlatformName) {
                                // Pangle shows are reported once per requestId. A repeat show
                                // callback carrying the same id is not counted again. Other
                                // platforms rely on isVideoShown instead.
                                if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && requestId != mediationManager.requestId)) {
                                    LogUtil.d(logTag, "onRewardedAdShow new RequestId = ${mediationManager.requestId}")
                                    requestId = mediationManager.requestId
                                    reportAdEvent(mediationManager.adNetworkRitId, "穿山甲", "1", mediationManager.preEcpm, mediationManager.requestId)
                                }
                            }
                            // 快手
                            if ("ks" == mediationManager.adNetworkPlatformName || "853" == mediationManager.adNetworkPlatformName || "ADks" == mediationManager.customAdNetworkPlatformName) {
                                // Once platform id 7 reports its show through the normal path, the
                                // 30 s fallback timer is cancelled.
                                cancelTimeOut()
                                reportAdEvent(mediationManager.adNetworkRitId, "快手", "1", mediationManager.preEcpm, mediationManager.requestId)
                            }
                            if ("baidu" == mediationManager.adNetworkPlatformName) {
                                reportAdEvent(mediationManager.adNetworkRitId, "百度", "1", mediationManager.preEcpm, mediationManager.requestId)
                            }
                        }
                    }
                    AnswerSoundPlayer.pauseMusic()
                    isWaitingShow = false
                }

                override fun onVideoComplete() {
                    LogUtil.d(logTag, "onVideoComplete")
                }

                override fun onVideoError() {
                    LogUtil.d(logTag, "onVideoError")
                    callback?.onFailed("RewardVideoErrorFull")
                    // The ad is destroyed, but loadSuccess and rewardAd are left unchanged here.
                    ttRewardAd.destroy()
                }

                override fun onSkippedVideo() {
                    LogUtil.d(logTag, "onSkippedVideo")
                }
            })
            ttRewardAd?.showRewardAd(activity)
            // ks 需要额外处理回调
            if (ttRewardAd?.adNetworkPlatformId == 7) {
                // Platform id 7 gets the 30 s reward fallback. All others get the 20 s show
                // watchdog, which only reloads and does not dispatch.
                startTimeOut()
            } else {
                startShowTimeOut()
            }
            forceShow = false
            LogUtil.d(logTag, "showRewardAd adNetworkPlatformId: " + ttRewardAd?.adNetworkPlatformId + "   adNetworkRitId：" + ttRewardAd?.adNetworkRitId + "   preEcpm: " + ttRewardAd?.preEcpm)
        } else {
            initDialog()
            LogUtil.d(logTag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // Clearing rewardAd here means that a close callback from the previous ad sees null
            // and does not dispatch.
            rewardAd = null
            // The retry limit is checked before the increment, so after resets to 0 this branch
            // can run 4 times (retryCount 0..3). The fifth call returns with the loading dialog
            // still open.
            if (retryCount > 3) {
                LogUtil.w(logTag, "---广告加载失败重试次数大于3次---")
                return
            }
            retryCount++
            startLoadingTimeOut()
            // When onRewardVideoCached sees this flag it calls showRewardAd again, so the user's
            // tap is honoured once loading finishes.
            isWaitingShow = true
            checkConfigAndLoad()
        }
    }

    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        LogUtil.d(logTag, "shutDialog onDismiss")
    }

    private fun reportKsAd() {
        val showEcpm = rewardAd?.showEcpm
        // Reports only when ecpm info and a non-empty rit id are present.
        if (showEcpm != null && !TextUtils.isEmpty(rewardAd?.adNetworkRitId)) {
            reportAdEvent(rewardAd?.adNetworkRitId ?: "", "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
        }
    }

    private fun reportWatchFinish() {
        rewardAd?.showEcpm?.let {
            LogUtil.w(logTag, "adReportVideoWatchFinish adReport click id = " + rewardAd?.adNetworkPlatformId)
            if ("pangle" == it.adNetworkPlatformName) {
                reportAdEvent(it.adNetworkRitId, "穿山甲", "3", it.preEcpm, it.requestId)
            }
            if ("gdt" == it.adNetworkPlatformName || "414" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                reportAdEvent(it.adNetworkRitId, "广点通", "3", it.preEcpm, it.requestId)
            }
            if ("ks" == it.adNetworkPlatformName || "853" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                reportAdEvent(it.adNetworkRitId, "快手", "3", it.preEcpm, it.requestId)
            }
            if ("baidu" == it.adNetworkPlatformName) {
                reportAdEvent(it.adNetworkRitId, "百度", "3", it.preEcpm, it.requestId)
            }
        }

    }

    private fun initDialog() {
        LogUtil.d(logTag, "initDialog show 0")
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        dismissDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        LogUtil.d(logTag, "initDialog show 1")
    }

    private fun dispatchRewardCallback() {
        // With isRewardVerify false, dispatch only posts AdSkipEvent(position) and
        // returns. No reward event is sent and isRewardDispatched stays false, so a later verify
        // can still pay out.
        if (!isRewardVerify) {
            LogUtil.w(logTag, "setCallback isRewardVerify = false")
            EventBus.getDefault().post(AdSkipEvent(position))
            return
        } else {
            // The flag is consumed here, so each verify grants at most one reward dispatch.
            isRewardVerify = false
        }

        CommonApp.setRewardVideoPlaying(false)
        isRewardDispatched = true
        LogUtil.w(logTag, "setCallback type = ${callBackType} mPosition = $position")
        when (callBackType) {
            1005 -> {
                EventBus.getDefault().post(QuizSignEvent(taskId, position))
            }
            1006 -> {
                EventBus.getDefault().post(QuizFreeEnergyEvent(taskId, position))
            }

            1007 -> {
                EventBus.getDefault().post(QuizWithdrawEvent(taskId, position))
            }

            1014 -> {
                EventBus.getDefault().post(WalletWithdrawEvent(taskId, position))
            }

            2000 -> {
                // Type 2000 does not post an event. It calls the server and reports through
                // callback instead.
                requestGoldDouble()
            }

            4000 -> {
                EventBus.getDefault().post(RewardTypeEvent(RewardTypeEvent.TYPE_GUESS_IDIOM, position))
            }

            5000 -> {
                EventBus.getDefault().post(ContinueEvent(5000, position, position))
            }

            7000 -> {
                EventBus.getDefault().post(RewardTypeEvent(7000, position))
            }
            20010 -> {
                EventBus.getDefault().post(SevenDaySignEvent(taskId, position))
            }
            12000, 13000, 14000, 18000 -> {
                EventBus.getDefault().post(RedPacketEvent(taskId, position))
            }
            11000 -> {
                EventBus.getDefault().post(NewUserGiftEvent(false))
            }
            11001 -> {
                EventBus.getDefault().post(NewUserGiftEvent(true))
            }
            20080 -> {
                EventBus.getDefault().post(ContinueEvent(20080, 20080, position))
            }
            20081 -> {
                EventBus.getDefault().post(ContinueEvent(20081, 20081, position))
            }
            21000, 23000 -> {
                // Falls back to "0" when no ecpm info is available.
                val ecpm = rewardAd?.showEcpm?.preEcpm ?: "0"
                EventBus.getDefault().post(YunDongEvent(taskId, true, position, ecpm))
            }
            22000 -> {
                EventBus.getDefault().post(RedPacketEvent(taskId, position))
                EventBus.getDefault().post(HomeRewardVideoTaskEvent(taskId, HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, 1))
            }
            19000 -> {
                EventBus.getDefault().post(RedPackRewardEvent(position, "adReward"))
            }
            8000 -> {
                EventBus.getDefault().post(TaskRewardEvent(position))
            }
            17000 -> {
                EventBus.getDefault().post(ExitRedPacketEvent())
            }
            16000 -> {
                EventBus.getDefault().post(BrushVideoEvent(position, 1, true))
            }
            20000 -> {
                EventBus.getDefault().post(HomeRewardVideoTaskEvent(taskId, HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, 1))
            }
            23001 -> {
                val event = RewardPositionEvent(false, "", RewardPositionEvent.POSITION_16, "")
                event.deviceId = deviceId
                EventBus.getDefault().post(event)
            }
            9000 -> {
                val event = RewardPositionEvent(true, "ad", RewardPositionEvent.POSITION_24, "")
                EventBus.getDefault().post(event)
            }
        }
        Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_play_complete", if (isOldFlow) "old" else "new")
        LogUtil.w(logTag, "rewardVideoAd Callback")
    }

    private var loadTryCount = 0//用于记录填充失败尝试次数

    // 检测ad配置更新情况，重新加载
    private fun checkConfigAndLoad() {
        // Successful load or cache callbacks reset this count to 0. It is a count of consecutive
        // fill failures.
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.d(logTag, "load ad 当前config配置存在，直接加载")
            loadRewardVideo()
        } else {
            LogUtil.d(logTag, "load ad 当前config配置不存在，正在请求config配置....")
            // The callback calls loadRewardVideo when the config arrives. release() unregisters
            // it.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    // 倒计时检测展示超时情况
    private fun startShowTimeOut() {
        // A timer that is already running is kept, not restarted. The cancel helpers null the
        // field so that it can be started again.
        if (showTimeOutTimer != null) {
            return
        }
        LogUtil.d(logTag, "Video startShowTimeOut")

        showTimeOutTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {

                // Cancelled first, so the null check in startShowTimeOut lets a later show start a
                // new watchdog.
                cancelShowTimer()

                Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_time_out", if (isOldFlow) "old" else "new")
                loadSuccess = false
                isWaitingShow = false
                dismissDialog()
                checkConfigAndLoad()
            }
        }.start()

    }

    // 倒计时检测30s超时
    private fun startTimeOut() {
        // Same single-instance rule as the show timer. cancelTimeOut resets it.
        if (timeOutTimer != null) {
            return
        }
        LogUtil.d(logTag, "Video startTimeOut")

        timeOutTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // For platform id 7 there is a fallback. If no dispatch has happened 30 s after
            // showing, the show is reported and a dispatch is attempted. It still goes through the
            // isRewardVerify gate, so without a verify it only posts AdSkipEvent.
            override fun onFinish() {
                loadSuccess = false
                isWaitingShow = false
                if (!isRewardDispatched) {
                    reportKsAd()
                    dispatchRewardCallback()
                }
                // The ad has been consumed, so a fresh one is preloaded and kept in cache without
                // being shown, because isWaitingShow was just cleared. It replaces rewardAd, so it
                // follows the report above, which reads the shown ad.
                checkConfigAndLoad()
                dismissDialog()
                cancelTimeOut()
            }

        }.start()
    }

    /**
     * 加载激励视频
     */
    private fun loadRewardVideo() {
        // Each load replaces rewardAd, so any listener or timer that reads rewardAd later sees the
        // newest instance.
        rewardAd = GMRewardAd(activity, AdConfig.getRewardAdUnitId())
        val map = HashMap<String, String>()
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"
        map["gromoreExtra"] = AdConfig.getRewardAdUnitId()
        // 下载类型由 KEY_AD_HE_GUI 开关决定
        val downloadType = if (KeyValueStore.getInt("KEY_AD_HE_GUI", 0) == 1) 1 else 0
        val adSlot: GMAdSlotRewardVideo = GMAdSlotRewardVideo.Builder().setMuted(false).setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 广点通
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度
            .setDownloadType(downloadType).setCustomData(map).setRewardName("金币") //奖励的名称
            .setRewardAmount(3)  //奖励的数量
            .setBidNotify(true) //true表示回传竟价信息
            .setUserID(CommonApp.userId) // 自定义用户ID
            .setUseSurfaceView(false) // 不使用SurfaceView播放视频广告
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).build()

        Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_load", if (isOldFlow) "old" else "new")
        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                loadSuccess = true
                loadTryCount = 0

                Log.e(logTag, "load RewardVideo ad success !")
                rewardAd?.let { ad ->
                    val infos = ad.getMultiBiddingEcpm()
                    if (infos != null && !infos.isEmpty()) {
                        for (info in ad.getMultiBiddingEcpm()) {
                            if (info != null) {
                                LogUtil.d(logTag, "多阶+client相关信息 AdNetworkPlatformId" + info.getAdNetworkPlatformId().toString() + "  AdNetworkRitId:" + info.getAdNetworkRitId().toString() + "  ReqBiddingType:" + info.getReqBiddingType().toString() + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg())
                            }
                        }
                    }
                    Log.e(logTag, "load RewardVideo ad success ${ad.isReady}")
                    LogUtil.w(logTag, "reward ad loadinfos: ${ad.adLoadInfoList}")
                }

            }

            override fun onRewardVideoCached() {
                cancelLoadingTimer()
                loadTryCount = 0

                Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_load_success", if (isOldFlow) "old" else "new")
                Log.d(logTag, "onRewardVideoCached....缓存成功")

                CommonUtils.refreshAdCache()

                loadSuccess = true
                // This shows automatically only when a tap is waiting. A plain preload just stays
                // cached with loadSuccess set to true. An earlier load's ad, replaced by the load
                // the tap started, does not show: the tap waits for the newer one.
                if (isWaitingShow && rewardAd?.isReady == true) {
                    isWaitingShow = false
                    showRewardAd()
                }
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                // After more than two consecutive failures the retry chain stops and the waiting
                // dialog is closed. loadTryCount is reset so the next request gets another three
                // tries. Example: failures with counts 1 and 2 retry, and count 3 stops.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (isWaitingShow) {
                        dismissDialog()
                    }
                    Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_load_fail", "${adError.code}${adError.message}")
                } else {
                    // Retrying goes through checkConfigAndLoad, which increments loadTryCount, so
                    // the count bounds the chain.
                    checkConfigAndLoad()
                }
                // This is posted on every failure, retry included, so listeners may receive -1
                // several times for one tap.
                EventBus.getDefault().post(AdSkipEvent(-1))
                Log.e(logTag, "load RewardVideo ad error : ${adError.code}, ${adError.message} loadTryCount = $loadTryCount")
            }
        })

    }

    // 倒计时检测20s加载超时
    private fun startLoadingTimeOut() {
        // Only one loading timer runs at a time. Repeated taps during loading do not extend the 20
        // s window.
        if (loadingTimeOutTimer != null) {
            return
        }
        LogUtil.d(logTag, "Video startLoadingTimeOut")

        loadingTimeOutTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // With forceShow set, isWaitingShow survives the timeout, so the ad still plays
                // when it finally caches. Otherwise the pending show is dropped.
                if (forceShow) {
                    ToastUtils.showShort("正在加载视频，请稍等")
                } else {
                    isWaitingShow = false
                }
                LogUtil.d(logTag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                // forceShow lasts for one show attempt only. It is cleared here and after a
                // successful showRewardAd.
                forceShow = false
                cancelLoadingTimer()
                dismissDialog()
            }

        }.start()
    }

    // 取消计时器
    private fun cancelShowTimer() {
        LogUtil.d(logTag, "Video cancelShowTimer")
        showTimeOutTimer?.cancel()
        showTimeOutTimer = null
    }

}
