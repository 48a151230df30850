package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.NewHomeStepFragment

/**
 * The walk home's host activity: shows the walk home page (NewHomeStepFragment). Its companion keeps
 * the flags the home's fragment and views share.
 */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs an id for the transaction, and for a recreated activity to find its
        // restored fragment.
        setContentView(FrameLayout(this).apply { id = R.id.home_fragment_container })
        // Only on first creation, so a recreated activity keeps its restored fragment and adds no
        // second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.home_fragment_container, NewHomeStepFragment.newInstance())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // True only between onResume and onPause of this activity.
        isFront = true
    }

    override fun onPause() {
        super.onPause()
        isFront = false
    }

    /**
     * Static fields, so they are shared by every HomeActivity and reset only with the process.
     */
    companion object {
        /** Whether the home is resumed (in front of the user). */
        @JvmField
        var isFront = false

        /** The home's dialog queue state: 0 none showing, 4 a queued dialog showing. */
        @JvmField
        var dialogState = 0

        /** Non-zero while a home data request is pending. */
        @JvmField
        var pendingFlag = 0

        /** Non-zero while a home reload is pending, so a sign-in does not start another. */
        @JvmField
        var pendingReload = 0
    }
}
