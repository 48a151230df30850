package com.garrilix.walk.home.model

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.NetworkClient

import unnamed.PresenterCallback

/**
 * 类型获取对应网络请求的model
 */
class TypeRequestModel(private val listener: PresenterCallback<BaseRequestModel>): NetworkClient.RequestCallback<BaseRequestModel> {

    private val network = NetworkClient()

    /**
     * 成功回调
     *
     * @param model     接口返回的数据
     * @param status    其他状态信息，可选字段
     * @param msg       其他提示信息，可选字段
     */
    override fun onSuccess(model: BaseRequestModel?, status: Int, msg: String?) {
        // The HTTP status stands in for the request type here, unlike the other models, which pass
        // an ordinal.
        listener.onSuccess(model, status)
    }

    /**
     * 接口失败返回
     *
     * @param serverError  是否是服务器返回的错误
     * @param errCode      错误码
     * @param msg          错误提示信息
     */
    override fun onFailed(serverError: Boolean, errCode: Int, msg: String?) {
        // The error code is passed where other callbacks pass a request type.
        listener.onFailure(msg, errCode)
    }

    /**
     * 请求
     */
    fun requestByType(type: String) {
        network.requestByType(type, this)
    }

}
