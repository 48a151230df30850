package com.garrilix.walk.redenveloprain.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * The "+1" that rises from a tapped envelope of the rain and fades out.
 */
class RedPacketClickResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private class Fly(val x: Float, val y: Float, val text: String, val start: Long)

    private val flies = ArrayList<Fly>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFE14D")
        textSize = 20 * resources.displayMetrics.scaledDensity
        isFakeBoldText = true
        textAlign = Paint.Align.CENTER
    }

    /**
     * Shows "+[text]" at the tap ([clickX], [clickY]) of the envelope at ([x], [y]); [show] false
     * shows nothing.
     */
    fun startFly(x: Int, y: Int, clickX: Int, clickY: Int, text: String, show: Boolean) {
        // With show false nothing is added and nothing is redrawn.
        if (!show) return
        // The text rises from the tap point.
        flies.add(Fly(clickX.toFloat(), clickY.toFloat(), "+$text", SystemClock.uptimeMillis()))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        // Finished flies go first, so every one left is younger than DURATION.
        flies.removeAll { now - it.start > DURATION }
        for (fly in flies) {
            // E.g. at 300 ms, progress is 0.5, alpha is 127 and the text is 30dp above the tap.
            val progress = (now - fly.start) / DURATION.toFloat()
            paint.alpha = (255 * (1 - progress)).toInt()
            canvas.drawText(fly.text, fly.x, fly.y - progress * 60 * resources.displayMetrics.density, paint)
        }
        // Redraws every frame only while something flies; an empty list stops the loop until the
        // next startFly.
        if (flies.isNotEmpty()) postInvalidateOnAnimation()
    }

    companion object {
        private const val DURATION = 600L
    }
}
