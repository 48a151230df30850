/*
 * Loads and shows rewarded video ads through the mediation SDK, and tells a caller once the user
 * has earned the reward. Creating an instance starts a preload. showRewardVideo resets the
 * per-request state, then either grants the reward at once or calls showRewardAd. showRewardAd
 * plays the loaded ad if it is ready; otherwise it shows a loading dialog and waits for
 * onRewardVideoCached to call it again. Shared flags (loadSuccess, waitingForShow, rewardVerify,
 * rewardCompleted) link the load callbacks, the show listener and three CountDownTimers, and an
 * expiring timer resets that state, with the show and reward timers also starting a new preload.
 * Show, click and watch-finish events are reported per ad network through reportAd.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.CommonApp
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.AdConstants
import com.garrilix.common.utils.AdLoader
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.CommonUtils
import com.garrilix.common.utils.ToastUtils
import unnamed.AdConfig
import unnamed.Analytics
import unnamed.AnswerSoundPlayer
import unnamed.AppConfigHolder
import unnamed.KeyValueStore
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.Reporter
import java.util.HashMap

/**
 * The constructor is private, so instances come from the companion object, an AdLoader built from
 * this constructor reference. The activity is replaced on every showRewardVideo call and is used
 * both to build ads and to show them.
 */
class RewardXrhlSinglePresenter private constructor(private var activity: Activity) {

    /**
     * The ad the show listener and reports refer to. It is copied from loadedAd at show time, so a
     * reload that replaces loadedAd does not change which ad is being shown.
     */
    private var showAd: GMRewardAd? = null
    /**
     * Set to true when the SDK reports a load or a cache. It is cleared on show, on load failure
     * and when the show or timeout timer expires. showRewardAd plays only when it is true and the
     * ad is ready.
     */
    private var loadSuccess = false
    /**
     * When true and the loading timeout expires, waitingForShow stays set, so a later cache still
     * plays the ad. It is reset after each show or loading timeout.
     */
    private var forceShow = false
    /**
     * Counts load-and-wait passes through showRewardAd for one showRewardVideo request. It is
     * reset there, and once it exceeds 3 the loading path stops starting loads.
     */
    private var showRetryCount = 0
    /**
     * Incremented by every loadAdWhenReady call and reset to 0 on load or cache success. After a
     * failure, retries stop once it exceeds 2. Example: the first load makes it 1 and fails, the
     * retry makes it 2, the next retry makes it 3, and the third failure stops retrying and resets
     * the count.
     */
    private var loadAttempts = 0
    /**
     * True while a caller waits for an ad to finish caching. onRewardVideoCached clears it and
     * calls showRewardAd.
     */
    private var waitingForShow = false
    /**
     * The caller's type, which setModuleType maps to a report label.
     */
    private var callBackType = 0
    /**
     * Limits show reports to one per showRewardVideo request, even if the SDK reports the show
     * more than once.
     */
    private var showReported = false
    private val TAG = "RewardXrhlVideoSinglePresenter"
    /**
     * Started only for platform 7 ads. After 30 s it may grant a reward that was verified but not
     * yet dispatched.
     */
    private var timeOutTimer: CountDownTimer? = null
    /**
     * A 20 s limit on waiting for a requested ad to cache.
     */
    private var loadingTimer: CountDownTimer? = null
    /**
     * A 20 s limit, for platforms other than 7, between asking the SDK to show the ad and
     * receiving onRewardedAdShow.
     */
    private var showTimer: CountDownTimer? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Recomputed from AdConfig on each request. It only selects the "old" or "new" value sent with
     * analytics events.
     */
    private var oldUser = false
    /**
     * The last pangle request id reported as a show, used to skip a repeated show report for the
     * same request.
     */
    private var requestId = ""
    private var moduleType: String = ""
    /**
     * True once dispatchCallback has run for the current request, so the close, verify and timeout
     * paths do not dispatch twice. It is reset in showRewardVideo.
     */
    private var rewardCompleted = false
    /**
     * Set by onRewardVerify, or set directly for ad-free users. dispatchCallback proceeds only
     * when it is true and then clears it, which makes the callback one-shot.
     */
    private var rewardVerify = false
    /**
     * success() is called only from dispatchCallback, and only after rewardVerify has been set.
     */
    interface RewardCallback {
        fun success()
    }

    private var callBackListener: RewardCallback? = null

    companion object : AdLoader<RewardXrhlSinglePresenter, Activity>(::RewardXrhlSinglePresenter)

    private var loadedAd: GMRewardAd? = null
    /**
     * Registered when the mediation config is not yet available; loadAd runs when the SDK delivers
     * the config.
     */
    private val configCallback = GMSettingConfigCallback {
        LogUtil.d(TAG, "load ad 在config 回调中加载")
        loadAd()
    }

    /**
     * Starts a preload as soon as the instance exists, so an ad may already be cached by the time
     * of the first show.
     */
    init {
        loadAdWhenReady()
    }

    /**
     * Returns this so the call can be chained before showRewardVideo.
     */
    fun setForceShow(force: Boolean) : RewardXrhlSinglePresenter {
        forceShow = force
        return this
     }

    /**
     * 取消超时计时
     */
    private fun cancelTimeOut() {
        LogUtil.d(TAG, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    /**
     * 缓存加载超时，超时后退出加载视频页面
     */
    private fun startLoadingTimeOut() {
        // Only one loading timer runs at a time; a second call keeps the existing deadline.
        if (loadingTimer != null) {
            return
        }
        LogUtil.d(TAG, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // With forceShow, the user is told the ad is still loading and waitingForShow
                // stays true, so a later onRewardVideoCached still shows it. Otherwise the wait is
                // dropped and a late cache does not bring up the ad.
                if (forceShow) {
                    ToastUtils.show("正在加载视频，请稍等")
                } else {
                    waitingForShow = false
                }
                LogUtil.d(TAG, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false

                cancelLoadingTimer()
                shutDialog()
            }
        }.start()
    }

    private fun cancelShowTimer() {
        LogUtil.d(TAG, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }

    private fun startShowTimeOut() {
        // Keeps a single show timer; onRewardedAdShow cancels it.
        if (showTimer != null) {
            return
        }
        LogUtil.d(TAG, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Reaching here means the SDK did not confirm the show within 20 s. The cached ad
                // is treated as unusable, the wait is dropped and a fresh preload begins.
                cancelShowTimer()
                Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_time_out", if (oldUser) "old" else "new")
                loadSuccess = false
                waitingForShow = false
                shutDialog()
                //加载一个更新广告缓存
                loadAdWhenReady()
            }
        }.start()
    }

    /**
     * Used only for platform 7 ads. After 30 s it marks the cache unusable and starts a new load.
     * If the reward was not yet dispatched, it also sends a default show report and tries the
     * callback, which fires only if onRewardVerify had already set rewardVerify.
     */
    private fun startTimeOut() {
        if (timeOutTimer != null) {
            return
        }
        LogUtil.d(TAG, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                loadSuccess = false
                waitingForShow = false

                //加载一个更新广告缓存
                loadAdWhenReady()

                if (!rewardCompleted) {
                    //上报
                    reportDefaultAd()
                    //回调
                    dispatchCallback()
                }
                shutDialog()
                cancelTimeOut()
            }
        }.start()
    }


    /**
     * Dismisses the dialog and drops it, so showLoadingDialog builds a new one for the current
     * activity next time.
     */
    private fun shutDialog() {
        loadingDialog?.dismiss()
        loadingDialog=null
        LogUtil.d(TAG, "shutDialog onDismiss")
    }

    /**
     * Resets all per-request state and stores the activity and listener. It then either grants the
     * reward at once (ad-free users, or the reward gold ad switch equal to 1) or starts the show
     * flow.
     */
    fun showRewardVideo(activity: Activity, callType: Int, callBackListener: RewardCallback) {
        LogUtil.d(TAG, "showRewardVideo callBackType = $callType")
        if (!ClickUtils.isFastClick() && !CommonApp.isAdFree()) {
            LogUtil.d(TAG, "2 点击太快 showType = ")
            return
        }
        rewardVerify = false
        oldUser = AdConfig.isOldUser()
        this.activity = activity
        showReported = false
        showRetryCount = 0
        rewardCompleted = false
        callBackType = callType
        this.callBackListener = callBackListener
        // rewardVerify is set first because dispatchCallback ignores calls made without it.
        if (CommonApp.isAdFree() || AppConfigHolder.appConfig.getRewardGoldAdSwitch() == 1) {
            rewardVerify = true
            dispatchCallback()
        } else {
            showRewardAd()
        }
    }

    /**
     * Does nothing when LoginChecker rejects the activity. Otherwise it reuses one dialog,
     * dismissing and reshowing it if it is already visible.
     */
    private fun showLoadingDialog() {
        LogUtil.d(TAG, "initDialog show 0")
        if (!LoginChecker.checkLogin(activity)) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        }
        if (loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        loadingDialog!!.show()
        LogUtil.d(TAG, "initDialog show 1")
    }

    private fun cancelLoadingTimer() {
        LogUtil.d(TAG, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    private var reporter : Reporter? = null

    /**
     * 上报广告事件，type：1 展示，2 点击，3 观看完成
     */
    private fun reportAd(id: String, name: String, type: String, ecpm: String, requestId: String) {
        // The Reporter is created lazily on the first report and reused. Every report carries the
        // "激励视频" ad type and the current moduleType label.
        if (reporter == null){
            reporter = Reporter()
        }
        reporter?.report(id, name, "激励视频", type, ecpm, moduleType, requestId)
    }

    /**
     * Sends a type "3" report for the shown ad, choosing the network label by platform name or
     * custom platform name. It does nothing when showEcpm is null or the name matches none of the
     * checks.
     */
    private fun reportWatchFinish() {
        val showEcpm = showAd?.showEcpm
        showEcpm?.let {
            LogUtil.e(TAG,
                "adReportVideoWatchFinish adReport click id = ${showAd?.adNetworkPlatformId}")
            if ("pangle" == showEcpm.adNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "穿山甲", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("gdt" == showEcpm.adNetworkPlatformName || "414" == showEcpm.adNetworkPlatformName ||
                "ADylh" == showEcpm.customAdNetworkPlatformName
            ) {
                reportAd(showEcpm.adNetworkRitId, "广点通", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("ks" == showEcpm.adNetworkPlatformName || "853" == showEcpm.adNetworkPlatformName ||
                "ADks" == showEcpm.customAdNetworkPlatformName
            ) {
                reportAd(showEcpm.adNetworkRitId, "快手", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("baidu" == showEcpm.adNetworkPlatformName || "1708" == showEcpm.adNetworkPlatformName ||
                "ADbd" == showEcpm.customAdNetworkPlatformName
            ) {
                reportAd(showEcpm.adNetworkRitId, "百度", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("sigmob" == showEcpm.adNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "sigmob", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
        }
    }

    /**
     * Returns early unless rewardVerify is set. Otherwise it clears the flag, clears the playing
     * flag, marks the request complete, logs analytics and calls the listener. It then drops the
     * listener, so a second dispatch has nothing to call.
     */
    private fun dispatchCallback() {
        if (!rewardVerify) {
            LogUtil.e(TAG, "setCallback isRewardVerify = false")
            return
        }
        rewardVerify = false
        CommonApp.setRewardVideoPlaying(false)
        rewardCompleted = true
        LogUtil.e(TAG, "setCallback moduleType = $moduleType")
        Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_play_complete", if (oldUser) "old" else "new")
        LogUtil.e(TAG, "rewardVideoAd Callback")
        if (callBackListener != null) {
            callBackListener!!.success()
        }
        callBackListener = null
    }

    /**
     * The label stays empty for any callBackType other than the two constants.
     */
    private fun setModuleType() {
        moduleType = ""
        if (callBackType == AdConstants.SIGN_IN_WITHDRAW) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == AdConstants.NEW_USER_GIFT) {
            moduleType = "新人好礼"
        }
        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }


    /**
     * 展示激励视频
     */
    private fun showRewardAd() {
        if (!LoginChecker.checkLogin(activity)) {
            LogUtil.e(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
        }
        //展示广告的时候，取消所有音乐播放
        AnswerSoundPlayer.pauseMusic()
        // These flags stay set while the ad flow runs; dispatchCallback clears the playing flag.
        CommonApp.setRewardVideoPlaying(true)
        CommonApp.setAdShowing(true)

        //判断是否是新用户

        oldUser = AdConfig.isOldUser()
        moduleType = ""
        CommonApp.setShowType(0)
        setModuleType()
        LogUtil.e(TAG, "showRewardAd loadSuccess = $loadSuccess")
        // Takes a snapshot of the currently loaded ad; later loads replace loadedAd but not
        // showAd.
        showAd = loadedAd
        Log.d(TAG, "showRewardAd TTRewardAd isReady = " + showAd?.isReady())
        // Plays only when a load succeeded and the SDK reports the ad ready; otherwise control
        // falls through to the loading path below.
        if (loadSuccess && showAd != null && showAd!!.isReady) {
            LogUtil.d(TAG, "showRewardAd 展示")
            val ad = showAd
            if (ad != null) {
                // The listener is attached for each show, and its callbacks read and change this
                // presenter's shared flags.
                ad.setRewardAdListener(object : GMRewardedAdListener {
                    override fun onRewardedAdShow() {
                        // The show is confirmed. rewardVerify is cleared so that only a verify for
                        // this show grants the reward, the show timer stops, and the cache is
                        // marked as used.
                        rewardVerify = false
                        cancelShowTimer()
                        shutDialog()

                        Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_load_show", if (oldUser) "old" else "new")
                        loadSuccess = false
                        // A lifetime show counter kept in KeyValueStore.
                        val i = KeyValueStore.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                        KeyValueStore.putInt("KEY_SHOW_VIDEO_TIMES", i)
                        LogUtil.d(TAG, "onRewardedAdShow showTimes = $i")
                        val showEcpm: GMAdEcpmInfo? = ad.showEcpm
                        if (showEcpm != null) {
                            LogUtil.d(TAG,
                                "onRewardedAdShow ad RequestId = " + requestId + " getReqBiddingType() = " + showEcpm.reqBiddingType)
                            // Each block below compares the platform name, or the custom platform
                            // name, to pick the label sent with the type "1" report.
                            if (!showReported) {
                                showReported = true
                                if ("gdt" == showEcpm.adNetworkPlatformName || "414" == showEcpm.adNetworkPlatformName ||
                                    "ADylh" == showEcpm.customAdNetworkPlatformName
                                ) {
                                    reportAd(showEcpm.adNetworkRitId,
                                        "广点通",
                                        "1",
                                        showEcpm.preEcpm,
                                        showEcpm.requestId)
                                }
                                if ("pangle" == showEcpm.adNetworkPlatformName) {
                                    // Pangle shows are also filtered by request id. When requestId
                                    // is empty or differs from showEcpm.requestId, the new id is
                                    // stored and reported; a repeat of the same id is skipped.
                                    if (TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(
                                            requestId) && requestId != showEcpm.requestId) {
                                        LogUtil.d(TAG, "onRewardedAdShow new RequestId = " + showEcpm.requestId)
                                        requestId = showEcpm.requestId
                                        reportAd(showEcpm.adNetworkRitId,
                                            "穿山甲",
                                            "1",
                                            showEcpm.preEcpm,
                                            showEcpm.requestId)
                                    }
                                }
                                if ("ks" == showEcpm.adNetworkPlatformName || "853" == showEcpm.adNetworkPlatformName ||
                                    "ADks" == showEcpm.customAdNetworkPlatformName
                                ) {
                                    // For this network, the 30 s timeout timer is cancelled once
                                    // the show is confirmed.
                                    cancelTimeOut()
                                    reportAd(showEcpm.adNetworkRitId,
                                        "快手",
                                        "1",
                                        showEcpm.preEcpm,
                                        showEcpm.requestId)
                                }
                                if ("baidu" == showEcpm.adNetworkPlatformName || "1708" == showEcpm.adNetworkPlatformName ||
                                    "ADbd" == showEcpm.customAdNetworkPlatformName
                                ) {
                                    reportAd(showEcpm.adNetworkRitId,
                                        "百度",
                                        "1",
                                        showEcpm.preEcpm,
                                        showEcpm.requestId)
                                }
                                if ("sigmob" == showEcpm.adNetworkPlatformName) {
                                    reportAd(showEcpm.adNetworkRitId,
                                        "sigmob",
                                        "1",
                                        showEcpm.preEcpm,
                                        showEcpm.requestId)
                                }
                            }
                        }
                        AnswerSoundPlayer.pauseMusic()
                        waitingForShow = false
                        // Without SDK-side caching, the next ad is preloaded as soon as this one
                        // appears.
                        if (!AppConfigHolder.appConfig.isUseRewardSdkCache) {
                            loadAdWhenReady()
                        }
                    }

                    override fun onRewardedAdShowFail(adError: AdError) {
                        // Marks a show as pending and reloads, so the next onRewardVideoCached
                        // calls showRewardAd again. The dialog is rebuilt to cover the wait.
                        waitingForShow = true
                        loadAdWhenReady()
                        shutDialog()
                        showLoadingDialog()
                        LogUtil.d(TAG,
                            "onRewardedAdShowFail message = " + adError.message + " code " + adError.code)
                    }

                    override fun onRewardClick() {
                        LogUtil.d(TAG, "onRewardClick ")
                        LogUtil.e(TAG, "onRewardClick adReport click id = ${ad.adNetworkPlatformId}")
                        val showEcpm: GMAdEcpmInfo? = ad.showEcpm
                        if (showEcpm != null) {
                            if ("pangle" == showEcpm.adNetworkPlatformName) {
                                reportAd(showEcpm.adNetworkRitId,
                                    "穿山甲",
                                    "2",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId)
                            }
                            if ("gdt" == showEcpm.adNetworkPlatformName || "414" == showEcpm.adNetworkPlatformName ||
                                "ADylh" == showEcpm.customAdNetworkPlatformName
                            ) {
                                reportAd(showEcpm.adNetworkRitId,
                                    "广点通",
                                    "2",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId)
                            }
                            if ("ks" == showEcpm.adNetworkPlatformName || "853" == showEcpm.adNetworkPlatformName ||
                                "ADks" == showEcpm.customAdNetworkPlatformName
                            ) {
                                reportAd(showEcpm.adNetworkRitId,
                                    "快手",
                                    "2",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId)
                            }
                            if ("baidu" == showEcpm.adNetworkPlatformName || "1708" == showEcpm.adNetworkPlatformName ||
                                "ADbd" == showEcpm.customAdNetworkPlatformName
                            ) {
                                reportAd(showEcpm.adNetworkRitId,
                                    "百度",
                                    "2",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId)
                            }
                            if ("sigmob" == showEcpm.adNetworkPlatformName) {
                                reportAd(showEcpm.adNetworkRitId,
                                    "sigmob",
                                    "2",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId)
                            }
                        }
                        //记录奖励视频点击次数
                        KeyValueStore.putInt("KEY_REWARD_CLICK_TIMES",
                            KeyValueStore.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1)
                    }

                    override fun onRewardedAdClosed() {
                        LogUtil.d(TAG, "onRewardedAdClosed")
                        // For every platform except 7, the reward is dispatched on close if that
                        // has not happened yet. dispatchCallback still does nothing without an
                        // earlier onRewardVerify, but the watch-finish report is sent either way.
                        if (showAd != null) {
                            if (showAd!!.adNetworkPlatformId != 7 && !rewardCompleted) {
                                dispatchCallback()
                                reportWatchFinish()
                            }
                        }
                    }

                    override fun onVideoComplete() {
                        LogUtil.d(TAG, "onVideoComplete")
                    }

                    override fun onSkippedVideo() {
                        LogUtil.d(TAG, "onSkippedVideo")
                    }

                    override fun onVideoError() {
                        LogUtil.d(TAG, "onVideoError")
                    }

                    override fun onRewardVerify(rewardItem: RewardItem) {
                        // Recording the verification here is what lets the later close or timeout
                        // path grant the reward.
                        rewardVerify = true
                        LogUtil.d(TAG, "onRewardVerify")
                        //平台7在此回调，其余平台在onRewardedAdClosed中回调
                        if (ad.adNetworkPlatformId == 7 && !rewardCompleted) {
                            dispatchCallback()
                            reportWatchFinish()
                        }
                    }
                })
                // The timer is armed after the SDK show call: platform 7 gets the 30 s reward
                // timeout, and other platforms get the 20 s show confirmation timer.
                ad.showRewardAd(activity)
                //开始视频显示开始计时器
                if (ad.adNetworkPlatformId == 7) {
                    startTimeOut()
                } else {
                    startShowTimeOut()
                }
                // forceShow applies to one request only.
                forceShow = false
                LogUtil.d(TAG,
                    "showRewardAd adNetworkPlatformId: ${ad.adNetworkPlatformId}   adNetworkRitId：${ad.adNetworkRitId}   preEcpm: ${ad.preEcpm}")
                return
            }
        }
        // Loading path: there is no ready ad, so the dialog covers the wait.
        showLoadingDialog()

        LogUtil.d(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
        showAd = null
        // Example: after showRewardVideo resets the count to 0, passes with counts 0 to 3 each
        // start a load, and the fifth pass, at 4, returns without loading.
        if (showRetryCount > 3) {
            LogUtil.e(TAG, "---广告加载失败重试次数大于3次---")
            return
        }
        showRetryCount++
        startLoadingTimeOut()
        // onRewardVideoCached checks this flag and calls showRewardAd again.
        waitingForShow = true
        loadAdWhenReady()
    }

    /**
     * Each call creates a new GMRewardAd, replacing loadedAd, and requests it with the current
     * activity and the reward ad unit id.
     */
    private fun loadAd() {
        loadedAd = GMRewardAd(activity, AdConfig.getRewardAdUnitId())
        val map: MutableMap<String, String> = HashMap()
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"
        // The custom data map carries a fixed string per network, plus the unit id under
        // "gromoreExtra".
        map["gromoreExtra"] = AdConfig.getRewardAdUnitId()
        //创建广告请求参数AdSlot
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false).setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setDownloadType(if (KeyValueStore.getInt(
                    "KEY_AD_HE_GUI", 0) == 1) 1 else 0)
            .setCustomData(map)
            .setRewardName("金币")
            .setRewardAmount(3).setBidNotify(true).setUserID(CommonApp.userId)
            .setUseSurfaceView(false)
            .setOrientation(1).build()
        // Counted before the request is sent, once per load attempt.
        Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_load", if (oldUser) "old" else "new")

        // A successful load only marks the ad as loaded; showing a waiting request happens in
        // onRewardVideoCached.
        loadedAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                loadSuccess = true
                loadAttempts = 0
                Log.e(TAG, "load RewardVideo ad success !")
                if (loadedAd != null) {
                    // The bidding details are only logged.
                    if (!loadedAd!!.multiBiddingEcpm.isNullOrEmpty()) {
                        val multiBiddingEcpmList = loadedAd!!.multiBiddingEcpm
                        for (info in multiBiddingEcpmList) {
                            if (info != null) {
                                LogUtil.d(TAG, "多阶+client相关信息 " +
                                            "AdNetworkPlatformId" + info.adNetworkPlatformId + "  " +
                                            "AdNetworkRitId:" + info.adNetworkRitId + "  " +
                                            "ReqBiddingType:" + info.reqBiddingType + "  " +
                                            "PreEcpm:" + info.preEcpm + "  " +
                                            "LevelTag:" + info.levelTag + "  " +
                                            "ErrorMsg:" + info.errorMsg)
                            }
                        }
                    }
                    Log.e(TAG, "load RewardVideo ad success " + loadedAd!!.isReady)
                    LogUtil.e(TAG, "reward ad loadinfos: " + loadedAd!!.adLoadInfoList)
                }
            }

            // Retries through loadAdWhenReady until loadAttempts exceeds 2. Then it resets the
            // count, closes the dialog if a show was waiting, and records the failure code and
            // message.
            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                if (loadAttempts > 2) {
                    loadAttempts = 0
                    if (waitingForShow) {
                        shutDialog()
                    }
                    Analytics.getInstance().commonEvent(CommonApp.instance,
                        "count_reward_video_load_fail", adError.code.toString() + adError.message)
                } else {
                    loadAdWhenReady()
                }
                Log.e(TAG,
                    "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = $loadAttempts")
            }

            override fun onRewardVideoCached() {
                // A cached ad ends the loading timeout and, if a show is pending, plays it
                // immediately.
                cancelLoadingTimer()
                loadAttempts = 0
                Analytics.getInstance().commonEvent(CommonApp.instance, "count_reward_video_load_success", if (oldUser) "old" else "new")
                Log.d(TAG, "onRewardVideoCached....缓存成功")
                CommonUtils.refreshAdCache()
                loadSuccess = true
                if (waitingForShow) {
                    waitingForShow = false
                    showRewardAd()
                }
            }
        })
    }

    /**
     * The attempt is counted before the branch, so a load deferred to configCallback also counts
     * toward the retry limit.
     */
    private fun loadAdWhenReady() {
        
        loadAttempts += 1
        //config配置拉取成功，开始加载广告
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.d(TAG, "load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            LogUtil.d(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * Reports a show with the "快手" label for the shown ad's RIT id and ecpm info. Nothing is
     * reported when the ecpm info or the RIT id is empty.
     */
    private fun reportDefaultAd() {
        // The RIT id that is checked and reported comes from showAd, while the ecpm and request id
        // come from its showEcpm.
        val showEcpm: GMAdEcpmInfo? = showAd?.showEcpm
        showEcpm?.let {
            if (!TextUtils.isEmpty(showAd?.adNetworkRitId)) {
                reportAd(showAd?.adNetworkRitId ?: "",
                    "快手",
                    "1",
                    showEcpm.preEcpm,
                    showEcpm.requestId)
            }
        }
    }
}
