package unnamed

import com.garrilix.common.bean.GoldBean

/** Hands a reward video's result to the listener of the request it was built from. */
class AdLoadCallback(private val builder: AdRequestBuilder) : RewardAdCallback {

    /**
     * The listener is read at callback time; if none is set, the result is dropped.
     */
    override fun onSuccess(bean: GoldBean, type: String) {
        builder.listener?.onGoldLoaded(bean, type)
    }

    override fun onFailed(msg: String) {
        builder.listener?.onLoadError(msg)
    }
}
