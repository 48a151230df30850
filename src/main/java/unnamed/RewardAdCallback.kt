package unnamed

import com.garrilix.common.bean.GoldBean

/** Told the gold a watched reward video paid, or why it failed. */
interface RewardAdCallback {
    /**
     * type comes along with the gold; onFailed carries only a message.
     */
    fun onSuccess(bean: GoldBean, type: String)
    fun onFailed(msg: String)
}
