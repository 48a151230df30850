package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide state shared by screens: the battery state the charging receiver reports.
 */
class AppViewModel : BaseViewModel() {

    /** 1 full or plugged in, 2 unplugged or discharging, 3 other status, 4 connected, 5 disconnected. */
    val statusLiveData = MutableLiveData<Int>()

    /** Whether the battery is charging (or full on the charger). */
    val chargingLiveData = MutableLiveData<Boolean>()

    /** The video pages' sound state: true plays the videos with sound, otherwise they play muted. */
    val muteState = EventLiveData<Boolean>()

    /** Set once the idiom challenge's run has ended (time out or no level left); the answer home then asks for the result. */
    val answerCgFinish = EventLiveData<Boolean>()
}
