package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** The ATM-withdraw task row of the walk home. */
class ATMTaskViewBinder : ItemViewBinder<ATMTaskInfo, ATMTaskViewBinder.ViewHolder>() {

    /**
     * Shares home_simple_task_item with the other home rows; only the title differs.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.home_simple_task_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ATMTaskInfo) {
        // The title is fixed, and nothing from the item is shown, so every such row reads the
        // same.
        holder.titleView.text = holder.itemView.context.getString(R.string.home_atm_task_title)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.home_simple_task_title)
    }
}
