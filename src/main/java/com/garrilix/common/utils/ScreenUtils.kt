package com.garrilix.common.utils

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import com.garrilix.common.app.CommonApp

/**
 * Screen sizes in pixels and dp to pixel conversion, and the device id.
 */
object ScreenUtils {

    /**
     * A null context falls back to the system resources, whose metrics carry no app overrides.
     */
    private fun metrics(context: Context?) =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = dp2px(context, dp.toFloat())

    /** Height of the system navigation bar, 0 when the device has none. */
    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        // 0 means the system defines no such dimen.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The device's Android ID, "" when unavailable. */
    @JvmStatic
    fun getDeviceId(): String =
        Settings.Secure.getString(CommonApp.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
