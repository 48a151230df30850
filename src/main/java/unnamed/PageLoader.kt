package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.NetworkClient

/**
 * The home's next page after the list: the RTA check of the user, whose answer (null when it
 * failed) goes to the page.
 */
class PageLoader(private val callback: StepPageCallback) : NetworkClient.RequestCallback<RtaIsTargetBean> {
    private val network = NetworkClient()

    fun loadNext() {
        network.requestRtaTarget(this)
    }

    override fun onSuccess(data: RtaIsTargetBean?, status: Int, msg: String?) {
        callback.onRtaTarget(data)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, msg: String?) {
        // Any failure, from the network or the server, reaches the page as null, the same as a
        // missing bean.
        callback.onRtaTarget(null)
    }
}
