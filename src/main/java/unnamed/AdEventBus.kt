package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Ad signals between pages: [exitAdEvent] is set true when a page (the red-envelope rain home)
 * is left in a way that should show an exit ad on the page below.
 */
object AdEventBus {

    private val exitAd = MutableLiveData<Boolean>()

    @JvmStatic
    fun exitAdEvent(): MutableLiveData<Boolean> = exitAd
}
