package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import com.garrilix.common.app.CommonApp

/** Network state and the age of the cached reward video. */
object CommonUtils {

    /** A cached reward video stays fresh this long (ms). */
    private const val AD_CACHE_VALID_MS = 30 * 60 * 1000L
    /**
     * 0 means a video was never cached, so isCacheValid gives false.
     */
    private var adCachedAt = 0L

    /** Notes that a reward video was just cached. */
    @JvmStatic
    fun refreshAdCache() {
        adCachedAt = SystemClock.elapsedRealtime()
    }

    /**
     * Fresh for 30 minutes: cached at 10,000 ms, it is still valid at 1,809,999 ms.
     */
    @JvmStatic
    fun isCacheValid(): Boolean = adCachedAt != 0L && SystemClock.elapsedRealtime() - adCachedAt < AD_CACHE_VALID_MS

    /** Whether ads may be loaded now: the privacy agreement accepted and a network up. */
    @JvmStatic
    fun isAvailable(): Boolean = CommonApp.isPrivacyAgreed && isNetworkConnected()

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // activeNetworkInfo is null when there is no active network, which gives false.
        val cm = CommonApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
