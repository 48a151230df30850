/*
 * Describes a JSON response as a code, a message and a nullable result whose d_list holds per-city
 * entries of string fields read by Gson.
 */
package com.garrilix.common.model.walk

import com.google.gson.annotations.SerializedName

/**
 * result is nullable, so callers must null-check it even though it defaults to an empty Result.
 */
data class ToolMainOilPriceModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result? = Result()
) {

    data class Result(
        @SerializedName("d_list")
        var d_list: List<OilPrice>? = emptyList()
    ) {
        /**
         * Each value is a String under keys such as 92h and 0h, which cannot start a Kotlin name,
         * hence the h-prefixed properties.
         */
        data class OilPrice(
            @SerializedName("city")
            var city: String? = "",
            @SerializedName("92h")
            var h92: String? = "",
            @SerializedName("95h")
            var h95: String? = "",
            @SerializedName("98h")
            var h98: String? = "",
            @SerializedName("0h")
            var h0: String? = ""
        )
    }
}
