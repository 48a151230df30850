package com.garrilix.common.bean

/**
 * The amount paid by the RTA target withdraw.
 */
data class TargetWithdrawResultBean(var money: String? = null)
