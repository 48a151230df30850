package com.garrilix.walk.gold.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient
import unnamed.HomeDataListener
import unnamed.LogUtil
import unnamed.NumberParser

/**
 * 电量奖励 model: the gold the server accrues while the battery reward is switched on
 * ([requestChangeStatus]) is paid out by [requestReward]; the paid gold goes to the listener.
 */
class NewHomeBatteryModel(private val listener: HomeDataListener) : NetworkClient.RequestCallback<ChargeRewardBean> {

    private val network = NetworkClient()

    override fun onSuccess(data: ChargeRewardBean?, status: Int, msg: String?) {
        LogUtil.d(TAG, "status = $status msg = $msg")
        // With null data the listener hears nothing, neither success nor error.
        data ?: return
        val bean = GoldBean()
        bean.gold = data.reward_gold
        // A user_money that does not parse is sent as 0.0.
        bean.user_money = data.user_money.toDoubleOrNull() ?: 0.0
        // The balance reaches the listener as the token, passed through NumberParser.parseInt and
        // back to text.
        listener.onGoldLoaded(bean, NumberParser.parseInt(data.user_gold).toString())
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        LogUtil.d(TAG, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
        listener.onLoadError(errMsg)
    }

    /** Pays the accrued battery gold ([type] "1" or "2", as the presenter decides). */
    fun requestReward(type: String) {
        network.requestChargeReward(type, this)
    }

    /** Switches the accrual on ("1") or off ("2"); the answer tells the accrued state. */
    fun requestChangeStatus(status: String) {
        // A successful switch only logs and never tells the listener; a failed one reaches it as
        // onLoadError through onFailed.
        network.requestChargeStatus(status, object : NetworkClient.RequestCallback<ChargeRewardBean> {
            override fun onSuccess(data: ChargeRewardBean?, status: Int, msg: String?) {
                LogUtil.d(TAG, "status changed: reward_gold = ${data?.reward_gold}")
            }

            override fun onFailed(serverError: Boolean, code: Int, msg: String?) =
                this@NewHomeBatteryModel.onFailed(serverError, code, msg)
        })
    }

    companion object {
        private const val TAG = "NewHomeBatteryModel"
    }
}
