package com.weldeza.home.health.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.CommonApp
import com.weldeza.home.R

/**
 * The privacy agreement. Accepting stores the choice and goes back to the splash, which then goes
 * on; refusing closes the app's start without going on.
 */
class AgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity_agreement)
        // The !! fails at once if the layout lacks this id.
        findViewById<View>(R.id.splash_agree)!!.setOnClickListener {
            // Set before the splash restarts, so that the splash takes its agreed branch.
            CommonApp.isPrivacyAgreed = true
            startActivity(Intent(this, HomeSplashActivity::class.java))
            finish()
        }
        findViewById<View>(R.id.splash_refuse)!!.setOnClickListener {
            // Refusing only closes this page and leaves isPrivacyAgreed untouched, so the next
            // start shows the agreement again.
            finish()
        }
    }
}
