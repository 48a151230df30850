package com.garrilix.walk.utils

import android.content.Context
import com.garrilix.common.utils.BatteryUtils

/** Whether the charge reward accrues now: it flows while the phone charges. */
object FlowUtils {
    /**
     * The same reading as Context.isCharging.
     */
    @JvmStatic
    fun isFlowEnabled(context: Context): Boolean = BatteryUtils.isCharging(context)
}
