/*
 * Binds the daily check-in cards of the sign-in page, picking between two registered layouts by
 * item type. Each card is styled by how its day compares with today: past days are gray and marked
 * expired or collected, later days are locked, and the current day is highlighted as ready to
 * withdraw. A grid host widens the seventh card to two spans. Every branch sets each shared view's
 * colors, backgrounds and images again, because holders are recycled across days.
 */
package com.garrilix.walk.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

import me.hgj.jetpackmvvm.ext.view.gone

/**
 * 签到页面 每日签到
 */
class SignInTaskNewAdapter : BaseMultiItemQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>(null) {

    /**
     * Item type 0 and type 1 each map to their own layout, and both layouts must contain all five
     * view IDs that convert looks up.
     */
    init {
        addItemType(0, R.layout.item_sign_in_task_new_0)
        addItemType(1, R.layout.item_sign_in_task_new_1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager is GridLayoutManager) {
            val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            // Position 6, the seventh card, spans two columns and every other card spans one; with
            // a non-grid manager nothing changes.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        6 -> 2
                        else -> 1
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        val itemLay = holder.getView<View>(R.id.itemLay)
        val signDayTv = holder.getView<TextView>(R.id.signDayTv)
        val signStatusTv = holder.getView<TextView>(R.id.signStatusTv)
        val signStatusIv = holder.getView<ImageView>(R.id.signStatusIv)
        val goldTipsTv = holder.getView<ShapeTextView>(R.id.goldTipsTv)

        signDayTv.text = "第${item.day}天"

        //| 是否签到 ｜ 0未签到  1已签到
        if (item.day < item.today) {
            // Past cards never show the badge, so its text and fill are left as they were.
            goldTipsTv.gone()
            itemLay.setBackgroundResource(R.drawable.shape_bg_sign_task_item_none)
            signDayTv.setBackgroundResource(R.drawable.shape_bg_sign_task_item_text_none)
            signDayTv.setTextColor("#999999".toColorInt())
            signStatusTv.setTextColor("#818181".toColorInt())
            // Clears the white pill that the current-day branch may have left on a recycled
            // holder.
            signStatusTv.setBackgroundResource(0)
            if (item.is_signed == 0) {
                //已过期
                signStatusTv.text = "已过期"
                signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_sign_cha)
            } else {
                //已领取
                signStatusTv.text = "已领取"
                signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_sign_gou)
            }
        } else if (item.day > item.today) {
            itemLay.setBackgroundResource(R.drawable.shape_bg_sign_task_item_def)
            signDayTv.setBackgroundResource(R.drawable.shape_bg_sign_task_item_text_def)
            signDayTv.setTextColor("#99FFFFFF".toColorInt())
            signStatusTv.setTextColor("#99F8511E".toColorInt())
            signStatusTv.setBackgroundResource(0)
            signStatusTv.text = "待解锁"
            signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_gold_mask)
            // The badge shows only when jiaobiao has text, and a null or empty value hides it.
            goldTipsTv.setVisibility(if (item.jiaobiao.isNullOrEmpty()) View.GONE else View.VISIBLE)
            goldTipsTv.text = item.jiaobiao
            goldTipsTv.apply {
                // The badge fill is rebuilt on each bind, so a holder that showed the current
                // day's fill gets the locked fill back.
                shapeDrawableBuilder.run {
                    setSolidColor("#FD776C".toColorInt())
                    intoBackground()
                }
                setTextColor("#99FFFFFF".toColorInt())
            }
        } else {
            itemLay.setBackgroundResource(R.drawable.shape_bg_sign_task_item_select)
            // Removes the day label's background that the other branches set.
            signDayTv.setBackgroundResource(0)
            signDayTv.setTextColor("#FFFFFF".toColorInt())
            signStatusTv.setTextColor("#F8511E".toColorInt())
            signStatusTv.setBackgroundResource(R.drawable.bg_shape_white_16)
            signStatusTv.text = "待提现"
            signStatusIv.setImageResource(R.mipmap.sign_in_dialog_icon_gold)
            goldTipsTv.setVisibility(if (item.jiaobiao.isNullOrEmpty()) View.GONE else View.VISIBLE)
            goldTipsTv.text = item.jiaobiao
            goldTipsTv.apply {
                shapeDrawableBuilder.run {
                    setSolidColor("#FF2B2B".toColorInt())
                    intoBackground()
                }
                setTextColor("#FFFFFF".toColorInt())
            }
        }

    }
}
