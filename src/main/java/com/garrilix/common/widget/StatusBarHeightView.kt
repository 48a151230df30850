package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Top bar container that keeps its content below the status bar: its top padding is the status
 * bar's height.
 */
class StatusBarHeightView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        // Id 0 means the system has no such dimen; then no padding is added.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (id > 0) resources.getDimensionPixelSize(id) else 0
        // Adds to the top padding from XML rather than replacing it.
        setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
    }
}
