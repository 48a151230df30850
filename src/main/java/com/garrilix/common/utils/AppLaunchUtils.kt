package com.garrilix.common.utils

import android.content.Intent
import com.garrilix.common.app.CommonApp
import unnamed.LogUtil

/** Checks for and opens another installed app (the home header's app cards). */
object AppLaunchUtils {

    @JvmStatic
    fun isInstalled(packageName: String?): Boolean = AppUtils.isAppInstalled(packageName)

    /** Opens the app's launcher page; [ydAppId] is the card's id, logged with the launch. */
    @JvmStatic
    fun launch(packageName: String, ydAppId: Int) {
        val context = CommonApp.instance
        // Null when the package is not installed or has no launcher activity; then nothing opens.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        // Needed because the application context, not an activity, starts the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LogUtil.i("AppLaunchUtils", "launch $packageName ($ydAppId)")
        context.startActivity(intent)
    }
}
