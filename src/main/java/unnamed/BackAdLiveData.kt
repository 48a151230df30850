package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Back-from-page events of the walk module's activity pages (red-envelope rain, cash lottery, red-packet
 * group, sky red packets): true when the user came back from that page.
 */
object BackAdLiveData {
    /**
     * Each page has its own live data, so coming back from one page never notifies another page's
     * observers. Each holds null until set.
     */
    private val hbyBack = MutableLiveData<Boolean>()
    private val xjcjBack = MutableLiveData<Boolean>()
    private val hbqBack = MutableLiveData<Boolean>()
    private val ttchbBack = MutableLiveData<Boolean>()

    @JvmStatic
    fun getHbyBack(): MutableLiveData<Boolean> = hbyBack

    @JvmStatic
    fun getXjcjBack(): MutableLiveData<Boolean> = xjcjBack

    @JvmStatic
    fun getHbqBack(): MutableLiveData<Boolean> = hbqBack

    @JvmStatic
    fun getTtchbBack(): MutableLiveData<Boolean> = ttchbBack
}
