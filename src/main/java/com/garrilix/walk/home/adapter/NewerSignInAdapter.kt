/*
 * Binds the daily entries of a newcomer sign-in grid and draws each day card in one of three
 * styles: claimable today (red), expired or claimed (gray), or not yet claimed (blue). When the
 * adapter is attached to a grid, it widens the seventh card to two spans. convert picks the style
 * for each item and sets or hides every view it touches, so a recycled holder carries nothing
 * visible over from the card it showed before.
 */
package com.garrilix.walk.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemNewerSignInBinding

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 *  新手签到
 */
class NewerSignInAdapter :
    BaseQuickAdapter<SignInDataHomeBean.DailyGold, BaseDataBindingHolder<ItemNewerSignInBinding>>(R.layout.item_newer_sign_in) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only a GridLayoutManager gets the lookup, and with any other manager every item keeps
        // its default size; the lookup replaces any set earlier.
        if (recyclerView.layoutManager is GridLayoutManager) {
            val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        // Position 6 is the seventh card, so it takes two spans and every other
                        // card takes one.
                        6 -> 2
                        else -> 1
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemNewerSignInBinding>,
        item: SignInDataHomeBean.DailyGold
    ) {
        holder.dataBinding?.run {
            // This branch is checked first, so today's unsigned card is red even if its status
            // reads expired or claimed.
            if (item.is_today && item.is_signed == 0) { // 今天且未领取 可领取 红色背景
                LagLay.setBackgroundResource(R.drawable.bg_signin_red)
                dayTWV.apply {
                    text = "可领取"
                    setTextColor(Color.WHITE)
                }
                SpannableString(item.max_money ?: "0").apply {
                    // The span covers the whole string, so its 34dp size applies over the 20sp
                    // default set below; a null max_money shows as 0.
                    setSpan(AbsoluteSizeSpan(34, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvMoney.textSize = 20f
                    tvMoney.text = this
                    tvMoney.setTextColor(tvMoney.context.getColor(R.color.color_FC4D1E))
                    tvMoney.visible()
                }
                // Hidden here because a recycled holder may still show the gray branch's icon.
                ivOutDate.gone()
                tvSubscript.apply {
                    setTextColor(context.getColor(R.color.color_FC4D1E))
                    visible()
                }
                tvSuperscript.apply {
                    setTextColor(context.getColor(R.color.color_88FC4D1E))
                    visible()
                }
            } else if (TextUtils.equals(item.status, "已失效") ||
                TextUtils.equals(item.status, "已领取")
            ) { //已失效和已领取 灰色
                // The money and corner labels are hidden rather than cleared, so their old text
                // stays but is not shown.
                LagLay.setBackgroundResource(R.drawable.bg_signin_gray)
                dayTWV.apply {
                    text = "第${item.day}天"
                    setTextColor(context.getColor(R.color.color_999999))
                }
                ivOutDate.apply {
                    // An expired status gets the out-of-date icon, and a claimed status gets the
                    // taken icon.
                    setBackgroundResource(if (TextUtils.equals(item.status, "已失效"))
                        R.mipmap.icon_out_of_date else R.mipmap.pic_signin_took)
                    visible()
                }
                tvMoney.gone()
                tvSubscript.gone()
                tvSuperscript.gone()
            } else { // 蓝色  未领取
                // Any status other than those two falls here, including today's card once
                // is_signed is nonzero.
                LagLay.setBackgroundResource(R.drawable.bg_signin_blue)
                dayTWV.apply {
                    text = "第${item.day}天"
                    setTextColor(Color.WHITE)
                }
                SpannableString(item.max_money ?: "0").apply {
                    setSpan(AbsoluteSizeSpan(34, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvMoney.text = this
                    tvMoney.textSize = 20f
                    tvMoney.setTextColor(tvMoney.context.getColor(R.color.color_5AAEF6))
                    tvMoney.visible()
                }
                tvSubscript.apply {
                    setTextColor(context.getColor(R.color.color_5AAEF6))
                    visible()
                }
                tvSuperscript.apply {
                    setTextColor(context.getColor(R.color.color_96CFFF))
                    visible()
                }
                ivOutDate.gone()
            }
            // Applies the binding changes now instead of on the next frame, so the card is
            // measured with its new content.
            executePendingBindings()
        }
    }
}
