package com.garrilix.common.utils

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.garrilix.common.app.CommonApp

/** A centred tip toast; its view is kept so callers can see whether the last tip is still shown. */
object TipToastUtils {
    /**
     * Only the last tip is kept. A new tip replaces it without cancelling the one still shown.
     */
    private var toast: Toast? = null

    @JvmStatic
    fun getToastView(): View? = toast?.view

    @JvmStatic
    fun showTip(tip: String) {
        val context = CommonApp.appContext
        val text = TextView(context)
        text.text = tip
        @Suppress("DEPRECATION")
        val t = Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            // A custom-view toast is deprecated; from Android 11 it is not shown while the app is
            // in the background.
            view = text
            setGravity(Gravity.CENTER, 0, 0)
        }
        toast = t
        t.show()
    }
}
