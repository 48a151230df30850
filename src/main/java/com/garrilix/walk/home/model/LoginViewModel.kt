package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback2

/** The login page's RTA cash: a user who came from the RTA ad is paid on logging in with Alipay. */
class LoginViewModel : BaseViewModel() {

    /** The payout, or null when the server refused it. */
    val withdrawResult = MutableLiveData<TargetWithdrawResultBean?>()

    fun requestRtaWithdraw() {
        // A failed request also posts null, so observers cannot tell it from a refused payout.
        ApiClient.getRepository(this).rtaWithdraw(ResultCallback2({ withdrawResult.value = it }, { withdrawResult.value = null }))
    }
}
