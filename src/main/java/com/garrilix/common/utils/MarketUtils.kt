package com.garrilix.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object MarketUtils {

    /** Opens the app store page of [packageName]; with no store, opens [downLink] in a browser. */
    @JvmStatic
    fun openMarket(context: Context, packageName: String, downLink: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            // With an empty downLink nothing opens; a missing browser is ignored as well.
            if (downLink.isEmpty()) return
            val browser = Intent(Intent.ACTION_VIEW, Uri.parse(downLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(browser)
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
}
