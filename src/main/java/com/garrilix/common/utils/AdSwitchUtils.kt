package com.garrilix.common.utils

/** The server's on/off switch for one ad place, by its key. */
object AdSwitchUtils {
    /**
     * Reads the same store as AdSwitchUtil, but keyed by name instead of by number.
     */
    @JvmStatic
    fun isOpen(key: String): Boolean = ConfigManager.isEnabled(key)
}
