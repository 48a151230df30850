/*
 * Collects a name and an ID number in a full-screen popup and hands them to the caller through one
 * callback, whose first argument tells the case apart: 0 with empty strings for back, and 1 with
 * the trimmed inputs for submit. Neither path dismisses the popup, so the caller decides when to
 * close it. onCreate dims the window and sets ADJUST_PAN so the keyboard pans the window rather
 * than resizing it. It also marks both labels with a coloured asterisk, attaches the listeners,
 * and re-applies ADJUST_PAN one second later through adjustSoftInput.
 */
package com.weldeza.home.health.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.weldeza.home.R
import com.weldeza.home.databinding.DialogRealNameAuthBinding
import me.hgj.jetpackmvvm.base.Ktx

/**
 * 实人认证弹窗(填写姓名和证件号)
 */
@SuppressLint("ViewConstructor")
class RealNameAuthDialog(
    activity: Activity,
    private val callback: (Int, String, String) -> Unit,
) : FullScreenPopupView(activity) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_real_name_auth
    }

    //重写此方法就可以设置Popup窗口的宽度了
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(Ktx.app)
    }

    //重写此方法就可以设置Popup窗口的宽度了
    override fun getPopupWidth(): Int {
        // Width comes from the view's own context here, whereas getMaxWidth uses the application
        // context.
        return ScreenUtils.getScreenWidth(context)
    }

    //调整弹窗内容高度
    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // Unlike the close dialog, the height is exactly the screen height, with nothing added.
        layoutParams.height = ScreenUtils.getScreenHeight(Ktx.app)
        popupContentView.layoutParams = layoutParams
    }

    //设置窗口属性并绑定布局
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            //设置窗口背景变暗
            val attributes = window?.attributes
            attributes!!.dimAmount = 0.7f
            attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            window?.attributes = attributes
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        //布局绑定器
        val viewBinding: DialogRealNameAuthBinding? = DataBindingUtil.bind(contentView)
        viewBinding?.apply {
            // In each label, the first font span colours the required-field asterisk and the
            // second colours the label text.
            tvNameTip.text =
                Html.fromHtml("<font color='#F76C6C'>*</font><font color='#8E6343'>姓名：</font>")
            tvIdCardTip.text = Html.fromHtml("<font color='#F76C6C'>*</font><font color='#8E6343'>证件号：</font>")

            //返回
            back.setOnClickListener {
                onBackClick(it)
            }

            //提交
            submit.setOnClickListener {
                onSubmitClick(this, it)
            }
        }

        // Sets ADJUST_PAN again about one second later so the input fields stay visible above the
        // keyboard.
        postDelayed({
            adjustSoftInput()
        }, 1000)
    }

    /**
     * 输入框上移
     */
    private fun adjustSoftInput() {
        // If the dialog or its window is null, the call is skipped.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }


    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        callback.invoke(0, "", "")
    }

    /**
     * 提交
     */
    private fun onSubmitClick(viewBinding: DialogRealNameAuthBinding, view: View) {
        // Rapid taps are dropped: submission only goes on when ClickUtils.isFastClick() returns
        // true.
        if (!ClickUtils.isFastClick()) return
        val name = viewBinding.etName.text.toString().trim()
        val idCard = viewBinding.etIdCard.text.toString().trim()
        // No validation happens here, so blank fields arrive as empty strings; for example, "  "
        // becomes "".
        callback.invoke(1, name, idCard)
    }
}
