package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.CommonApp
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import unnamed.FullScreenAdListener

/**
 * The in-app splash: a full-screen ad, then the page its type names (10 the withdraw page, 3 the
 * red-envelope page); the other types (0, 2, 4, 5) show the ad only.
 */
class InnerSplashActivity : AppCompatActivity() {

    companion object {
        /** The page to open after the ad; the callers name the one key three ways. */
        const val EXTRA_TYPE = "inner_splash_type"
        const val KEY_TYPE = EXTRA_TYPE
        const val KEY_FROM_TYPE = EXTRA_TYPE

        const val TYPE_RED_ENVELOPES = 3
        const val TYPE_WITHDRAW = 10

        /** The splash ad's place. */
        private const val SPLASH_AD_ID = 1001
        /** An ad that has not shown by then is given up. */
        private const val AD_TIMEOUT_MILLIS = 5000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var opened = false
    private val giveUp = Runnable { openPage() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { setBackgroundColor(Color.WHITE) })
        if (CommonApp.isAdFree()) {
            openPage()
            return
        }
        handler.postDelayed(giveUp, AD_TIMEOUT_MILLIS)
        InterFullSinglePresenter.getInstance(this).showAd(SPLASH_AD_ID, object : FullScreenAdListener {
            override fun onAdShow() {
                handler.removeCallbacks(giveUp)
            }

            override fun onAdClose() {
                openPage()
            }

            override fun onAdFail() {
                openPage()
            }
        }, this)
    }

    private fun openPage() {
        if (opened) return
        opened = true
        handler.removeCallbacks(giveUp)
        when (intent.getIntExtra(EXTRA_TYPE, -1)) {
            TYPE_WITHDRAW -> startActivity(Intent(this, AtmWithDrawActivity::class.java))
            TYPE_RED_ENVELOPES -> startActivity(Intent(this, RedEnvelopesActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(giveUp)
    }
}
