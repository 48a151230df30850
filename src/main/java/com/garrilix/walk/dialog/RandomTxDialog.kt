package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The guide's random cash offer: opening it reports 1 to [clickListener], closing it 0; either
 * way it closes.
 */
@SuppressLint("ViewConstructor")
class RandomTxDialog(activity: Activity, private val clickListener: (Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_random_tx

    override fun onCreate() {
        super.onCreate()
        // Each button dismisses before calling the listener, so anything the listener opens comes
        // after this popup starts closing.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            // 0 tells the caller the offer was declined.
            clickListener(0)
        }
        findViewById<View>(R.id.tv_open).setOnClickListener {
            dismiss()
            clickListener(1)
        }
    }
}
