package unnamed

import com.garrilix.common.bean.ToolUserBean
import com.garrilix.common.bean.walk.TabConfigList
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.RequestClient
import com.zzxy.httplibrary.QdHttp
import com.zzxy.httplibrary.QdResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call

/**
 * The tool pages' requests, made for a view model; answers reach the observer on the main thread.
 */
class RequestHelper private constructor() {

    /** The tab config of the main page for [userId]. */
    fun request(userId: String, observer: AccountRepository.ResponseObserver<Any?>) {
        // The tab config goes through RequestClient, not QdHttp. Its status, message and
        // server-error flag reach the observer unchanged.
        RequestClient().requestTabConfig(userId, object : RequestClient.RequestCallback<TabConfigList> {
            override fun onSuccess(result: TabConfigList?, status: Int, msg: String?) =
                observer.onSuccess(result, status, msg)

            override fun onFailed(serverError: Boolean, code: Int, msg: String?) =
                observer.onFailed(serverError, code, msg)
        })
    }

    /** Page [page] (of [ps] sounds) of the ring-tone category [id]. */
    fun requestSoundTypeList(id: String, page: String, ps: String, observer: AccountRepository.ResponseObserver<Any?>) {
        // page and ps are sent as the strings given; params adds the user id.
        run(QdHttp.api().fetchSoundTypeList(header(), params("id" to id, "page" to page, "ps" to ps)), observer)
    }

    /** The tool "me" page: user name and picture, banner and the about list. */
    fun requestToolUserPage(observer: AccountRepository.ResponseObserver<ToolUserBean?>) {
        run(QdHttp.api().fetchToolUser(header(), params()), observer)
    }

    /** Page [page] (of [ps] videos) of the charging-animation category [id]. */
    fun requestVideoTypeList(id: String, page: String, ps: String,
                             observer: AccountRepository.ResponseObserver<VideoTypeListBean.Result?>) {
        run(QdHttp.api().fetchVideoTypeList(header(), params("id" to id, "page" to page, "ps" to ps)), observer)
    }

    /** The charging-animation categories, page [px] of [ps]. */
    fun requestVideoType(px: String, ps: String, observer: AccountRepository.ResponseObserver<VideoTypeBean.Result?>) {
        run(QdHttp.api().fetchVideoTypes(header(), params("px" to px, "ps" to ps)), observer)
    }

    /**
     * Every QdHttp request here goes through this. The "in T?" lets an observer of a wider type,
     * such as ResponseObserver<Any?>, take the answer.
     */
    private fun <T> run(call: Call<QdResponse<T>>, observer: AccountRepository.ResponseObserver<in T?>) {
        call.deliverTo(observer)
    }

    /**
     * Read on every request, so a login or logout counts from the next call.
     */
    private fun header(): String = UserManager.getInstance().token

    /**
     * user_id comes first. A passed pair with the key user_id replaces its value, since the later
     * key wins in mapOf.
     */
    private fun params(vararg pairs: Pair<String, String>): Map<String?, String?> =
        mapOf<String?, String?>("user_id" to UserManager.getInstance().userId, *pairs)

    companion object {
        // The view model is not kept; each call gives a new helper.
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun create(viewModel: BaseViewModel): RequestHelper = RequestHelper()
    }
}
