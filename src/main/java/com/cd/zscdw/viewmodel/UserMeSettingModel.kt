/*
 * Holds three LiveData values with no logic; other code sets and observes them.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UserMeSettingModel : BaseViewModel() {

    val cloneOutput: MutableLiveData<String> = MutableLiveData()
    val canHidden: MutableLiveData<Boolean> = MutableLiveData()
    val content: MutableLiveData<String> = MutableLiveData()
}
