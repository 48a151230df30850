package com.garrilix.walk.utils

import android.app.Activity
import com.garrilix.common.helper.ToastHelper

/**
 * Short notices of rewards and results, shown over the page that earned them.
 */
object RewardDialogUtils {

    /** A reward notice (e.g. "恭喜获得50金币补贴！"), centred so it reads as a prize. */
    fun showReward(activity: Activity?, text: String?) {
        // A missing or finishing page gets no notice.
        if (activity == null || activity.isFinishing) return
        ToastHelper.show(text, center = true)
    }

    /**
     * The same rule as showReward, without centring.
     */
    fun showToast(activity: Activity?, text: String?) {
        if (activity == null || activity.isFinishing) return
        ToastHelper.show(text)
    }
}
