package com.common.setting.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/**
 * Installed apps as the launcher shows them.
 */
object AppInfoUtil {

    /** The launcher activities of the installed apps, one per app, without this app. */
    fun queryActivities(context: Context): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return context.packageManager.queryIntentActivities(intent, 0)
            .filter { it.activityInfo.applicationInfo.packageName != context.packageName }
            .distinctBy { it.activityInfo.applicationInfo.packageName }
    }
}
