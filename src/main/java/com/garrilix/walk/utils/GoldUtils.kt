package com.garrilix.walk.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** The text of a gold or money amount from the server: trailing zeros dropped, empty stays empty. */
object GoldUtils {
    /** Gold worth one yuan. */
    private const val GOLD_PER_YUAN = 10000

    @JvmStatic
    fun format(value: String?): String {
        if (value.isNullOrBlank()) return ""
        // E.g. " 12.50 " gives "12.5" and "100.00" gives "100", not "1E+2". Text that is not a
        // number comes back as given, untrimmed.
        return value.trim().toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: value
    }

    /** A gold amount from its text; text that is not a whole number counts as 0. */
    @JvmStatic
    fun parseGold(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** The yuan a gold amount is worth, to the cent (e.g. 12345 gold is "1.23"). */
    @JvmStatic
    fun formatMoney(gold: Int): String =
        BigDecimal(gold).divide(BigDecimal(GOLD_PER_YUAN), 2, RoundingMode.DOWN).toPlainString()
}
