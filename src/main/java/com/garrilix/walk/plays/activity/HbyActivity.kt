package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment

/**
 * The red-envelope rain ("红包雨") of a task: hosts the rain home, [RedHomeFragment]. The task's
 * "url" and "Title" extras come along; the rain page needs neither.
 */
class HbyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs this id for the transaction and for restoring the fragment.
        val container = FrameLayout(this).apply { id = R.id.pages_container }
        setContentView(container)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing again would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.pages_container, RedHomeFragment()).commitNow()
        }
    }
}
