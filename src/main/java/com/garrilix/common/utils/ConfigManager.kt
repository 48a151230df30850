package com.garrilix.common.utils

import unnamed.KeyValueStore

/**
 * The app config's on/off switches (ad places and the like), each kept in the key-value store
 * under its own key when the config is loaded: 1 is on, anything else (or none) off.
 */
object ConfigManager {

    /**
     * A switch that was never stored reads 0, so it stays off until the config sets it.
     */
    fun isEnabled(key: String): Boolean = KeyValueStore.getInt(key, 0) == 1
}
