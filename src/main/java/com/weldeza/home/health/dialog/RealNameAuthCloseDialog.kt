/*
 * Shows a centred confirmation popup for closing real-name authentication, as wide as the screen
 * and taller than it by 100, over a window dimmed to 0.7. The close and cancel buttons only
 * dismiss the popup. The confirm button dismisses it and then reports 0 through the callback, the
 * only value this dialog ever passes. Listeners are attached in onCreate through data binding of
 * the inflated layout.
 */
package com.weldeza.home.health.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.weldeza.home.R
import com.weldeza.home.databinding.DialogRealNameAuthCloseBinding
import me.hgj.jetpackmvvm.base.Ktx

/**
 * 实人认证关闭弹窗
 */
@SuppressLint("ViewConstructor")
class RealNameAuthCloseDialog(
    activity: Activity,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_real_name_auth_close
    }

    //重写此方法就可以设置Popup窗口的宽度了
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(Ktx.app)
    }

    //调整弹窗内容高度
    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // The extra 100 on top of the screen height makes the content taller than the screen; for
        // example, a screen height of 2000 gives 2100.
        layoutParams.height = ScreenUtils.getScreenHeight(Ktx.app) + 100
        popupContentView.layoutParams = layoutParams
    }

    //设置窗口属性并绑定布局
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            //设置窗口背景变暗
            val attributes = window?.attributes
            // Dim amount runs from 0 (no dimming) to 1 (fully dark), and it only takes effect
            // because FLAG_DIM_BEHIND is added below.
            attributes!!.dimAmount = 0.7f
            window?.attributes = attributes
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        //布局绑定器
        val viewBinding: DialogRealNameAuthCloseBinding? = DataBindingUtil.bind(contentView)
        viewBinding?.apply {
            //下划线
            tvConfirm.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            //关闭
            tvDismiss.setOnClickListener {
                onDismissClick(it)
            }

            //取消
            tvCancel.setOnClickListener {
                onCancelClick(it)
            }

            //确定
            tvConfirm.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

    /**
     * 关闭
     */
    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * 取消
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * 确定关闭
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        // Dismissal is requested before the callback, so the caller is told only after the popup
        // has started closing.
        callback.invoke(0)
    }

}
