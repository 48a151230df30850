package com.garrilix.common.bean

/**
 * The newest app version on the server (/Index/appUpdate).
 */
data class UpdateInfoBean(var version: Int = 0)
