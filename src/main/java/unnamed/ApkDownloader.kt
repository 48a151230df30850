package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/** Downloads an app's apk with the system's DownloadManager; one download at a time. */
class ApkDownloader private constructor(private val context: Context) {
    private var title = ""
    private var url: String? = null
    private var notify = true
    private var desc: String? = null
    private var icon = 0
    /**
     * -1 until the first enqueue. Each start replaces it, so isRunning tracks only the latest
     * download.
     */
    private var downloadId = -1L

    fun setTitle(title: String) { this.title = title }
    fun setUrl(url: String?) { this.url = url }
    fun setNotify(notify: Boolean) { this.notify = notify }
    fun setDesc(desc: String?) { this.desc = desc }
    fun setIcon(icon: Int) { this.icon = icon }

    /** True while the last download started here is pending or running. */
    fun isRunning(): Boolean {
        if (downloadId < 0) return false
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return false
        // A null cursor, or no row for the id, counts as not running.
        dm.query(DownloadManager.Query().setFilterById(downloadId))?.use { c ->
            if (c.moveToFirst()) {
                val status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
            }
        }
        return false
    }

    fun start() {
        // Without a url or the download service, nothing is enqueued and downloadId keeps its old
        // value.
        val link = url ?: return
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
        // The file is saved in the app's external Downloads folder under the title. The
        // notification shows only when notify is set.
        val request = DownloadManager.Request(Uri.parse(link))
            .setTitle(title)
            .setDescription(desc ?: "")
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(
                if (notify) DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                else DownloadManager.Request.VISIBILITY_HIDDEN
            )
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title)
        downloadId = dm.enqueue(request)
    }

    companion object {
        private var instance: ApkDownloader? = null

        /**
         * One shared instance holds the application context, so no activity is kept alive. Its
         * setters' values carry over between uses.
         */
        @JvmStatic
        fun obtain(context: Context): ApkDownloader =
            instance ?: ApkDownloader(context.applicationContext).also { instance = it }
    }
}
