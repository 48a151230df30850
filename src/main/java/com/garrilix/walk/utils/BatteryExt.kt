package com.garrilix.walk.utils

import android.content.Context
import com.garrilix.common.utils.BatteryUtils

// Battery readings for the power notification, through BatteryUtils.
/** Level in percent, 0..100. */
fun Context.getBatteryLevel(): Int = BatteryUtils.getBatteryLevel(this)

/** The full scale the level counts up to, in the same percent units as [getBatteryLevel]. */
fun Context.getBatteryScale(): Int = 100

/** Temperature in tenths of a degree Celsius. */
fun Context.getBatteryTemperature(): Int = BatteryUtils.getTemperature(this)

/**
 * Charging as BatteryUtils reports it; FlowUtils uses the same reading.
 */
fun Context.isCharging(): Boolean = BatteryUtils.isCharging(this)
