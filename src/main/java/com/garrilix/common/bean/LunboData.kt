package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 说明:轮播数据
 */
data class LunboData (
    @SerializedName("pic")
    var pic: String? = "",
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("time_msg")
    var timeMsg: String? = "")
