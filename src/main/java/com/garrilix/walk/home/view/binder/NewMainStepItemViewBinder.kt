/*
 * Binds the home screen's NewHomeMainUserInfo item with a ViewHolder that turns taps on task
 * slots, a countdown, sign-in, help, withdraw and feedback views into activity launches, EventBus
 * posts, analytics events and SignTaskListener calls. In its attach callback the holder registers
 * itself on EventBus and observes the red packet LiveData from GuideMainUtils. On detach it undoes
 * both and saves the countdown's remaining time so the next attach can resume it. GuideTouchEvent
 * lets a guide flow replay taps by calling performClick on cached views. A shared selected index
 * in the companion picks which of three layouts such a replay targets.
 */
package com.garrilix.walk.home.view.binder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.AdConstants
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivity
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.HomeDataListener
import unnamed.ImageLoader
import unnamed.LogUtil
import unnamed.RunnableTask
import unnamed.SignTaskListener

class NewMainStepItemViewBinder : ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.ViewHolder>() {


    /**
     * Implements click, HomeDataListener and attach-state callbacks itself, so one holder object
     * owns all of its item's listeners and their per-item state.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, HomeDataListener, View.OnAttachStateChangeListener {
        private val blinkAnimation: Animation? = null
        private var guideTextView: TextView? = null
        private var guideViewOne: View? = null
        private var rightLayout: RelativeLayout? = null
        private var middleLayout: RelativeLayout? = null
        private var leftLayout: RelativeLayout? = null
        private var helpTextView: TextView? = null
        /**
         * Read with !! in the feedback branch, so it must be set before that view can be clicked.
         */
        private var userInfo: NewHomeMainUserInfo? = null
        private val stepRewardEnabled = false
        private val signTask: HomeSignTask? = null
        /**
         * Receives withdraw, sign and help clicks; each of those calls is skipped without notice
         * while this is null.
         */
        private var presenter: SignTaskListener? = null
        private val leftTopTask: MainHeaderTaskBean? = null
        private val leftBottomTask: MainHeaderTaskBean? = null
        private val rightTopTask: MainHeaderTaskBean? = null
        private var countDownView: CountdownView? = null
        /**
         * Remaining countdown saved on detach from CountdownView.remainTime and restarted on
         * attach only when above zero, so a finished or never-set countdown is not restarted.
         */
        private var countDownTime: Long = 0
        /**
         * Gates the count_down_lay_1 tap: when true the tap posts an ad event, and otherwise it
         * shows a cooldown toast.
         */
        private var enableCountDownClick: Boolean = false
        /**
         * These slot type strings are compared with "lmkhb" to pick POSITION_MONEY_RED and the
         * matching analytics event; any other value, including null, takes the POSITION_RED path.
         */
        private var leftTopType: String? = null
        private var leftBottomType: String? = null
        private var rightTopType: String? = null
        /**
         * Must be assigned before the first attach, since reading a lateinit property earlier
         * throws. It is added with observeForever, which ignores lifecycle, so only the removal on
         * detach stops callbacks to a detached holder.
         */
        private lateinit var countDownObserver: Observer<Boolean>

        private val leftTopReady = false
        private val leftBottomReady = false
        private val rightTopReady = false
        private val countDownFinished = false

        /**
         * Proceeds only when ClickUtils.isFastClick() returns true and the item view has a
         * context; then it dispatches on the view id, and ids not listed have no effect.
         */
        override fun onClick(v: View) {
            if (!ClickUtils.isFastClick()) {
                return
            }
            val context = itemView.context ?: return
            when (v.id) {
                R.id.withdrawTv -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10)
                    context.startActivity(intent)
                    Analytics.getInstance().onEvent(CommonApp.pageTag, "homepg_jbtx_click")
                }

                // The three task slots share one flow. A missing task does nothing, and a slot
                // that is not ready shows a toast and returns. Type "zfblxj" goes to the
                // presenter's withdraw path. Any other type posts a YunDongEvent with the task id
                // as text and false, then logs an analytics event chosen by the separate type
                // field. A null task_id becomes the text "null".
                R.id.task_lay_left_top -> {
                    if (leftTopTask == null) {
                        return
                    }
                    if (!leftTopReady) {
                        ToastUtils.showToast("红包冷却中，请稍后再来!")
                        return
                    }
                    if ("zfblxj" == leftTopTask.type) {
                        Analytics.getInstance().onEventWithLabel(CommonApp.pageTag, "cashicon-click", "cashicon-click-count(点击次数)")
                        // remain_num of 1 or more reaches onWithdrawClick; 0, or null through the
                        // elvis, shows the limit toast instead.
                        if ((leftTopTask?.remain_num ?: 0) > 0) {
                            presenter?.onWithdrawClick(leftTopTask)
                        } else {
                            ToastUtils.showToast("今日领取已达上限，请明日再来~")
                        }
                    } else {
                        EventBus.getDefault().post(
                            YunDongEvent(
                                "${leftTopTask?.task_id}",
                                false,
                                if (leftTopType == "lmkhb") YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                            )
                        )
                        if (leftTopType == "lmkhb") {
                            Analytics.getInstance().onEvent(CommonApp.pageTag, "homepg_flowhbicon_click")
                        } else {
                            Analytics.getInstance().onEvent(CommonApp.pageTag, "homepg_flowjbicon_click")
                        }
                    }
                }

                // Same flow as the left-top slot, using leftBottomTask and leftBottomType.
                R.id.task_lay_left_bottom -> {
                    if (leftBottomTask == null) {
                        return
                    }

                    if (!leftBottomReady) {
                        ToastUtils.showToast("红包冷却中，请稍后再来!")
                        return
                    }

                    if ("zfblxj" == leftBottomTask.type) {
                        Analytics.getInstance().onEventWithLabel(CommonApp.pageTag, "cashicon-click", "cashicon-click-count(点击次数)")
                        if ((leftBottomTask?.remain_num ?: 0) > 0) {
                            presenter?.onWithdrawClick(leftBottomTask)
                        } else {
                            ToastUtils.showToast("今日领取已达上限，请明日再来~")
                        }
                    } else {
                        EventBus.getDefault().post(
                            YunDongEvent(
                                "${leftBottomTask?.task_id}",
                                false,
                                if (leftBottomType == "lmkhb") {
                                    YunDongEvent.POSITION_MONEY_RED
                                } else {
                                    YunDongEvent.POSITION_RED
                                }
                            )
                        )

                        if (leftBottomType == "lmkhb") {
                            Analytics.getInstance().onEvent(CommonApp.pageTag, "homepg_flowhbicon_click")
                        } else {
                            Analytics.getInstance().onEvent(CommonApp.pageTag, "homepg_flowjbicon_click")
                        }
                    }
                }

                // Same flow again, using rightTopTask and rightTopType.
                R.id.task_lay_right_top -> {
                    if (rightTopTask == null) {
                        return
                    }

                    if (!rightTopReady) {
                        ToastUtils.showToast("红包冷却中，请稍后再来!")
                        return
                    }

                    if ("zfblxj" == rightTopTask.type) {
                        Analytics.getInstance().onEventWithLabel(CommonApp.pageTag, "cashicon-click", "cashicon-click-count(点击次数)")
                        if ((rightTopTask?.remain_num ?: 0) > 0) {
                            presenter?.onWithdrawClick(rightTopTask)
                        } else {
                            ToastUtils.showToast("今日领取已达上限，请明日再来~")
                        }
                    } else {
                        EventBus.getDefault().post(
                            YunDongEvent(
                                "${rightTopTask?.task_id}",
                                false,
                                if (rightTopType == "lmkhb") {
                                    YunDongEvent.POSITION_MONEY_RED
                                } else {
                                    YunDongEvent.POSITION_RED
                                }
                            )
                        )

                        if (rightTopType == "lmkhb") {
                            Analytics.getInstance().onEvent(CommonApp.pageTag, "homepg_flowhbicon_click")
                        } else {
                            Analytics.getInstance().onEvent(
                                CommonApp.pageTag,
                                "homepg_flowjbicon_click"
                            )
                        }
                    }
                }

                R.id.count_down_lay_1 -> {
                    Log.e(
                        "MainFlowTopItemViewBinder",
                        "手气红包 mDisableClickLuckCountDownImg = $countDownFinished mEnableClickLuckCountDownImg = $enableCountDownClick"
                    )
                    // Checked before enableCountDownClick, so the finished state shows its toast
                    // even when clicks are enabled.
                    if (countDownFinished) {
                        ToastUtils.showToast("今日手气红包领取完毕，请明天再来")
                        return
                    }
                    if (enableCountDownClick) {
                        // Posts AdConstants with true, "limitSqhb", AdConstants.AD_POSITION and an
                        // empty string; any subscriber to AdConstants acts on it.
                        EventBus.getDefault().post(
                            AdConstants(
                                true, "limitSqhb", AdConstants.AD_POSITION, ""
                            )
                        )
                    } else {
                        ToastUtils.showToast("手气红包冷却中，请稍后再来")
                    }
                }

                // withdrawTv, chb_img and charge_img all open InnerSplashActivity and differ only
                // in the EXTRA_TYPE value (10, 3 and 4).
                R.id.chb_img -> {
                    val intent1 = Intent(context, InnerSplashActivity::class.java)
                    intent1.putExtra(InnerSplashActivity.EXTRA_TYPE, 3)
                    context.startActivity(intent1)
                }

                R.id.qd_img -> {
                    // Passes signTask even when it is null; handling of null is left to the
                    // presenter.
                    presenter?.onSignClick(signTask)
                }

                R.id.charge_img -> {
                    val intent2 = Intent(context, InnerSplashActivity::class.java)
                    intent2.putExtra(InnerSplashActivity.EXTRA_TYPE, 4)
                    context.startActivity(intent2)
                }

                R.id.stepClickGetGoldBtn -> {
                    if (!stepRewardEnabled) {
                        ToastUtils.showToast("你刚兑换了金币，请再积累步数后来领取吧!")
                        return
                    }
                    // The event's boolean is the inverse of isCd_reward_ad, so a config value of
                    // true sends false; the task id is an empty string for the step reward.
                    val isCdRewardAd = AppConfigHolder.config.isCd_reward_ad
                    EventBus.getDefault()
                        .post(
                            YunDongEvent(
                                "",
                                !isCdRewardAd,
                                YunDongEvent.POSITION_STEP
                            )
                        )
                    Analytics.getInstance().onEvent(
                        CommonApp.pageTag,
                        "homepg_walkingreward_click"
                    )
                }

                R.id.helpTv -> {
                    presenter?.onHelpClick()
                }

                R.id.withdrawMoneyTv -> {
                    Analytics.getInstance()
                        .onEvent(CommonApp.pageTag, "homepg_hbtx_click")
                    EventBus.getDefault().post(MoneyWithDrawEvent())
                }

                R.id.feedback_tv -> {
                    val intent3 = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle()
                    // The !! throws if userInfo was never stored, and data must also be non-null
                    // for kf_url to be read.
                    bundle.putString("Url", userInfo!!.data.kf_url)
                    bundle.putString("Task", "H5")
                    bundle.putString("Title", "意见反馈")
                    bundle.putBoolean("isShowClose", true)
                    intent3.putExtras(bundle)
                    context.startActivity(intent3)
                }
            }
        }

        /**
         * Delivered on the main thread only while registered, that is, between attach and detach.
         * Each position replays a tap with performClick, so the result is whatever listener that
         * view has. Positions 1, 2 and 4 use !!, so those views must be set before a matching
         * event arrives, and unknown positions are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            when (event.position) {
                1 -> {
                    guideViewOne!!.performClick()
                }

                2 -> {
                    helpTextView!!.performClick()
                }

                3 -> {
                    val anchorLayout : RelativeLayout?
                    val position : Int = getSelectedPosition()
                    // Maps the shared index 0, 1 and 2 to the left, middle and right layouts; the
                    // initial -1 or any other value gives null, and the tap is skipped.
                    anchorLayout = when (position) {
                        0 -> leftLayout
                        1 -> middleLayout
                        2 -> rightLayout
                        else -> null
                    }
                    anchorLayout?.performClick()
                }

                4 -> {
                    guideTextView!!.performClick()
                }
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            // Registering an already registered subscriber makes EventBus throw, hence the
            // isRegistered check when attach repeats.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            // Resumes from the value saved at detach: detaching with 30000 remaining stores 30000,
            // and the next attach calls start(30000).
            countDownView?.let {
                if (countDownTime > 0) {
                    it.start(countDownTime)
                }
            }


            // Each visible layout has its animation cleared before restarting, so a blink already
            // running starts over; layouts that are not VISIBLE are skipped.
            if (blinkAnimation != null) {
                if (rightLayout!!.visibility == View.VISIBLE) {
                    rightLayout!!.clearAnimation()
                    rightLayout!!.startAnimation(blinkAnimation)
                }
                if (leftLayout!!.visibility == View.VISIBLE) {
                    leftLayout!!.clearAnimation()
                    leftLayout!!.startAnimation(blinkAnimation)
                }
                if (middleLayout!!.visibility == View.VISIBLE) {
                    middleLayout!!.clearAnimation()
                    middleLayout!!.startAnimation(blinkAnimation)
                }
            }
            GuideMainUtils.getRedPacketBean().liveData.observeForever(countDownObserver)
            LogUtil.d("MainFlowTopItemViewBinder", "CountDown onViewAttachedToWindow  CountDownTime = $countDownTime")
        }

        /**
         * Mirrors attach: unregisters, snapshots the countdown's remaining time for the next
         * attach, and removes the observer added there.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            countDownView?.let {
                this.countDownTime = it.remainTime
            }
            GuideMainUtils.getRedPacketBean().liveData.removeObserver(countDownObserver)
            LogUtil.d("MainFlowTopItemViewBinder", "CountDown onViewDetachedFromWindow  CountDownTime = $countDownTime")
        }

        /**
         * A HomeDataListener failure is only logged, with no change to the UI.
         */
        override fun onError(errMsg: String) {
            LogUtil.d("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }

        /**
         * Ignores goldBean and msg, and schedules the GetTaskListEvent post through
         * ImageLoader.postDelayed with 1200 as the delay, so subscribers hear of it shortly after
         * the reward and not at once.
         */
        override fun onGoldReceived(goldBean: GoldBean, msg: String) {
            ImageLoader.postDelayed(object : RunnableTask() {
                override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }
            }, 1200)

        }


    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): ViewHolder {
        throw AbstractMethodError()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NewHomeMainUserInfo) {
        throw AbstractMethodError()
    }

    /**
     * Companion state is shared by every holder; selectedPosition starts at -1, which the guide
     * handler treats as no selection.
     */
    companion object {

        /**
         * Called unqualified from the nested ViewHolder, which can reach its outer class's
         * companion members directly.
         */
        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        private var selectedPosition = -1
    }

}
