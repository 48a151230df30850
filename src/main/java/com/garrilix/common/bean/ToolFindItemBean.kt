package com.garrilix.common.bean

/**
 * Non-null defaults let this be built with no arguments; leftIcon defaults to zero.
 */
data class ToolFindItemBean(var leftIcon: Int = 0,//左侧 icon
                            var title: String = "",//标题
                            var desc: String = "",//描述
                            var isChecked: Boolean = false//是否开启
)
