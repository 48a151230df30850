package com.common.withdraw.tixian

/** The server's answer to a withdraw step: the pay type used and the tips to show after it. */
data class WithdrawTxResult(
    var money: String? = null,
    var txType: Int = 1,
    var withdraw_tips: String? = null,
    var withdraw_tips2: String? = null
)
