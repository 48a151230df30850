/*
 * Checks whether this app is an enabled notification listener, and opens the system screen where
 * the user grants that access.
 */
package com.common.setting.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

object NotificationAccess {
    
    /**
     * 检查通知监听权限是否已开启
     */
    fun isListenerEnabled(context: Context): Boolean {
        val pkgName = context.packageName
        val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        // Substring test on the raw setting value: a null value gives false, and any entry whose
        // text contains the package name gives true.
        return flat != null && flat.contains(pkgName)
    }
    
    /**
     * 打开系统通知监听权限设置页面
     */
    fun openSettings(context: Context) {
        try {
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
