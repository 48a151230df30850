/*
 * Shows a rule page from a URL inside a popup and holds back its confirm button behind a short
 * countdown. onCreate puts the counting label on the button and builds a JLWebView into the
 * ruleWebView container. The first onPageFinished reported to this listener starts a coroutine
 * that counts down and then attaches the click handler. A click runs the confirm callback and
 * dismisses, and onDestroy detaches and destroys the web view.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.webview.JLWebView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LogUtil
import unnamed.Supplier
import unnamed.WebLoadingListener

@SuppressLint("ViewConstructor")
class CashRedRuleDialog(
    private val activity: Activity,
    private val url: String,
    private val confirmCallback:  Supplier<Unit> ) : CenterPopupView(activity), WebLoadingListener {

    private var ruleContainer: FrameLayout? = null
    private var webView: JLWebView? = null
    /**
     * Set by the first countdown, so later page-finished callbacks return without starting a
     * second loop.
     */
    private var countdownStarted = false


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cash_red_rule
    }

    override fun onCreate() {
        super.onCreate()
        // The label starts at the countdown's first value, and the button gets no click listener
        // until startCountdown finishes.
        findViewById<TextView>(R.id.okBtn).text = "我已经知晓(3)"
        initWebView()
    }

    private fun initWebView() {
        ruleContainer = findViewById(R.id.ruleWebView)
        webView = JLWebView(activity, activity)
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.layoutParams = layoutParams
        webView?.loadUrl(url)
        webView?.setWebLoadingListener(this)
        LogUtil.d("CashRedRuleDialog", "loadUrl = $url")
        // Clearing the container first leaves the new web view as its only child.
        ruleContainer?.removeAllViews()
        ruleContainer?.addView(webView)
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
    }

    /**
     * The countdown starts when a page reports finished, not when the dialog opens.
     */
    override fun onPageFinished(webView: WebView?, url: String?) {
        startCountdown()
    }

    override fun onProgressChanged(webView: WebView?, progress: Int) {
    }

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
    }

    override fun onReceivedHttpError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceResponse: WebResourceResponse?
    ) {
    }

    private fun startCountdown() {
        lifecycleScope.launch {
            if (countdownStarted) {
                return@launch
            }
            countdownStarted = true
            val okBtn = findViewById<TextView>(R.id.okBtn)
            // For example, the label reads 3, then 2, then 1, one second apart, so the plain label
            // and the listener arrive about three seconds after the page finished.
            for (i in 3 downTo 1) {
                okBtn.text = "我已经知晓($i)"
                delay(1000)
            }
            okBtn.text = "我已经知晓"
            okBtn.setOnClickListener {
                onConfirmClicked(it)
            }
        }
    }

    private fun onConfirmClicked(view: View) {
        confirmCallback.invoke()
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.let {
            val webParent = it.parent

            // The web view is taken out of its container before destroy() is called on it.
            if (webParent != null) {
                (webParent as ViewGroup).removeView(it)
            }
            it.destroy()
        }
        // Cleared so a later onDestroy finds no web view to touch.
        webView = null
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }
}
