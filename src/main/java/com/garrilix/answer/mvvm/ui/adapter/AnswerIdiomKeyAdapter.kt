package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean

/**
 * The key pad: a key placed on the board is hidden, a key is greyed while it may not be used (no
 * lives). The key the guide points at is shaken by [shake]; a key marked for an automatic click
 * (the fast pass) clicks itself once it is bound.
 */
class AnswerIdiomKeyAdapter(private val shake: (View) -> Unit) :
    BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.model_item_answer_idiom_key) {

    /**
     * Runs on every bind, so each one-shot flag is cleared before it acts; otherwise a rebind
     * would shake or click the key again.
     */
    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.setText(R.id.idiomKeyTv, item.answer_str)
        holder.itemView.visibility = if (item.isHide) View.INVISIBLE else View.VISIBLE
        holder.itemView.isEnabled = item.isKeyEnable
        holder.itemView.alpha = if (item.isKeyEnable) 1f else 0.5f
        // A hidden key is never shaken or clicked, and its flag stays set until the key shows
        // again.
        if (item.isShowGuide && !item.isHide) {
            item.isShowGuide = false
            shake(holder.itemView)
        }
        if (item.autoClick && !item.isHide) {
            item.autoClick = false
            // Posted so the click runs after this bind returns, not in the middle of binding.
            holder.itemView.post { holder.itemView.performClick() }
        }
    }
}
