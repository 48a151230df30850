package com.garrilix.answer.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.webview.WebViewActivity

/**
 * The answer module's web page (extras "web_url", "web_titlebar_bg_is_alpha"): the same page as
 * [WebViewActivity], which it opens with those extras in that page's names.
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val alphaBar = intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)
        // The flag picks a transparent header (#00FFFFFF, alpha 0) or opaque white. A missing url
        // is passed on as an empty string.
        startActivity(Intent(this, WebViewActivity::class.java)
            .putExtra("Url", intent.getStringExtra("web_url") ?: "")
            .putExtra("HeaderColor", if (alphaBar) "#00FFFFFF" else "#FFFFFF"))
        // Finishes at once, so back from the web page returns to the caller, not here.
        finish()
    }
}
