package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The limited-time challenge: "立即报名" signs the user up, "活动规则" shows the rules (the popup
 * stays), "知道了" or the close button confirms having seen it. Signing up and confirming close it.
 */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: OnActionListener) : CenterPopupView(activity) {

    interface OnActionListener {
        fun onConfirm()
        fun onRules()
        fun onSignUp()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_limited_activity

    override fun onCreate() {
        super.onCreate()
        // One listener is shared by the close button and "知道了", so both report onConfirm.
        val confirm = View.OnClickListener {
            dismiss()
            listener.onConfirm()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener(confirm)
        findViewById<View>(R.id.tv_confirm).setOnClickListener(confirm)
        // Rules leave the popup open, so the user can still sign up after reading them.
        findViewById<View>(R.id.tv_rules).setOnClickListener { listener.onRules() }
        // Dismissed before the callback, as confirm is.
        findViewById<View>(R.id.tv_sign_up).setOnClickListener {
            dismiss()
            listener.onSignUp()
        }
    }
}
