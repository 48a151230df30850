package com.garrilix.walk.dialog

import android.app.Activity
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog

/**
 * The withdraw-success popup of an Alipay payout (the RTA cash): the same popup as
 * NewTwoWithdrawSuccessDialog, whose [scene] and [pageStyle] it takes; [onClose] runs when it is
 * closed.
 */
object NewWithdrawSuccessDialog {

    @JvmStatic
    fun showDialog(activity: Activity, money: String, scene: Int, pageStyle: Int, onClose: () -> Unit) {
        // Every payout shows with the same fourth argument, 1; only money, scene and pageStyle
        // vary per call.
        NewTwoWithdrawSuccessDialog.show(activity, money, 1, scene, pageStyle) { onClose() }
    }
}
