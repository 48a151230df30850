package com.garrilix.common.bean

import android.graphics.drawable.Drawable

/**
 * 说明:亮屏设置数据
 */
data class LightApp(var name: String = "",
                    var appPackageName: String = "",
                    var icon: Drawable? = null,
                    var isCheck: Boolean = false)
