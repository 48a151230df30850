package unnamed

import com.garrilix.common.bean.GoldBean

/** Gold answer heard by the walk home header: the gold got, or an error text. */
interface Listener {
    /**
     * goldBean and msg are non-null in this signature.
     */
    fun onGoldResult(goldBean: GoldBean, msg: String)
    fun onError(errMsg: String)
}
