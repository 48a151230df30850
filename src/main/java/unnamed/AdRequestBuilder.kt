package unnamed

import android.app.Activity

/**
 * A reward-video request: [type] tells what the reward is for (the presenter's callback type),
 * position, task and did name the place and the reward to double; the listener hears the gold.
 */
class AdRequestBuilder(val activity: Activity, private val type: Int) {

    private var position = 0
    private var taskId = ""
    private var did = ""
    var listener: HomeDataListener? = null
        private set

    /**
     * Null ids become empty strings, so a built request never holds null.
     */
    fun setParams(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
    }

    fun setListener(listener: HomeDataListener?) {
        this.listener = listener
    }

    /**
     * Copies the values at build time; later setParams calls don't change a request that is
     * already built.
     */
    fun build(): AdRequest = AdRequest(type, position, taskId, did)
}

class AdRequest(val type: Int, val position: Int, val taskId: String, val did: String)
