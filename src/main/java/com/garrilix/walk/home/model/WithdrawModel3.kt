package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.LogUtil
import unnamed.ResultCallback

/**
 * 红包提现信息请求: the user's red-packet money and what withdrawing it needs.
 */
class WithdrawModel3(private val presenter: ResultCallback<Any>) : NetworkClient.RequestCallback<HomeWithdrawMoneyInfo> {
    /**
     * The tag is an ordinal, so it shifts if ModelRequestType is reordered. The presenter tells
     * this answer apart by it.
     */
    val withdrawType = ModelRequestType.NEW_WITHDRAW_MONEY_MODEL.ordinal
    private val network = NetworkClient()

    fun requestInfo() {
        network.requestWithdrawInfo(this)
    }

    override fun onSuccess(data: HomeWithdrawMoneyInfo?, status: Int, msg: String?) {
        // A null info from a successful request is passed on as is.
        presenter.onSuccess(data, withdrawType)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        LogUtil.e("WithdrawModel3", "serverError = $serverError errCode = $errCode errMsg = $errMsg")
        presenter.onFailure(errMsg, withdrawType)
    }
}
