package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** A picture task row of the walk home. */
class ImageTaskBinder : ItemViewBinder<HomeImageTask, ImageTaskBinder.ViewHolder>() {

    /**
     * Shares home_simple_task_item with the other home rows; only the title text differs.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.home_simple_task_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HomeImageTask) {
        // The title is fixed, and the same string as HomeSingleImageTaskViewBinder's. The item's
        // fields are not shown.
        holder.titleView.text = holder.itemView.context.getString(R.string.home_image_task_title)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.home_simple_task_title)
    }
}
