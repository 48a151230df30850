/*
 * Binds about-list entries with their text, their image, and a divider that is hidden on the last
 * row.
 */
package com.cd.zscdw.adapter

import com.cd.zscdw.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.ToolUserBean
import unnamed.ImageLoader

class ToolUserAdapter: BaseQuickAdapter<ToolUserBean.AboutListBean, BaseViewHolder>(R.layout.tool_item_user) {
    override fun convert(holder: BaseViewHolder, item: ToolUserBean.AboutListBean) {
        holder.setText(R.id.tvUserTitle, item.text)
        // img is asserted non-null, so an entry without an image throws a NullPointerException at
        // bind time.
        ImageLoader.loadImage(context, item.img!!, holder.getView(R.id.ivUserSetting))
        holder.setVisible(R.id.v_line_one,holder.layoutPosition != itemCount-1)
    }
}
