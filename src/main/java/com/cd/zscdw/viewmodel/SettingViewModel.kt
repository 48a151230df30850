package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Exposes a single untyped observable, needLogin, for the settings screen.
 */
class SettingViewModel : BaseViewModel(){
    val needLogin = MutableLiveData<Any>()
}
