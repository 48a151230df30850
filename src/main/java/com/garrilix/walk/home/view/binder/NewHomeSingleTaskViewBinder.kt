package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** The single-task row of the walk home: the titles of its tasks. */
class NewHomeSingleTaskViewBinder : ItemViewBinder<NewHomeSingleTask, NewHomeSingleTaskViewBinder.ViewHolder>() {

    /**
     * Shares home_simple_task_item with the other home rows; only the title text differs.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.home_simple_task_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: NewHomeSingleTask) {
        // Titles are joined by two spaces, and a null title counts as empty. Titles A, null and B
        // give A, four spaces, B. Null data or list gives empty text.
        holder.titleView.text = item.data?.list?.joinToString("  ") { it.title ?: "" } ?: ""
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.home_simple_task_title)
    }
}
