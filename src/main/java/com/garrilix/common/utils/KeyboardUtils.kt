package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /** Hides the soft keyboard shown for the activity's focused view. */
    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        if (activity == null) return
        // With nothing focused, the decor view's token stands for the whole window.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
