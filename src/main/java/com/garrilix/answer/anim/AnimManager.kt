package com.garrilix.answer.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Flies a small image from a start view to an end view over the activity's content (a coin or a red
 * packet going to the balance, the energy going to the challenge). [OnAnimListener] hears the start
 * and the end of each flight; [stopAnim] takes the images away.
 */
class AnimManager private constructor(private val builder: Builder) {

    /** The size of the flying image. */
    enum class AnimModule(val sizeDp: Int) { SMALL(24), BIG(48) }

    interface OnAnimListener {
        fun onAnimStart(manager: AnimManager?)
        fun onAnimEnd(manager: AnimManager?)
    }

    /**
     * Each flight pairs its image with its animator, so stopAnim can cancel and remove both, and
     * an ending flight can tell whether it still counts.
     */
    private val flights = ArrayList<Pair<View, Animator>>()

    /** Starts one flight (several may be under way). */
    fun startAnim() {
        // A missing activity, start view or end view, or a finishing activity, starts nothing and
        // tells the listener nothing.
        val activity = builder.activity ?: return
        val start = builder.startView ?: return
        val end = builder.endView ?: return
        if (activity.isFinishing) return
        val root = activity.window.decorView as? ViewGroup ?: return
        // dp to px: BIG (48) at density 2.75 gives 132 px.
        val size = (builder.module.sizeDp * activity.resources.displayMetrics.density).toInt()
        // Window coordinates serve as translations because the image is added at the decor view's
        // top-left corner.
        val from = IntArray(2).also { start.getLocationInWindow(it) }
        val to = IntArray(2).also { end.getLocationInWindow(it) }
        val image = ImageView(activity).apply {
            setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (builder.image == "red") Color.parseColor("#F0393A") else Color.parseColor("#FFC107"))
            })
        }
        root.addView(image, FrameLayout.LayoutParams(size, size))
        // Centres the image on each view: a 100 px wide start view at x 40 with a 66 px image
        // starts at 40 + 17 = 57.
        val animator = ObjectAnimator.ofPropertyValuesHolder(image,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, from[0] + (start.width - size) / 2f, to[0] + (end.width - size) / 2f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, from[1] + (start.height - size) / 2f, to[1] + (end.height - size) / 2f))
        animator.duration = builder.duration
        val flight = image to animator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                builder.listener?.onAnimStart(this@AnimManager)
            }

            override fun onAnimationEnd(animation: Animator) {
                // cancel() also fires onAnimationEnd; stopAnim has already taken the flight out,
                // so the remove fails and the listener is not told.
                if (flights.remove(flight)) {
                    root.removeView(image)
                    builder.listener?.onAnimEnd(this@AnimManager)
                }
            }
        })
        flights.add(flight)
        animator.start()
    }

    /** Ends every flight under way without telling the listener; the images are taken away. */
    fun stopAnim() {
        // Copy and clear first, so the ends fired by cancel() find nothing left to remove.
        val stopped = ArrayList(flights)
        flights.clear()
        for ((image, animator) in stopped) {
            animator.cancel()
            (image.parent as? ViewGroup)?.removeView(image)
        }
    }

    /**
     * The manager keeps this builder, not a copy of its values, so setter calls made after build()
     * still reach later startAnim calls.
     */
    class Builder {
        internal var activity: Activity? = null
        internal var module = AnimModule.SMALL
        internal var startView: View? = null
        internal var endView: View? = null
        internal var listener: OnAnimListener? = null
        internal var image = ""
        internal var duration = 1000L

        fun setActivity(activity: Activity) = apply { this.activity = activity }
        fun setAnimModule(module: AnimModule) = apply { this.module = module }
        fun setStartView(view: View) = apply { startView = view }
        fun setEndView(view: View) = apply { endView = view }
        fun setAnimListener(listener: OnAnimListener) = apply { this.listener = listener }

        /** The image's name ("red" is the red packet; others the coin). */
        fun setAnimImage(image: String) = apply { this.image = image }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun build(): AnimManager = AnimManager(this)
    }
}
