package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.garrilix.ad.msdk.MSdkHelper

/**
 * GroMore interstitial: each [show] loads an ad and shows it on the given activity once it is
 * cached. One show runs at a time; the listener hears when it is over.
 */
class InterstitialAdPresenter(activity: Activity) {

    private val tag = "InterstitialAdPresenter"
    private var listener: InterstitialAdListener? = null
    private var ad: GMInterstitialFullAd? = null

    /**
     * The listener is kept across shows; null means no one hears the end.
     */
    fun setAdListener(listener: InterstitialAdListener?) {
        this.listener = listener
    }

    /** [adId] names the place the ad is shown from, for the log. */
    fun show(activity: Activity, adId: Int) {
        // ad stays set from the load until finish. A call meanwhile is dropped, and its caller
        // gets no onAdClose.
        if (ad != null) {
            Log.d(tag, "show adId=$adId skipped: an interstitial is in progress")
            return
        }
        val newAd = GMInterstitialFullAd(activity, MSdkHelper.INTERSTITIAL_UNIT_ID)
        ad = newAd
        newAd.loadAd(GMAdSlotInterstitialFull.Builder().build(), object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullLoadFail(adError: AdError) {
                Log.e(tag, "load failed adId=$adId code=${adError.code} ${adError.message}")
                finish()
            }

            override fun onInterstitialFullAdLoad() {
                Log.d(tag, "loaded adId=$adId")
            }

            override fun onInterstitialFullCached() {
                // The ad is ready but the activity is going, so it ends as if it had failed.
                if (activity.isFinishing || activity.isDestroyed) {
                    finish()
                    return
                }
                newAd.setInterstitialFullAdListener(object : GMInterstitialFullAdListener {
                    override fun onInterstitialFullShow() {
                        Log.d(tag, "shown adId=$adId")
                    }

                    override fun onInterstitialFullShowFail(adError: AdError) {
                        Log.e(tag, "show failed adId=$adId code=${adError.code} ${adError.message}")
                        finish()
                    }

                    override fun onInterstitialFullClosed() {
                        finish()
                    }
                })
                newAd.showAd(activity)
            }
        })
    }

    /**
     * The ad is cleared before the listener runs, so the listener may start the next show at once.
     */
    private fun finish() {
        ad?.destroy()
        ad = null
        listener?.onAdClose()
    }
}
