package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Holds observable title and content strings, which this class never assigns itself.
 */
class ToolAboutUsViewModel: BaseViewModel() {
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()
}
