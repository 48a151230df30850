package com.garrilix.common.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * Base of the walk module's tab pages: tells the page when it becomes visible to the user (resumed and
 * not hidden as a tab) and when it stops being visible.
 */
open class BaseFragment : Fragment() {

    /**
     * Posts go to the main looper and are not removed when the page goes away. The checks inside
     * the posted block cover that case.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Whether the page is visible to the user now. */
    var isPageVisible = false
        private set

    override fun onResume() {
        super.onResume()
        // A page hidden as a tab stays invisible on resume, and onHiddenChanged reveals it later.
        if (!isHidden) changeVisible(true)
    }

    override fun onPause() {
        super.onPause()
        changeVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hide or show while paused is ignored, and the next onResume settles it.
        if (isResumed) changeVisible(!hidden)
    }

    private fun changeVisible(visible: Boolean) {
        // A repeated state is dropped, so onVisible and onInvisible alternate.
        if (visible == isPageVisible) return
        isPageVisible = visible
        if (visible) {
            // Told after the page's own onResume has run (which already reads itself as visible).
            handler.post { if (isPageVisible && !isPageFinished()) onVisible() }
        } else {
            // onInvisible runs at once while onVisible waits for its post. If the page hides
            // before that post runs, isPageVisible stops the stale call.
            onInvisible()
        }
    }

    /** The page became visible to the user. */
    open fun onVisible() {}

    /** The page stopped being visible to the user. */
    open fun onInvisible() {}

    /** True while the page is alive (see [isPageFinished]). */
    fun isPageActive(): Boolean = !isPageFinished()

    /** True when the page can no longer show anything: not attached, or its activity is closing. */
    fun isPageFinished(): Boolean {
        val activity = activity ?: return true
        return !isAdded || isDetached || activity.isFinishing || activity.isDestroyed
    }
}
