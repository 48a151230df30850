package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The home's random cash reward: "立即领取" closes it and runs [onGet], which takes the user to
 * the reward; the close button only closes it.
 */
@SuppressLint("ViewConstructor")
class RandomTxGoldDialog(activity: FragmentActivity, private val onGet: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_random_tx_gold

    override fun onCreate() {
        super.onCreate()
        // Closing tells the caller nothing; only "立即领取" reaches [onGet].
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_get).setOnClickListener {
            // Dismissed first, so whatever [onGet] opens is not covered by this popup.
            dismiss()
            onGet()
        }
    }
}
