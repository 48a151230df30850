/*
 * Callback for the random withdrawal request that calls openAtmWithdraw(true) on success and on
 * error alike, ignoring the response and its code.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.BaseRequestModel
import unnamed.RequestCallback

/**
 * fragment内的匿名内部类抽离
 */
/**
 * 请求回调：成功或失败都执行相同处理。
 */
internal class RandomTxRequestCallback internal constructor(
    private val fragment: NewHomeStepFragment
) : RequestCallback<BaseRequestModel> {
    override fun onSuccess(instance: BaseRequestModel?, code: Int) {
        fragment.openAtmWithdraw(true)
    }

    override fun onError(msg: String?, code: Int) {
        fragment.openAtmWithdraw(true)
    }
}
