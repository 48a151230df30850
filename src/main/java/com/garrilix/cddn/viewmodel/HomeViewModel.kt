package com.garrilix.cddn.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.network.NetworkClient

/** The walk home's sign-in data (days, today's gold, bind state), loaded from the server on request. */
class HomeViewModel : ViewModel() {
    private val signInData = MutableLiveData<SignInDataHomeBean?>()

    fun getSignInData(): LiveData<SignInDataHomeBean?> = signInData

    /**
     * Every call sends a fresh request and each answer sets the value as it arrives, so the last
     * answer to arrive wins.
     */
    fun loadSignInData() {
        NetworkClient().requestSignInData(object : NetworkClient.RequestCallback<SignInDataHomeBean> {
            override fun onSuccess(data: SignInDataHomeBean?, status: Int, msg: String?) {
                signInData.value = data
            }

            // A failure clears the data to null, which observers cannot tell apart from a
            // successful answer with no data.
            override fun onFailed(serverError: Boolean, code: Int, msg: String?) {
                signInData.value = null
            }
        })
    }
}
