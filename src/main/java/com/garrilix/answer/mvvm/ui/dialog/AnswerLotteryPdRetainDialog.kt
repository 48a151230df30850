package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * Asks the user who leaves during the timed phase ([type] 1) to stay: leaving runs [onLeave],
 * staying runs [onStay]; either closes the popup.
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(activity: Activity, private val type: Int, private val onLeave: () -> Unit, private val onStay: () -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_pd_retain

    override fun onCreate() {
        super.onCreate()
        // Every type other than 1 gets the general retain title.
        findViewById<TextView>(R.id.titleTv).text =
            context.getString(if (type == 1) R.string.answer_pd_retain_part else R.string.answer_pd_retain)
        // Each button dismisses before its callback, so onLeave or onStay can open another popup
        // or finish the page while this one is already closing.
        findViewById<TextView>(R.id.cancelTv).setOnClickListener {
            dismiss()
            onLeave()
        }
        findViewById<TextView>(R.id.submitTv).setOnClickListener {
            dismiss()
            onStay()
        }
    }
}
