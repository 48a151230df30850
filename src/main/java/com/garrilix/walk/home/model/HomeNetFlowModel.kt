/*
 * Sends the sign reward request through NetworkClient and forwards the results to the
 * ResultCallback, tagged with a request type. loadData records signType in currentType before it
 * sends, and onSuccess uses that value together with the payload's class to pick the tag: a
 * SignRewardBean under signType, or a FlowRewardBean under flowType. A null payload or any other
 * pairing produces no callback. Failures are reported with whatever currentType holds.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType

import unnamed.ResultCallback
import unnamed.LogUtil

/**
 * 新流量主相关网络请求
 */
class HomeNetFlowModel(private val presenter: ResultCallback<Any>): NetworkClient.RequestCallback<Any> {
    //当前请求类型
    private var currentType = 0
    //签到
    val signType = ModelRequestType.NEW_NET_FLOW_MODEL_SIGN.ordinal
    //流量包奖励
    val flowType = ModelRequestType.NEW_NET_FLOW_MODEL_FLOW_REWARD.ordinal
    //网络请求类
    private val network: NetworkClient? = NetworkClient()

    /**
     * 接口请求失败返回，
     *
     * @param serverError 是否是服务器错误
     * @param errCode     错误码
     * @param errMsg      错误信息
     */
    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        LogUtil.e("HomeNetFlowModel", "serverError = $serverError errCode =  errMsg = $errMsg")
        presenter.onFailure(errMsg, currentType)
    }

    /**
     * 接口请求成功返回
     *
     * @param data   返回的数据
     * @param status 状态信息
     * @param msg    提示信息
     */
    override fun onSuccess(data: Any?, status: Int, msg: String) {
        data ?: return
        if (currentType == signType && data is SignRewardBean) {
            presenter.onSuccess(data, signType)
        } else if (currentType == flowType && data is FlowRewardBean) {
            presenter.onSuccess(data, flowType)
        }
    }

    /**
     * 签到接口调用
     */
    fun loadData(cliamType: String?, ruleId: String?) {
        network?.let {
            // Set before sending so the response can be matched to it; a second loadData call
            // before the first answer arrives overwrites it.
            currentType = signType
            it.requestSignReward(cliamType, ruleId, this)
        }
    }

}
