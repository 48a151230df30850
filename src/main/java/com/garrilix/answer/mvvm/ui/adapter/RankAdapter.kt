package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.RankBean

/** The rank list's rows after the first three: place, name and levels passed. */
class RankAdapter : BaseQuickAdapter<RankBean.Result.RankItemBean, BaseViewHolder>(R.layout.item_rank) {

    override fun convert(holder: BaseViewHolder, item: RankBean.Result.RankItemBean) {
        holder.setText(R.id.tv_rank_num, item.rank_num)
        holder.setText(R.id.tv_rank_uname, item.uname)
        // A pass_num of 12 shows "已闯12关". The first three places never reach this list.
        holder.setText(R.id.tv_rank_pass, "已闯${item.pass_num}关")
    }
}
