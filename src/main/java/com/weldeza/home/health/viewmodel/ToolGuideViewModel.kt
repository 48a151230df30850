package com.weldeza.home.health.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** State of a guide page: whether its button to the main page shows. */
class ToolGuideViewModel : BaseViewModel() {

    private val guide = MutableLiveData<Boolean>()

    /**
     * Both getters return the same LiveData. This one lets the page write to it, while
     * getGuideVisible only lets callers observe.
     */
    fun getGuide(): MutableLiveData<Boolean> = guide

    fun getGuideVisible(): LiveData<Boolean> = guide
}
