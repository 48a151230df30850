package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import org.greenrobot.eventbus.EventBus

/** The calendar permission that the sign-in reminders need (request code 39321). */
object PermissionHelper {

    /**
     * Both read and write must be granted.
     */
    @JvmStatic
    fun hasPermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** The answer to the calendar request: when granted, the subsidy reminder can be added. */
    @JvmStatic
    fun onPermissionResult(activity: Activity?, fragment: Fragment, grantResults: IntArray) {
        // The answer is dropped when there is no activity or the fragment is no longer added.
        if (activity == null || !fragment.isAdded) return
        // An empty result, as from a cancelled request, counts as denied. Every permission must be
        // granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            EventBus.getDefault().post(CalendarRemindSubsidyEvent())
        }
    }
}
