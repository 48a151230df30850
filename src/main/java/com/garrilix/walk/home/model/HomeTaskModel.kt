/*
 * Sends a task-reward request for one task item and reports back through WalkTaskCallback.
 * requestTask stores the item in currentTask before it sends the item's rule_id, and onSuccess
 * hands that stored item to onTaskItemClick without reading the response body. onFailed passes
 * only the error message to onTaskTitle.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.network.NetworkClient

import unnamed.LogUtil
import unnamed.WalkTaskCallback

/**
 * 首页任务请求
 */
class HomeTaskModel(private val listener: WalkTaskCallback): NetworkClient.RequestCallback<Any> {

    private val TAG = HomeTaskModel::class.java.simpleName
    private val network = NetworkClient()

    /**
     * 当前正在请求的任务
     */
    private var currentTask: HomeTask.DataBean.ListBean? = null

    override fun onSuccess(o: Any?, status: Int, msg: String?) {
        LogUtil.e(TAG, "status = $status msg = $msg")
        listener.onTaskItemClick(currentTask)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onTaskTitle(errMsg)
        LogUtil.e(TAG, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    /**
     * 请求任务
     */
    fun requestTask(mListBean: HomeTask.DataBean.ListBean) {
        currentTask = mListBean
        network.requestTaskReward(mListBean.rule_id.toString(), this)
    }

}
