package unnamed

import android.view.View

/** This many dp in pixels at the screen's density. */
val Int.dp: Int
    get() = DimenUtils.dp(this)

/** Runs [action] when the view is clicked. */
fun View.setClickListener(action: (View) -> Unit) {
    // Replaces any earlier click listener; action receives the clicked view.
    setOnClickListener { action(it) }
}
