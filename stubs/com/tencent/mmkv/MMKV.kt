// Stand-in for Tencent MMKV (com.tencent:mmkv): its native library cannot load on this JVM, so each
// store keeps its values for real in a SharedPreferences file of the same id.
package com.tencent.mmkv

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun decodeStringSet(key: String): Set<String>? = prefs.getStringSet(key, null)

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    /** Doubles are kept as their raw bits in a long entry. */
    fun encode(key: String, value: Double): Boolean =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).commit()

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Set<String>?): Boolean = prefs.edit().putStringSet(key, value).commit()

    companion object {
        const val SINGLE_PROCESS_MODE = 1

        /** The crypt key is not applied: the values stay in the app's private preferences. */
        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int, cryptKey: String?): MMKV =
            MMKV(currentApplication().getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))

        // Read from the process on each call, so no initialize() is needed, unlike MMKV, which
        // throws before MMKV.initialize().
        @SuppressLint("PrivateApi")
        private fun currentApplication(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Application
    }
}
