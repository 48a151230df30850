package com.garrilix.walk.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

/** A withdrawal tip (risk warning or failure) in a popup with one button. */
object WithdrawTipUtils {
    @JvmStatic
    fun showTip(activity: Activity, tip: String) {
        // A finishing or destroyed page gets no popup.
        if (activity.isFinishing || activity.isDestroyed) return
        // The true hides the cancel button, leaving one.
        XPopup.Builder(activity)
            .asConfirm("提示", tip, "", "我知道了", null, null, true, 0)
            .show()
    }
}
