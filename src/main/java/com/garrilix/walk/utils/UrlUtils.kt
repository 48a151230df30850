package com.garrilix.walk.utils

/**
 * Task urls of the form "key://..." name an in-app action by their key (e.g. "tencentVideo"),
 * where an http(s) url is a page to open.
 */
object UrlUtils {
    @JvmStatic
    fun isKeyUrl(url: String?): Boolean =
        !url.isNullOrEmpty() && url.contains("://") && !url.startsWith("http://") && !url.startsWith("https://")

    @JvmStatic
    fun getUrlKey(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val i = url.indexOf("://")
        // With no "://", or one at the start, the whole url comes back.
        return if (i > 0) url.substring(0, i) else url
    }
}
