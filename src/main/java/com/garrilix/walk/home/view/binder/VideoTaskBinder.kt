package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** The video task row of the walk home, with the seconds left before the next video. */
class VideoTaskBinder : ItemViewBinder<VideoTaskInfo, VideoTaskBinder.ViewHolder>() {

    /**
     * Shares home_simple_task_item with the other home rows; only the title text differs.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.home_simple_task_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: VideoTaskInfo) {
        // Null data or a null remain_time shows 0 seconds.
        val remain = item.data?.remain_time ?: 0
        holder.titleView.text = holder.itemView.context.getString(R.string.home_video_task_title, remain)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.home_simple_task_title)
    }
}
