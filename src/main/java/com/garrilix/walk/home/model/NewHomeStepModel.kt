package com.garrilix.walk.home.model

import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.JsonUtil
import unnamed.LogUtil
import unnamed.ResultCallback

/**
 * 首页数据请求: the home page's typed entries (user and gold, task titles, tasks), kept in the home
 * cache and handed to the presenter as a list, then the activity's remaining time.
 */
class NewHomeStepModel(private val presenter: ResultCallback<Any>) : NetworkClient.RequestCallback<Any> {
    //首页数据
    val requestType = ModelRequestType.NEW_HOME_STEP_MODEL_DATA.ordinal
    //活动剩余时间
    val countDownType = ModelRequestType.NEW_HOME_STEP_MODEL_TIME.ordinal
    private val network = NetworkClient()

    fun load(uid: String?) {
        network.requestHomeData(uid, this)
    }

    override fun onSuccess(data: Any?, status: Int, msg: String?) {
        val json = JsonUtil.toJson(data)
        // Parsed before the cache write, whose own parse runs in the background.
        val list = CacheHomeDataUtil.parseHomeData(json)
        // The raw answer is cached even when it did not parse.
        CacheHomeDataUtil.saveHomeData(json)
        // An unparsable answer is reported as a failure, and no remaining time is sent.
        if (list == null) {
            presenter.onFailure(msg, requestType)
            return
        }
        presenter.onSuccess(list, requestType)
        // The remaining time always follows the list, under its own type.
        presenter.onSuccess(CacheHomeDataUtil.residueTime, countDownType)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        LogUtil.e("NewHomeStepModel", "serverError = $serverError errCode = $errCode errMsg = $errMsg")
        // 网络失败时先展示上次缓存的首页
        CacheHomeDataUtil.loadFromCache()?.let { presenter.onSuccess(it, requestType) }
        presenter.onFailure(errMsg, requestType)
    }
}
