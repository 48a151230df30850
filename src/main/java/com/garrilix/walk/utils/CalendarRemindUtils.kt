package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.SignCalendarRemindEvent
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import unnamed.KeyValueStore
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the phone's calendar: an event repeating every day at 9:00 with an
 * alert. Its id is kept, so the reminder is on while that event exists. Each change is posted as a
 * CalendarRemindEvent (whether the reminder is now on) and a SignCalendarRemindEvent (whether it
 * was added).
 */
class CalendarRemindUtils {

    companion object {
        private const val KEY_EVENT_ID = "KEY_SIGN_CALENDAR_EVENT_ID"
        private const val TITLE = "签到提醒：今天的现金还没领哦"
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        /** Whether the daily reminder is in the calendar. */
        @JvmStatic
        fun isRemindEnabled(context: Context): Boolean = KeyValueStore.getLong(KEY_EVENT_ID, -1L) >= 0
    }

    /**
     * Turns the reminder [on] or off. Without calendar permission it is asked first, from
     * [fragment] when given, with [requestCode]; the page calls this again once it is granted.
     */
    fun setRemind(requestCode: Int, activity: Activity, fragment: Fragment?, on: Boolean) {
        // Both read and write are needed; lacking either asks for both.
        if (PERMISSIONS.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }) {
            if (fragment != null) {
                @Suppress("DEPRECATION")
                fragment.requestPermissions(PERMISSIONS, requestCode)
            } else {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
            }
            // Nothing is posted while asking.
            return
        }
        // Turning off always reports added as false.
        val added = if (on) addEvent(activity) else {
            removeEvent(activity)
            false
        }
        // Posted after the change, so it reflects the stored id.
        EventBus.getDefault().post(CalendarRemindEvent(isRemindEnabled(activity)))
        EventBus.getDefault().post(SignCalendarRemindEvent(added))
    }

    private fun addEvent(context: Context): Boolean {
        // Already on: no second event is made, and it counts as added.
        if (isRemindEnabled(context)) return true
        val resolver = context.contentResolver
        // Uses the first calendar the provider returns. With no calendar, or no cursor, nothing is
        // added or stored.
        val calendarId = resolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            null, null, null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        // The first alert is tomorrow at 9:00 local time, even when it is set before 9:00 today.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, TITLE)
            put(CalendarContract.Events.DTSTART, start)
            // A repeating event takes DURATION (here 10 minutes) instead of DTEND.
            put(CalendarContract.Events.DURATION, "PT10M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            // The provider requires a time zone when an event is inserted.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        // The new id is the last segment of the returned uri. If there is none, nothing is stored
        // and false is returned.
        val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.lastPathSegment?.toLongOrNull()
            ?: return false
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            // 0 minutes: the alert comes at the event's start.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        })
        // Stored last, so the reminder reads as on only once the event exists.
        KeyValueStore.putLong(KEY_EVENT_ID, eventId)
        return true
    }

    private fun removeEvent(context: Context) {
        val eventId = KeyValueStore.getLong(KEY_EVENT_ID, -1L)
        if (eventId < 0) return
        // An event already deleted matches nothing; the id is cleared all the same.
        context.contentResolver.delete(
            CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID + "=?", arrayOf(eventId.toString())
        )
        KeyValueStore.putLong(KEY_EVENT_ID, -1L)
    }
}
