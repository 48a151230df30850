package unnamed

import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** Taps on the walk home header: its sign-in task and its red-packet task slots. */
interface SignTaskListener {
    /**
     * Implementers need only these three; onSignClick and onTaskClick forward here by default.
     */
    fun onSignTaskChanged(task: HomeSignTask?)
    fun onHeaderTaskClick(bean: MainHeaderTaskBean?)
    fun onRequestLoading()

    /** A header task slot was tapped. */
    fun onTaskClick(bean: MainHeaderTaskBean?) = onHeaderTaskClick(bean)

    /** The header's sign-in task was tapped. */
    fun onSignClick(task: HomeSignTask?) = onSignTaskChanged(task)
}
