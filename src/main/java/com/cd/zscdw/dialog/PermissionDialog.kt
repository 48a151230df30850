/*
 * Confirmation popup that fills tvTitle and tv_sub_title from title and content, and reports a
 * confirm through confirmCallback.
 */
package com.cd.zscdw.dialog

import android.content.Context
import android.widget.TextView
import com.cd.zscdw.R
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Callback

class PermissionDialog constructor(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmCallback: Callback<in Boolean, Unit>
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_confirm
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        // Cancel only dismisses, so confirmCallback is never called with false.
        findViewById<ShapeTextView>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss(), and each !! lookup throws if the layout lacks that
        // id.
        findViewById<ShapeTextView>(R.id.tvConfirm)!!.setOnClickListener {
            confirmCallback.invoke(true)
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle)!!.text = title
        findViewById<TextView>(R.id.tv_sub_title)!!.text = content
    }
}
