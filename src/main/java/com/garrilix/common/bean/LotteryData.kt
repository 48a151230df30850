package com.garrilix.common.bean

/**
 * One prize cell of the nine-grid lottery; select marks the cell the draw stopped on.
 */
data class LotteryData(
    var title: String? = null,
    var pic: String? = null,
    var select: Boolean = false
)
