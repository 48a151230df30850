package com.cd.zscdw.utils

import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.MarketUtils

/**
 * Tells the user a newer version is on the server and offers the app store page to update.
 */
class UpdateDialog {

    fun show(fragment: Fragment, info: UpdateInfoBean) {
        // A detached fragment has no context, so no dialog is shown.
        val context = fragment.context ?: return
        DialogUtils.showConfirmDialog(context, "发现新版本（${info.version}），是否前往更新？") {
            // Opens the store page for this app's own package.
            MarketUtils.openMarket(context, context.packageName, "")
        }
    }
}
