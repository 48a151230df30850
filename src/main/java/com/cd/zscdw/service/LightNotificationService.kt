/*
 * Flashes the camera light when a notification is posted by a package listed in LightCacheUtil, if
 * notification checking is on. Each qualifying notification starts its own GlobalScope coroutine
 * that is not tied to the service, so notifications that arrive close together run their blink
 * loops at the same time.
 */
package com.cd.zscdw.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.cd.zscdw.utils.LightCacheUtil
import com.common.setting.utils.PhoneSettingUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 功能：闪光灯监听通知
 */
class LightNotificationService : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)

        if (sbn == null) return
        val lightPackages = LightCacheUtil.lightPackages
        if (!LightCacheUtil.isNotificationCheck || !lightPackages.contains(sbn.packageName)) {
            return
        }

        GlobalScope.launch {
            // 每轮重新读取次数与亮灭间隔
            var i = 0
            // num and both delays are re-read on every pass, so a settings change takes effect
            // mid-loop. A num of 0 or less gives no flash. The delays are in milliseconds, light
            // on and then off.
            while (i < LightCacheUtil.num) {
                PhoneSettingUtil.setFlashlight(true)
                delay(LightCacheUtil.frequencyBright.toLong())
                PhoneSettingUtil.setFlashlight(false)
                delay(LightCacheUtil.frequencyDark.toLong())
                i++
            }
        }
    }
}
