/*
 * Holds user profile data decoded by Gson. Each property is bound to a JSON key by
 * @SerializedName, so renaming a property leaves the wire format unchanged.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only batterySaveLink is nullable and defaulted, so it alone may be omitted when constructing
 * this class.
 */
data class ToolUserBean(
    @SerializedName("aboutList")
    var aboutList: List<AboutListBean>,
    @SerializedName("user_img")
    var userImg: String,
    @SerializedName("user_name")
    var userName: String,
    @SerializedName("zx_url")
    var zxUrl: String,
    @SerializedName("pic_banner")
    var picBanner: String,
    @SerializedName("cd_text")
    var cdText: String,
    @SerializedName("dian_chi_url")
    var batterySaveLink: String? = ""
) {
    /**
     * One entry of the aboutList array.
     */
    data class AboutListBean(
        @SerializedName("id")
        var id: Int,
        @SerializedName("img")
        var img: String,
        @SerializedName("notice")
        var notice: Boolean,
        @SerializedName("text")
        var text: String,
        @SerializedName("url")
        var url: String
    )
}
