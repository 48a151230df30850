/*
 * Stores settings for notification-triggered flashing in KeyValueStore: the set of chosen package
 * names, the blink count, the dark and bright durations, and whether the notification check has
 * been done. It also builds a non-dismissable popup that sends the user to notification access
 * settings.
 */
package com.cd.zscdw.utils

import android.app.Activity
import com.cd.zscdw.dialog.PermissionDialog
import com.common.setting.utils.NotificationAccess
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.KeyValueStore

object LightCacheUtil {

    /**
     * Read once when the object is first used; a missing entry becomes an empty mutable set.
     */
    val lightPackages = KeyValueStore.getStringSet("TOOL_LIGHT_SET")?.toMutableSet() ?: mutableSetOf<String>()

    fun addPackage(packageName: String){
        // Each change writes the whole set back, so memory and storage stay in step.
        lightPackages.add(packageName)
        KeyValueStore.putStringSet("TOOL_LIGHT_SET", lightPackages)
    }

    fun removePackage(packageName: String){
        lightPackages.remove(packageName)
        KeyValueStore.putStringSet("TOOL_LIGHT_SET", lightPackages)
    }

    /*闪烁总次数*/
    var num: Int
        get() = KeyValueStore.getInt("TOOL_LIGHT_NUM", 5)
        set(value) {
            // The getters fall back to 5 for the count and 500 for each duration when nothing is
            // stored.
            KeyValueStore.putInt("TOOL_LIGHT_NUM", value)
        }

    /*熄灭频率*/
    var frequencyDark: Int
        get() = KeyValueStore.getInt("TOOL_LIGHT_FREQUENCY_DARK", 500)
        set(value) {
            KeyValueStore.putInt("TOOL_LIGHT_FREQUENCY_DARK", value)
        }

    /*点亮频率*/
    var frequencyBright: Int
        get() = KeyValueStore.getInt("TOOL_LIGHT_FREQUENCY_BRIGHT", 500)
        set(value) {
            KeyValueStore.putInt("TOOL_LIGHT_FREQUENCY_BRIGHT", value)
        }

    //是否已检测通知栏权限
    var isNotificationCheck: Boolean
        get() = KeyValueStore.getBoolean("IS_LIGHT_NOTIFICATION_CHECK", false)
        set(ischeck) = KeyValueStore.putBoolean("IS_LIGHT_NOTIFICATION_CHECK", ischeck)

    fun getPermissionDialog(activity: Activity):BasePopupView{
        // Neither an outside touch nor the back key closes this popup, so the user must pick an
        // action in the dialog.
        val builder = XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
        val dialog = PermissionDialog(activity,"提示",
            "为确保通知闪光功能正常工作，你必须开启通知权限，是否前往开启？"
        ) {
            NotificationAccess.openSettings(activity)
        }
        builder.asCustom(dialog)
        // The dialog is returned without being shown; the caller has to show it.
        return dialog
    }
}
