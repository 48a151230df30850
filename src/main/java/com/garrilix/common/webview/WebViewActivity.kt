package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A web page with a title bar. Extras: "Url" the page, "Title" the bar's text, "isShowClose" a
 * close button on the bar, "HeaderColor" the bar's colour (#RRGGBB).
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: JLWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val header = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            // A missing or malformed colour gives a white bar (see parseColor).
            setBackgroundColor(parseColor(intent.getStringExtra("HeaderColor")))
        }
        header.addView(TextView(this).apply {
            text = "‹"
            textSize = 24f
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            // Goes through onBackPressed, so the arrow steps back through the page's history
            // before it closes the screen.
            setOnClickListener { onBackPressed() }
        })
        header.addView(TextView(this).apply {
            text = intent.getStringExtra("Title") ?: ""
            textSize = 17f
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (intent.getBooleanExtra("isShowClose", false)) {
            header.addView(TextView(this).apply {
                text = "关闭"
                setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
                setOnClickListener { finish() }
            })
        }
        webView = JLWebView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The bar is 48dp high; the web view takes the rest of the height.
            addView(header, ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
            addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        webView.loadUrl(intent.getStringExtra("Url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // History comes first; only a page that cannot go back closes the screen.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroyed before super, while the screen still holds it.
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown colour and
     * NullPointerException on null; both are RuntimeExceptions and give white.
     */
    private fun parseColor(color: String?): Int =
        try { Color.parseColor(color) } catch (e: RuntimeException) { Color.WHITE }

    companion object {
        /** Opens [url] titled [title]; [showClose] adds a close button to the bar. */
        @JvmStatic
        fun start(activity: Activity, url: String, title: String, showClose: Boolean) {
            // No "HeaderColor" is put, so bars opened this way are white.
            activity.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra("Url", url)
                    .putExtra("Title", title)
                    .putExtra("isShowClose", showClose)
            )
        }
    }
}
