/*
 * When the free-energy reward succeeds, closes the fragment's energy popup, shows a toast and runs
 * handleTaskClick again for the current task.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper

/**
 * 免费能量奖励成功后的处理逻辑，关闭弹窗并继续任务流程。
 */
internal class EnergyOverListener internal constructor(
    private val fragment: NewHomeStepFragment
) : (TakeLivesBean.Result) -> Unit {
    override fun invoke(result: TakeLivesBean.Result) {
        // Once isStopped is true, nothing is dismissed, shown or retried.
        if (fragment.isStopped()) return
        fragment.energyOverPopup?.dismiss()
        ToastHelper.showToast("免费领能量成功！")
        fragment.handleTaskClick(fragment.currentTask)
    }
}
