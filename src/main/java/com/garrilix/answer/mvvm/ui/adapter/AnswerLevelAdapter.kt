package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/** The challenge's levels in a row: passed (gkStatus 2), the current one (1) and those to come, with a level's cash. */
class AnswerLevelAdapter : BaseQuickAdapter<QuestionIdiomBean.CgInfo.GkList, BaseViewHolder>(R.layout.item_answer_level) {

    /**
     * A null withdraMsg leaves the cash line empty. Any gkStatus other than 2 or 1, unknown values
     * included, gets the default background.
     */
    override fun convert(holder: BaseViewHolder, item: QuestionIdiomBean.CgInfo.GkList) {
        holder.setText(R.id.levelNumTv, item.gkNum.toString())
            .setText(R.id.levelMsgTv, item.withdraMsg ?: "")
            .setBackgroundResource(R.id.levelNumTv, when (item.gkStatus) {
                2 -> R.mipmap.icon_answer_level_passed
                1 -> R.mipmap.icon_answer_level_current
                else -> R.mipmap.icon_answer_idiom_default
            })
    }
}
