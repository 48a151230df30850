/*
 * Result holder whose index, cash, gold and type default to zero, and tixian_gui_ze to null.
 */
package com.garrilix.common.bean

data class NineLotteryResultBean(
        var index: Int? = 0,
        var cash: Float? = 0.0f,
        var gold: Int? = 0,
        var type: Int = 0,
        var tixian_gui_ze: WithdrawInfoData? = null
)
