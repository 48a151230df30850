package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** Hears how a [com.garrilix.common.webview.JLWebView] page loads. */
interface WebLoadingListener {
    /**
     * Every argument is nullable, so implementers check each one before use.
     */
    fun onProgressChanged(webView: WebView?, progress: Int)
    fun onReceivedTitle(webView: WebView?, title: String?)
    fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?)
    fun onPageFinished(webView: WebView?, url: String?)
    fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?)
    /**
     * Reports HTTP error answers, separately from onReceivedError.
     */
    fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?)
}
