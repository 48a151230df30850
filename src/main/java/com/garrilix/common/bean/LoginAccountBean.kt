package com.garrilix.common.bean

/** The account the server answers a login (an Alipay or WeChat binding) with. */
data class LoginAccountBean(var user_id: String? = null, var token: String? = null)
