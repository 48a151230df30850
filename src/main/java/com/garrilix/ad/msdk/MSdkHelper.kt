package com.garrilix.ad.msdk

import android.app.Application
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk

/**
 * Sets up the GroMore mediation SDK and holds the app's ad ids.
 */
object MSdkHelper {

    /** The app's GroMore app id (placeholder). */
    const val APP_ID = "YOUR_GROMORE_APP_ID"

    /** The interstitial's ad unit id (placeholder). */
    const val INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_UNIT_ID"

    /** The reward video's ad unit id (placeholder). */
    const val REWARD_UNIT_ID = "YOUR_REWARD_VIDEO_UNIT_ID"

    /** The banner's (and the bottom ad's) ad unit id (placeholder). */
    const val BANNER_UNIT_ID = "YOUR_BANNER_UNIT_ID"

    /**
     * True only once GroMore has loaded its mediation config, not merely after init has been
     * called.
     */
    @JvmStatic
    fun isInitialized(): Boolean = GMMediationAdSdk.configLoadSuccess()

    /**
     * The app name given to GroMore is the app's label as read from the package manager.
     */
    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        GMMediationAdSdk.initialize(
            app,
            GMAdConfig.Builder()
                .setAppId(APP_ID)
                .setAppName(app.applicationInfo.loadLabel(app.packageManager).toString())
                .setDebug(debug)
                .build()
        )
    }
}
