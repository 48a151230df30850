package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The idiom quiz's energy is used up: the button runs [onClick] (which recovers the energy and
 * closes this popup once it has); the close button only closes it.
 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val onClick: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_energy_over

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        // Does not dismiss. The caller closes the popup once the energy is back, so a failed
        // recovery leaves it open.
        findViewById<View>(R.id.tv_recover).setOnClickListener { onClick() }
    }
}
