/*
 * Shows a centered confirm popup for sign-in, with a banner ad at its bottom, then reports the
 * user's answer as a boolean and closes itself. The show entry point closes any instance still on
 * screen, builds a popup limited to the screen size, attaches a new dialog and records it in a
 * companion field shared by all calls. After onCreate binds the layout, the click handler's cancel
 * and confirm methods pass false or true to the listener.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogConfirmSignInBinding
import com.lxj.xpopup.core.BasePopupView
import unnamed.Callback

@SuppressLint("ViewConstructor")
class ConfirmSignInDialog(
    activity: Activity,
    private val confirmListener: Callback<in Boolean, Unit>) : BaseCenterPopup(activity) {

    private var binding:DialogConfirmSignInBinding?=null

    override fun getImplLayoutId(): Int = R.layout.dialog_confirm_sign_in

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding= DataBindingUtil.bind(popupImplView)
        showBannerAd(binding?.fcBannerRoot, "签到挽留弹窗底部")
        binding?.click= ConfirmClickHandler()
    }

    inner class ConfirmClickHandler{

        fun onCancel() {
            // In both methods the listener is called before dismiss, so any work it starts begins
            // while the popup is still showing.
            confirmListener.invoke(false)
            dismiss()
        }

        fun onConfirm(){
            confirmListener.invoke(true)
            dismiss()
        }

    }

    companion object{
        private var currentView:BasePopupView?=null
        fun show(activity: Activity,confirmListener: Callback<in Boolean, Unit>):BasePopupView{
            // Only one instance stays on screen: a previous one that is still showing is dismissed
            // before the new one is built.
            if(currentView?.isShow == true){
                currentView?.dismiss()
            }
            val dialogView= DialogUtils.createPopupBuilder(activity)
            dialogView.maxWidth(ScreenUtils.getScreenWidth(activity))
            dialogView.maxHeight(ScreenUtils.getScreenHeight(activity))
            val view=ConfirmSignInDialog(activity){
                confirmListener.invoke(it)
            }
            dialogView.asCustom(view)
            view.show()
            currentView=view
            return currentView!!
        }
    }
}
