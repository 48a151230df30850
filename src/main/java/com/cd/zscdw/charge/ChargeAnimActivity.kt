/*
 * Hosts ToolChargeAnimFragment full-screen in the activity's content view, with no opening
 * transition.
 */
package com.cd.zscdw.charge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ChargeAnimActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animation resources suppresses the open transition.
        overridePendingTransition(0, 0)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(android.R.id.content, ToolChargeAnimFragment())
        fragmentTransaction.commitAllowingStateLoss()
    }
}
