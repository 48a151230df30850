package com.cd.zscdw.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object StorageUtils {

    /**
     * 打开本应用的系统设置页，让用户在那里授予读取多媒体文件的权限
     */
    fun openSettings(activity: Activity) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI opens this app's own details page; if no activity handles it, the
            // exception is printed and nothing opens.
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
