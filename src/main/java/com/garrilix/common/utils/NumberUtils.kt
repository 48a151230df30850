package com.garrilix.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Number formats of the money texts. */
object NumberUtils {

    /** Money with at most two decimals and no trailing zeros: 1.50 gives "1.5", 2.0 gives "2". */
    @JvmStatic
    fun formatMoney(money: Double): String =
        BigDecimal(money.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
