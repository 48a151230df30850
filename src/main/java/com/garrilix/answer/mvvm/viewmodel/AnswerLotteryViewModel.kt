package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ccy.RedPackageBean
import com.zzxy.httplibrary.QdHttp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.UserManager

/** The challenge's lottery page: its title ([strokeText]), the draw's outcome ([text]) and the balance after it ([secondText]). */
class AnswerLotteryViewModel : BaseViewModel() {

    val text = MutableLiveData<String>("点击抽奖")
    val strokeText = MutableLiveData<String>("幸运抽奖")
    val secondText = MutableLiveData<String>("")

    /** One draw: the gold it paid and the balance, or the server's reason for none. */
    fun draw() {
        // The user id and token are sent in the body.
        val user = UserManager.getInstance()
        QdHttp.post("chuangguan/lottery", mapOf("user_id" to user.userId, "token" to user.token), RedPackageBean::class.java,
            object : QdHttp.Result<RedPackageBean> {
                override fun onSuccess(data: RedPackageBean?, code: Int, msg: String) {
                    // A null bean shows "null" in both texts.
                    text.value = "恭喜获得${data?.gold}金币"
                    secondText.value = "账户余额：${data?.balance}元"
                }

                override fun onFailed(netError: Boolean, code: Int, msg: String) {
                    // On failure only the outcome text changes to the message as received. The
                    // balance keeps its last value.
                    text.value = msg
                }
            })
    }
}
