/*
 * Binds ToolMainSoundModel rows: title, subtitle and content text, a play or pause icon chosen by
 * isPlay, and the switch label's selected state from isSelect. Clicks on the play icon, the switch
 * label and the content are reported to the adapter's child click listener.
 */
package com.cd.zscdw.adapter

import android.widget.TextView
import com.cd.zscdw.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolMainSoundModel
import unnamed.ImageLoader

class ToolMainSoundAdapter: BaseQuickAdapter<ToolMainSoundModel, BaseViewHolder>(R.layout.tool_item_main_sound){

    init {
        // Only these registered ids produce child click callbacks from the adapter.
        addChildClickViewIds(R.id.ivPlay,R.id.tvSwitch,R.id.tvContent)
    }

    override fun convert(helper: BaseViewHolder, item: ToolMainSoundModel) {
        helper.setText(R.id.tvTitle,item.title)
        helper.setText(R.id.tvSubTitle,item.subTitle)
        helper.setText(R.id.tvContent,item.content)
        // One icon is loaded on every bind, so a recycled row never keeps the other state's icon.
        if (item.isPlay)
            ImageLoader.loadResource(context,R.drawable.ic_pause,helper.getView(R.id.ivPlay))
        else
            ImageLoader.loadResource(context,R.drawable.ic_play,helper.getView(R.id.ivPlay))
        helper.getView<TextView>(R.id.tvSwitch).isSelected = item.isSelect
    }
}
