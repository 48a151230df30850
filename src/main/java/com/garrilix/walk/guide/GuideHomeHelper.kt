/*
 * Coordinates the guide popups on the walk home screen: the new-user red packet, the limited-time
 * activity and the random cash dialog. showGuide starts the chain by either showing the new-user
 * popup after a short delay or going straight to postRewardEvent. The new-user path may play a
 * reward ad, requests the packet, shows the result dialog and, on its dismissal, refreshes home
 * and posts the follow-up events. Per-instance flags stop each popup from opening twice, while the
 * RTA flags and the last popup live in the companion and are shared by all instances.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.walk.AppUpdateEvent
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.LimitedActivityEvent
import com.garrilix.common.event.RtaEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdLoader
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialog.RedPacketDialogFragment
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.model.RequestNewUserRedPacketModel
import com.garrilix.walk.home.model.SignupModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import org.greenrobot.eventbus.EventBus
import unnamed.AdConfig
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder
import unnamed.AppConfigHolder
import unnamed.Analytics
import unnamed.DimenUtils
import unnamed.HomeDataListener
import unnamed.KeyValueStore
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.PresenterCallback
import unnamed.UserManager

/**
 * 首页引导管理器
 * 负责新人红包、限时活动、随机提现弹窗及后续弹窗事件的协调
 */
class GuideHomeHelper private constructor(activity: Activity?) {

    private val tag = "GuideHomeHelper"
    /**
     * Bound to the main looper, so the delayed new-user popup runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set only by the constructor; every popup method checks login with it and then dereferences
     * it with !!.
     */
    var activity: Activity? = activity
        private set

    /**
     * Each flag is set before its popup is built and is never cleared, so each popup opens at most
     * once per helper instance.
     */
    private var limitedDialogShown = false
    private var newUserDialogShown = false
    private var randomTxDialogShown = false
    private var guideShown = false

    /**
     * The constructor is private; instances come through this companion, which is handed the
     * constructor reference.
     */
    companion object : AdLoader<GuideHomeHelper, Activity>(::GuideHomeHelper) {
        /**
         * Stays true until the limited-activity dialog's confirm or sign-up stores the key as
         * true.
         */
        fun shouldShowGuide(): Boolean =
            !KeyValueStore.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false)

        /**
         * Companion state, so the RTA sequence carries across helper instances rather than
         * resetting with each one.
         */
        private var rtaDialogShown = false
        private var rtaPending = false

        /**
         * Lets outside code mark the RTA dialog as already handled, so postRewardEvent skips
         * RtaEvent.
         */
        fun setRtaDialogShown(value: Boolean) {
            rtaDialogShown = value
        }

        /** The last guide popup a helper showed (new-user packet, limited activity, random cash). */
        private var guidePopup: BasePopupView? = null

        /** Whether one of the home's guide popups is on screen now. */
        @JvmStatic
        fun isGuideVisible(): Boolean = guidePopup?.isShow == true
    }

    /**
     * 构建 BasePopupView 的统一 Builder
     */
    private fun createPopupBuilder(act: Activity): XPopup.Builder {
        return XPopup.Builder(act).apply {
            popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            autoOpenSoftInput(false)
            dismissOnTouchOutside(false)
            hasShadowBg(true)
            moveUpToKeyboard(false)
            enableDrag(false)
            dismissOnTouchOutside(false)
        }
    }

    /**
     * 刷新主页 + 触发后续事件
     */
    private fun refreshHomeMain() {
        // The refresh is posted before the follow-up events, so home reloads first.
        EventBus.getDefault()
            .post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        postRewardEvent()
    }

    /**
     * 发送首页后续弹窗事件
     */
    private fun postRewardEvent() {
        // Works as a two-step sequence. If the RTA dialog has not been handled, tx is off and the
        // alipay RTA switch is on, the first call posts RtaEvent and marks it pending. The next
        // call clears the pending flag and posts SignInEvent. Every later call also falls to
        // SignInEvent, because rtaDialogShown stays true.
        val appConfigBean = AppConfigHolder.appConfig
        if (rtaPending) {
            rtaPending = false
            EventBus.getDefault()
                .post(SignInEvent(true, true))
        } else if (!rtaDialogShown && !appConfigBean.isRta_is_tx && appConfigBean.isZfb_rta_switch) {
            rtaDialogShown = true
            rtaPending = true
            EventBus.getDefault().post(RtaEvent())
        } else {
            EventBus.getDefault()
                .post(SignInEvent(true, true))
        }
    }

    /**
     * 请求新人红包
     */
    private fun requestNewUserRedPacket() {
        val model = RequestNewUserRedPacketModel(object : PresenterCallback<RedPacketBean> {
            override fun onSuccess(it: RedPacketBean?, code: Int) {
                // A null body ends here, with no dialog and no follow-up event.
                if (it == null) return
                // Stored before the dialog shows, so showGuide will not offer the new-user packet
                // again.
                KeyValueStore.putBoolean("KEY_NEW_USER_RED", true)
                LogUtil.e(tag, "did = ${it.did} gold = ${it.hongbao_gold}")
                showRedPacketDialog(it)
            }

            override fun onFailure(errMsg: String, code: Int) {
                LogUtil.e(tag, "errMsg = $errMsg")
                // A failed request still moves on to the follow-up events, so the home chain
                // continues.
                postRewardEvent()
            }
        })
        model.requestNewUserRedPacket(UserManager.getInstance().userId)
    }

    private fun showNewUserDialog(userData: AppConfigBean.UserDataBean) {
        // Returns silently when not logged in; the later !! dereferences rely on this check.
        if (!LoginChecker.checkLogin(activity)) return
        if (newUserDialogShown) return
        newUserDialogShown = true
        LogUtil.d("NewUserToAds ", "---显示新人红包弹窗---")
        val act = activity!!
        val builder = createPopupBuilder(act).apply {
            maxWidth(ScreenUtils.getScreenWidth(activity!!))
        }
        val popupView = KNewUserRedPacketDialog(
            activity!!,
            userData
        ) { result ->
            if (result == 1) {
                // With video_close set, the packet is requested directly, without an ad.
                if (userData.isVideo_close) {
                    requestNewUserRedPacket()
                } else {
                    LogUtil.d("NewUserToAds ", "---显示新人红包弹窗，激励视频---")
                    // Picks the ad path by AdConfig. One path uses the single reward-video
                    // presenter with forced showing, and the other uses the best-inter full reward
                    // presenter. Both end in requestNewUserRedPacket.
                    if (!AdConfig.useBestInter()) {
                        val presenter = RewardXrhlSinglePresenter.getInstance(activity!!)
                        presenter.setForceShow(true)
                        presenter.showRewardVideo(activity!!, AdConstants.NEW_USER_RED_PACKET,
                            object : RewardXrhlSinglePresenter.RewardCallback {
                                override fun success() {
                                    requestNewUserRedPacket()
                                }
                            })
                    } else {
                        val builder = AdRequestBuilder(activity!!, AdConstants.NEW_USER_RED_PACKET)
                        builder.setListener(object : HomeDataListener {
                            override fun onGoldLoaded(goldBean: GoldBean?, token: String?) {
                            }

                            // The packet is requested from the failure of the best-inter
                            // presenter, so a failed ad still grants the reward.
                            override fun onLoadError(errMsg: String?) {
                                requestNewUserRedPacket()
                            }
                        })
                        BestInterFullRewardAdPresenter.getInstance(activity!!)
                            .showAd(activity!!, builder.build(), AdLoadCallback(builder))

                    }
                }
            } else {
                LogUtil.d("NewUserToAds ", "---关闭新人红包弹窗---")
                // The AppUpdateEvent is posted only when the double red packet setting is 0, and
                // only on close.
                if (AppConfigHolder.appConfig.nuser_double_red_packet == 0) {
                    EventBus.getDefault().post(AppUpdateEvent(true, ""))
                }
                postRewardEvent()
            }
        }
        builder.asCustom(popupView)
        popupView.show()
        // Kept in the companion so isGuideVisible can report it from anywhere.
        guidePopup = popupView
        // Clearing the new flags right after showing makes the isNew check in showGuide fail on a
        // later pass.
        AppConfigHolder.appConfig.setNewConfig(false)
        AppConfigHolder.appConfig.userData?.setIsNew(0)
    }

    private fun showRedPacketDialog(bean: RedPacketBean) {
        if (!LoginChecker.checkLogin(activity)) return
        LogUtil.d("NewUserToAds ", "---新用户获得奖励，红包弹窗---")
        val dialog = RedPacketDialogFragment.newInstance()
        dialog.show(
            (activity!! as FragmentActivity).supportFragmentManager,
            "RedPacketDialog",
            bean
        )
        // Dismissing the reward dialog is what continues the chain, by refreshing home and posting
        // the follow-up events.
        dialog.setOnDismissListener {
            refreshHomeMain()
        }
    }

    /**
     * 显示限时活动弹窗
     * @param launcher 用于报名后跳转答题页的 ActivityResultLauncher
     */
    fun showLimitedActivityDialog(launcher: ActivityResultLauncher<Intent>?) {
        if (!LoginChecker.checkLogin(activity)) return
        if (limitedDialogShown) return
        limitedDialogShown = true
        val act = activity!!
        val builder = createPopupBuilder(act).apply {
            offsetY(0)
            maxWidth(ScreenUtils.getScreenWidth(activity!!))
        }
        val popupView = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.OnActionListener {
            override fun onConfirm() {
                // Storing this key turns shouldShowGuide false.
                KeyValueStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                // Chooses which event follows confirmation, WithdrawEvent or LimitedActivityEvent,
                // from GuideMainUtils.
                if (GuideMainUtils.shouldShowMainGuide()) {
                    EventBus.getDefault().post(WithdrawEvent(true))
                } else {
                    EventBus.getDefault().post(LimitedActivityEvent(true))
                }
            }

            override fun onRules() {
                // Uses safe access because config may be null here, while other methods read
                // AppConfigHolder.appConfig directly.
                val rulesLink = AppConfigHolder.appConfig?.ctivity_rules_link
                // Opens the rules page only for a non-empty link; otherwise a toast is shown.
                if (!TextUtils.isEmpty(rulesLink)) {
                    val intent = Intent(activity!!, WebActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "web_url" to rulesLink,
                            "web_titlebar_bg_is_alpha" to true
                        )
                    )
                    activity!!.startActivity(intent)
                } else {
                    ToastHelper.showToast("暂无链接")
                }
            }

            override fun onSignUp() {
                // The key is stored before the sign-up request, so it stays set even if sign-up
                // fails.
                KeyValueStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                val signupModel = SignupModel(object : PresenterCallback<SignupActivityBean.Result> {
                    override fun onSuccess(it: SignupActivityBean.Result?, code: Int) {
                        // Any bm_is_success value other than "0" counts as success. For example,
                        // "1" sets the sign-up status to 2, opens the answer page and allows the
                        // main guide.
                        if (it != null && it.bm_is_success != "0") {
                            AppConfigHolder.appConfig?.userData?.setBmCgStatus(2)
                            // With a null launcher, no page opens, but the status and guide flag
                            // are still updated.
                            launcher?.launch(Intent(activity, AnswerQYActivity::class.java))
                            GuideMainUtils.isGuideAllowed = true
                        } else {
                            ToastHelper.showToast("报名失败!")
                        }
                    }

                    override fun onFailure(s: String?, code: Int) {
                        ToastHelper.showToast("报名失败!")
                    }
                })
                signupModel.requestSignup()
            }
        })
        builder.asCustom(popupView)
        popupView.show()
        guidePopup = popupView
    }

    /**
     * 启动完整引导流程
     */
    fun showGuide() {
        if (guideShown) return
        guideShown = true

        GuideMainUtils.registerGuideEvents()

        // A new-user popup needs userData, a non-zero isNew and no packet already granted;
        // otherwise only the follow-up events are posted.
        val userData = AppConfigHolder.appConfig.userData
        if (userData != null && userData.isNew != 0 && !KeyValueStore.getBoolean(
                "KEY_NEW_USER_RED",
                false
            )
        ) {
            Analytics.getInstance().commonEvent(CommonApp.appContext, "count_show_new_user_red")
            // The popup appears 400 ms later and reads userData again at that moment rather than
            // reusing the value checked here.
            handler.postDelayed(
                {
                    showNewUserDialog(AppConfigHolder.appConfig.userData)
                },
                400L
            )
        } else {
            postRewardEvent()
        }
    }

    /**
     * 显示随机提现弹窗
     * @param clickListener 弹窗回调
     */
    fun showRandomTxDialog(clickListener: (Int) -> Unit) {
        if (!LoginChecker.checkLogin(activity)) return
        if (randomTxDialogShown) return
        randomTxDialogShown = true
        // Persists how many times the random cash dialog has been shown, adding one each time it
        // opens.
        KeyValueStore.putInt(
            "SHOW_RANDOM_TX_DIALOG_COUNT",
            KeyValueStore.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) + 1
        )
        val act = activity!!
        val builder = createPopupBuilder(act).apply {
            // The width leaves a margin of 56 dp. If dp2px(56) gives 168 on a 1080-pixel screen,
            // the maximum width is 912.
            maxWidth(ScreenUtils.getScreenWidth(activity!!) - DimenUtils.dp2px(56))
        }
        // The caller's listener is passed straight to the dialog; this helper does not handle its
        // clicks.
        val popupView = RandomTxDialog(activity!!, clickListener)
        builder.asCustom(popupView)
        popupView.show()
        guidePopup = popupView
    }

    fun release() {
    }
}
