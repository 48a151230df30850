/*
 * Requests the tab configuration for the current user id through RequestHelper and stores the
 * response in tabConfigList.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.walk.TabConfigList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.RequestHelper
import unnamed.UserManager

class ToolMainViewModel : BaseViewModel() {

    var tabConfigList = MutableLiveData<TabConfigList>()

    fun requestTabConfigList() {
        RequestHelper.create(this)
            .request(UserManager.getInstance().userId, CallbackObserver {
                // A null payload is stored as null, while a payload of any other type throws
                // ClassCastException.
                tabConfigList.value = it as TabConfigList?
            })
    }
}
