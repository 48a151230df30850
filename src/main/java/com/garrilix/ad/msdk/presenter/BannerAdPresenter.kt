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

/**
 * GroMore banner of a popup or page: [showInto] loads one and puts it into its container, which
 * is hidden when no banner comes.
 */
class BannerAdPresenter(private val activity: Activity) {

    private val tag = "BannerAdPresenter"
    private var adType = 0
    private var moduleType = ""
    private var ad: GMBannerAd? = null

    /** [adType] is the kind of banner asked for, [moduleType] the place it shows in (for the log). */
    fun setSlot(adType: Int, moduleType: String?) {
        this.adType = adType
        this.moduleType = moduleType ?: ""
    }

    fun showInto(container: FrameLayout?, activity: Activity) {
        if (container == null) return
        // The previous banner is destroyed before a new one loads, so this presenter holds at most
        // one ad.
        ad?.destroy()
        val banner = GMBannerAd(activity, MSdkHelper.BANNER_UNIT_ID)
        ad = banner
        banner.setAdBannerListener(object : GMBannerAdListener {
            override fun onAdShow() {
                Log.d(tag, "shown type=$adType module=$moduleType")
            }

            override fun onAdClicked() {
                Log.d(tag, "clicked module=$moduleType")
            }
        })
        // Every call loads anew; nothing is kept between calls but the ad to destroy.
        banner.loadAd(GMAdSlotBanner.Builder().build(), object : GMBannerAdLoadCallback {
            override fun onAdFailedToLoad(adError: AdError) {
                Log.e(tag, "load failed module=$moduleType code=${adError.code} ${adError.message}")
                // A failed load hides the container, so no empty slot is left on screen.
                container.visibility = View.GONE
            }

            override fun onAdLoaded() {
                val view = banner.bannerView
                // A banner that arrives after the activity is finishing is dropped, and the
                // container keeps whatever it showed before.
                if (view == null || activity.isFinishing || activity.isDestroyed) return
                // Old children are removed first, so the container never holds two banners.
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
            }
        })
    }
}
