package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/** The level that can be withdrawn ([level]'s cash) and the level the user has reached; closing runs [onClose]. */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(activity: Activity, private val level: QuestionIdiomBean.CgInfo.GkList, private val onClose: () -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_tx_level

    override fun onCreate() {
        super.onCreate()
        // The arguments in order: the reached level, the withdrawable level and its cash text,
        // which may be null.
        findViewById<TextView>(R.id.titleTv).text =
            context.getString(R.string.answer_tx_level_title, level.currentGk, level.gkNum, level.withdraMsg)
        findViewById<TextView>(R.id.submitTv).setOnClickListener { dismiss() }
    }

    /**
     * onClose runs on every dismissal, by the button or any other way the popup closes.
     */
    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
