// Stand-in for the NetEase YiDun one-tap login SDK (com.netease.nis.quicklogin): this host has no SIM
// card, so the carrier gives no token and onePass reports failure with null tokens, as the SDK does
// without mobile data. A test may put a SIM card in: onePass then gives a token and an access code.
package com.netease.nis.quicklogin

import android.content.Context

class QuickLogin private constructor() {

    fun onePass(callback: (token: String?, accessCode: String?) -> Unit) {
        if (simCard) callback("yd-token", "carrier-code") else callback(null, null)
    }

    companion object {
        /** Set by a test: the phone has a SIM card with mobile data. */
        @JvmField
        var simCard = false

        private val instance = QuickLogin()

        @JvmStatic
        fun getInstance(context: Context): QuickLogin = instance
    }
}
