/*
 * Binds two seek bars that set the bright and dark durations, in milliseconds, kept in
 * LightCacheUtil. Each bar starts at its cached value. Every progress change writes the value back
 * to the cache right away and refreshes its label. Lifting the finger writes the value again,
 * falling back to 500 if the bar is null. Starting a drag without notification listener access
 * shows the permission dialog. The return after the dialog only ends that callback, so the drag
 * and the saves still happen.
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
import com.garrilix.common.bean.LightFrequency
import me.drakeet.multitype.ItemViewBinder

class ToolLightFrequencyBinder(
    val activity: Activity
) : ItemViewBinder<LightFrequency, ToolLightFrequencyBinder.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val brightText: TextView = itemView.findViewById<TextView>(R.id.tv_num_bright)!!
        val brightSeekBar: AppCompatSeekBar = itemView.findViewById<AppCompatSeekBar>(R.id.seekBar_bright)!!

        val darkText: TextView = itemView.findViewById<TextView>(R.id.tv_num_dark)!!
        val darkSeekBar: AppCompatSeekBar = itemView.findViewById<AppCompatSeekBar>(R.id.seekBar_dark)!!
    }
    override fun onBindViewHolder(holder: ViewHolder, divider: LightFrequency) {
        //亮频率
        val bright = LightCacheUtil.frequencyBright
        // The progress is set before the new listener is attached, so on a recycled holder the old
        // listener receives the change and writes the same cached value.
        holder.brightSeekBar.progress = bright
        holder.brightSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                // The write happens on every change, user or programmatic, not only when the drag
                // ends.
                LightCacheUtil.frequencyBright = i
                holder.brightText.text = "亮${i}毫秒"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // When access is missing, the dialog is shown on each new touch of the bar.
                if (!NotificationAccess.isListenerEnabled(activity)) {
                    //弹窗说明权限用处
                    LightCacheUtil.getPermissionDialog(activity).show()
                    return
                }
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                LightCacheUtil.frequencyBright = seekBar?.progress ?: 500
            }
        })
        // The label is set here because setting the progress to the value it already has fires no
        // change callback.
        holder.brightText.text = "亮${bright}毫秒"

        //暗频率
        val dark = LightCacheUtil.frequencyDark
        // The dark bar follows the same steps as the bright bar, using its own cache field and
        // labels.
        holder.darkSeekBar.progress = dark
        holder.darkSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                LightCacheUtil.frequencyDark = i
                holder.darkText.text = "暗${i}毫秒"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (!NotificationAccess.isListenerEnabled(activity)) {
                    //弹窗说明权限用处
                    LightCacheUtil.getPermissionDialog(activity).show()
                    return
                }
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // As with the bright bar, a null bar stores 500.
                LightCacheUtil.frequencyDark = seekBar?.progress ?: 500
            }
        })
        holder.darkText.text = "暗${dark}毫秒"
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_tool_light_frequency, parent, false)
        return ViewHolder(view)
    }

}
