/*
 * Shows a separate XPopup confirm popup instead of this view. Outside touches and the back key
 * cannot close it, and its cancel button is hidden. Confirm runs dismiss() and then
 * confirmCallback.
 */
package com.cd.zscdw.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.cd.zscdw.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Supplier

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(
    context: FragmentActivity,
    private val confirmCallback: Supplier<Unit>
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        val popupView = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm("注销成功", "", "", "", {
                dismiss()
                confirmCallback.invoke()
            }, null, true, R.layout.dialog_log_out_success)
        popupView.show()
        return popupView
    }
}
