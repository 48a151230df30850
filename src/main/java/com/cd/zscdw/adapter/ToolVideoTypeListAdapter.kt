/*
 * Binds each video type entry to a single image, loaded from pvurl by ImageLoader.loadRounded with
 * the rounding argument 12.
 */
package com.cd.zscdw.adapter

import com.cd.zscdw.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import unnamed.ImageLoader

class ToolVideoTypeListAdapter : BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_video_type_list) {
    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        ImageLoader.loadRounded(context,item.pvurl,holder.getView(R.id.ivVideoTypeListPic),12)
    }
}
