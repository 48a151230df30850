package com.garrilix.walk.redenveloprain.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.event.AdConstants
import com.garrilix.common.event.RedPacketEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder
import unnamed.ResultCallback2

/**
 * The red-envelope rain home: the chances left, and one more chance for a watched video.
 */
class RedHomeViewModel : BaseViewModel() {

    val redHomeInfoLiveData = MutableLiveData<RedHomeInfoBean>()

    /**
     * Registering an object twice throws in EventBus, hence the check.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun requestRedHomeInfo() {
        ApiClient.with(this).requestRedHomeInfo(ResultCallback2(
            onSuccess = { if (it != null) redHomeInfoLiveData.value = it },
            onFail = { ToastHelper.showToast(it.errMsg) }))
    }

    /** A reward video whose reward ([RedPacketEvent] of place [adCode]) adds a chance. */
    fun showRewardVideo(activity: Activity, adCode: Int) {
        val builder = AdRequestBuilder(activity, 14000)
        builder.setParams(adCode, "", "")
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, builder.build(), AdLoadCallback(builder))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: RedPacketEvent?) {
        // Only rewards for the chance place add a chance; RedPacketEvents of other places are
        // ignored.
        if (event == null || event.position != AdConstants.TYPE_RED_HOME_CHANCE) return
        ApiClient.with(this).addRedChance(ResultCallback2(
            onSuccess = { requestRedHomeInfo() },
            onFail = { ToastHelper.showToast(it.errMsg) }))
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the bus keeps the cleared model, and rewards would still add chances
        // through it.
        EventBus.getDefault().unregister(this)
    }
}
