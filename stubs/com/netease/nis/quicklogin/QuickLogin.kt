// Stand-in for the NetEase YiDun one-tap login SDK (com.netease.nis.quicklogin): this host has no SIM
// card, so the carrier gives no token and onePass reports failure with null tokens, as the SDK does
// without mobile data.
package com.netease.nis.quicklogin

import android.content.Context

class QuickLogin private constructor() {

    fun onePass(callback: (token: String?, accessCode: String?) -> Unit) {
        callback(null, null)
    }

    companion object {
        private val instance = QuickLogin()

        @JvmStatic
        fun getInstance(context: Context): QuickLogin = instance
    }
}
