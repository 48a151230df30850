package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.LogUtil
import unnamed.ResultCallback

/**
 * 首页头部任务列表请求 (red-packet slots), handed to the presenter as a list.
 */
class TaskListModel(private val presenter: ResultCallback<Any>) : NetworkClient.RequestCallback<Any> {
    /**
     * The tag is an ordinal, so it shifts if ModelRequestType is reordered. The presenter routes
     * answers by it.
     */
    val taskListType = ModelRequestType.NEW_HEADER_TASK_MODEL_DATA.ordinal
    private val network = NetworkClient()

    fun requestTaskList(uid: String?) {
        network.requestHeaderTasks(uid, this)
    }

    override fun onSuccess(data: Any?, status: Int, msg: String?) {
        // The data is passed on unparsed and may be null.
        presenter.onSuccess(data, taskListType)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        LogUtil.e("TaskListModel", "serverError = $serverError errCode = $errCode errMsg = $errMsg")
        presenter.onFailure(errMsg, taskListType)
    }
}
