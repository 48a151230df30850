package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/**
 * The challenge's sign-in week: a cell a day (its lives, signed or not); the button signs today in
 * (type "1"), the video button with the video's reward ("2"); closing reports type "0".
 */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(activity: Activity, private val onResult: (type: String, dayNum: Int) -> Unit) :
    BaseCenterPopupView(activity) {

    private var days: MutableList<AnswerSignInBean.Result.Daily_gold> = mutableListOf()

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_qy_sign_in

    fun setData(list: MutableList<AnswerSignInBean.Result.Daily_gold>) {
        days = list
        if (isShow) showDays()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.closeIv).setOnClickListener {
            onResult("0", 0)
            dismiss()
        }
        findViewById<TextView>(R.id.signTv).setOnClickListener { onResult("1", today()) }
        findViewById<TextView>(R.id.videoSignTv).setOnClickListener { onResult("2", today()) }
    }

    override fun onShow() {
        super.onShow()
        showDays()
    }

    private fun today(): Int = days.firstOrNull { it.is_today == true }?.day ?: 0

    private fun showDays() {
        val row = findViewById<LinearLayout>(R.id.daysLayout) ?: return
        row.removeAllViews()
        days.forEach { day ->
            row.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = context.getString(R.string.answer_qy_sign_day, day.day, day.money ?: "")
                setBackgroundResource(if (day.is_signed == 1) R.mipmap.icon_answer_signed else R.mipmap.icon_answer_sign)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
