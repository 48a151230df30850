/*
 * Holds plain values only: string identifiers and text, Boolean flags, two Float amounts and two
 * Int counters, all mutable and all defaulted, so a no-argument constructor exists.
 */
package com.common.withdraw.tixian

/**
 * As a data class, equals, hashCode, copy and toString use every property, so changing a var after
 * storing an instance in a hash-based collection changes its hashCode.
 */
data class WithdrawInfoBean(
        var withdraw_id: String = "",
        var captcha_id: String = "",
        var flag: String = "",
        var is_verify_captcha: Boolean = false,
        //是否需要验证手机验证码
        var is_verify_phone: Boolean = false,
        //是否绑定支付宝
        var bind_zfb: Boolean = false,
        //是否绑定微信
        var bind_wx: Boolean = false,
        //提现金额
        var money: Float = 0f,
        //总金额
        var user_money: Float = 0f,
        var type: String = "",
        var verify_mode: String = "",
        var winning_probability_ad: String = "",
        var x_time: Int = 0,
        var txType: Int = 0,
        var tips: String = "",
        var answerTips: String = "",
        //是否需要提现前看广告
        var isNeedWithdrawVideo: Boolean = false,

        )
