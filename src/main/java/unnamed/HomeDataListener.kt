package unnamed

import com.garrilix.common.bean.GoldBean

/** Gold answers of the walk home models: the gold got (with its red packet id) or an error text. */
interface HomeDataListener {
    fun onGoldLoaded(goldBean: GoldBean, msg: String)
    fun onLoadError(errMsg: String)
}
