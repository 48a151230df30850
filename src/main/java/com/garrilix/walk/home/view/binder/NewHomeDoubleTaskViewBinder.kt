package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import androidx.fragment.app.FragmentActivity
/** The two-task row of the walk home. */
class NewHomeDoubleTaskViewBinder(private val activity: FragmentActivity) : ItemViewBinder<NewHomeDoubleTask, NewHomeDoubleTaskViewBinder.ViewHolder>() {

    /**
     * Shares home_simple_task_item with the other home rows; only the title text differs.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.home_simple_task_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: NewHomeDoubleTask) {
        // The title comes from the activity given at construction, not the row's context. Nothing
        // from the item is shown.
        holder.titleView.text = activity.getString(R.string.home_double_task_title)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.home_simple_task_title)
    }
}
