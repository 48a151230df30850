package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.walk.R

/**
 * The red-envelope page ("拆红包", home task rule 4): opening the envelope pays the task's gold,
 * once a day.
 */
class RedEnvelopesActivity : AppCompatActivity() {

    companion object {
        /** The home task this page fulfils. */
        private const val RULE_ID = "4"
    }

    private lateinit var resultTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_envelopes)
        resultTv = findViewById(R.id.pages_result_tv)
        findViewById<TextView>(R.id.pages_back_tv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.pages_open_tv).setOnClickListener { open() }
    }

    private fun open() {
        NetworkClient().requestTaskReward(RULE_ID, object : NetworkClient.RequestCallback<Any> {
            override fun onSuccess(data: Any?, status: Int, msg: String?) {
                // A numeric gold shows as a whole number, any other value as its own text, and a
                // missing one as 0.
                val gold = (data as? Map<*, *>)?.get("gold")?.let { (it as? Number)?.toInt() ?: it } ?: 0
                resultTv.text = getString(R.string.pages_red_envelopes_gold, gold.toString())
            }

            override fun onFailed(serverError: Boolean, code: Int, msg: String?) {
                // Code 302 is shown as "already opened today"; every other failure shows the
                // server's message.
                ToastHelper.show(if (code == 302) "今日红包已拆，明天再来" else msg)
            }
        })
    }
}
