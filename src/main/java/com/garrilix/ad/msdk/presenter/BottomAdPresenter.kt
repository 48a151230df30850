package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.garrilix.ad.msdk.MSdkHelper
import com.garrilix.common.utils.AdLoader

/**
 * The ad at the bottom of a popup (a larger block) or of a page: [load] fetches it ahead, [show]
 * puts it into its container as soon as it is there. One presenter per process.
 */
class BottomAdPresenter private constructor(private var activity: Activity) {

    private val tag = "BottomAdPresenter"
    private var isDialog = true
    private var moduleType = ""
    private var did = ""
    private var ad: GMBannerAd? = null
    private var adActivity: Activity? = null
    private var loaded = false
    private var container: FrameLayout? = null

    companion object : AdLoader<BottomAdPresenter, Activity>(::BottomAdPresenter)

    /**
     * The slot values are kept, so show can reload with them for another activity.
     */
    fun load(isDialog: Boolean, moduleType: String, did: String) {
        this.isDialog = isDialog
        this.moduleType = moduleType
        this.did = did
        /**
         * The old ad is destroyed and loaded reset before the new load, so place never uses a
         * stale banner.
         */
        ad?.destroy()
        loaded = false
        val bottom = GMBannerAd(activity, MSdkHelper.BANNER_UNIT_ID)
        ad = bottom
        adActivity = activity
        bottom.setAdBannerListener(object : GMBannerAdListener {
            override fun onAdShow() {
                Log.d(tag, "shown module=$moduleType did=$did")
            }

            override fun onAdClicked() {
                Log.d(tag, "clicked module=$moduleType")
            }
        })
        /**
         * A popup gets the 300x150 block, a page the 360x90 strip.
         */
        val size = if (isDialog) GMAdSlotBanner.Builder().setImageAdSize(300, 150) else GMAdSlotBanner.Builder().setImageAdSize(360, 90)
        bottom.loadAd(size.build(), object : GMBannerAdLoadCallback {
            override fun onAdFailedToLoad(adError: AdError) {
                Log.e(tag, "load failed module=$moduleType code=${adError.code} ${adError.message}")
                // This only hides a container already handed over by show. A failure before any
                // show leaves nothing hidden.
                container?.visibility = View.GONE
            }

            override fun onAdLoaded() {
                loaded = true
                // If show came first, the banner goes in as soon as it loads; otherwise show
                // places it later.
                container?.let { place(it) }
            }
        })
    }

    fun show(activity: Activity, container: FrameLayout?) {
        this.container = container
        // A banner belongs to the activity it was loaded for. For a different activity it reloads
        // with the last slot values, and onAdLoaded then places it.
        if (activity !== adActivity) {
            this.activity = activity
            load(isDialog, moduleType, did)
            return
        }
        // If the ad is not loaded yet, the container is kept and the load callback fills it.
        if (loaded && container != null) place(container)
    }

    private fun place(container: FrameLayout) {
        val view = ad?.bannerView ?: return
        // Nothing is placed on a finishing activity; the container stays as it was.
        if (activity.isFinishing || activity.isDestroyed) return
        (view.parent as? FrameLayout)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }
}
