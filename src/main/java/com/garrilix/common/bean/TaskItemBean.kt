/*
 * Gson-mapped task entry with four nullable fields, each null when its snake_case key is absent.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class TaskItemBean(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("status_name")
    var statusName: String? = null,
    @SerializedName("text_one")
    var textOne: String? = null,
    @SerializedName("text_two")
    var textTwo: String? = null
)
