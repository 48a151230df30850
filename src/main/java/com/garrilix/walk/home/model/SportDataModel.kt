package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.KeyValueStore
import unnamed.ResultCallback

/**
 * 步数同步: reports today's kept step count (KEY_XXL_STEP) to the server.
 */
class SportDataModel(private val presenter: ResultCallback<Any>) : NetworkClient.RequestCallback<Any> {
    val sportType = ModelRequestType.SPORT_DATA_MODEL.ordinal
    private val network = NetworkClient()

    fun load() {
        // Read at each call, 0 when never stored, and sent as decimal text: 5230 becomes "5230".
        network.syncSteps(KeyValueStore.getInt("KEY_XXL_STEP", 0).toString(), this)
    }

    override fun onSuccess(data: Any?, status: Int, msg: String?) {
        presenter.onSuccess(data, sportType)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        presenter.onFailure(errMsg, sportType)
    }
}
