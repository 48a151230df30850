package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.LogUtil
import unnamed.ResultCallback

/**
 * 签到金币补贴请求: the gold bean goes to the presenter.
 */
class SignGoldModel(private val presenter: ResultCallback<Any>) : NetworkClient.RequestCallback<GoldBean> {
    /**
     * The presenter tells this answer apart by the enum's ordinal, so reordering ModelRequestType
     * changes the tag.
     */
    val signGoldType = ModelRequestType.SIGN_REMIND_SUBSIDY_MODEL.ordinal
    private val network = NetworkClient()

    fun requestSignGold(uid: String?) {
        network.requestSignGold(uid, this)
    }

    override fun onSuccess(data: GoldBean?, status: Int, msg: String?) {
        presenter.onSuccess(data, signGoldType)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        LogUtil.e("SignGoldModel", "serverError = $serverError errCode = $errCode errMsg = $errMsg")
        presenter.onFailure(errMsg, signGoldType)
    }
}
