package com.garrilix.common.bean

/**
 * Posted when a gold reward was doubled by a video, for the ad position that asked for it.
 */
class GoldDoubleSuccessEvent(val position: Int, val data: GoldBean)
