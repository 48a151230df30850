package com.garrilix.common.utils

object PhoneUtils {

    /**
     * A 1, then 3 to 9, then nine digits: 19900000000 matches, 12000000000 does not.
     */
    private val MAINLAND_MOBILE = Regex("^1[3-9]\\d{9}$")

    /** Whether [phone] is an 11-digit mainland China mobile number. */
    @JvmStatic
    fun isPhoneValid(phone: String): Boolean = MAINLAND_MOBILE.matches(phone)
}
