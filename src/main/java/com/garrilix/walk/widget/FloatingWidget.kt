package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** A floating icon on the walk home (red packet, thousand-yuan pass): shown and bobbing while started. */
class FloatingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var activity: Activity? = null
    private var floatOffset = 0
    private var animator: ObjectAnimator? = null

    /** Back to the resting place before a new icon is loaded. */
    fun init() {
        // The animator is only cancelled here; start replaces it.
        animator?.cancel()
        translationY = 0f
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /** How far (dp) the icon bobs up and down. */
    fun setFloatOffset(offsetDp: Int) {
        floatOffset = offsetDp
    }

    fun start() {
        visibility = View.VISIBLE
        // Cancels the old animator, so only one bobs the icon.
        animator?.cancel()
        // E.g. 8dp at density 3 rises 24px and comes back every 1600 ms. An offset of 0 never
        // moves.
        val px = floatOffset * resources.displayMetrics.density
        animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, -px, 0f).apply {
            duration = 1600L
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        // Stops the endless animator once the view leaves the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
