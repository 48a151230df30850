package com.garrilix.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.garrilix.common.app.CommonApp

/**
 * Facts about installed apps: whether a package is installed, and this app's version code.
 */
object AppUtils {

    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String?): Boolean {
        // No context or an empty name answers false without asking the package manager.
        if (context == null || packageName.isNullOrEmpty()) return false
        return try {
            // From Android 11, this also throws for packages hidden by package visibility, which
            // gives false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isAppInstalled(packageName: String?): Boolean = isAppInstalled(CommonApp.instance, packageName)

    @JvmStatic
    fun versionCode(): Int {
        val context = CommonApp.instance
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode keeps the major version in its high 32 bits; toInt keeps only the low
        // versionCode.
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    }
}
