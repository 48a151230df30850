package com.garrilix.common.bean

/**
 * 说明:亮屏设置数据
 */
data class LightNum(var text: String = "")
