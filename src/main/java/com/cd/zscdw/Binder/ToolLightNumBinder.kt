/*
 * Binds one seek bar that sets a count, stored as LightCacheUtil.num. Unlike the frequency binder,
 * a progress change only updates the label. The count is saved only when the drag ends, falling
 * back to 5 if the bar is null. Starting a drag without notification listener access shows the
 * permission dialog but does not stop the drag.
 */
package com.cd.zscdw.Binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import com.cd.zscdw.R
import com.cd.zscdw.utils.LightCacheUtil
import com.common.setting.utils.NotificationAccess
import com.garrilix.common.bean.LightNum
import me.drakeet.multitype.ItemViewBinder

class ToolLightNumBinder(
    val activity: Activity
) : ItemViewBinder<LightNum, ToolLightNumBinder.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val numText: TextView = itemView.findViewById<TextView>(R.id.tv_num)!!
        val seekBar: AppCompatSeekBar = itemView.findViewById<AppCompatSeekBar>(R.id.seekBar)!!
    }
    override fun onBindViewHolder(holder: ViewHolder, divider: LightNum) {
        val num = LightCacheUtil.num
        // On a recycled holder, the old listener receives this change, and it only rewrites the
        // label.
        holder.seekBar.progress = num
        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Nothing is saved here; while dragging, the label can differ from the cached
                // count.
                holder.numText.text = "${progress}次"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (!NotificationAccess.isListenerEnabled(activity)) {
                    //弹窗说明权限用处
                    LightCacheUtil.getPermissionDialog(activity).show()
                    return
                }
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // This is the only place the count is saved, so the value is kept only after the
                // user lifts the finger.
                LightCacheUtil.num = seekBar?.progress ?: 5
            }
        })
        // The label is set here because setting an unchanged progress fires no callback.
        holder.numText.text = "${num}次"
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_tool_light_num, parent, false)
        return ViewHolder(view)
    }

}
