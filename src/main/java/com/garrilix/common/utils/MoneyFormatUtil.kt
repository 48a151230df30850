package com.garrilix.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Yuan amounts as shown: two decimals at most, no trailing zeros ("0.30" shows "0.3"). */
object MoneyFormatUtil {

    @JvmStatic
    fun format(money: String?): String {
        // Null or unparsable text shows "0".
        val value = money?.toBigDecimalOrNull() ?: return "0"
        // Cut, not rounded: "1.239" shows "1.23". toPlainString turns 1E+1 back into "10".
        return value.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    /**
     * Goes through toString, so 0.1 stays 0.1 instead of its binary expansion.
     */
    @JvmStatic
    fun format(money: Double): String = format(money.toString())

    /** A withdraw limit, cut (not rounded) to two decimals so it never shows more than there is. */
    @JvmStatic
    fun formatLimit(money: String?): String = format(money)

    private fun String.toBigDecimalOrNull(): BigDecimal? = try {
        BigDecimal(trim())
    } catch (e: NumberFormatException) {
        null
    }
}
