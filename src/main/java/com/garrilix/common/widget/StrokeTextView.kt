package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

/**
 * Text with an outline: once a stroke colour is set, the text is first drawn as a 2dp outline in
 * that colour and then filled in the text colour on top.
 */
class StrokeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var strokeColor = Color.TRANSPARENT

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        // TRANSPARENT means no outline. The layout is null before the first measure.
        if (strokeColor != Color.TRANSPARENT && textLayout != null) {
            val boxHeight = height - extendedPaddingTop - extendedPaddingBottom
            // The text layout draws from its own top, so the vertical gravity offset TextView
            // applies is worked out again here. Example: box 100px, text 40px, centred gives 30px.
            val offset = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> boxHeight - textLayout.height
                Gravity.CENTER_VERTICAL -> (boxHeight - textLayout.height) / 2
                else -> 0
            }.coerceAtLeast(0)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2 * resources.displayMetrics.density
            paint.color = strokeColor
            // save/restore keeps the translation off super's drawing.
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + offset).toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            // Back to FILL so super fills the text over the outline; super sets the text colour on
            // the paint itself.
            paint.style = Paint.Style.FILL
        }
        super.onDraw(canvas)
    }
}
