package com.garrilix.common.bean

/**
 * Every field is nullable with a default, so a missing JSON value leaves money as "0.00" and
 * contact_tips as 0.
 */
data class NewSignInResultBean (
    var money: String? = "0.00",
    var gold: String? = "",
    var wechat_account: String? = "",
     //contact_tips 状态 0没弹窗  1上次奖励领取 跟微信联系 2第二次领取不用跟微信联系 3第二次领取 跟微信联系 4第3次领取啊不用跟微信联系 5第三次领取 跟微信联系 6大于3次都显示跟微信联系
    var contact_tips: Int? = 0,
    var withdraw_tips: String? = "",
    var msg: String? = ""
)
