/*
 * Asks AccountRepository to clear the current user and stores whatever the callback delivers in
 * result. Nothing here sets loading or success.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AccountRepository
import unnamed.CallbackObserver

class LogOutViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    var result = MutableLiveData<Any>()

    fun requestClearUser() {
        AccountRepository().clearUser(CallbackObserver{
            result.value = it
        })
    }
}
