/*
 * Plain data holder; each field is nullable but starts at zero or empty.
 */
package com.garrilix.common.bean

data class RandomTxResultBean(
    var money: String? = "0.00",
    var gold: String? = "",
    var wechat_account: String? = "",
    var contact_tips: Int? = 0,
    var withdraw_tips: String? = "",
    var error_msg: String? = ""
)
