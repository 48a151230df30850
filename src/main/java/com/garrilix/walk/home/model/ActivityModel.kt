/*
 * Sends an activity request for one user id through NetworkClient and passes the outcome to the
 * ResultCallback given at construction. Both success and failure carry this model's type, so one
 * callback can tell this model's answers apart from other models' answers.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType

import unnamed.ResultCallback
import unnamed.LogUtil

/**
 * 百元活动请求的model
 */
class ActivityModel(private val listener: ResultCallback<Any>): NetworkClient.RequestCallback<Any> {

    private val TAG = ActivityModel::class.java.simpleName

    /**
     * Ordinal of BAI_YUAN_HUO_DONG_MODEL, so reordering that enum changes this value; callers
     * should compare against this field.
     */
    val type = ModelRequestType.BAI_YUAN_HUO_DONG_MODEL.ordinal

    private val network = NetworkClient()

    override fun onSuccess(data: Any, status: Int , msg: String) {
        LogUtil.e(TAG, "status = $status msg = $msg")
        listener.onSuccess(data, type)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onFailure(errMsg, type)
        LogUtil.e(TAG, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * 请求
     */
    fun loadActivity(uid: String) {
        network.requestActivity(uid, this)
    }

}
