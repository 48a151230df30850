package unnamed

import com.garrilix.common.network.ApiClient
import com.garrilix.walk.consdef.ModelRequestType

/** 手机号验证: the user's phone checked with the one-tap phone token and access code. */
class PhoneBindModel(private val callback: ResultCallback<Any>) {
    val bindType = ModelRequestType.NEW_USER_AUTH_MODEL.ordinal

    fun bind(uid: String?, phone: String?, code: String?) {
        LogUtil.d("PhoneBindModel", "bind uid = $uid")
        // uid is only logged; the stored token is sent. A null phone or code goes as empty text,
        // and a null result becomes Any().
        ApiClient.getRepository(this).verifyPhone(UserManager.getInstance().token, phone ?: "", code ?: "",
            ResultCallback2({ callback.onSuccess(it ?: Any(), bindType) }, { callback.onFailure(it.errMsg, bindType) }))
    }
}
