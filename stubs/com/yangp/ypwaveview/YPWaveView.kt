// Stand-in for YPWaveView (com.yangp.ypwaveview), a wave-filled progress view; not served.
package com.yangp.ypwaveview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** A circle filled to [progress] percent by two waves that move while the wave runs. */
class YPWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Fill level, 0 to 100. */
    var progress = 0
        set(value) { field = value.coerceIn(0, 100); invalidate() }
    var frontWaveColor = 0xFF08FC66.toInt()
        set(value) { field = value; invalidate() }
    var behindWaveColor = 0xFF5DFFA2.toInt()
        set(value) { field = value; invalidate() }
    /** Milliseconds between wave steps. */
    var animationSpeed = 80

    private var running = false
    private var phase = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val step = object : Runnable {
        override fun run() {
            phase += 0.3f
            invalidate()
            if (running) postDelayed(this, animationSpeed.toLong())
        }
    }

    fun startWave() {
        if (running) return
        running = true
        postDelayed(step, animationSpeed.toLong())
    }

    fun stopWave() {
        running = false
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stopWave()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        val clip = Path().apply { addCircle(w / 2, h / 2, minOf(w, h) / 2, Path.Direction.CW) }
        canvas.save()
        canvas.clipPath(clip)
        drawWave(canvas, w, h, behindWaveColor, phase + 1.5f)
        drawWave(canvas, w, h, frontWaveColor, phase)
        canvas.restore()
    }

    private fun drawWave(canvas: Canvas, w: Float, h: Float, color: Int, shift: Float) {
        val level = h * (1 - progress / 100f)
        val amplitude = h * 0.04f
        path.reset()
        path.moveTo(0f, h)
        var x = 0f
        while (x <= w) {
            path.lineTo(x, level + amplitude * Math.sin(x / w * 2 * Math.PI + shift).toFloat())
            x += 4f
        }
        path.lineTo(w, h)
        path.close()
        paint.color = color
        canvas.drawPath(path, paint)
    }
}
