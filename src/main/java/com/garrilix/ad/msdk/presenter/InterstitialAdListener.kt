package com.garrilix.ad.msdk.presenter

/** Told when an interstitial is over: closed, or failed to load or show. */
interface InterstitialAdListener {
    /**
     * Called for a close and for a failure alike, so the listener cannot tell them apart.
     */
    fun onAdClose()
}
