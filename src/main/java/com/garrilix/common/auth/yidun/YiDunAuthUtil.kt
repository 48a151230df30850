package com.garrilix.common.auth.yidun

import android.app.Activity
import com.netease.nis.quicklogin.QuickLogin
import java.lang.ref.WeakReference

/** NetEase YiDun checks for withdrawals: the one-tap check of the SIM's phone number. */
class YiDunAuthUtil private constructor() {

    /**
     * The page is held weakly, so the singleton does not keep a closed page alive. Once the page
     * is collected, verifyPhone fails at once.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var onFail: (() -> Unit)? = null

    /** Keeps the page that runs the checks; [onFail] runs when the one-tap check cannot start. */
    fun initCaptcha(activity: Activity, onFail: () -> Unit) {
        // Each call replaces the previous page and failure callback.
        activityRef = WeakReference(activity)
        this.onFail = onFail
    }

    /** One-tap check of the phone number: [callback] gets the token and access code, both "" on failure. */
    fun verifyPhone(callback: (String, String) -> Unit) {
        val activity = activityRef?.get()
        // Without a page, onFail runs and the callback still gets two empty strings, so callers
        // see a failure either way.
        if (activity == null) {
            onFail?.invoke()
            callback("", "")
            return
        }
        // Null values from the SDK become "", the same form as a failure.
        QuickLogin.getInstance(activity).onePass { token, accessCode -> callback(token ?: "", accessCode ?: "") }
    }

    /** A failed one-tap check: the phone is checked by SMS instead ([smsCheck], on [activity]). */
    fun handleVerifyFailure(activity: Activity, smsCheck: () -> Unit) {
        // The SMS check is skipped for a finishing page, so it never opens on a closing screen.
        if (!activity.isFinishing) smsCheck()
    }

    companion object {
        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance(): YiDunAuthUtil = instance
    }
}
