package com.garrilix.common.utils

import android.os.Build

/** Which phone maker's system the app runs on, from the device's manufacturer and brand. */
object RomUtils {

    private fun madeBy(vararg names: String): Boolean {
        // Both fields are searched, since a sub-brand may show only in BRAND. Lowercased, so
        // contains ignores case.
        val maker = (Build.MANUFACTURER + " " + Build.BRAND).lowercase()
        return names.any { maker.contains(it) }
    }

    @JvmStatic
    fun isXiaomi(): Boolean = madeBy("xiaomi", "redmi")

    @JvmStatic
    fun isHuawei(): Boolean = madeBy("huawei", "honor")

    @JvmStatic
    fun isOppo(): Boolean = madeBy("oppo", "realme", "oneplus")

    @JvmStatic
    fun isVivo(): Boolean = madeBy("vivo", "iqoo")
}
