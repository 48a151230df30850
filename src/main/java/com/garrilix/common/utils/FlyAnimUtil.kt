package com.garrilix.common.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/** A copy of an image flying from where it is to a target view, inside a container. */
object FlyAnimUtil {

    private const val DURATION = 600L

    /** Flies a copy of [source] to [target] over [container]; [count] copies, one after another. */
    @JvmStatic
    fun startFlyAnim(source: ImageView, target: View, activity: Activity, container: FrameLayout, count: Int) {
        // A finishing or destroyed activity gets no views added.
        if (activity.isFinishing || activity.isDestroyed) return
        val from = IntArray(2).also { source.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        // copy.x and copy.y are in the container's coordinates: a source at window x 300 in a
        // container at x 100 starts at 200.
        val base = IntArray(2).also { container.getLocationInWindow(it) }
        // A count of 0 or less still flies one copy.
        for (i in 0 until count.coerceAtLeast(1)) {
            val copy = ImageView(activity).apply { setImageDrawable(source.drawable) }
            // At least 1 px in each direction, for a source that is not yet laid out.
            container.addView(copy, FrameLayout.LayoutParams(source.width.coerceAtLeast(1), source.height.coerceAtLeast(1)))
            copy.x = (from[0] - base[0]).toFloat()
            copy.y = (from[1] - base[1]).toFloat()
            // Copies start 80 ms apart, and each removes itself when it lands.
            copy.animate()
                .x((to[0] - base[0]).toFloat())
                .y((to[1] - base[1]).toFloat())
                .scaleX(0.3f).scaleY(0.3f)
                .setStartDelay(i * 80L)
                .setDuration(DURATION)
                .withEndAction { (copy.parent as? ViewGroup)?.removeView(copy) }
                .start()
        }
    }
}
