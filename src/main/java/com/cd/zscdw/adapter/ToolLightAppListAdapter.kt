/*
 * Binds LightApp rows with a name, an icon, a divider and a switch. The LightCacheUtil package set
 * decides each switch's state at bind time, and toggles add the package to the cache or remove it.
 * On first run, as flagged in KeyValueStore, the rows bound at positions 0 to 2 are enabled and
 * cached, and the flag is cleared once position 2 binds.
 */
package com.cd.zscdw.adapter

import com.cd.zscdw.R
import com.cd.zscdw.utils.LightCacheUtil
import com.cd.zscdw.widget.SwitchButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.LightApp
import unnamed.ImageLoader
import unnamed.KeyValueStore

class ToolLightAppListAdapter : BaseQuickAdapter<LightApp, BaseViewHolder>(R.layout.item_tool_light_app_data) {

    /**
     * Read once when the adapter is built, defaulting to true.
     */
    private var isFirstRun = KeyValueStore.getBoolean("TOOL_LIGHT_FIRST", true)

    override fun convert(holder: BaseViewHolder, item: LightApp) {
        // On first run the first three apps are enabled by default
        if (isFirstRun && (holder.layoutPosition == 0 || holder.layoutPosition == 1 || holder.layoutPosition == 2)) {
            // With only two apps, position 2 never binds, so the flag stays set and a later
            // adapter enables the first rows again.
            item.isCheck = true
            LightCacheUtil.addPackage(item.appPackageName)
            if (holder.layoutPosition == 2) {
                isFirstRun = false
                KeyValueStore.putBoolean("TOOL_LIGHT_FIRST", false)
            }
        }

        val switchButton = holder.getView<SwitchButton>(R.id.switch_button)
        // A no-op listener replaces the previous bind's one, which captured another item. Without
        // it, setChecked below would add or remove that item's package.
        switchButton.setOnCheckedChangeListener { _, _ -> }
        // The cached package set is the source of truth; the switch is set both ways so
        // recycled rows do not keep a previous switch state.
        if (LightCacheUtil.lightPackages.contains(item.appPackageName)) {
            switchButton.setChecked(true)
            item.isCheck = true
        } else {
            switchButton.setChecked(false)
            item.isCheck = false
        }

        holder.setText(R.id.tv_name, item.name)

        ImageLoader.loadImage(context, item.icon, holder.getView(R.id.iv_icon))

        // The divider is hidden only on the last row; with itemCount 5, position 4 hides it.
        holder.setVisible(R.id.view_line, holder.layoutPosition != itemCount - 1)

        switchButton.setOnCheckedChangeListener { _, isChecked ->
            item.isCheck = isChecked
            if (isChecked) {
                LightCacheUtil.addPackage(item.appPackageName)
            } else {
                LightCacheUtil.removePackage(item.appPackageName)
            }
        }
    }
}
