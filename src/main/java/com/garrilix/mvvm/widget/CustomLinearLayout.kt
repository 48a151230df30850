/*
 * LinearLayout that keeps only the bottom system-window inset, so content draws under the top and
 * side system bars but is still padded at the bottom.
 */
package com.garrilix.mvvm.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.annotation.RequiresApi

class CustomLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Older inset path: zeroing left, top and right before the base call means only bottom padding
     * gets applied.
     */
    override fun fitSystemWindows(insets: Rect): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0
            insets.top = 0
            insets.right = 0
        }
        return super.fitSystemWindows(insets)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        var returnInsets = insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Newer path rebuilds the insets with only the bottom value kept before LinearLayout
            // handles them.
            returnInsets = super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                    0,
                    0,
                    0,
                    insets.systemWindowInsetBottom
                )
            )
        }
        return returnInsets
    }
}
