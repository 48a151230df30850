/*
 * Keeps CommonApp.isPopupBlocked in step with the popup lifecycle: it is cleared in onCreate
 * before the superclass runs and set once the popup is shown. Ad calls made from a subclass's
 * onCreate therefore see false and load, while calls after onShow see true and hide their
 * containers.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.garrilix.common.app.CommonApp
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中弹窗基类，维护弹窗标记，BaseCenterPopup 据此决定是否展示广告
 */
open class BaseCenterPopupView(context: Context) : CenterPopupView(context) {
    override fun onShow() {
        super.onShow()
        CommonApp.isPopupBlocked = true
    }

    override fun onCreate() {
        CommonApp.isPopupBlocked = false
        super.onCreate()
    }

}
