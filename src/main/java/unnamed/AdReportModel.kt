package unnamed

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Reports a task ad's exposure and click to the ad platform: a GET of the tracking URL the task
 * bean carries. The answer is not read; a failed report is dropped.
 */
class AdReportModel {

    fun reportExposure(url: String?) = report(url)

    fun reportClick(url: String) = report(url)

    private fun report(url: String?) {
        // A null URL, or one OkHttp's url() rejects, is skipped silently: runCatching turns the
        // throw into null.
        val request = runCatching { Request.Builder().url(url ?: return).build() }.getOrNull() ?: return
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.w("AdReportModel", "report failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                // Closed without being read so that the connection returns to the pool.
                response.close()
            }
        })
    }

    private companion object {
        /**
         * One client is shared by all instances, along with its connection pool.
         */
        val client = OkHttpClient()
    }
}
