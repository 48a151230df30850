package com.garrilix.answer.mvvm.ui.fragment

import android.app.Activity
import android.os.Bundle
import com.garrilix.answer.databinding.FragmentAnswerLotteryBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment

/** The challenge's lottery page (opened by the challenge's lottery button): a tap on the wheel draws once. */
class AnswerLotteryFragment : BaseDbFragment<AnswerLotteryViewModel, FragmentAnswerLotteryBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(this)
    }

    fun onCloseClick() {
        // RESULT_OK is set before finishing, so the opener receives it.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    fun onLotteryClick() {
        // Taps are gated by ClickUtils under this key with a 1000 ms window, so a burst of taps
        // does not start a burst of draws.
        if (ClickUtils.canClick("answerLotteryDraw", 1000)) {
            mViewModel.draw()
        }
    }
}
