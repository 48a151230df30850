package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import com.garrilix.walk.home.model.WithdrawRecordModel
import unnamed.PresenterCallback
import unnamed.UserManager

/**
 * The user's withdraw records, newest first (the first page of [WithdrawRecordModel]).
 */
@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
class NewWithDrawDataActivity : AppCompatActivity() {

    private lateinit var recordsLayout: LinearLayout
    private lateinit var emptyTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_records)
        recordsLayout = findViewById(R.id.pages_records_layout)
        emptyTv = findViewById(R.id.pages_empty_tv)
        findViewById<TextView>(R.id.pages_back_tv).setOnClickListener { finish() }
        WithdrawRecordModel(object : PresenterCallback<List<Any>> {
            override fun onSuccess(records: List<Any>?, code: Int) {
                // Records arriving after the page started finishing are not drawn.
                if (!isFinishing) show(records ?: emptyList())
            }

            override fun onFailure(msg: String?, code: Int) {
                ToastHelper.show(msg)
            }
        }).requestWithdrawRecords(UserManager.getInstance().token, "0")
    }

    /** Each record as "money元  pay type  time"; the records come as the server's maps. */
    private fun show(records: List<Any>) {
        recordsLayout.removeAllViews()
        // An empty list shows the empty text, and a failed request leaves the list as it was.
        emptyTv.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        for (record in records) {
            // Entries that are not maps are skipped.
            val map = record as? Map<*, *> ?: continue
            // Only type "2" shows as 支付宝. Any other or missing type shows as 微信.
            val type = if (map["type"]?.toString() == "2") "支付宝" else "微信"
            // time is taken as epoch milliseconds and formatted in China locale; a missing or
            // non-number time shows as "".
            val time = (map["time"] as? Number)?.toLong()?.let {
                java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(java.util.Date(it))
            } ?: ""
            recordsLayout.addView(TextView(this).apply {
                // Money 1.5 with type "2" reads "1.5元  支付宝" followed by the time; a missing money
                // shows as "null元".
                text = "${map["money"]}元  $type  $time"
                setPadding(0, 16, 0, 16)
            })
        }
    }
}
