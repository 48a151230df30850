package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * The sign-in reminder switch: a Switch with a short track (36dp at least) and no on/off text.
 */
class SmallTrackSwitch(context: Context, attrs: AttributeSet?) : Switch(context, attrs) {

    init {
        showText = false
        // Width in px: 36dp is 108px at density 3.
        switchMinWidth = (36 * resources.displayMetrics.density).toInt()
    }
}
