package com.garrilix.walk.utils

import java.math.BigDecimal

/** The text of a gold or money amount from the server: trailing zeros dropped, empty stays empty. */
object GoldUtils {
    @JvmStatic
    fun format(value: String?): String {
        if (value.isNullOrBlank()) return ""
        return value.trim().toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: value
    }
}
