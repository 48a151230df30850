package com.garrilix.walk.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient

/** 手气金币: the gold paid for a full-screen ad (qpgg); null when the request failed. */
class ShouQiViewModel : ViewModel(), NetworkClient.RequestCallback<GoldBean> {
    private val goldLive = MutableLiveData<GoldBean?>()
    private val network = NetworkClient()

    fun getGoldLive(): LiveData<GoldBean?> = goldLive

    fun load(qpgg: String) {
        network.requestShouQiGold(qpgg, this)
    }

    override fun onSuccess(data: GoldBean?, status: Int, msg: String?) {
        // A successful answer can be null too, so null does not only mean a failed request.
        goldLive.value = data
    }

    override fun onFailed(serverError: Boolean, errCode: Int, msg: String?) {
        goldLive.value = null
    }
}
