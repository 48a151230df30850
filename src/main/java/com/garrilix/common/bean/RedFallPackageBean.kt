package com.garrilix.common.bean

/**
 * What the red-envelope rain paid out.
 */
data class RedFallPackageBean(
    var red: Int = 0,
    var gold: Int = 0,
    var did: String = ""
)
