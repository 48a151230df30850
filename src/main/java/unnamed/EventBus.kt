package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The app's own event holder (not greenrobot's): events kept as live data that a page observes.
 */
object EventBus {

    /**
     * Holds null until first set. A new observer gets the last value at once.
     */
    private val adCloseEvent = MutableLiveData<Boolean>()

    /** Set to true when a page's closing should be followed by an ad. */
    @JvmStatic
    fun getAdCloseEvent(): MutableLiveData<Boolean> = adCloseEvent
}
