/*
 * Shows the daily sign-in grid from a SignInDataHomeBean and lets the user claim today's reward or
 * toggle a calendar reminder. onCreate picks today's entry as selectedGold and tells every entry
 * which day is today. It marks the last entry's itemType and passes the list to
 * SignInTaskNewAdapter. The sign-in image only calls onSignIn for that entry, and the reminder
 * switch always shows the state that CalendarRemindUtils reports.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.CalendarRemindUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.Analytics
import unnamed.DimenUtils

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    private val activity: Activity,
    private val signInData: SignInDataHomeBean,
    private val onSignIn: (SignInDataHomeBean.DailyGold) -> Unit,
    private val onClose: () -> Unit
) : BaseCenterPopupView(activity) {

    /**
     * Set in onCreate to the last daily_gold entry whose is_today() is true. It stays null when
     * none matches, which leaves the sign-in button inert and shows the plain button image.
     */
    private var selectedGold: SignInDataHomeBean.DailyGold? = null
    private val itemAdapter by lazy { SignInTaskNewAdapter() }

    /**
     * Clicks are ignored, and the dialog stays open, unless selectedGold exists and is still
     * today. The event is tracked before onSignIn runs, and dismiss comes last.
     */
    private fun onSignInBtnClick(view: View) {
        selectedGold?.let {
            if (it.is_today()) {
                Analytics.getInstance().trackEvent(activity, "homepage_sign_click")
                onSignIn.invoke(it)
                dismiss()
            }
        }
    }

    private fun onRemindSwitchChanged(
        sts: SmallTrackSwitch, compoundButton: CompoundButton, z: Boolean
    ) {
        // The real reminder state, compared with the requested state z to tell a user toggle from
        // the echo caused by the assignment below.
        val isRemindEnabled = CalendarRemindUtils.instance.isRemindEnabled(activity)

        // Assigning sts.isChecked below fires this listener again with the actual reminder state,
        // which that second call reads as isRemindEnabled, so this early return ends it.
        if (z == isRemindEnabled) {
            return
        }

        // Only switching the reminder on is tracked; switching it off sends no event.
        if (z) {
            Analytics.getInstance()
                .trackEvent(CommonApp.instance, "homepg_signbegin_click")
        }

        // The reminder state is read again after this call, so the switch shows the state after
        // the change.
        CalendarRemindUtils().setRemind(39321, activity, null, z)
        // The switch only follows the actual calendar reminder state
        sts.isChecked = CalendarRemindUtils.instance.isRemindEnabled(activity)
    }

    /**
     * onClose runs before dismiss, so the caller is notified while the dialog is still showing.
     */
    private fun onCloseClick(view: View) {
        onClose.invoke()
        dismiss()

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.run {
            this.setShowText(false)
            // The initial state is assigned before the listener is attached, so opening the dialog
            // does not call onRemindSwitchChanged.
            this.isChecked = CalendarRemindUtils.instance.isRemindEnabled(activity)
            this.setOnCheckedChangeListener { button, isChecked ->
                onRemindSwitchChanged(this, button, isChecked)
            }
        }
        findViewById<RecyclerView>(R.id.signInRv)?.run {
            this.addItemDecoration(
                GridSpacingItemDecoration(
                    4, DimenUtils.dp(4), DimenUtils.dp(10), false
                )
            )
            this.adapter = itemAdapter
        }
        // This guard also protects the size - 1 index below, which would throw on an empty list.
        if (signInData.daily_gold.isNotEmpty()) {
            // Stays 0 when no entry is today, and every entry then gets setToday(0).
            var toDay = 0
            signInData.daily_gold.forEach {
                if (it.is_today()) {
                    toDay = it.day
                    selectedGold = it
                }
            }
            // A second pass is needed because toDay is only final once the first pass has seen
            // every entry.
            signInData.daily_gold.forEach {
                it.setToday(toDay)
            }

            // Only the last entry gets itemType 1; with 7 entries that is index 6. This changes
            // the bean passed in, not a copy made here.
            signInData.daily_gold[signInData.daily_gold.size - 1].itemType = 1
            itemAdapter.setData(signInData.daily_gold)
        }
        findViewById<ImageView>(R.id.closeIv)?.run {
            this.setOnClickListener {
                onCloseClick(it)
            }
        }

        findViewById<ImageView>(R.id.signInBtn)?.run {
            this.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim))
            // A null selectedGold counts as 0, so it gets the plain image; any getJlsp_num above 0
            // selects the ad variant.
            if ((selectedGold?.getJlsp_num() ?: 0) > 0) {
                this.setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                this.setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            this.setOnClickListener {
                onSignInBtnClick(it)
            }
        }
    }

}
