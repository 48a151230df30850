package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * The app's web view: scripts and DOM storage on, links open in the view itself, and each loading
 * step of a page goes to the [WebLoadingListener] set on it.
 */
@SuppressLint("SetJavaScriptEnabled")
class JLWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** Built in code for [activity] (dialogs that hold a page). */
    constructor(context: Context, activity: Activity) : this(context)

    /**
     * Null until a listener is set; every callback is then dropped, but the page still loads.
     */
    private var listener: WebLoadingListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Any WebViewClient keeps link loads in this view; these overrides only forward to the
        // listener.
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.onPageFinished(view, url)
            }

            // Fires for each failed resource of the page, such as an image or a script, not only
            // the page itself; request?.isForMainFrame tells them apart.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                listener?.onReceivedError(view, request, error)
            }

            // Same as onReceivedError: HTTP error statuses of subresources arrive here too.
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                listener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                listener?.onReceivedTitle(view, title)
            }
        }
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops forwarding.
     */
    fun setWebLoadingListener(listener: WebLoadingListener?) {
        this.listener = listener
    }
}
