/*
 * Failure handler for the free-energy request that ignores the failure and changes nothing.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RequestFailModel

/**
 * 能量奖励请求失败时的空实现。
 */
internal object EnergyOverErrorListener :
    (RequestFailModel) -> Unit {
    override fun invoke(it: RequestFailModel) {
    }
}
