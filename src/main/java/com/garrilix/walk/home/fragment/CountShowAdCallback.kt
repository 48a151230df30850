/*
 * Reports the count_show_cp statistic when the ad closes; showing and finishing do nothing.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.app.AppConfig
import unnamed.AdCallback
import unnamed.StatisticsManager

/**
 * 广告回调：关闭后上报统计。
 */
internal class CountShowAdCallback : AdCallback {

    override fun onAdClose() {
        StatisticsManager.getInstance().reportEvent(AppConfig.appId, "count_show_cp")
    }

    override fun onAdShow() {
        // do nothing.
    }

    override fun onAdFinish() {
        // do nothing.
    }
}
