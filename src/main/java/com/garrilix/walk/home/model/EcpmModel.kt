package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient
import unnamed.HomeDataListener

/**
 * ecpm 上报奖励: the gold it pays goes to the listener.
 */
class EcpmModel(private val listener: HomeDataListener) : NetworkClient.RequestCallback<GoldBean> {
    private val network = NetworkClient()

    fun report(ecpm: String) {
        network.reportEcpm(ecpm, this)
    }

    override fun onSuccess(data: GoldBean?, status: Int, msg: String?) {
        // data may be null and is passed on as is. The second argument is always empty.
        listener.onGoldLoaded(data, "")
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        listener.onLoadError(errMsg)
    }
}
