/*
 * Callback for the step interstitial ad. Showing it saves the current date and sets a first-time
 * flag in preferences to false. Closing or finishing runs the given follow-up.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.DateUtils
import unnamed.AdCallback
import unnamed.SpUtils
import unnamed.StatisticsManager

/**
 * 步数插屏广告回调：展示时记录日期，关闭或完成后执行后续任务。
 */
internal class StepChapterAdCallback internal constructor(
    private val onFinish: Runnable
) : AdCallback {

    override fun onAdClose() {
        // Only closing reports the statistic; finishing runs the follow-up without it.
        StatisticsManager.getInstance().reportEvent(AppConfig.appId, "count_show_cp")
        onFinish.run()
    }

    override fun onAdShow() {
        val str = DateUtils.getCurrentDate()
        SpUtils.putString("KEY_STEP_CHAPING", str)
        SpUtils.putBoolean("KEY_STEP_CHAPING_FIRST", false)
    }

    override fun onAdFinish() {
        onFinish.run()
    }
}
