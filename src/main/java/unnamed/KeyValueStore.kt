package unnamed

import com.tencent.mmkv.MMKV

object KeyValueStore {

    /**
     * Single-process mode means other processes must not open this store.
     */
    private var mmkv = MMKV.mmkvWithID("MyID", MMKV.SINGLE_PROCESS_MODE, "YOUR-CRYPT-KEY")//定义加密key

    @JvmStatic
    fun getBoolean(key: String, defaultVer: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultVer)
    }

    @JvmStatic
    fun getLong(key: String, defaultVer: Long = 0L): Long {
        return mmkv.decodeLong(key, defaultVer)
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun getString(key: String, defaultVer: String = ""): String {
        // The template turns a null result into the literal text "null" rather than returning the
        // default.
        return "${mmkv.decodeString(key, defaultVer)}"
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        // The safe call is redundant here, because mmkv is a non-null property.
        mmkv?.encode(key, value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        mmkv?.encode(key, value)
    }

    @JvmStatic
    fun putStringSet(key: String, value: Set<String>) {
        mmkv.encode(key, value)
    }

    /**
     * A decode failure, such as a type mismatch from the stored value, falls back to defaultVer
     * instead of crashing.
     */
    @JvmStatic
    fun getInt(key: String, defaultVer: Int = 0): Int {
        var ver: Int = defaultVer
        try {
            ver = mmkv.decodeInt(key, defaultVer)
        } catch (e: Exception) {
            // keep the default value when decoding fails
        }
        return ver
    }

    @JvmStatic
    fun putDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    /** The stored text, or [defaultVer] when none or an empty one is stored. */
    @JvmStatic
    fun getStringOrDefault(key: String, defaultVer: String): String {
        val value = mmkv.decodeString(key, null)
        return if (value.isNullOrEmpty()) defaultVer else value
    }

    /** A web page address stored under its title with [put], "" when none. */
    @JvmStatic
    fun getWebUrl(key: String): String = mmkv.decodeString(key, null) ?: ""

    @Suppress("UNCHECKED_CAST")
    fun getStringSet(key: String): Set<String>? {
        // The set is decoded twice, once for the null check and once for the result.
        return    if (mmkv.decodeStringSet(key) == null) {
            null
        }else{
            mmkv.decodeStringSet(key) as MutableSet<String>
        }
    }

}

/** Stores [value] in [KeyValueStore] under this text as key (a null value as ""). */
fun String.put(value: String?) {
    KeyValueStore.putString(this, value ?: "")
}
