package com.garrilix.cddn.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.cddn.DailyTaskBean
import com.garrilix.walk.R

/**
 * The daily task rows: title, reward text with today's progress, and the button (the server's
 * text, else 领取 for a finished unpaid task, 已完成 once paid, 去完成 before).
 */
class DailyTaskAdapter : BaseQuickAdapter<DailyTaskBean.ItemBean, BaseViewHolder>(R.layout.item_daily_task) {

    override fun convert(holder: BaseViewHolder, item: DailyTaskBean.ItemBean) {
        // A missing count becomes -1, which hides the progress and rules out 领取. For example, 3
        // done of 5 needed shows " (3/5)".
        val finished = item.finish_num ?: -1
        val required = item.need_num ?: -1
        val progress = if (required > 0 && finished >= 0) " ($finished/$required)" else ""
        val button = when {
            // The server's own button text wins over every local state, even for a paid task.
            !item.btnContent.isNullOrEmpty() -> item.btnContent
            // Paid is checked before finished, so a paid task shows 已完成 rather than 领取.
            item.is_tx == true -> "已完成"
            required > 0 && finished >= required -> "领取"
            else -> "去完成"
        }
        holder.setText(R.id.tv_daily_task_title, item.title)
            .setText(R.id.tv_daily_task_content, (item.content ?: "") + progress)
            .setText(R.id.tv_daily_task_btn, button)
    }
}
