package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/**
 * The wallet's level withdraw rules: the amount and the button by the rule's status (1 not reached
 * yet, 2 may be withdrawn, 3 withdrawn), which the wallet page handles as a child click.
 */
class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {

    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        // Every status other than 2 and 3, including 1, shows the waiting text.
        val button = when (item.withdraw_status) {
            2 -> R.string.wallet_rule_withdraw
            3 -> R.string.wallet_rule_done
            else -> R.string.wallet_rule_waiting
        }
        // A money of "5" shows "5元".
        holder.setText(R.id.tv_rule_money, "${item.money}元")
        holder.setText(R.id.stv_status_btn, button)
        // Only status 2 gets the first colour. Waiting and withdrawn share the other.
        holder.setBackgroundColor(R.id.stv_status_btn, if (item.withdraw_status == 2) 0xFFF73F33.toInt() else 0xFFA2A2A2.toInt())
    }
}
