/*
 * Binds each ToolFindItemBean to a row with a title, a left icon, a description and a switch. User
 * toggles go to a single OnSwitchChangeListener along with the row's position.
 */
package com.cd.zscdw.adapter

import android.widget.TextView
import com.cd.zscdw.R
import com.cd.zscdw.widget.SwitchButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.ToolFindItemBean

class ToolFindAdapter : BaseQuickAdapter<ToolFindItemBean, BaseViewHolder>(R.layout.tool_item_find) {

    interface OnSwitchChangeListener {
        fun onSwitchChanged(isChecked: Boolean, position: Int)
    }

    /**
     * Only one listener is kept; each set call replaces it, and while it is null, toggles are
     * dropped.
     */
    private var listener: OnSwitchChangeListener? = null

    override fun convert(holder: BaseViewHolder, item: ToolFindItemBean) {
        val titleView = holder.getView<TextView>(R.id.item_title_tv)
        titleView.text = item.title
        // leftIcon is used as a drawable resource id on the start side; 0 shows no drawable.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.leftIcon, 0, 0, 0)

        holder.setText(R.id.item_desc_tv, item.desc)

        val switchButton = holder.getView<SwitchButton>(R.id.item_switch_button)
        // The previous bind's listener is removed before the state is set, so binding a row never
        // reports to it.
        switchButton.setOnCheckedChangeListener(null)
        // Toggles are not written back to the item. After a toggle, the next bind restores
        // item.isChecked unless the listener updates it.
        switchButton.isChecked = item.isChecked
        // layoutPosition is read when the switch changes, not at bind time, so the reported
        // position follows later moves.
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            listener?.onSwitchChanged(isChecked, holder.layoutPosition)
        }
    }

    fun setOnSwitchChangeListener(onSwitchChangeListener: OnSwitchChangeListener) {
        listener = onSwitchChangeListener
    }
}
