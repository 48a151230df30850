/*
 * Carries withdrawal options and verification flags decoded from JSON, with @SerializedName tying
 * each property to its key.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaulted, so any subset may be passed, and money and jlspNum
 * stay strings rather than numbers.
 */
data class WithdrawInfoData (
    @SerializedName("bind_wx")
    var bindWx:Boolean? = false,
    @SerializedName("bind_zfb")
    var bindZfb:Boolean? = false,
    @SerializedName("captcha_id")
    var captchaId:String? = null,//验证id
    @SerializedName("is_verify_captcha")
    var isVerifyCaptcha:Boolean? = false,//是否验证验证码
    @SerializedName("is_verify_phone")
    var isVerifyPhone:Boolean? = false,//是否验证手机号
    @SerializedName("jlsp_num")
    var jlspNum:String?  = null,//奖励视频次数
    @SerializedName("money")
    var money:String? = null,//余额
    @SerializedName("type")
    var type:String? = null,//提现方式
    @SerializedName("verify_mode")
    var verifyMode:String? = null,//验证方式
    @SerializedName("withdraw_id")
    var withdrawId:String? = null//提现id
)
