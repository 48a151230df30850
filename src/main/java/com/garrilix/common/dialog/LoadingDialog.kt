package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small modal "loading" box with a spinner and [message] (shown when [showMessage]). */
class LoadingDialog(activity: Activity, message: String, cancelable: Boolean, showMessage: Boolean) : Dialog(activity) {

    init {
        setCancelable(cancelable)
        // One flag governs both the back key and taps outside the box.
        setCanceledOnTouchOutside(cancelable)
        val box = LinearLayout(activity)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        // 16 dp in pixels; for example, density 3 gives 48 px on every side.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.addView(ProgressBar(activity))
        // Without showMessage only the spinner is shown and message is ignored.
        if (showMessage) {
            box.addView(TextView(activity).apply { text = message })
        }
        setContentView(box)
    }
}
