package com.garrilix.common.bean

/**
 * The red-envelope rain's start info: its countdown in seconds and the ad type shown after it.
 */
data class RedFallInfoBean(
    var count_down: Int? = 0,
    var ad_type: Int? = 0
)
