package com.garrilix.common.app

import android.app.Activity
import android.app.AlertDialog

/**
 * Keeps the app's live activities (the Application adds each on create and removes it on
 * destroy), so that all of them can be finished at once, as on exit or log-out.
 */
class AppManager private constructor() {

    /**
     * This is a plain list without locking, so every caller must stay on one thread.
     */
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        // An activity that is added twice is still listed only once.
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** The tracked activities, oldest first. */
    fun getActivities(): List<Activity> = activities.toList()

    /** Finishes every tracked activity, newest first. */
    fun finishAllActivity() {
        // reversed() iterates a copy, so removals made during the loop do not break it.
        for (activity in activities.reversed()) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        // The list is cleared at once, without waiting for each activity to remove itself.
        activities.clear()
    }

    /** Leaves the app: every activity is finished, [activity] among them. */
    @JvmOverloads
    fun exitApp(activity: Activity? = null) {
        // Finishing the given activity first also covers one that was never added.
        activity?.finish()
        finishAllActivity()
    }

    /** Asks whether to leave the app; confirming finishes every activity. */
    fun showExitDialog(activity: Activity) {
        // A dialog on a finishing or destroyed activity can fail to show, so none is shown then.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        AlertDialog.Builder(activity)
            .setMessage("确定要退出吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("退出") { _, _ -> exitApp(activity) }
            .show()
    }

    companion object {
        /**
         * The instance is built when the companion loads, giving one list per process.
         */
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
