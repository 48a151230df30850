package unnamed

import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.zzxy.httplibrary.QdHttp
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call

/** Account requests of the tool pages: cancelling the account and the app-update check. */
class AccountRepository {

    /** Where an account answer goes; [onFailed]'s isNetError is true when no valid answer came. */
    interface ResponseObserver<T> {
        fun onSuccess(data: T, status: Int, msg: String?)
        fun onFailed(isNetError: Boolean, code: Int, msg: String?)
    }

    /** Asks the server to delete the logged-in user's data. */
    fun clearUser(observer: ResponseObserver<Any?>) {
        val user = UserManager.getInstance()
        // The user is read at call time, so a login made later is picked up.
        QdHttp.api().clearUser(user.token, mapOf("user_id" to user.userId)).deliverTo(observer)
    }

    /** Asks the server for the newest version, telling it the installed [version]. */
    fun checkNewVersion(version: String, observer: ResponseObserver<UpdateInfoBean?>) {
        val user = UserManager.getInstance()
        QdHttp.api().checkAppUpdate(user.token, mapOf("user_id" to user.userId, "version" to version))
            .deliverTo(observer)
    }

    /** Takes one more quiz life (the energy popup's grant); the answer holds the lives after it. */
    fun takeLives(callback: ResultCallback2<TakeLivesBean.Result>) {
        val user = UserManager.getInstance()
        // Unlike the two calls above, this one goes through QdHttp.post and sends the token as a
        // form field.
        QdHttp.post("Idiom/addLife", mapOf("user_id" to user.userId, "token" to user.token),
            TakeLivesBean.Result::class.java, object : QdHttp.Result<TakeLivesBean.Result> {
                override fun onSuccess(data: TakeLivesBean.Result?, code: Int, msg: String) = callback.onSuccess(data)
                // Every failure without a valid answer becomes code -1, whatever the HTTP code
                // was. A server failure keeps the envelope's code.
                override fun onFailed(netError: Boolean, code: Int, msg: String) =
                    callback.onFail(ResultCallback2.Error(if (netError) -1 else code, msg))
            })
    }
}

/** Runs the call and hands its answer to [observer] on the main thread. */
internal fun <T> Call<QdResponse<T>>.deliverTo(observer: AccountRepository.ResponseObserver<in T?>) {
    // The in-projection lets an observer of a supertype, such as ResponseObserver<Any?>, take the
    // answer.
    QdHttp.enqueue(this, object : QdHttp.Result<T> {
        override fun onSuccess(data: T?, code: Int, msg: String) = observer.onSuccess(data, code, msg)
        override fun onFailed(netError: Boolean, code: Int, msg: String) = observer.onFailed(netError, code, msg)
    })
}
