package com.garrilix.common.bean

/**
 * 说明:亮屏设置数据
 */
data class LightFrequency(var text: String = "")
