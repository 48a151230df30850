/*
 * Shows a centered popup with cancel and confirm buttons and a subtitle that includes the app's
 * name. Only confirm calls the callback, always with true, and then closes the popup.
 */
package com.cd.zscdw.dialog

import android.content.Context
import android.widget.TextView
import com.cd.zscdw.R
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppInfo

class WithdrawPrivacyDialog(context: Context, private val confirmCallback: (unit: Boolean) -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_confirm
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ShapeTextView>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvConfirm)!!.setOnClickListener {
            confirmCallback(true)
            dismiss()
        }

        // The views exist only after the layout from getImplLayoutId is inflated, so they are
        // looked up in onCreate; the !! calls throw if the layout lacks any of these ids.
        findViewById<TextView>(R.id.tv_sub_title)!!.text = resources.getString(R.string.withdraw_privacy,AppInfo.getAppName(context))
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }
}
