/*
 * Shows a centered sign-in popup that lists daily rewards and lets the user sign in for today,
 * either directly or after watching a reward video. On creation it binds the layout, registers
 * with EventBus, fills amounts and button text from today's entry, and splits the list into two
 * grids. Clicks go through ClickHandler, which switches between the two panels; a direct sign-in
 * sends type "1", while the video path waits for a QuizSignEvent and then sends type "2".
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerHomeSignInBinding
import com.garrilix.answer.mvvm.ui.adapter.DailyGoldAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.BottomSmallADParam
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.QuizSignEvent
import com.garrilix.common.utils.ClickUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics

/**
 * 问答
 * 签到弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerHomeSignInDialog(
    activity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val dailyGoldList: List<AnswerSignInBean.Result.Daily_gold>?
) :
    BaseCenterPopup(activity) {

    /**
     * The first grid shows entries 0 to 3 and the second entries 4 to 6; either stays null,
     * leaving its grid empty, when the list is too short.
     */
    private var topAdapter: DailyGoldAdapter? = null
    private var bottomAdapter: DailyGoldAdapter? = null

    private var binding: DialogAnswerHomeSignInBinding? = null

    /**
     * Starts empty and becomes null if dailyGoldList is null, so every reader checks for null or
     * empty first.
     */
    private var todayList: List<AnswerSignInBean.Result.Daily_gold>? = emptyList()

    /**
     * Uses the day of the first today entry; with no today entry no request is sent.
     */
    private fun doSign(type: String) {
        todayList?.takeUnless { it.isNullOrEmpty() }?.let {
            val day = it[0].day
            viewModel.requestAnswerSignIn(type, day.toString())
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_home_sign_in

    /**
     * The reward-video flow reports back through a QuizSignEvent (reward type 1005); only events for
     * SIGN_IN_POSITION trigger a type "2" sign-in, so events for other ad positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerSignEvent(event: QuizSignEvent?) {
        if (event?.position == AdConstants.SIGN_IN_POSITION) {
            doSign("2")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)

        showBottomAd(
            binding?.flContainer,
            BottomSmallADParam(true, "\u7b54\u9898\u9996\u9875\u7b7e\u5230\u5f39\u7a97\u5e95\u90e8", "")
        )

        // Only the first match is used later, so extra entries flagged as today are ignored.
        todayList = dailyGoldList?.filter {
            // 当天的签到数据
            it.is_today == true
        }

        if (!todayList.isNullOrEmpty()) {
            binding?.tvSignDays?.let {
                // Any is_signed other than 0, including null, shows the come-back-tomorrow text.
                it.text = if (
                    todayList?.get(0)?.is_signed == 0
                ) {
                    // 未签到
                    it.context.getString(R.string.draw)
                } else {
                    it.context.getString(R.string.tomorrow_come)
                }
            }

            binding?.apply {
                tvTitle.text = "¥" + todayList?.get(0)?.money
                tvReward.text = "¥" + todayList?.get(0)?.video_money
            }
        }

        // More than 3 means at least 4 entries, so subList(0, 4) is in range; a list of 5 gets a
        // top grid of 4 and no bottom grid.
        if ((dailyGoldList?.size ?: 0) > 3) {
            topAdapter = DailyGoldAdapter(context, dailyGoldList?.subList(0, 4))
        }

        // Needs 7 entries for subList(4, 7); a list of 10 still shows only entries 4 to 6 below.
        if ((dailyGoldList?.size ?: 0) >= 7) {
            bottomAdapter = DailyGoldAdapter(context, dailyGoldList?.subList(4, 7))
        }

        binding?.apply {

            gvDays.adapter = topAdapter

            gvRewards.adapter = bottomAdapter

            setHandler(ClickHandler())
        }
    }

    inner class ClickHandler {
        fun onRewardVideoClick() {
            // Proceeds only when ClickUtils.isFastClick() returns true; the same guard opens every
            // handler below.
            if (!ClickUtils.isFastClick()) {
                return
            }
            Analytics.getInstance().commonEvent(CommonApp.appContext, "42_cdyb_mdsj")

            val param = RewardVideoParam()
            param.taskId = ""
            param.did = ""
            // onAnswerSignEvent matches on this position, so changing it here stops the video from
            // leading to a sign-in.
            param.position = AdConstants.SIGN_IN_POSITION
            param.type = 1005

            showRewardVideo(param)
        }

        fun onSignWayClick() {
            if (!ClickUtils.isFastClick()) {
                return
            }
            Analytics.getInstance().commonEvent(CommonApp.appContext, "41_cdyb_mdsj")

            doSign("1")
        }

        fun onSignBtnClick() {
            if (!ClickUtils.isFastClick()) {
                return
            }
            if (!todayList.isNullOrEmpty()) {

                // Not yet signed: swap the content panel for rootConstraintLayout; already signed
                // or no today entry: just close.
                if (todayList!![0].is_signed == 0) {
                    binding?.apply {
                        rootConstraintLayout.visible()

                        contentConstraintLayout.gone()
                    }
                } else {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }

        fun onToggleClick() {
            if (!ClickUtils.isFastClick()) {
                return
            }
            // Works as a back step: from rootConstraintLayout it returns to the content panel,
            // otherwise it closes the popup.
            if (binding?.rootConstraintLayout?.visibility == View.VISIBLE) {
                binding?.apply {
                    rootConstraintLayout.gone()

                    contentConstraintLayout.visible()
                }
            } else {
                dismiss()
            }
        }
    }
}
