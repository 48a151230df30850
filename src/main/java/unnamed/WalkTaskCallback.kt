/*
 * Reports a clicked HomeTask list item, which may be null, and a title string.
 */
package unnamed

import com.garrilix.common.bean.walk.HomeTask

interface WalkTaskCallback {
    fun onTaskItemClick(t: HomeTask.DataBean.ListBean?)
    fun onTaskTitle(title: String)
}
