/*
 * Shows a centered popup that asks the user to bind a payment type, with a banner ad at its
 * bottom, and reports the user's choice as a boolean. The static show entry point closes any
 * instance still showing, builds a popup limited to the screen size, and stores the new view in a
 * shared field so the next call can close it. After onCreate binds the layout, it attaches a click
 * handler whose two methods pass true or false to the listener.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogBindPayTypeBinding
import com.lxj.xpopup.core.BasePopupView
import unnamed.Callback

@SuppressLint("ViewConstructor")
class BindPayTypeDialog(
    activity: Activity,
    private val bindListener: Callback<in Boolean, Unit>) : BaseCenterPopup(activity) {

    private var binding:DialogBindPayTypeBinding?=null

    override fun getImplLayoutId(): Int = R.layout.dialog_bind_pay_type

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding= DataBindingUtil.bind(popupImplView)
        showBannerAd(binding?.fcBannerRoot, "未绑定支付宝提示弹窗底部")
        binding?.click= BindClickHandler()
    }

    inner class BindClickHandler {
        /**
         * Neither handler method dismisses the popup; each one only passes the choice to the
         * listener.
         */
        fun onBind() {
            bindListener.invoke(true)
        }

        fun onCancel(){
            bindListener.invoke(false)
        }
    }

    companion object{
        private var currentView: BasePopupView?=null
        fun show(activity: Activity,bindListener: Callback<in Boolean, Unit>):BasePopupView{
            if(currentView?.isShow == true){
                currentView?.dismiss()
            }
            val dialogView= DialogUtils.createPopupBuilder(activity)
            dialogView.maxWidth(ScreenUtils.getScreenWidth(activity))
            dialogView.maxHeight(ScreenUtils.getScreenHeight(activity))
            // The lambda passes the boolean to the caller's listener unchanged.
            val view=BindPayTypeDialog(activity){
                bindListener.invoke(it)
            }
            dialogView.asCustom(view)
            view.show()
            currentView=view
            return currentView!!
        }


    }
}
