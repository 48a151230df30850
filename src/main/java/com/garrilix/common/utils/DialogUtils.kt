package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import com.lxj.xpopup.XPopup

/**
 * Popup helpers shared by the modules' dialogs.
 */
object DialogUtils {

    /** A popup builder on [activity], for the caller to size and give its popup. */
    @JvmStatic
    fun createPopupBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)

    /** Asks [content] in a confirm popup; [onConfirm] runs when the user confirms. */
    @JvmStatic
    fun showConfirmDialog(context: Context, content: String, onConfirm: () -> Unit) {
        // The title is empty, and no cancel listener is given, so cancelling runs nothing.
        XPopup.Builder(context)
            .asConfirm("", content, "", "", { onConfirm() }, null, false, 0)
            .show()
    }
}
