/*
 * Text view that always reports focus, so marquee text keeps scrolling without real focus.
 */
package com.garrilix.mvvm.widget

import androidx.appcompat.widget.AppCompatTextView

class ScrollTextView(context: android.content.Context, attrs: android.util.AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun isFocused(): Boolean {
        return true
    }
}
