package com.garrilix.answer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal progress bar with its progress written over it ("3/10"). */
class TextProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        // 11 sp: scaled by density and the user's font scale.
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    /**
     * Kept synchronized like the ProgressBar onDraw it overrides.
     */
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Ascent is negative, so this puts the baseline below the middle and centres the glyphs.
        // With height 40, ascent -10 and descent 3: y = 20 + 3.5 = 23.5.
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText("$progress/$max", width / 2f, y, paint)
    }
}
