/*
 * Binds online sound rows: a title with a fixed prefix and a play or pause icon chosen by isPlay.
 * The set-sound and play views report child clicks to the adapter's listener.
 */
package com.cd.zscdw.adapter

import com.cd.zscdw.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import unnamed.ImageLoader

class ToolNewMusicAdapter : BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_online_music) {

    init {
        addChildClickViewIds(R.id.tvSetSound,R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvTitle,"提示音-${item.title}")
        // The icon is set on every bind, so recycled rows match the item's isPlay state.
        if (item.isPlay)
            ImageLoader.loadResource(context,R.drawable.ic_pause,holder.getView(R.id.ivPlay))
        else
            ImageLoader.loadResource(context,R.drawable.ic_play,holder.getView(R.id.ivPlay))
    }
}
