/*
 * Shows a one-time series of onboarding overlays on the main walk screen, one at a time, in the
 * order step gold, red packet, then withdraw. Each GuideBean pairs a GuideType with a show
 * function. showNextGuide takes beans off the front of guideQueue, skips any whose KeyValueStore
 * flag is already stored, and calls the function, which builds a GuideBuilder overlay anchored on
 * a view found in the given root. The flow only advances after an enabled WithdrawEvent opens
 * guideEventPending, so registerGuideEvents must run first for this object to receive that event.
 * isGuideShowing blocks a second overlay until the current one's onDismiss clears it and stores
 * that guide's seen flag.
 */
package com.garrilix.walk.guide

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.binioter.guideview.GuideBuilder
import com.binioter.guideview.Guide
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtil
import unnamed.KeyValueStore
import unnamed.LoginChecker

/**
 * 引导管理
 */
object GuideMainUtils {

    /**
     *  引导图id
     */
    enum class GuideType {
      STEP_GOLD_GUIDE,//计步奖励金币领取
      LMK_RED_PACKET_GUIDE,//红包
      GOLD_WITHDRAW_GUIDE //金币提现
    }

    /**
     * The order of guideQueue, not of GuideType, sets the display order; each lambda forwards to a
     * private show function that returns false when its anchor view is not in root.
     */
    private val stepGoldBean = GuideBean(GuideType.STEP_GOLD_GUIDE){ root, activity, data-> showGuide1(root, activity, data) }
    //任务卡引导
    val redPacketBean = GuideBean(GuideType.LMK_RED_PACKET_GUIDE){ root, activity, data-> showGuide3(root, activity, data) }
    //提现引导奖励
    val withdrawBean = GuideBean(GuideType.GOLD_WITHDRAW_GUIDE){ root, activity, data-> showGuide2(root, activity, data) }
    //引导队列
    private val guideQueue: MutableList<GuideBean> = mutableListOf(stepGoldBean, redPacketBean, withdrawBean)

    //当前正在显示的引导页
    var currentGuide: Guide? = null
        /**
         * Written only by the show functions, so it keeps pointing at the last created overlay
         * even after that overlay is dismissed.
         */
        private set

    //是否正在显示
    var isGuideShowing = false
        @JvmStatic set

    //是否允许引导页显示
    var isGuideAllowed = false


    /**
     * Returns false without changing any state when guide_1_position is absent, which lets
     * showNextGuide move on to the next bean.
     */
    private fun showGuide1(root: ViewGroup, activity: FragmentActivity, data: MutableLiveData<Boolean>): Boolean {
        val guide3Anchor = root.findViewById<View>(R.id.guide_1_position)
            ?: return false
        val overlay = GuideMainWalk1()
        val builder = GuideBuilder()
        builder.setTargetView(guide3Anchor)
        builder.setAlpha(180)
        builder.setOverlayTarget(true)
        builder.setHighTargetGraphStyle(0)
        builder.setOnVisibilityChangedListener(object : GuideVisibilityAdapter() {
            override fun onDismiss() {
                isGuideShowing = false
                data.value = false
                // The flag is stored only on dismiss, so a guide still open when the process ends
                // counts as unseen in isGuideUnseen next time.
                KeyValueStore.putBoolean("KEY_WALK_MAIN_GUIDE_1",true)
            }

            override fun onShown() {
                data.value = true
            }
        })
        builder.addComponent(overlay)
        val guide3 = builder.createGuide()
        // Set after createGuide because the callback needs the created guide; pressing the button
        // posts GuideTouchEvent(1), then the dismissal runs onDismiss above.
        overlay.callback = {
            EventBus.getDefault().post(GuideTouchEvent(1))
            guide3.dismiss()
        }
        currentGuide = guide3
        guide3?.show(activity)
        // Set after show so showNextGuide refuses to start another overlay until onDismiss clears
        // it.
        isGuideShowing = true
        return true
    }

    /**
     * Maps each type to the key its overlay stores on dismiss; a missing key reads as false, so a
     * guide counts as unseen until it has been dismissed once.
     */
    private fun isGuideUnseen(type: GuideType): Boolean {
        val key = when (type) {
            GuideType.LMK_RED_PACKET_GUIDE -> "KEY_WALK_MAIN_GUIDE_3"
            GuideType.GOLD_WITHDRAW_GUIDE -> "KEY_WALK_MAIN_GUIDE_2"
            GuideType.STEP_GOLD_GUIDE -> "KEY_WALK_MAIN_GUIDE_1"
            else -> return false
        }
        return !KeyValueStore.getBoolean(key, false)
    }

    /**
     * 显示引导第二个
     */
    private fun showGuide2(root: ViewGroup, activity: FragmentActivity, data: MutableLiveData<Boolean>): Boolean {
        // Anchored on withdraw_lay with an 18dp corner and 18dp padding around the highlight;
        // auto-dismiss is on.
        val guide2Anchor = root.findViewById<View>(R.id.withdraw_lay)
        if (guide2Anchor == null) {
            return false
        }
        val builder = GuideBuilder()
        builder.setTargetView(guide2Anchor)
        builder.setAlpha(180)
        builder.setAutoDismiss(true)
        builder.setHighTargetCorner(DensityUtil.dpToPx(18f))
        builder.setHighTargetPadding(DensityUtil.dpToPx(18f))
        val dismissAdapter = object : GuideVisibilityAdapter() {
            override fun onDismiss() {
                data.value = false
                isGuideShowing = false
                KeyValueStore.putBoolean("KEY_WALK_MAIN_GUIDE_2",true)
            }

            override fun onShown() {
                data.value = true
            }

            // A tap on the highlighted target dismisses the guide held in currentGuide and posts
            // GuideTouchEvent(2); the seen flag is stored by onDismiss.
            override fun onTargetClick() {
                super.onTargetClick()
                isGuideShowing = false
                currentGuide?.dismiss()
                EventBus.getDefault().post(GuideTouchEvent(2))
            }
        }
        builder.setOnVisibilityChangedListener(dismissAdapter)
        builder.addComponent(GuideMainWalk2())
        val guide2 = builder.createGuide()
        currentGuide = guide2
        guide2?.show(activity)
        isGuideShowing = true
        return true
    }

    @JvmStatic
    fun shouldShowMainGuide(): Boolean {
        // True until KEY_WALK_MAIN_SHOW_GUIDE is stored as true; nothing in this object writes
        // that key.
        return !KeyValueStore.getBoolean("KEY_WALK_MAIN_SHOW_GUIDE", false)
    }

    private fun showGuide3(root: ViewGroup, activity: FragmentActivity, data: MutableLiveData<Boolean>): Boolean {
        // MainChargeItemViewBinder.lmkPosition picks which task card to point at: 0, 1 and 2 map
        // to three task_lay views, and any other value or a missing view returns false so the
        // queue moves on.
        val target = when (MainChargeItemViewBinder.lmkPosition) {
            1 -> root.findViewById<View>(R.id.task_lay_right_top)
            2 -> root.findViewById<View>(R.id.task_lay_left_bottom)
            0 -> root.findViewById<View>(R.id.task_lay_left_top)
            else -> return false
        } ?: return false
        // The overlay gets the target so it can copy the card's look into its own image.
        val overlay = GuideMainWalk3(target)
        val builder = GuideBuilder()
        builder.setTargetView(target)
        builder.setAlpha(180)
        builder.setOverlayTarget(true)
        builder.setHighTargetGraphStyle(0)
        builder.setAutoDismiss(true)
        builder.setOnVisibilityChangedListener(object : GuideVisibilityAdapter() {
            override fun onDismiss() {
                data.value = false
                isGuideShowing = false
                KeyValueStore.putBoolean("KEY_WALK_MAIN_GUIDE_3",true)
            }

            override fun onShown() {
                data.value = true
            }

            // Stores the seen flag as soon as the target is tapped, not only when the guide is
            // dismissed.
            override fun onTargetClick() {
                KeyValueStore.putBoolean("KEY_WALK_MAIN_GUIDE_3",true)
            }
        })
        builder.addComponent(overlay)
        val guide3 = builder.createGuide()
        // A tap on the overlay's copied image posts GuideTouchEvent(3) and dismisses this guide.
        overlay.callback = {
            EventBus.getDefault().post(GuideTouchEvent(3))
            guide3.dismiss()
        }
        currentGuide = guide3
        guide3?.show(activity)
        isGuideShowing = true
        return true
    }



    /////////////////////////////////////////////////////////////同一触发管理//////////////////////////////////////////////////////////////
    //引导是否可以触发
    private var guideEventPending = false

    /** Whether the guide may be started by the next MainGuideEvent (see showNextGuide). */
    @JvmStatic
    fun canShowGuide(): Boolean = guideEventPending

    /**
     * Opens or closes the gate that showNextGuide checks; registerGuideEvents and every
     * WithdrawEvent also overwrite it.
     */
    @JvmStatic
    fun setCanShowGuide(canShow: Boolean) {
        guideEventPending = canShow
    }

    /** Whether the main guide runs: it was allowed and some of its steps have not been shown yet. */
    @JvmStatic
    fun isGuiding(): Boolean = isGuideAllowed && guideQueue.isNotEmpty()

    /**
     * Every WithdrawEvent sets the pending flag to whether it is enabled; only an enabled event
     * posts MainGuideEvent to start the guide flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEnableEvent(event: WithdrawEvent?) {
        // The gate is set before MainGuideEvent is posted, so a main-thread handler of that event
        // that calls showNextGuide finds it already open.
        guideEventPending = event?.isEnable() == true
        if (event?.isEnable() == true) {
            EventBus.getDefault().post(MainGuideEvent(0, "引导开始"))
        }
    }

    /**
     * guideShowing is passed to the show function, which sets it true in onShown and false in
     * onDismiss; it holds null until then.
     */
    class GuideBean(val type: GuideType,val guideAction:(root:ViewGroup, activity:FragmentActivity, showing:MutableLiveData<Boolean>)-> Boolean){
        val guideShowing: MutableLiveData<Boolean> by lazy {
            MutableLiveData<Boolean>(null)
        }
    }


    /**
     * Shows at most one overlay per call and returns quietly if there is no activity, the user is
     * not logged in, the queue is empty, an overlay is up, or the gate is closed.
     */
    fun showNextGuide(root:ViewGroup,activity: FragmentActivity?) {
        if (activity==null) {
            return
        }
        if (!LoginChecker.checkLogin(activity)) {
            return
        }
        if(guideQueue.isEmpty()){
            return
        }
        if (isGuideShowing) {
            return
        }
        // showNextGuide does nothing while guideEventPending is false; an enabled WithdrawEvent
        // sets it to true.
        if (!guideEventPending) {
            return
        }
        //获取当前引导
        val showGuide = guideQueue.removeAt(0)
        //判断引导是否符合显示条件
        if (isGuideUnseen(showGuide.type)){
            // The bean was removed before this check, so a seen guide or one whose anchor is
            // missing is dropped for the rest of the process, not retried. Example: with the
            // step-gold flag stored and the red-packet card missing, one call removes both and
            // shows the withdraw overlay.
            val result = showGuide.guideAction(root,activity,showGuide.guideShowing)
            // The recursion stops after at most three levels because each call removes one bean
            // before recursing.
            if (!result){
                //当前引导无法显示时尝试下一个
                showNextGuide(root,activity)
            }
        } else {
            showNextGuide(root,activity)
        }
    }

    /**
     * Closes the gate first; the isRegistered check keeps a repeat call from registering this
     * object twice, which EventBus rejects with an exception.
     */
    fun registerGuideEvents() {
        guideEventPending = false
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
