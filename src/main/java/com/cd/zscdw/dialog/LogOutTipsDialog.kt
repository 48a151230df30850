/*
 * Shows a separate XPopup confirm popup with the notice text below and a visible cancel button.
 * Outside-touch and back-key handling are left at the builder's defaults.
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
class LogOutTipsDialog(
    context: FragmentActivity,
    private val confirmCallback: Supplier<Unit>
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        val popupView = XPopup
            .Builder(context)
            .asConfirm(
                "注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
                "", "", {
                    // Confirm runs dismiss() and then confirmCallback; cancel has no listener and
                    // calls nothing here.
                    dismiss()
                    confirmCallback.invoke()
                }, null, false, R.layout.dialog_log_out_tips
            )
        popupView.show()
        return popupView
    }
}
