/*
 * Shows a centered popup as wide as the screen, with its content height forced to
 * PopupSizeUtils.maxHeight. When it is created, it dims the window behind it to 0.7. It then binds
 * two image views: backIv only dismisses the popup, while bgIv dismisses it and then runs the
 * callback, but only when ClickUtils.isFastClick() allows the tap.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.CommonApp
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedHomeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.PopupSizeUtils

@SuppressLint("ViewConstructor")
class RedHomeDialog(
        activity: Activity,
        private val callback: () -> Unit
) : CenterPopupView(activity) {
    /**
     * Returns the same value that initPopupContent sets as the content height, so the popup's
     * height cap and its content size agree.
     */
    override fun getMaxHeight(): Int {
        return PopupSizeUtils.maxHeight(CommonApp.appContext)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // The params are read, changed and assigned back so that the view applies the new height.
        val layoutParams = popupContentView.layoutParams
        layoutParams.height = PopupSizeUtils.maxHeight(CommonApp.appContext)
        Log.e("devuser","展示红包雨弹窗高度:${layoutParams.height}")
        popupContentView.layoutParams = layoutParams
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_home
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(CommonApp.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val window = dialog
        if (window != null) {
            val attributes = window.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // When binding is null, no click listeners are attached and taps on either image do
        // nothing.
        val binding = DataBindingUtil.bind<DialogRedHomeBinding?>(contentView)
        if (binding != null) {
            binding.backIv.setOnClickListener { this.onDismissClick(it) }
            binding.bgIv.setOnClickListener { this.onConfirmClick(it) }
        }
    }

    private fun onDismissClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // The tap is ignored unless isFastClick() returns true; in that case the popup stays open
        // and the callback does not run.
        if (!ClickUtils.isFastClick()) {
            return
        }
        // The popup is dismissed before the callback runs.
        dismiss()
        callback.invoke()
    }
}
