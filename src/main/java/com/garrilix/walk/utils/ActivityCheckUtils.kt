package com.garrilix.walk.utils

import android.content.Context
import android.net.ConnectivityManager

/** Whether the phone has a network connection. */
object ActivityCheckUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // No ConnectivityManager counts as offline. Online only when the active network reports
        // connected.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }
}
