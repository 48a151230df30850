/*
 * Shows a centered sign-in popup with a four-column grid of daily gold entries, a
 * calendar-reminder switch and a bottom ad. onCreate binds the layout, registers with EventBus,
 * fills the views and picks today's entry from signInData into todayGold. The sign button passes
 * that entry to dailyGoldCallback only when it is today's and not yet signed, then dismisses. The
 * close button dismisses and runs dismissCallback. Reminder changes go out through
 * CalendarRemindUtils, and onSignCalendarRemindEvent updates the switch and its status text on the
 * main thread.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.BottomSmallADParam
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.garrilix.walk.home.adapter.NewerSignInAdapter
import com.garrilix.walk.utils.CalendarRemindUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.Callback
import unnamed.DimenUtils
import unnamed.Supplier

@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    private val activity: Activity,
    private val signInData: SignInDataHomeBean?,
    private val dailyGoldCallback: Callback<SignInDataHomeBean.DailyGold, Unit>,
    private val dismissCallback: Supplier<Unit>
) : BaseCenterPopup(activity) {

    /**
     * Starts false, so the first switch callback only sets it and returns; that change reaches
     * neither analytics nor CalendarRemindUtils.
     */
    private var ignoreFirstCheck = false
    private var binding: DialogNewerSignInBinding? = null

    /**
     * Set in onCreate to the first daily_gold entry with is_today. It stays null when signInData,
     * its list or a today entry is missing, and then onSignClick returns early.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null
    private var remindChecked = false

    private val itemAdapter by lazy {
        NewerSignInAdapter()
    }

    private fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        if (!ignoreFirstCheck) {
            //Guard first check
            ignoreFirstCheck = true
            return
        }
        Analytics.getInstance().onEvent(CommonApp.instance, "homepg_signbegin_click")
        remindChecked = false
        CalendarRemindUtils().setRemind(39321, activity, null, checked)
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            addItemDecoration(GridSpacingItemDecoration(4, DimenUtils.dp2px(4), false))
            adapter = itemAdapter
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_newer_sign_in

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
        if (activity.isDestroyed || isDetached() || event == null) {
            return
        }
        binding?.apply {
            // Setting isChecked here invokes the switch's change listener when the state differs,
            // so onCheckedChanged can also run from this event.
            remindSwitch.isChecked = event.isRemind
            remindStatus.text = if (event.isRemind) "开" else "关"
        }
        ToastHelper.show(if (event.isRemind) "已成功添加至日历" else "已从日历中删除")
    }

    override fun onCreate() {
        super.onCreate()
        val bb = DataBindingUtil.bind<DialogNewerSignInBinding>(popupImplView)
        binding = bb
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.showBottomAd(bb?.adContainer, BottomSmallADParam(true, "答题首页签到弹窗底部", ""))
        bb?.apply {
            click = ClickHandler()
            val span = SpannableString("登录7日领32")
            // Enlarges the last two characters to 43dp. The text has 7 characters, so the span
            // covers indices 5 to 7, the "32".
            span.setSpan(AbsoluteSizeSpan(43, true), span.length - 2, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.signTip.text = span
            //Set calendar remind
            remindSwitch.apply {
                setShowText(false)
                // The switch state is assigned before the listener is attached below, so this
                // initial value triggers no callback.
                isChecked = CalendarRemindUtils.isRemind(activity)
                remindStatus.text = if (isChecked) "开" else "关"
                setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean -> onCheckedChanged(compoundButton, b) }
            }
            //Set button scale animation
            val animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            signButton.animation = animation
        }
        setupRecyclerView()
        signInData?.daily_gold?.let {
            if (it.isNotEmpty()) {
                val todayGoldList = mutableListOf<SignInDataHomeBean.DailyGold>()
                for (dailyGold in it) {
                    if (dailyGold.is_today) todayGoldList.add(dailyGold)
                }
                if (todayGoldList.isNotEmpty()) {
                    // With several is_today entries only the first counts. With none, todayGold
                    // and goldNum stay unset.
                    todayGold = todayGoldList[0]
                    binding?.goldNum = todayGoldList[0].jlsp_num
                }
                // The adapter receives the whole list, not only today's entries.
                itemAdapter.setData(it)
            }
        }
    }

    inner class ClickHandler {
        fun onCloseClick() {
            dismiss()
            dismissCallback.invoke()
        }

        fun onSignClick() {
            // Continues only when ClickUtils.isFastClick() returns true; otherwise the tap is
            // dropped before analytics.
            if (!ClickUtils.isFastClick()) {
                return
            }
            Analytics.getInstance().onEvent(activity, "homepage_sign_click")
            // A null todayGold stops at the first check, so the !! below is never reached with null.
            if (todayGold?.is_today != true) {
                //Only provide sign in data for today
                return
            }
            if (todayGold?.is_signed == 1) {
                //Check for signed
                return
            }
            // The callback gets today's entry before the popup closes. Unlike onCloseClick, this
            // path does not run dismissCallback.
            dailyGoldCallback.invoke(todayGold!!)
            dismiss()
        }
    }
}
