/*
 * Submits a withdrawal with its pay type, prepay, rule id and amount through NetworkClient. It
 * passes the WithdrawResult, which may be null, to WithdrawListener.onSuccess, or passes the error
 * message to onFailure. Status, message and error code are only logged.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.NetworkClient

import unnamed.LogUtil
import unnamed.WithdrawListener

/**
 * 提现申请
 */
class WithdrawModel4(private val listener: WithdrawListener): NetworkClient.RequestCallback<WithdrawResult> {

    private val TAG = WithdrawModel4::class.java.simpleName
    private val network = NetworkClient()

    override fun onSuccess(result: WithdrawResult?, status: Int , msg: String?) {
        LogUtil.e(TAG, "status = $status msg = $msg")
        listener.onSuccess(result)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onFailure(errMsg)
        LogUtil.e(TAG, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * 提交提现
     */
    fun submitWithdraw(pay_type: String, prepay: String, rule_id: String, money: String) {
        network.requestWithdraw(pay_type, prepay, rule_id, money, this)
    }

}
