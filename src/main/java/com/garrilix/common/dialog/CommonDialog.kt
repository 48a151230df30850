package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

/**
 * A plain dialog around a view the caller inflates ([setView]). With [transparent] the window has
 * no background of its own, so the view's own shape is what shows.
 */
class CommonDialog(context: Context?, private val transparent: Boolean) : Dialog(context!!) {

    /**
     * A null context throws here. The title feature is requested in init because it must come
     * before any content is set.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setView(view: View) {
        setContentView(view)
        // The background is cleared only after the content is set, and only for transparent
        // dialogs.
        if (transparent) window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
