/*
 * Ad callback that posts a GuideEvent(true) whenever GuideMainUtils says the guide is needed.
 * Closing the ad also reports count_show_cp.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.app.AppConfig
import com.garrilix.common.event.GuideEvent
import com.garrilix.walk.guide.GuideMainUtils
import org.greenrobot.eventbus.EventBus
import unnamed.AdCallback
import unnamed.StatisticsManager

/**
 * 广告回调：广告关闭或完成后按需进入引导逻辑。
 */
internal class GuideAdCallback : AdCallback {

    override fun onAdClose() {
        if (GuideMainUtils.isNeedShowGuide()) {
            EventBus.getDefault().post(GuideEvent(true))
        }
        StatisticsManager.getInstance().reportEvent(AppConfig.appId, "count_show_cp")
    }

    override fun onAdShow() {
        // do nothing.
    }

    override fun onAdFinish() {
        // Finishing repeats the guide check but sends no statistic, so only closing reports the
        // event.
        if (GuideMainUtils.isNeedShowGuide()) {
            EventBus.getDefault().post(GuideEvent(true))
        }
    }
}
