package unnamed

import android.os.Bundle
import android.view.View

/** What the home page asks of the home step list's owner: its view and the view's life. */
interface StepViewCallback {
    fun getContentView(): View
    fun refreshLayout()
    fun showLoadingView()
    /**
     * savedInstanceState is null on a fresh start.
     */
    fun restoreState(savedInstanceState: Bundle?)
    fun onDetach()
}
