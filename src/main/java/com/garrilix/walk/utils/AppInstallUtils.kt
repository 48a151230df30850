package com.garrilix.walk.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garrilix.common.utils.AppUtils

/** Opens a task url in another installed app (JD, Taobao). */
object AppInstallUtils {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = AppUtils.isAppInstalled(context, packageName)

    @JvmStatic
    fun openApp(context: Context, packageName: String, url: String?) {
        // A null url is parsed as an empty one.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))
        intent.setPackage(packageName)
        // NEW_TASK lets a context that is not an Activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            context.packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
            }
        }
    }
}
