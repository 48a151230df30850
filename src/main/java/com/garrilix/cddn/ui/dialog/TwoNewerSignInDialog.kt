/*
 * Shows a centered sign-in popup that lists daily gold entries in a four-column grid, lets the
 * user toggle a calendar reminder, and hands today's entry to a callback when the sign-in button
 * is used. onCreate binds the layout, registers with EventBus, sets up the switch and the grid,
 * then finds the entry flagged is_today to decide whether the sign-in state is enabled. Calendar
 * changes come back as CalendarRemindEvent on the main thread and update the switch. The companion
 * show keeps the last popup in a static field and dismisses it if it is still showing before
 * opening a new one; onDismiss unregisters from EventBus.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTwoNewerSignInBinding
import com.garrilix.walk.utils.CalendarRemindUtils
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.DimenUtils
import unnamed.KeyValueStore

@SuppressLint("ViewConstructor")
class TwoNewerSignInDialog(
    activity: Activity,
    private val fragment: Fragment?,
    private val bean: SignInDataHomeBean?,
    private val todaySignInCallback: (SignInDataHomeBean.DailyGold) -> Unit,
    private val cancelCallback: () -> Unit,
) : BaseCenterPopup(activity) {
    private val activity4 = activity
    /**
     * The adapter is created on first use; itemAdapter only exposes it.
     */
    private val adapterLazy by lazy { SignInTaskNewAdapter() }
    private val itemAdapter get() = adapterLazy
    /**
     * Set in onCreate to the first entry marked is_today; it stays null when there is none, and
     * then onSignIn does nothing.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null
    private var firstOpenAlert: Boolean = false
    private var binding: DialogTwoNewerSignInBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // Registration is guarded here and in onShow, so the two calls never register twice.
        // onDismiss removes it, and a later onShow registers again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        showBannerAd(binding?.flContainer, "签到弹窗底部")
        binding?.let {
            it.setDialog(ButtonHandler())
            // The hint group is hidden once a reminder is already enabled, and the switch starts
            // in the matching state.
            it.group.visibility =
                if (CalendarRemindUtils.isRemindEnabled(activity4)) View.GONE else View.VISIBLE
            it.switchTrack.showText = false
            it.switchTrack.isChecked = CalendarRemindUtils.isRemindEnabled(activity4)
            // The first toggle ever logs an analytics event once; this is tracked by a persisted
            // flag that defaults to true. Every toggle then passes the new checked state to
            // setRemind.
            it.switchTrack.setOnCheckedChangeListener { _, isChecked ->
                if (KeyValueStore.getBoolean("KEY_IS_FIRST_OPEN_ALERT_BUTTON_FOR_SIGNIN_DIALOG", true)) {
                    Analytics.getInstance().commonEvent(CommonApp.appContext, "22_cdyb_mdsj")
                    KeyValueStore.putBoolean("KEY_IS_FIRST_OPEN_ALERT_BUTTON_FOR_SIGNIN_DIALOG", false)
                }
                firstOpenAlert = false
                CalendarRemindUtils().setRemind(39321, activity4, fragment, isChecked)
            }
            val anim = AnimationUtils.loadAnimation(activity4, R.anim.btn_scale_anim)
            it.ivBg.animation = anim
        }

        setupRecyclerView()
        val goldData = bean?.daily_gold
        // Nothing is selected or listed when daily_gold is null or empty.
        if (!goldData.isNullOrEmpty()) {
            val ls = goldData.filter { e -> e.is_today }
            if (ls.isNotEmpty()) {
                todayGold = ls[0]
                // Enabled only when today's jlsp_num is 1 and the ad config value is above 0. A
                // missing config counts as 1, so jlsp_num 1 with no config enables it, while a
                // config value of 0 disables it.
                binding?.let { e ->
                    e.setEnabled(ls[0].jlsp_num == 1
                            && (AppConfigHolder.appConfig?.ad_cddn_list?.cddn_ad_qdlxjtc?:1) > 0)
                }
            }
            // The last entry gets itemType 1 so the adapter can render it differently; with 7
            // entries, index 6 is marked.
            val i = goldData.size - 1
            if (i >= 0) goldData[i].itemType = 1
            itemAdapter.setList(goldData)
        }
    }

    private fun setupRecyclerView() {
        binding?.rvSignIn?.let { view ->
            val gridLayoutManager = GridLayoutManager(activity4, 4)
            view.layoutManager = gridLayoutManager
            // The spacing matches the four-column span count, converts 3 dp to pixels and adds no
            // outer edge spacing.
            view.addItemDecoration(GridSpacingItemDecoration(4, DimenUtils.dpToPx(3), false))
            view.adapter = itemAdapter
        }
    }

    override fun onShow() {
        super.onShow()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        Analytics.getInstance().commonEvent(CommonApp.appContext, "19_cdyb_mdsj")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_two_newer_sign_in
    }

    companion object {
        private var currentPopup: BasePopupView? = null
        fun show(
            activity: Activity,
            fragment: Fragment?,
            bean: SignInDataHomeBean?,
            todaySignInCallback: (SignInDataHomeBean.DailyGold) -> Unit,
            cancelCallback: () -> Unit
        ): BasePopupView {
            // Only the popup stored by the previous call is dismissed, so opening again replaces
            // it rather than stacking another on top.
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }
            val builder = DialogUtils.createPopupBuilder(activity).apply {
                maxWidth(ScreenUtils.getScreenWidth(activity))
                maxHeight(ScreenUtils.getScreenHeight(activity))
            }
            val popup = TwoNewerSignInDialog(activity, fragment, bean,
                { todaySignInCallback.invoke(it) },
                { cancelCallback.invoke() })
            builder.asCustom(popup).show()

            currentPopup = popup
            return currentPopup!!
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        // Events that arrive after the activity is destroyed or the popup is dismissed are
        // dropped.
        if (activity4.isDestroyed || isDismiss) return
        if (event != null) {
            binding?.switchTrack?.isChecked = event.isAdded()
            ToastHelper.showToast(if (event.isAdded()) "已成功添加至日历" else "已从日历中删除")
        }
    }

    inner class ButtonHandler {

        fun onSignIn() {
            // Continues only when ClickUtils.isFastClick() returns true.
            if (!ClickUtils.isFastClick()) return
            Analytics.getInstance().commonEvent(CommonApp.appContext, "20_cdyb_mdsj")
            // The first guard returns when todayGold is null or not today, so the !! below holds.
            if (todayGold?.is_today != true) return
            // An entry already signed (is_signed 1) is ignored, so the callback fires only for an
            // unsigned today entry, and the popup closes right after.
            if (todayGold?.is_signed == 1) return
            todaySignInCallback.invoke(todayGold!!)
            this@TwoNewerSignInDialog.dismiss()
        }

        fun onCancel() {
            Analytics.getInstance().commonEvent(CommonApp.appContext, "21_cdyb_mdsj")
            // Dismisses before notifying, so cancelCallback runs with the popup already closing.
            this@TwoNewerSignInDialog.dismiss()
            cancelCallback.invoke()
        }
    }
}
