package com.garrilix.walk.plays.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import unnamed.UserManager

/**
 * The hundred-yuan cash red envelope ("百元现金红包"): the user's cash against the 100 yuan the
 * activity pays out, and the way to withdraw it.
 */
class CashRedEnvelopeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_red_envelope)
        findViewById<TextView>(R.id.pages_back_tv).setOnClickListener { finish() }
        findViewById<Button>(R.id.pages_withdraw_btn).setOnClickListener {
            startActivity(Intent(this, AtmWithDrawActivity::class.java))
        }
        val progressTv = findViewById<TextView>(R.id.pages_progress_tv)
        val progressBar = findViewById<ProgressBar>(R.id.pages_progress_bar)
        NetworkClient().requestActivity(UserManager.getInstance().userId, object : NetworkClient.RequestCallback<Any> {
            override fun onSuccess(data: Any?, status: Int, msg: String?) {
                // A reply whose data is not a map leaves the page as laid out.
                val map = data as? Map<*, *> ?: return
                // Missing or non-numeric money counts as 0.0, and a missing target as the full
                // 100.
                val money = (map["money"] as? Number)?.toDouble() ?: 0.0
                val target = (map["target"] as? Number)?.toInt() ?: 100
                // Money shows to two places, e.g. 12.5 becomes "12.50".
                progressTv.text = getString(R.string.pages_cash_red_progress, String.format("%.2f", money), target)
                // The value is taken as sent; the bar's own range bounds it.
                progressBar.progress = (map["progress"] as? Number)?.toInt() ?: 0
            }

            override fun onFailed(serverError: Boolean, code: Int, msg: String?) {
                ToastHelper.show(msg)
            }
        })
    }
}
