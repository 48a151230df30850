package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.garrilix.ad.msdk.MSdkHelper
import com.garrilix.common.utils.AdLoader
import unnamed.FullScreenAdListener

/**
 * GroMore full-screen (interstitial-full) ad shown from a place ([adId], for the log): each
 * [showAd] loads one and shows it when cached; the listener hears it shown, finished and closed,
 * or failed. One show at a time; one presenter per process.
 */
class InterFullSinglePresenter private constructor(private var activity: Activity) {

    private val tag = "InterFullSinglePresenter"
    private var ad: GMInterstitialFullAd? = null

    companion object : AdLoader<InterFullSinglePresenter, Activity>(::InterFullSinglePresenter)

    fun showAd(adId: Int, listener: FullScreenAdListener?, activity: Activity) {
        /**
         * ad stays set from the load until a failure or a close. A call during that time is
         * dropped, and its listener hears nothing.
         */
        if (ad != null) {
            Log.d(tag, "show adId=$adId skipped: a full-screen ad is in progress")
            return
        }
        /**
         * The activity given here replaces the first one. The callbacks below use the parameter,
         * not the field.
         */
        this.activity = activity
        val newAd = GMInterstitialFullAd(activity, MSdkHelper.INTERSTITIAL_UNIT_ID)
        ad = newAd
        newAd.loadAd(GMAdSlotInterstitialFull.Builder().build(), object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullLoadFail(adError: AdError) {
                Log.e(tag, "load failed adId=$adId code=${adError.code} ${adError.message}")
                // release comes before the listener, so a listener that starts another ad at once
                // is not skipped.
                release()
                listener?.onAdFail()
            }

            // A plain load is not enough to show; showing waits for onInterstitialFullCached.
            override fun onInterstitialFullAdLoad() {
            }

            override fun onInterstitialFullCached() {
                // If the activity went away during the load, the ad is released and counts as
                // failed.
                if (activity.isFinishing || activity.isDestroyed) {
                    release()
                    listener?.onAdFail()
                    return
                }
                newAd.setInterstitialFullAdListener(object : GMInterstitialFullAdListener {
                    override fun onInterstitialFullShow() {
                        Log.d(tag, "shown adId=$adId")
                        listener?.onAdShow()
                    }

                    override fun onInterstitialFullShowFail(adError: AdError) {
                        Log.e(tag, "show failed adId=$adId code=${adError.code} ${adError.message}")
                        release()
                        listener?.onAdFail()
                    }

                    // onAdFinish does not release. Only a close or a failure ends the show.
                    override fun onVideoComplete() {
                        listener?.onAdFinish()
                    }

                    override fun onInterstitialFullClosed() {
                        // Released before onAdClose, as on failure, so the listener may start the
                        // next ad.
                        release()
                        listener?.onAdClose()
                    }
                })
                newAd.showAd(activity)
            }
        })
    }

    private fun release() {
        ad?.destroy()
        ad = null
    }
}
