package com.garrilix.walk.redenveloprain.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Random

/**
 * The falling red envelopes of the rain: [start2] lets them fall until [reset]; a tapped envelope
 * is taken out and reported to the [OnRedPacketClickListener]. [drawStaticFrame] shows a still row
 * before the rain starts. Envelopes are plain red shapes.
 */
class RedPacketFallingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnRedPacketClickListener {
        fun onRedPacketClick(item: FallingItem, clickX: Int, clickY: Int)
    }

    /** An envelope: its top-left corner. */
    class FallingItem(var x: Int, var y: Int, val speed: Int)

    /**
     * An envelope is 40x52dp, held in px.
     */
    private val density = resources.displayMetrics.density
    private val packetWidth = (40 * density).toInt()
    private val packetHeight = (52 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E8322B") }
    private val items = ArrayList<FallingItem>()
    private val random = Random()
    private var listener: OnRedPacketClickListener? = null
    private var falling = false
    private var frames = 0

    private val frame = object : Runnable {
        override fun run() {
            // Once falling is false the frame is not posted again, which ends the loop.
            if (!falling) return
            // A new envelope every 8 frames, at a random column; those past the bottom go.
            if (frames++ % 8 == 0) {
                // max(1, …) keeps nextInt's bound positive when the view is narrower than an
                // envelope or not laid out yet. The envelope starts one height above the top, so
                // it slides in.
                items.add(FallingItem(random.nextInt(Math.max(1, width - packetWidth)), -packetHeight,
                    (4 + random.nextInt(5)) * density.toInt().coerceAtLeast(1)))
            }
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                item.y += item.speed
                // An envelope goes once its top passes the bottom edge.
                if (item.y > height) iterator.remove()
            }
            invalidate()
            // 16 ms gives about 60 frames a second.
            postDelayed(this, FRAME_MILLIS)
        }
    }

    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener?) {
        this.listener = listener
    }

    /** A still row of envelopes across the top, shown before the rain. */
    fun drawStaticFrame() {
        items.clear()
        val count = 5
        // The step is at least one envelope width, so they never overlap. Before layout, width is
        // 0 and the step is packetWidth. E.g. width 1080 gives 216.
        val step = Math.max(packetWidth, width / count)
        for (i in 0 until count) {
            // Odd places sit one envelope lower. Speed 0 keeps them still.
            items.add(FallingItem(i * step, packetHeight * (i % 2), 0))
        }
        invalidate()
    }

    /** Starts the rain. */
    fun start2() {
        // Clears the static row, so the rain starts empty.
        items.clear()
        frames = 0
        falling = true
        // Removing first keeps a second start2 from running two loops, which would double the fall
        // speed.
        removeCallbacks(frame)
        post(frame)
    }

    /** Stops the rain and clears the envelopes. */
    fun reset() {
        falling = false
        removeCallbacks(frame)
        items.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val corner = 6 * density
        for (item in items) {
            canvas.drawRoundRect(RectF(item.x.toFloat(), item.y.toFloat(),
                (item.x + packetWidth).toFloat(), (item.y + packetHeight).toFloat()), corner, corner, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While not falling, touches return false and pass through. While falling, every event is
        // consumed, but only ACTION_DOWN can hit.
        if (event.action != MotionEvent.ACTION_DOWN || !falling) return falling
        val x = event.x.toInt()
        val y = event.y.toInt()
        // The topmost (last drawn) envelope under the finger is the one tapped.
        for (i in items.indices.reversed()) {
            val item = items[i]
            // The edges count as hits.
            if (x >= item.x && x <= item.x + packetWidth && y >= item.y && y <= item.y + packetHeight) {
                // Removed before the listener runs, so the same envelope cannot be hit twice.
                items.removeAt(i)
                invalidate()
                listener?.onRedPacketClick(item, x, y)
                return true
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loop so no frame stays posted after the view leaves the window.
        falling = false
        removeCallbacks(frame)
    }

    companion object {
        private const val FRAME_MILLIS = 16L
    }
}
