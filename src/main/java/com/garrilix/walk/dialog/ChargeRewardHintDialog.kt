/*
 * A popup with one button: tapping ok_btn runs the confirm callback and then dismisses the popup.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ChargeRewardHintDialog(
    context: Context,
    private val confirmCallback: Runnable
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_charge_reawrd_hint
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        // ok_btn is looked up in the layout from getImplLayoutId, and if that id were absent,
        // findViewById would return null and setOnClickListener would throw.
        findViewById<View>(R.id.ok_btn).setOnClickListener {
            onConfirmClicked(it)
        }
    }

    /**
     * The callback runs before dismiss(), so it fires while the dialog is still attached.
     */
    private fun onConfirmClicked(view: View) {
        confirmCallback.run()
        dismiss()
    }
}
