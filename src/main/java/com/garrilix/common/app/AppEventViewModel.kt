package com.garrilix.common.app

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide events between pages: the video list's switch.
 */
class AppEventViewModel : BaseViewModel() {

    private val videoSwitch = EventLiveData<Boolean>()

    /** The switch on the charge-animation video list (selected or not). */
    fun videoSwitchEvent(): EventLiveData<Boolean> = videoSwitch
}

/**
 * There is one instance for the whole process, made on first call. It is tied to no owner, so it
 * is never cleared.
 */
private val appEventViewModelInstance: AppEventViewModel by lazy { AppEventViewModel() }

/** The app-wide event view model. */
fun appEventViewModel(): AppEventViewModel = appEventViewModelInstance
