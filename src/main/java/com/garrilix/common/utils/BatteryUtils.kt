package com.garrilix.common.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Battery readings from the system's sticky ACTION_BATTERY_CHANGED broadcast. The last broadcast read
 * by a refresh is kept, and answers when the system has none to give.
 */
object BatteryUtils {

    /**
     * Set only by refreshBatteryInfo. It answers when no sticky broadcast can be read, e.g. when
     * the context is null.
     */
    private var lastInfo: Intent? = null
    private var lastCharging = false

    private fun batteryIntent(context: Context?): Intent? {
        // Registering a null receiver returns the last sticky broadcast without subscribing, so
        // nothing needs unregistering.
        val sticky = context?.applicationContext
            ?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return sticky ?: lastInfo
    }

    /** Level in percent, 0..100. */
    @JvmStatic
    fun getLevel(context: Context?): Int {
        val intent = batteryIntent(context)
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        // Scales the level to percent: level 45 of scale 50 gives 90. A missing level reads -1 and
        // falls through to the fallback.
        if (level >= 0 && scale > 0) return level * 100 / scale
        val manager = context?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        // Clamped because the capacity property reads Integer.MIN_VALUE when the device does not
        // support it. A null context gives 0.
        return manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.coerceIn(0, 100) ?: 0
    }

    @JvmStatic
    fun getBatteryLevel(context: Context?): Int = getLevel(context)

    /** Temperature in tenths of a degree Celsius. */
    @JvmStatic
    fun getTemperature(context: Context?): Int =
        batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0

    /** Voltage in millivolts. */
    @JvmStatic
    fun getVoltage(context: Context?): Int =
        batteryIntent(context)?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0

    /** Rated capacity in mAh from the device's power profile, 0 when unknown. */
    @JvmStatic
    fun getCapacity(context: Context?): Double {
        return try {
            val profileClass = Class.forName("com.android.internal.os.PowerProfile")
            // PowerProfile is an internal class reached by reflection. Any failure, such as the
            // class missing, gives 0.0.
            val profile = profileClass.getConstructor(Context::class.java).newInstance(context)
            profileClass.getMethod("getBatteryCapacity").invoke(profile) as Double
        } catch (e: Exception) {
            0.0
        }
    }

    @JvmStatic
    fun isCharging(context: Context?): Boolean {
        // With no broadcast at all, answers what the last refreshBatteryStatus kept.
        val intent = batteryIntent(context) ?: return lastCharging
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery counts as charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /** Keeps whether the battery is charging now. */
    @JvmStatic
    fun refreshBatteryStatus(context: Context?) {
        lastCharging = isCharging(context)
    }

    /** Keeps the current battery broadcast (level, temperature, voltage). */
    @JvmStatic
    fun refreshBatteryInfo(context: Context?) {
        batteryIntent(context)?.let { lastInfo = it }
    }
}
