package com.garrilix.common.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.garrilix.common.helper.ToastHelper

/**
 * The toast forms the screens call: short texts, long texts, and a toast showing a view of its own.
 * Texts go through [ToastHelper].
 */
object ToastUtils {

    /**
     * All the short forms call the same ToastHelper.show, so success, warning and error toasts
     * look alike.
     */
    @JvmStatic
    fun show(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showToast(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showShort(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showShortToast(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showMessage(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showMessageToast(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showTips(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showSuccess(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showSuccessToast(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showWarning(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showErrorToast(msg: String?) = ToastHelper.show(msg)

    /**
     * The true argument asks ToastHelper for the long form.
     */
    @JvmStatic
    fun showLong(msg: String?) = ToastHelper.show(msg, true)

    @JvmStatic
    fun showLongToast(msg: String?) = ToastHelper.show(msg, true)

    /** Shows [view] as a toast in the middle of the screen. */
    @JvmStatic
    fun showView(activity: Activity?, view: View) {
        // A finishing activity shows nothing. The toast is built on the application context, not
        // on the activity.
        if (activity == null || activity.isFinishing) return
        val toast = Toast(activity.applicationContext)
        // A custom-view toast is deprecated; from Android 11 it is not shown while the app is in
        // the background.
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun showViewToast(activity: Activity?, view: View) = showView(activity, view)
}
