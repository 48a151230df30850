package com.garrilix.walk.widget.marqueeview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewFlipper

/** A notice line that shows its notices one after another, each scrolling up in turn. */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    init {
        // Each notice stays 3 s, and changes fade in and out.
        flipInterval = 3000
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }

    /** Shows [notices], turning to the next every few seconds when there are several. */
    fun setData(notices: List<String>) {
        // Stopped before rebuilding, so flipping never runs over a half-filled list.
        stopFlipping()
        removeAllViews()
        for (notice in notices) {
            addView(TextView(context).apply {
                text = notice
                isSingleLine = true
                gravity = Gravity.CENTER_VERTICAL
            })
        }
        // One notice stays put; an empty list leaves the line blank.
        if (notices.size > 1) startFlipping()
    }
}
