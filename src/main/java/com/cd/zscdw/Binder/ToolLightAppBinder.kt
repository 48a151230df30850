/*
 * Shows a LightAppList row in a multitype list. If the item has LightApp entries, they appear in a
 * nested vertical list through ToolLightAppListAdapter. If it has none, the row shows a permission
 * panel instead, and its go button opens the notification access settings through
 * NotificationAccess. The binder's context is used both for the nested layout manager and for
 * opening the settings.
 */
package com.cd.zscdw.Binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cd.zscdw.R
import com.cd.zscdw.adapter.ToolLightAppListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.utils.NotificationAccess
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.bean.LightApp
import com.garrilix.common.bean.LightAppList
import me.drakeet.multitype.ItemViewBinder

class ToolLightAppBinder(
    val context: Context
) : ItemViewBinder<LightAppList, ToolLightAppBinder.ViewHolder>() {

    /**
     * The clicked view is passed in but not read; only the binder's context is needed to open the
     * settings.
     */
    private fun onPermissionGoClick(binder: ToolLightAppBinder, it: View?) {
        NotificationAccess.openSettings(binder.context)
    }


    /**
     * Each view is looked up once, when the holder is created, so item_tool_light_app must contain
     * all four ids.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rcl_data)!!
        val goButton: ShapeTextView = itemView.findViewById<ShapeTextView>(R.id.tv_permission_go)!!
        private val permissionList: ShapeTextView = itemView.findViewById<ShapeTextView>(R.id.tv_permission_list)!!
        val permissionLayout: ShapeConstraintLayout = itemView.findViewById<ShapeConstraintLayout>(R.id.cl_permission)!!
    }
    /**
     * Each call replaces the button's previous listener, so binding the same holder again leaves
     * exactly one listener.
     */
    private fun bindClickListener(holder: ViewHolder) {
        val binder = this
        holder.goButton.setOnClickListener {
            onPermissionGoClick(binder, it)
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, item: LightAppList) {

        // A null list and an empty list both lead to the permission panel.
        if(!item.data.isNullOrEmpty()){
            holder.permissionLayout.visibility = View.GONE
            holder.recyclerView.visibility = View.VISIBLE
            // Each bind creates a new layout manager and adapter, which replace those left on a
            // recycled holder.
            holder.recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter: BaseQuickAdapter<LightApp, BaseViewHolder> = ToolLightAppListAdapter()
            holder.recyclerView.adapter = adapter
            adapter.setList(item.data)

        }else{
            holder.permissionLayout.visibility = View.VISIBLE
            holder.recyclerView.visibility = View.GONE
        }
        // The listener is attached in both branches, even though the button is visible only while
        // the permission panel is shown.
        bindClickListener(holder)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = inflater.inflate(R.layout.item_tool_light_app, parent, false)
        return ViewHolder(view)
    }

}
