/*
 * Describes a JSON response whose result list holds entries with two links, two titles and an end
 * flag, ready for a multi-type list adapter.
 */
package com.garrilix.common.model.walk

import com.google.gson.annotations.SerializedName
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Unlike the oil price model, result is typed non-null with an empty default.
 */
data class ToolMainStepModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    /**
     * list defaults to emptyList, so an absent key leaves callers an empty list to iterate.
     */
    data class Result(
        @SerializedName("list")
        var list: List<MyList> = emptyList()
    ) {
        /**
         * itemType is not read from JSON; it defaults to 1 for the list adapter through
         * MultiItemEntity.
         */
        data class MyList(
            @SerializedName("html_url")
            var htmlUrl: String = "",
            @SerializedName("img_url")
            var imgUrl: String = "",
            @SerializedName("title1")
            var title1: String = "",
            @SerializedName("title2")
            var title2: String = "",
            @SerializedName("isEnd")
            var isEnd: Boolean = false,
            override var itemType: Int = 1
        ) : MultiItemEntity
    }
}
