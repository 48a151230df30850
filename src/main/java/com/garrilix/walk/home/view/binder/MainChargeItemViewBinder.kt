/*
 * Binds the home screen's charging header card from a NewHomeMainUserInfo. The card holds the
 * charge-reward text, the battery gauge, the user id, a flipper of promoted apps, four floating
 * reward slots, and the guide and coin animations. onBindViewHolder drives the binder-level
 * helpers, which write into a ViewHolder that owns the views, a main-thread Handler for the
 * periodic reward bubble, and click routing that mostly becomes EventBus posts, activity starts
 * and analytics events. State is shared through the companion's lmkPosition and guideVisible,
 * which every binder and holder read, and through NewHomeStepPresenter.chargeRewardLive, whose
 * value the holder mutates in place. Attach and detach callbacks pair up the battery receiver,
 * EventBus, the guide LiveData observers and the countdown, so what an attach registers is
 * released on the matching detach.
 */
package com.garrilix.walk.home.view.binder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.app.CommonApp
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeListCornersEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.JumpAppDataBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.GuideEndEvent
import com.garrilix.common.event.HomeRandomDialogEvent
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.helper.ToastHelper
import com.cd.zscdw.receiver.BatteryChangingReceiver
import com.garrilix.common.utils.AppLaunchUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.MarketUtils
import com.garrilix.common.utils.RomUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.TuiAAdTaskWrapper
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemAppFlowBinding
import com.garrilix.walk.databinding.MainChargeItemLayoutBinding
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.home.view.HomeBatteryView
import com.garrilix.walk.notification.NewPowerNotifyHelper
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.ActivityCheckUtils
import com.garrilix.walk.utils.FlowUtils
import com.garrilix.walk.utils.GoldUtils
import com.garrilix.walk.utils.TimeUtils
import me.drakeet.multitype.ItemViewBinder
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.ApkDownloader
import unnamed.DensityUtil as DensityUtils
import unnamed.ImageLoader
import unnamed.KeyValueStore
import unnamed.Listener
import unnamed.LogUtil
import unnamed.Point3Evaluator
import unnamed.RunnableTask
import unnamed.SignTaskListener
import unnamed.UserManager
import unnamed.click

/**
 * The three constructor values live as long as the binder and serve every holder it creates.
 * mFlowTopListener is handed to the holder on each bind, and mPresenter is only asked for the
 * battery reward when the battery state changes.
 */
class MainChargeItemViewBinder(
    private val mContext: Context,
    private val mPresenter: NewHomeStepPresenter,
    private val mFlowTopListener: SignTaskListener
) : ItemViewBinder<NewHomeMainUserInfo, MainChargeItemViewBinder.ViewHolder>() {

    /**
     * Only read in onViewDetachedFromWindow, where a non-null observer is removed from
     * appViewModel.chargingLiveData and the field cleared.
     */
    private var chargeObserver: Observer<Boolean>? = null
    
    /**
     * Created on the first binder-level attach; one receiver serves the whole binder, registered
     * on each holder attach and unregistered on each detach.
     */
    private val batteryReceiver: BatteryChangingReceiver by lazy { BatteryChangingReceiver() }

    /**
     * Limits the "cashicon-show" analytics event to one post per binder instance, however many
     * binds show the withdraw slot.
     */
    private var cashIconShown = false
    /**
     * Holds the last downloader returned by ApkDownloader.obtain so handleAppClick can refuse a
     * second download while this one is still running.
     */
    private var downloadTask: ApkDownloader? = null
    /**
     * True until the first bind, which clears it and schedules postInitEvent one second later;
     * later binds never send that event again.
     */
    private var firstBind = true

    /**
     * Chooses between the two gold-button animations from NewHomeStepPresenter.hasRewardGold().
     * With reward gold pending, clickGetGoldAnim2 is shown and playing and getGoldAnim is hidden;
     * without it, the reverse. The hand pointer is only touched while the cash-red guide lottie is
     * not visible, so it never competes with that guide.
     */
    private fun updateGoldButtons(holder: ViewHolder, item: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean) {
        val hasGold = NewHomeStepPresenter.hasRewardGold()
        if (hasGold) {
            // Show, hide and play are posted to getGoldLay's message queue rather than run inline,
            // so they happen after the current bind returns.
            holder.getGetGoldLay().post { showGetGold(holder) }
            holder.getGetGoldAnim().invisible()
        } else {
            holder.getGetGoldLay().post { hideGetGold(holder) }
            holder.getGetGoldAnim().visible()
        }
        if (holder.getCashRedLav().visibility != View.VISIBLE) {
            if (hasGold) {
                holder.getShouZhiView().visible()
                holder.getGetGoldLay().post { playShouZhi(holder) }
            } else {
                holder.getShouZhiView().invisible()
                holder.getShouZhiView().cancelAnimation()
            }
        }
    }

    private fun showGetGold(holder: ViewHolder) {
        val view = holder.mViewBinder.clickGetGoldAnim2
        view.visible()
        holder.mViewBinder.clickGetGoldAnim2.playAnimation()
    }

    private fun hideGetGold(holder: ViewHolder) {
        holder.mViewBinder.clickGetGoldAnim2.cancelAnimation()
        val view = holder.mViewBinder.clickGetGoldAnim2
        view.invisible()
    }

    private fun playShouZhi(holder: ViewHolder) {
        holder.getShouZhiView().playAnimation()
    }

    /**
     * An empty or missing down_link shows a toast and stops. Otherwise the downloader is
     * configured with the app's own name plus ".apk" as title, no notification, the item's
     * description and the launcher icon, then started.
     */
    private fun startDownload(jumpBean: JumpAppDataBean?) {
        val url = jumpBean?.down_link
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show("下载链接为空！")
            return
        }
        downloadTask = ApkDownloader.obtain(mContext)
        // When obtain hands back a downloader that is already running, the new request is dropped
        // without a message.
        if (downloadTask?.isRunning() == true) return

        downloadTask?.apply {
            val apkName = CommonApp.instance.getString(R.string.app_name)
            setTitle("$apkName.apk")
            setUrl(jumpBean?.down_link)
            setNotify(false)
            setDesc(jumpBean?.desc)
            setIcon(R.mipmap.ic_launcher)
            start()
        }
    }

    /**
     * Resolves a promoted-app click in a fixed order. An installed app is launched and its page
     * removed from the flipper. A listing flagged online for the current ROM opens the market.
     * Otherwise a confirm dialog asks before startDownload, but only if the host activity is not
     * destroyed, no download is running and the network is up. Each failed check returns, most
     * with a toast.
     */
    private fun handleAppClick(holder: ViewHolder, topView: View, jumpBean: JumpAppDataBean?) {
        val pkgName = jumpBean?.pkg_name ?: ""
        val downLink = jumpBean?.down_link ?: ""
        val ydApId = jumpBean?.yd_app_id

        if (AppLaunchUtils.isInstalled(pkgName)) {
            holder.flipper.removeView(topView)
            // yd_app_id falls back to 0 when the bean or the field is missing.
            AppLaunchUtils.launch(pkgName, ydApId ?: 0)
            return
        }

        // Each ROM check is paired with that vendor's online flag; a device matching none, or
        // whose flag is false or null, falls through to the download path.
        val isOnline = when {
            RomUtils.isXiaomi() && jumpBean?.online_xiaomi == true -> true
            RomUtils.isHuawei() && jumpBean?.online_huawei == true -> true
            RomUtils.isOppo() && jumpBean?.online_oppo == true -> true
            RomUtils.isVivo() && jumpBean?.online_vivo == true -> true
            else -> false
        }

        if (isOnline) {
            MarketUtils.openMarket(mContext, pkgName, downLink)
            return
        }

        // Stops before a dialog could be shown on a destroyed activity context.
        if (mContext is Activity && mContext.isDestroyed) return

        if (downloadTask?.isRunning() == true) {
            ToastHelper.show("请等待上个下载完成")
            return
        }

        if (!ActivityCheckUtils.isNetworkAvailable(mContext)) {
            ToastHelper.show("当前网络不可用")
            return
        }

        DialogUtils.showConfirmDialog(mContext, "确定下载该app?") {
            startDownload(jumpBean)
        }
    }

    /**
     * Groups the four views of one floating reward slot with the bean currently shown in it. The
     * holder builds four of these, and showRewardCoin refills them on each bind.
     */
    class TaskItem(
        private val rootView: ViewGroup,
        private val contentView: ImageView,
        private val titleView: TextView,
        private val tagView: ImageView,
    ) {

        private var bean: MainHeaderTaskBean? = null

        // false 表示红包冷却中，不可点击
        private var visible: Boolean = true

        fun getBean(): MainHeaderTaskBean? = bean

        fun getTitleView(): TextView = titleView

        fun setBean(bean: MainHeaderTaskBean?) {
            this.bean = bean
        }

        fun getRootView(): ViewGroup {
            return rootView
        }

        fun getTagView(): ImageView {
            return tagView
        }

        fun isVisible(): Boolean {
            return visible
        }

        /**
         * Set false by showRewardCoin when the bean still has a countdown (times > 1); onClick
         * then answers with the cooling-down toast instead of acting.
         */
        fun setVisible(visible: Boolean) {
            this.visible = visible
        }

        fun getContentView(): ImageView {
            return contentView
        }
    }


    private fun clearViewAnimation(target: View?) {
        if (target == null) return
        target.clearAnimation()
    }

    /**
     *  悬浮红包set抖动动画
     */
    private fun startShakeAnimation(
        holder: ViewHolder,
        imageView: View?
    ) {
        // A null view is ignored. The holder keeps one shake animation, created on first use: a
        // 15-pixel downward translation over 500 ms that reverses and repeats forever. Every slot
        // shares that single instance.
        if (imageView == null) return
        if (holder.getGuideAnimation() == null) {
            holder.setGuideAnimation(
                TranslateAnimation(
                    0f, 0f, 0f, 15f
                )
            )
            holder.getGuideAnimation()!!.apply {
                duration = 500L
                repeatMode = Animation.REVERSE
                repeatCount = -1
            }
        }

        // A view already running the shared animation is left alone, so a rebind does not restart
        // its shake. One not yet started, or already ended, falls through and is restarted below.
        if (imageView.animation == holder.getGuideAnimation()) {
            if (!imageView.animation.hasStarted() || imageView.animation.hasEnded()) {
            } else {
                return
            }
        }

        //开启动画要先清动画
        clearViewAnimation(imageView)
        imageView.startAnimation(holder.getGuideAnimation())
    }

    /**
     * Fills one slot from a task bean and starts its shake. The content width is reset to
     * WRAP_CONTENT and the tag hidden on every call, because slots are reused across binds and the
     * "zfbhd" branch widens the image to 100 dp and hides the title. The tag comes back only for
     * "random", "signed" and "lmkhb".
     */
    private fun showRewardCoin(
        holder: ViewHolder,
        taskItem: TaskItem,
        bean: MainHeaderTaskBean
    ) {
        val oldBean = taskItem.getBean()
        // When the slot last held a "zfbhd" ad and now gets a different bean object, the holder's
        // ad wrapper is detached before the slot is repurposed.
        if (oldBean?.type == "zfbhd" && taskItem.getBean() !== bean) {
            holder.adWrapper.detachAd()
        }
        taskItem.setBean(bean)
        // times above 1 marks a slot still cooling down. Its title shows TimeUtils.format of times
        // × 1000, so times = 90 passes 90000, and clicks are refused. A times of 0 or 1 shows the
        // bean name and allows clicks.
        if (bean.times > 1) {
            taskItem.setVisible(false)
            taskItem.getTitleView().text = TimeUtils.format(bean.times * 1000)
        } else {
            taskItem.setVisible(true)
            taskItem.getTitleView().text = bean.name
        }
        taskItem.getContentView().apply {
            val layoutParams = layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayoutParams(layoutParams)
        }
        taskItem.getRootView().visible()
        taskItem.getTitleView().visible()
        taskItem.getTagView().invisible()
        when (bean.type) {
            "random" -> {
                taskItem.getTagView().visible()
                taskItem.getTagView().setBackgroundResource(R.mipmap.home_pic_xjttl_tag)
                taskItem.getContentView().setImageResource(R.mipmap.home_pic_xjttl)
            }
            "signed" -> {
                taskItem.getTagView().visible()
                taskItem.getTagView().setBackgroundResource(R.mipmap.home_pic_qdlxj_tag)
                taskItem.getContentView().setImageResource(R.mipmap.home_pic_qdlxj)
            }
            "zfblxj" -> {
                taskItem.getContentView().setImageResource(R.mipmap.home_pic_zfb_hb)
            }
            "baiyuan" -> {
                taskItem.getContentView().setImageResource(R.mipmap.home_pic_byhb)
            }
            "lmkhb" -> {
                taskItem.getTagView().visible()
                taskItem.getTagView().setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                taskItem.getContentView().setImageResource(R.mipmap.ic_xuanfuhongbao_bg)
            }
            "zfbhd" -> {
                taskItem.getContentView().apply {
                    val layoutParams = layoutParams
                    layoutParams.width = DensityUtils.dp(100F)
                    setLayoutParams(layoutParams)
                }
                // The ad is attached into the widened content view with this bean, and the title
                // is hidden for this type only.
                holder.adWrapper.attachAd(taskItem.getContentView(), bean, 1)
                taskItem.getTitleView().gone()
            }
            else -> {
                taskItem.getContentView().setImageResource(R.mipmap.ic_xuanfujinbi_bg)
            }
        }
        startShakeAnimation(holder, taskItem.getRootView())
    }

    /**
     * Inflates main_charge_item_layout without attaching it to the parent; the holder binds all
     * child views and wires its listeners in its own constructor.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        LogUtil.d("MainFlowTopItemViewBinder", "onCreateViewHolder  ")
        return ViewHolder(
            inflater.inflate(
                R.layout.main_charge_item_layout,
                parent,
                false
            ),
            mContext
        )
    }

    /**
     * Rebuilds the whole card from userInfo on every bind. Order matters: lmkPosition is reset and
     * recomputed from the task list before the guide check and the guideVisible check read the
     * slots. updateGoldButtons also runs before the guide decision, so the pointer logic sees the
     * guide lottie's visibility as the previous bind left it.
     */
    override fun onBindViewHolder(holder: ViewHolder, userInfo: NewHomeMainUserInfo) {
        LogUtil.d("MainFlowTopItemViewBinder", "onBindViewHolder  ")
        // A null data payload returns at once and leaves the holder as previously bound.
        val item = userInfo.data ?: return
        userInfo.isCache

        //显示金币数据
        val info = NewHomeStepPresenter.chargeRewardLive.value
        if (info != null) {
            // charge_coin_text is formatted with "+reward_gold" and parsed as HTML before display.
            holder.mViewBinder.chargeGoldHintTextView.text = Html.fromHtml(
                mContext.getString(
                    R.string.charge_coin_text,
                    "+${(info.reward_gold)}"
                )
            )
            // The periodic "+N" bubble is scheduled only while flow is enabled and reward_gold is
            // still below remain_reward_gold. The delay is (every_reward_time − 1) seconds floored
            // at 0, so 5 gives 4000 ms and 0 gives 0 ms.
            val valid = info.reward_gold < info.remain_reward_gold
            if (FlowUtils.isFlowEnabled(mContext) && valid) {
                // A message already pending is kept, so frequent rebinds do not push the next
                // bubble further back.
                if (!holder.getHandler().hasMessages(holder.getRewardMsgWhat())) {
                    holder.mViewBinder.chargeGoldAnimationTv.invisible()
                    holder.getHandler().sendMessageDelayed(
                        holder.getHandler().obtainMessage(holder.getRewardMsgWhat()),
                        Math.max(info.every_reward_time - 1, 0) * 1000L
                    )
                }
            } else {
                // With flow disabled or the cap reached, any pending bubble is cancelled and the
                // text hidden.
                holder.getHandler().removeMessages(holder.getRewardMsgWhat())
                holder.mViewBinder.chargeGoldAnimationTv.invisible()
            }
        } else {
            // With no reward info yet, the hint is cleared and no bubble is shown.
            holder.mViewBinder.chargeGoldHintTextView.text = ""
            holder.mViewBinder.chargeGoldAnimationTv.invisible()
        }

        //显示电量
        holder.getBatteryView().updateBatteryView()

        //显示反馈按钮
        holder.getKfView().visibility = if (TextUtils.isEmpty(userInfo.data.kf_url)) View.GONE else View.VISIBLE

        //显示uid
        holder.getUidView().text = UserManager.getInstance().userId

        // The holder keeps both for its click handlers. The "zfblxj" slot and sign button call the
        // listener, the countdown writes its residue time into userInfo.data, and help and
        // feedback read their URLs from it.
        holder.setFlowTopListener(mFlowTopListener)
        holder.setUserInfo(userInfo)

        val jumpList = userInfo.data.jump_app_data
        val inflater = mContext.layoutInflater
        // Flipping is stopped before pages are replaced. It restarts below only when more than one
        // page was added, since a single page has nothing to flip to.
        holder.flipper.stopFlipping()
        if (jumpList != null && jumpList.size > 0 && inflater != null) {
            // Each jump item gets a freshly inflated page. An empty logo, desc or btn_text falls
            // back to a default drawable, "暂无描述" or "去下载" respectively.
            holder.flipper.removeAllViews()
            for (index in jumpList.indices) {
                val adapter = ItemAppFlowBinding.inflate(inflater)
                val itemData = jumpList[index]
                var logo: Any? = itemData.logo
                var btnText = itemData.btn_text
                var desc = itemData.desc
                if (TextUtils.isEmpty(itemData.logo)) {
                    logo = R.drawable.bg_pic_default
                }
                ImageLoader.load(CommonApp.instance, logo, adapter.logoIv, 5f)

                if (TextUtils.isEmpty(desc)) desc = "暂无描述"
                adapter.descriptionTv.text = desc

                if (TextUtils.isEmpty(btnText)) btnText = "去下载"
                adapter.downloadTv.text = btnText

                // The click captures this page's root so handleAppClick can remove exactly this
                // page when the app is already installed.
                adapter.downloadTv.click {
                    handleAppClick(holder, adapter.root, itemData)
                }

                holder.flipper.addView(adapter.root)
            }
            // app_lunbo_time is taken as seconds, 6 when missing, so the default flip interval is
            // 6000 ms.
            holder.flipper.flipInterval = (userInfo.data?.app_lunbo_time ?: 6) * 1000
            holder.getMainLayout().visible()

            if (holder.flipper.childCount > 1) {
                holder.flipper.startFlipping()
            } else {
                holder.flipper.stopFlipping()
            }
        } else {
            // No jump list, an empty one, or no inflater hides the whole flipper section.
            holder.getMainLayout().gone()
        }
        //下发app顶部是否需要显示
        EventBus.getDefault().post(HomeListCornersEvent(jumpList == null || jumpList.size <= 0))

        // The gold text is rewritten only when item.gold differs from the value the holder stored
        // on the previous bind. setLmkPos below records the new value, and the holder starts at 1.
        if (holder.getGold() != item.gold) {
            holder.getUserGoldView().text = item.gold.toString() + ""
        }

        holder.setLmkPos(item.gold)

        // lmkPosition lives in the companion, so every binder and holder shares it. It is reset
        // here and set to the zero-based slot of the first "lmkhb" task, or left at -1 when there
        // is none. onGuideTouchEvent, onBatteryChanged and the guideVisible check below all read
        // it.
        lmkPosition = -1
        val taskBeanList = userInfo.taskBeanList ?: emptyList()
        // All slots are hidden first, so a slot with no task in this list stays gone. Task
        // positions are one-based: position 3 maps to index 2, the left-bottom slot, and positions
        // outside 1..4 are skipped.
        holder.getTaskItems().forEach { it.getRootView().gone() }
        taskBeanList.forEach { taskBean ->
            val taskItem = holder.getTaskItems().getOrNull(taskBean.position - 1) ?: return@forEach
            showRewardCoin(holder, taskItem, taskBean)
            if (taskBean.type == "lmkhb" && lmkPosition == -1) {
                lmkPosition = taskBean.position - 1
            }
        }

        //发送日志：提现入口是否显示
        val willDrawEnter = holder.getTaskItems().any { it.getBean()?.type == "zfblxj" }
        // The withdraw slot's appearance is logged at most once per binder via cashIconShown.
        if (willDrawEnter) {
            if(!cashIconShown) {
                cashIconShown = true
                Analytics.getInstance().commonEvent(CommonApp.instance, "cashicon-show")
            }
        }

        holder.setGuideVisible(item.yundong_red_time <= 1)
        updateGoldButtons(holder, item)

        // The cash-red guide lottie and tips appear only when the data asks for the guide, the
        // first slot holds "lmkhb" and that slot is shown on screen. In every other case both are
        // cancelled and made invisible.
        val guideItem = holder.getTaskItems().getOrNull(0)
        if (guideItem != null && item.isShowGuideLmk
            && guideItem.getBean()?.type == "lmkhb" && guideItem.getRootView().isShown) {
            guideItem.getRootView().post { showGuideView(holder) }
        } else {
            holder.getCashRedLav().cancelAnimation()
            holder.getCashRedLav().visibility = View.INVISIBLE
            holder.getCashRedTipsView().visibility = View.INVISIBLE
        }

        // sign_hot is formatted by GoldUtils and saved under KEY_SIGN_RMB_COUNT only when the
        // result is non-empty, so an empty format keeps the previously stored value.
        val rmbCount = GoldUtils.format(item.sign_hot)
        if (!TextUtils.isEmpty(rmbCount)) {
            KeyValueStore.putString("KEY_SIGN_RMB_COUNT", rmbCount)
        }

        if (firstBind) {
            firstBind = false
            holder.itemView.postDelayed({
                postInitEvent()
            }, 1000)
        }

        // While the red-packet guide is showing (guideVisible, set by onBatteryChanged), the shake
        // that showRewardCoin just started on the "lmkhb" slot is cleared again.
        if(guideVisible) {
            holder.getTaskItems().getOrNull(lmkPosition)?.let {
                it.getRootView()?.clearAnimation()
            }
        }
    }

    /**
     * Tells guide listeners that the home data has been initialised; it is only called from the
     * delayed first bind.
     */
    private fun postInitEvent() {
        EventBus.getDefault().post(MainGuideEvent(0, "首页数据初始化"))
    }

    private fun showGuideView(holder: ViewHolder) {
        holder.getCashRedLav().visibility = View.VISIBLE
        holder.getCashRedTipsView().visibility = View.VISIBLE
        holder.getCashRedLav().playAnimation()
    }

    /**
     * Registers the battery receiver and routes its callback into onBatteryState. The callback
     * property is reassigned on each attach, so it points at the holder attached last.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        batteryReceiver.register(mContext)

        val observer = Observer<Boolean> { onBatteryState(holder, it) }
        batteryReceiver.changeCallback = { observer.onChanged(it) }
    }

    /**
     * Each battery change refreshes the view, the power notification and asks the presenter for
     * the reward again.
     */
    private fun onBatteryState(holder: ViewHolder, charge: Boolean?) {
        // The charge flag is not read: every callback refreshes the gauge and notification and
        // re-requests the reward, whatever the state.
        holder.getBatteryView().updateBatteryView()
        NewPowerNotifyHelper.getInstance(mContext.applicationContext).refresh()
        mPresenter.requestBatteryReward()
    }

    /**
     * Undoes the attach: removes the charge observer when one is set and unregisters the battery
     * receiver.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        chargeObserver?.apply {
            appViewModel.chargingLiveData.removeObserver(this)
            this@MainChargeItemViewBinder.chargeObserver = null
        }
        batteryReceiver.unregister(mContext)
    }

    /**
     * Owns the card's views and all their click handling. It listens for attach and detach of the
     * countdown view, not the item view, to register EventBus and the guide observers and to pause
     * and resume the countdown. It implements Listener so gold requests can report back to it.
     */
    class ViewHolder(
        itemView: View,
        private val mContext: Context
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener, Listener,
        View.OnAttachStateChangeListener {

        val mViewBinder = MainChargeItemLayoutBinding.bind(itemView)

        /**
         * The what code of the only message type the handler consumes; bind checks hasMessages
         * against it, so at most one reward bubble is pending.
         */
        private val rewardMsgWhat = 100012
        /**
         * Runs on the main looper. A reward message posts showRewardText to the bubble view and is
         * consumed; any other message is reported as not handled.
         */
        private val handler = Handler(Looper.getMainLooper()) {
            if (it.what == rewardMsgWhat) {
                mViewBinder.chargeGoldAnimationTv.post { showRewardText(this) }
                return@Handler true
            }
            return@Handler false
        }

        /**
         * The shake animation shared by all four slots; null until startShakeAnimation first
         * creates it.
         */
        private var animation: Animation? = null

        private var guideVisibleFlag = false

        /**
         * Last gold value rendered; starts at 1 and is written by setLmkPos.
         */
        private var gold = 1

        val adWrapper = TuiAAdTaskWrapper(mContext)

        private var userInfo: NewHomeMainUserInfo? = null

        private var flowTopListener: SignTaskListener? = null

        /**
         * Becomes true when the countdown ends; until then, tapping the countdown shows the
         * cooling toast instead of posting the reward event.
         */
        private var cashRedEnabled = false

        /**
         * Slot order is fixed at 0 left top, 1 right top, 2 left bottom, 3 right bottom, matching
         * task positions 1 to 4.
         */
        private val taskItems = ArrayList<TaskItem>().apply {
            add(
                TaskItem(
                    mViewBinder.taskLayLeftTop,
                    mViewBinder.taskGoldLeftTop,
                    mViewBinder.taskNameLeftTop,
                    mViewBinder.taskGoldLeftTopTag
                )
            )
            add(
                TaskItem(
                    mViewBinder.taskLayRightTop,
                    mViewBinder.taskGoldRightTop,
                    mViewBinder.taskNameRightTop,
                    mViewBinder.taskGoldRightTopTag
                )
            )
            add(
                TaskItem(
                    mViewBinder.taskLayLeftBottom,
                    mViewBinder.taskGoldLeftBottom,
                    mViewBinder.taskNameLeftBottom,
                    mViewBinder.taskGoldLeftBottomTag
                )
            )
            add(
                TaskItem(
                    mViewBinder.taskLayRightBottom,
                    mViewBinder.taskGoldRightBottom,
                    mViewBinder.taskNameRightBottom,
                    mViewBinder.taskGoldRightBottomTag
                )
            )
        }

        fun getBatteryView(): HomeBatteryView = mViewBinder.batteryView

        private val uidView = mViewBinder.uidTv

        private var signTask: HomeSignTask? = null


        private val cashRedTipsView = mViewBinder.clickCashRedTipsTv

        private val cashRedLav = mViewBinder.clickCashRedLav

        private val countDownLay = mViewBinder.countDownLay1

        private val countDownView = mViewBinder.countDownView1

        private val countDownTips = mViewBinder.countDownTips1

        private val withdrawView = mViewBinder.withdrawTv

        private val userGoldView = mViewBinder.userGoldTv

        private val getGoldLay = mViewBinder.clickGetGoldLay

        private val shouZhiView = mViewBinder.clickGetGoldShouZhiAnim

        private val getGoldAnim = mViewBinder.clickGetGoldAnim

        private val chbImg = mViewBinder.chbImg

        private val qdImg = mViewBinder.qdImg

        private val chargeImg = mViewBinder.chargeImg

        private val helpView = mViewBinder.helpLay

        private val stepGetGoldBtn = mViewBinder.stepClickGetGoldBtn

        private val feedbackView = mViewBinder.feedbackTv

        val flipper = mViewBinder.vfAppFlow

        private val mainLayout = mViewBinder.clMain

        /**
         * Remaining countdown in milliseconds, saved on detach and used to resume on the next
         * attach; 0 means nothing is resumed.
         */
        private var lmkDelay = 0L


        init {
            taskItems.forEach { it.getRootView().setOnClickListener(this) }
            stepGetGoldBtn.setOnClickListener(this)
            chbImg.setOnClickListener(this)
            qdImg.setOnClickListener(this)
            chargeImg.setOnClickListener(this)
            withdrawView.setOnClickListener(this)
            countDownLay.setOnClickListener(this)
            helpView.setOnClickListener(this)
            feedbackView.setOnClickListener(this)
            countDownView.addOnAttachStateChangeListener(this)
            // Every second, the remaining time is written back into userInfo.data as whole
            // seconds, so 65400 ms left stores 65, and later reads of the data see the live value.
            countDownView.setOnCountdownIntervalListener(1000L) { _, l ->
                userInfo?.data?.setSqhb_residuetime(l.toInt() / 1000)
                LogUtil.d("MainFlowTopItemViewBinder", "mLuckCountDownView onInterval  SqhbResiduetime = ${l}")
            }
            countDownView.setOnCountdownEndListener { onCountdownEnd(this, it) }

            // Each time the battery view replaces its wave animator, the coin-flight animation
            // runs.
            mViewBinder.batteryView.setWaveAnimatorReplaceListener { startCoinAnimation(this) }
        }

        /**
         * Observes GuideMainUtils.withdrawBean.guideShowing between attach and detach.
         */
        private val cashRedFinished = Observer<Boolean> { onGuideChanged(it) }

        /**
         * Only an explicit false posts GuideEndEvent; true and null are ignored.
         */
        private fun onGuideChanged(it: Boolean?) {
            if (it == false) {
                EventBus.getDefault().post(GuideEndEvent(true))
            }
        }

        /**
         * Swaps the finished countdown for the "立即领取" tip and enables the claim on the next tap of
         * the countdown area.
         */
        private fun onCountdownEnd(holder: ViewHolder, cdView: CountdownView?) {
            if(cdView == null) return
            LogUtil.d(
                "MainFlowTopItemViewBinder",
                "mLuckCountDownView end RemainTime = ${cdView.remainTime}"
            )
            holder.countDownView.visibility = View.GONE
            holder.countDownTips.visibility = View.VISIBLE
            holder.countDownTips.text = "立即领取"
            holder.cashRedEnabled = true
            holder.guideVisibleFlag = false
        }

        /**
         * Observes GuideMainUtils.redPacketBean.guideShowing between attach and detach.
         */
        private val guideObserver = Observer<Boolean> { onBatteryChanged(this, it) }

        /**
         * True sets the companion's guideVisible and stops the "lmkhb" slot's shake. False clears
         * the flag, makes the slot visible and restarts the holder's shared shake on it. Null, or
         * no "lmkhb" slot (lmkPosition -1), does nothing.
         */
        private fun onBatteryChanged(holder: ViewHolder, it: Boolean?) {
            if (it == null) return
            val taskItem = holder.getTaskItems().getOrNull(lmkPosition) ?: return
            val rootView = taskItem.getRootView()
            val isCharging = it == true
            if (isCharging) {
                MainChargeItemViewBinder.guideVisible = true
                rootView.clearAnimation()
            } else {
                MainChargeItemViewBinder.guideVisible = false
                rootView.visibility = View.VISIBLE
                rootView.clearAnimation()
                rootView.startAnimation(holder.animation)
            }
        }

        fun getGuideAnimation(): Animation? {
            return animation
        }

        fun setGuideAnimation(animation:Animation) {
            this.animation = animation
        }

        fun getTaskItems(): List<TaskItem> = taskItems

        fun getShouZhiView(): LottieAnimationView = shouZhiView

        fun getCashRedTipsView(): TextView = cashRedTipsView

        fun getCashRedLav(): LottieAnimationView = cashRedLav

        fun getGetGoldLay(): View = getGoldLay

        fun getGetGoldAnim(): LottieAnimationView = getGoldAnim

        fun getUidView(): TextView = uidView

        fun getRewardMsgWhat() = rewardMsgWhat

        fun getHandler() = handler

        fun getGold() = gold

        fun getMainLayout(): ConstraintLayout = mainLayout

        fun setFlowTopListener(flowTopListener: SignTaskListener) {
            this.flowTopListener = flowTopListener
        }

        fun setUserInfo(userInfo: NewHomeMainUserInfo) {
            this.userInfo = userInfo
        }

        fun getUserGoldView(): TextView = userGoldView

        fun setLmkPos(gold: Int) {
            this.gold = gold
        }

        fun getKfView(): TextView {
            return feedbackView
        }

        /**
         * Routes every click registered in init by view id. Activity starts use itemView.context,
         * except the "baiyuan" slot, which uses the holder's mContext.
         */
        override fun onClick(v: View) {
            val ctx = itemView.context ?: return
            val viewId = v.id
            when (viewId) {
                R.id.withdrawTv -> {
                    val intent = Intent(ctx, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.KEY_TYPE, 10)
                    ctx.startActivity(intent)
                    Analytics.getInstance().commonEvent(CommonApp.instance, "23_cdyb_mdsj")
                }
                R.id.task_lay_right_top,
                R.id.task_lay_right_bottom,
                R.id.task_lay_left_bottom,
                R.id.task_lay_left_top -> {
                    // A click is dropped when ClickUtils.isFastClick() returns false. The slot is
                    // found by its root view id, and a slot with no bean is ignored.
                    if (!ClickUtils.isFastClick()) return
                    val taskItem = taskItems.find { it.getRootView().id == viewId } ?: return
                    val taskBean = taskItem.getBean() ?: return
                    if(!taskItem.isVisible()) {
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    when (taskBean.type) {
                        "random" -> {
                            // The random dialog opens through an event only while remain_num is
                            // positive; otherwise the daily-limit toast shows. The analytics event
                            // is logged either way.
                            if (taskBean.remain_num > 0) {
                                EventBus.getDefault().post(HomeRandomDialogEvent(taskBean))
                            } else {
                                ToastHelper.show("今日领取已达上限，明日再来吧！")
                            }
                            Analytics.getInstance().commonEvent(CommonApp.instance, "28_cdyb_mdsj")
                        }

                        "signed" -> {
                            EventBus.getDefault().post(SignInEvent(true,false))
                            Analytics.getInstance().commonEvent(CommonApp.instance, "27_cdyb_mdsj")
                        }

                        "zfblxj" -> {
                            // The click is counted before remain_num is checked, so taps on an
                            // exhausted slot are logged too.
                            Analytics.getInstance().commonEvent(
                                CommonApp.instance,
                                "cashicon-click",
                                "cashicon-click-count(点击次数)"
                            )
                       
                            if (taskBean.remain_num > 0) { // 可领取
                                flowTopListener?.onTaskClick(taskBean)
                                return
                            } else { // 不可领取
                                ToastUtils.show("今日领取已达上限，请明日再来~")
                            }
                        }

                        "baiyuan" -> {
                            val intent = Intent(mContext, CashRedEnvelopeActivity::class.java)
                            mContext.startActivity(intent)
                            Analytics.getInstance().commonEvent(CommonApp.instance, "30_cdyb_mdsj")
                        }

                        "gold" -> {
                            EventBus.getDefault().post(
                                YunDongEvent(
                                    "${taskBean.task_id}", false, YunDongEvent.POSITION_RED
                                )
                            )
                            Analytics.getInstance().commonEvent(CommonApp.instance, "25_cdyb_mdsj")
                        }

                        "sqjl" -> {
                            // Unlike the "gold" and "lmkhb" events, this one is built with true as
                            // its second argument and also carries the bean.
                            var yundongEvent =
                                YunDongEvent(
                                    "${taskBean.task_id}", true, YunDongEvent.POSITION_SHOU_QI
                                )
                            yundongEvent.setBean(taskBean)
                            EventBus.getDefault().post(yundongEvent)
                            Analytics.getInstance().commonEvent(CommonApp.instance, "29_cdyb_mdsj")
                        }

                        "lmkhb" -> {
                            EventBus.getDefault().post(
                                YunDongEvent("${taskBean.task_id}", false, YunDongEvent.POSITION_MONEY_RED)
                            )
                            Analytics.getInstance().commonEvent(CommonApp.instance, "homepg_flowhbicon_click")
                        }

                        "zfbhd" -> {
                        }
                    }
                }
                R.id.count_down_lay_1 -> {
                    // The daily-done message takes priority over the cooling and claim states.
                    if (guideVisibleFlag) {
                        ToastUtils.show("今日手气红包领取完毕，请明天再来")
                        return
                    }
                    if (cashRedEnabled) {
                        // The claim event is posted only after onCountdownEnd has enabled it.
                        EventBus.getDefault().post(RewardTaskEvent(true, "limitSqhb", RewardTaskEvent.TYPE_LIMIT, ""))
                    } else {
                        ToastUtils.show("手气红包冷却中，请稍后再来")
                    }
                }
                R.id.chb_img -> {
                    val intent = Intent(ctx, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.KEY_TYPE, 3)
                    ctx.startActivity(intent)
                }
                R.id.qd_img -> {
                    flowTopListener?.onSignClick(signTask)
                }
                R.id.charge_img -> {
                    val intent = Intent(ctx, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.KEY_TYPE, 4)
                    ctx.startActivity(intent)
                }
                R.id.stepClickGetGoldBtn -> {// 领取充电奖励点击事件
                    // Missing reward info counts as 0 and shows the limit toast. The analytics
                    // event is logged in both cases, chosen by whether reward gold is pending.
                    if (NewHomeStepPresenter.chargeRewardLive.value?.remain_reward_gold ?: 0 <= 0) {
                        ToastHelper.show("太厉害了，您充电赚金币已达到上限，今日后续充电不再下发奖励，次日恢复，请明日继续！", false)
                    } else {
                        EventBus.getDefault().post(EventTaskClick("power_reward_btn"))
                    }
                    if (NewHomeStepPresenter.hasRewardGold()) {
                        Analytics.getInstance().commonEvent(CommonApp.instance, "33_cdyb_mdsj")
                    } else {
                        Analytics.getInstance().commonEvent(CommonApp.instance, "31_cdyb_mdsj")
                    }
                }
                R.id.helpTv -> {
                    // The help page opens only for a non-empty rhzq_url, but the event is logged
                    // either way.
                    val url = userInfo?.data?.rhzq_url ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(ctx, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("Url", url)
                        bundle.putString("Task", "H5")
                        bundle.putString("Title", "如何赚钱")
                        bundle.putBoolean("isShowClose", false)
                        bundle.putBoolean("isShow", false)
                        intent.putExtras(bundle)
                        ctx.startActivity(intent)
                    }
                    Analytics.getInstance().commonEvent(CommonApp.instance, "24_cdyb_mdsj")
                }
                R.id.feedback_tv -> {
                    val intent = Intent(ctx, WebViewActivity::class.java)
                    val bundle = Bundle()
                    // The bind shows this button only when kf_url is non-empty, and the URL is
                    // read through userInfo!!, so the holder must have been bound first.
                    bundle.putString("Url", userInfo!!.data.kf_url)
                    bundle.putString("Task", "H5")
                    bundle.putString("Title", "意见反馈")
                    bundle.putBoolean("isShowClose", true)
                    intent.putExtras(bundle)
                    ctx.startActivity(intent)
                }
            }
        }

        /**
         * Guide steps replay real clicks: 1 the charge-reward button, 2 withdraw, 3 the first
         * "lmkhb" slot, which does nothing when lmkPosition is -1. Other positions are ignored.
         * Events arrive only while the countdown view is attached.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            when (event.position) {
                1 -> stepGetGoldBtn.performClick()
                2 -> withdrawView.performClick()
                3 -> getTaskItems().getOrNull(lmkPosition)?.getRootView()?.performClick()
            }
        }

        /**
         * EventBus registration is guarded because registering a subscriber twice throws. The
         * countdown resumes from the time saved on the last detach.
         */
        override fun onViewAttachedToWindow(v: View) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            if (lmkDelay > 0L) {
                countDownView.start(lmkDelay)
            }

            // The shared shake is restarted on every visible slot, so slots shake again after the
            // card scrolls back into view.
            animation?.let {
                taskItems.forEach { taskItem ->
                    if (taskItem.getRootView().visibility == View.VISIBLE) {
                        taskItem.getRootView().clearAnimation()
                        taskItem.getRootView().startAnimation(it)
                    }
                }
            }
            GuideMainUtils.apply {
                // observeForever is not bound to a lifecycle, so both observers must be removed on
                // detach, as onViewDetachedFromWindow does.
                redPacketBean.guideShowing.observeForever(guideObserver)
                withdrawBean.guideShowing.observeForever(cashRedFinished)
            }
            LogUtil.d("MainFlowTopItemViewBinder", "CountDown onViewAttachedToWindow  CountDownTime = ${lmkDelay}")
        }

        /**
         * Mirrors the attach. It saves the remaining countdown for resumption and drops the
         * observers and EventBus registration. It also clears all pending handler messages, so the
         * next bind, which only schedules when none is pending, starts a fresh bubble timer.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            lmkDelay = countDownView.remainTime
            LogUtil.d("MainFlowTopItemViewBinder", "CountDown onViewDetachedFromWindow  CountDownTime = ${lmkDelay}")
            GuideMainUtils.apply {
                redPacketBean.guideShowing.removeObserver(guideObserver)
                withdrawBean.guideShowing.removeObserver(cashRedFinished)
            }
            handler.removeCallbacksAndMessages(null)
        }

        /**
         * Alpha and scale from the bottom centre each take 500 ms, while the rise by the view's
         * own height takes 1000 ms with deceleration. AnimationSet(false) lets the translate keep
         * its own interpolator. overAction is posted after the end rather than run inside the
         * callback.
         */
        fun startRewardText(targetView: View, overAction: () -> Unit) {
            targetView.clearAnimation()
            val animationSet = AnimationSet(false)
            val scaleAnimation = ScaleAnimation(
                0f, 1f, 0f, 1f,
                targetView.width / 2F, targetView.height.toFloat()
            )
            scaleAnimation.duration = 500L
            val alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation.duration = 500L
            val translateAnimation = TranslateAnimation(0f, 0f, 0f, -targetView.height.toFloat())
            translateAnimation.duration = 1000L
            translateAnimation.interpolator = DecelerateInterpolator()
            animationSet.addAnimation(alphaAnimation)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(translateAnimation)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    targetView.post { overAction() }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            targetView.startAnimation(animationSet)
        }

        /**
         * Coin views from the latest run, kept so the next run can cancel and remove them.
         */
        private val coinViews = mutableListOf<ImageView>()
        /**
         * Each run first cancels and detaches the previous coins, then launches five new coins
         * from coinView toward goldCoinIv, staggered at 0, 150, 300, 450 and 600 ms, while the
         * flow-effect lottie plays once.
         */
        private fun showChargeCoinAnimation() {
            val rootView = mViewBinder.coinView
            coinViews.apply {
                val cancelViewAnimationAction: (View) -> Unit = { imageView: View ->
                    imageView.tag?.let {
                        if (it is AnimatorSet) {
                            it.cancel()
                        }
                    }
                    imageView.clearAnimation()
                    imageView.parent?.let {
                        if (it is ViewGroup) {
                            it.removeView(imageView)
                        }
                    }
                }
                forEach(cancelViewAnimationAction)
                clear()
                // After clear() the list is empty, so five new coins are built on every run, each
                // copying coinView's layout params.
                if (this.isEmpty()) {
                    for (i in 0 until 5) {
                        val imageView = ImageView(mContext)
                        imageView.setImageResource(R.mipmap.ic_jinbi_home)
                        add(imageView)
                        imageView.layoutParams = rootView.layoutParams
                    }
                }

                // Screen positions of coinView (start) and goldCoinIv (target); their difference
                // is the distance each coin travels.
                val relativePos = IntArray(2)
                rootView.getLocationOnScreen(relativePos)
                val targetPos = IntArray(2)
                mViewBinder.goldCoinIv.getLocationOnScreen(targetPos)

                (rootView.parent as? ViewGroup)?.indexOfChild(rootView)
                var coinDelay = 0L
                forEach {
                    val rootParent = rootView.parent
                    if (rootParent is ViewGroup) {
                        // Coins are added as siblings of coinView, so createCoinAnimator's x/y
                        // start point is in that parent's coordinates.
                        rootParent.addView(it)
                        it.invisible()
                        rootParent.postDelayed(
                            {
                                playCoinFly(
                                    it,
                                    this@ViewHolder,
                                    relativePos,
                                    targetPos,
                                    cancelViewAnimationAction
                                )
                            },
                            coinDelay
                        )
                        coinDelay += 150L
                    }
                }

            }
            // The effect lottie is shown, its play posted, and it is hidden again when it ends or
            // is cancelled.
            val lottie = mViewBinder.coinFlowEffectView
            lottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) { mViewBinder.coinFlowEffectView.post { hideLottie(lottie) }}
                override fun onAnimationCancel(p0: Animator) { mViewBinder.coinFlowEffectView.post { hideLottie(lottie) }}
                override fun onAnimationRepeat(p0: Animator) {}
            })
            lottie.visible()
            lottie.post { playLottie(lottie) }
        }

        private fun hideLottie(lottie: LottieAnimationView) {
            lottie.cancelAnimation()
            lottie.invisible()
        }

        private fun playLottie(lottie: LottieAnimationView) {
            lottie.playAnimation()
        }

        /**
         * Starts one coin's flight. The AnimatorSet is stored in the view's tag so the next
         * showChargeCoinAnimation can cancel it. End or cancel hides the coin and posts reset,
         * which removes it from its parent.
         */
        private fun playCoinFly(
            imageView: ImageView,
            holder: ViewHolder,
            from: IntArray,
            to: IntArray,
            reset: (View) -> Unit
        ) {
            imageView.visible()
            val animatorSet = holder.createCoinAnimator(imageView, from, to)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    imageView.invisible()
                    imageView.post { reset(imageView) }
                }

                override fun onAnimationCancel(p0: Animator) {
                    imageView.invisible()
                    imageView.post { reset(imageView) }
                }

                override fun onAnimationRepeat(p0: Animator) {}
            })
            imageView.tag = animatorSet
            animatorSet.start()

        }



        /**
         * Builds one coin's flight: scale 0 to 1 in 200 ms about the bottom centre, a full
         * rotationY turn in 1200 ms, and a 1200 ms move along Point3Evaluator's path from the
         * view's x/y to that point shifted by the screen offset from pos to pos2. For example, pos
         * (100, 800), pos2 (40, 200) and a view at (20, 700) give end (-40, 100) and midPoint
         * (-40, 350).
         */
        private fun createCoinAnimator(
            imageView: View,
            pos: IntArray,
            pos2: IntArray
        ): AnimatorSet {
            val animatorSet = AnimatorSet()
            imageView.pivotX = imageView.width / 2F
            imageView.pivotY = imageView.height.toFloat()

            val scaleAnim = ValueAnimator.ofFloat(0f, 1f)
            scaleAnim.duration = 200
            scaleAnim.addUpdateListener { animator ->
                scaleView(imageView, animator)
            }

            val rotateAnim = ValueAnimator.ofFloat(0f, 360f)
            rotateAnim.duration = 1200L
            rotateAnim.addUpdateListener { animator ->
                rotateView(imageView, animator)
            }

            val leftPoint = Point(pos2[0] - pos[0], pos2[1] - pos[1])
            val startPoint = Point(imageView.x.toInt(), imageView.y.toInt())
            val endPoint = Point(startPoint.x + leftPoint.x, startPoint.y + leftPoint.y)
            // 曲线的控制点
            val midPoint = Point(endPoint.x, (startPoint.y / 2F).toInt())
            val pointAnim = ValueAnimator.ofObject(Point3Evaluator(midPoint), startPoint, endPoint)
            pointAnim.addUpdateListener {
                moveView(imageView, it)
            }
            pointAnim.duration = 1200L
            return animatorSet.apply { playTogether(scaleAnim, rotateAnim, pointAnim) }
        }

        /**
         * Applies the animated Point as the view's x and y on each frame.
         */
        private fun moveView(targetView: View, animation: ValueAnimator) {
            val point = animation.animatedValue as Point
            targetView.x = point.x.toFloat()
            targetView.y = point.y.toFloat()
            targetView.invalidate()
        }

        private fun scaleView(targetView: View, it: ValueAnimator) {
            targetView.scaleX = it.animatedValue as Float
            targetView.scaleY = it.animatedValue as Float
            targetView.invalidate()
        }

        private fun rotateView(targetView: View, it: ValueAnimator) {
            targetView.rotationY = it.animatedValue as Float
            targetView.invalidate()
        }

        /**
         * Adds one step of charge reward. reward_gold grows by every_reward_gold, capped at
         * remain_reward_gold, and the bubble shows the growth with a floor of 1. Reward 10, step
         * 3, cap 12 gives 12 and "+2"; at the cap the growth is 0 but "+1" is shown. The object is
         * mutated in place, and reassigning it to chargeRewardLive when the bubble ends notifies
         * its observers.
         */
        private fun showRewardText(holder: ViewHolder) {
            val chargeRewardBean = NewHomeStepPresenter.chargeRewardLive
            if (chargeRewardBean.value == null) return
            holder.mViewBinder.chargeGoldAnimationTv.let { tv ->
                val animation = tv.animation
                // While a bubble is still running, the step is skipped entirely and no gold is
                // added for that message.
                if (animation == null || !animation.hasStarted() || animation.hasEnded()) {
                    tv.visible()
                    val lastValue = chargeRewardBean.value?.reward_gold ?: 0
                    chargeRewardBean.value?.apply {
                        reward_gold = (chargeRewardBean.value?.reward_gold ?: 0) + (chargeRewardBean.value?.every_reward_gold ?: 0)
                    }

                    if (chargeRewardBean.value?.reward_gold ?: 0 > chargeRewardBean.value?.remain_reward_gold ?: 0) {
                        chargeRewardBean.value?.apply {
                            reward_gold = chargeRewardBean.value?.remain_reward_gold ?: 0
                        }
                    }

                    val show = (chargeRewardBean.value?.reward_gold ?: 0) - lastValue
                    tv.text = "+${Math.max(show, 1)}"
                    holder.startRewardText(tv) {
                        tv.invisible()
                        NewHomeStepPresenter.chargeRewardLive.value = chargeRewardBean.value
                    }
                }
            }
        }

        private fun startCoinAnimation(holder: ViewHolder) {
            holder.showChargeCoinAnimation()
        }

        /**
         * After a gold result, waits 1200 ms and then posts GetTaskListEvent; the bean and msg are
         * not read.
         */
        override fun onGoldResult(goldBean: GoldBean, msg: String) {
            ImageLoader.postDelayed(object : RunnableTask() {
                override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }
            }, 1200L)
        }

        /**
         * Errors are only logged; nothing on screen changes.
         */
        override fun onError(errMsg: String) {
            LogUtil.d("MainFlowTopItemViewBinder", "errMsg = ${errMsg}")
        }

        fun setGuideVisible(b: Boolean) {
        }
    }

    companion object {
        /**
         * Shared by every instance; -1 means the last bind found no "lmkhb" slot.
         */
        var lmkPosition = -1

        /**
         * Written by the holder's onBatteryChanged from the red-packet guide state and read at the
         * end of onBindViewHolder.
         */
        private var guideVisible = false
    }

}
