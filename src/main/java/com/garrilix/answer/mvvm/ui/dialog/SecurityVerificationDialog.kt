/*
 * Shows a centred popup where the user requests an SMS code for the phone number held in the view
 * model's taskMessage, then binds that number using the code held in wxAuthMessage. onCreate
 * subscribes to sendCodeResult, binds the layout, and hands the click handler and the view model
 * to the binding. Tapping get-code swaps the button for a "获取中" label and asks the view model to
 * send a code. A non-null result starts a 60-second countdown that brings the button back when it
 * ends, while a null result brings it back at once. The binding may be null, so every UI update
 * goes through a safe call.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSecurityVerificationBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.KeyboardUtils
import com.garrilix.common.utils.PhoneUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(
    mActivity: Activity,
    mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mActivity) {

    // DataBinding 绑定
    private var binding: DialogSecurityVerificationBinding? = null
    /**
     * Holds the current countdown; startCountDown cancels it before replacing it, so two timers
     * never write into the same label.
     */
    private var countDownTimer: CountDownTimer? = null
    private val activity: Activity = mActivity
    private val viewModel: AnswerHomeViewModel = mVm

    override fun getImplLayoutId(): Int = R.layout.dialog_security_verification

    override fun onCreate() {
        super.onCreate()
        observeViewModel()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            setClick(SecurityVerificationClickHandler())
            setViewModel(this@SecurityVerificationDialog.viewModel)
        }
    }

    private fun observeViewModel() {
        // The dialog itself is the lifecycle owner here, so the observer is tied to the popup's
        // lifecycle.
        viewModel.sendCodeResult.observe(this) { result ->
            handleSendCodeResult(result)
        }
    }

    /**
     * A null result counts as a failed send: the label is hidden and the get-code button is shown
     * again so the user can retry.
     */
    private fun handleSendCodeResult(result: SendCodeBean.Result?) {
        if (result != null) {
            // 验证码发送成功，开始倒计时
            ToastHelper.showToast("获取成功")
            startCountDown()
        } else {
            // 验证码发送失败，恢复获取按钮状态
            binding?.apply {
                stvGetCode.visible()
                tvCountDownNum.gone()
            }
        }
    }

    /**
     * 开始验证码倒计时
     */
    private fun startCountDown() {
        cancelTimer()

        // Runs 60000 ms with 1000 ms ticks; onTick shows whole seconds left by integer division,
        // e.g. 59400 ms left shows "59S".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.tvCountDownNum?.text = "${millisUntilFinished / 1000}S"
            }

            override fun onFinish() {
                cancelTimer()
                binding?.apply {
                    // On finish the label and button swap back, so a new code can be requested.
                    tvCountDownNum.gone()
                    stvGetCode.visible()
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * 取消倒计时
     */
    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * 点击事件处理类
     */
    inner class SecurityVerificationClickHandler {
        /**
         * 关闭弹窗
         */
        fun onCloseClick() {
            dismiss()
        }

        /**
         * 获取验证码
         */
        fun onGetCodeClick(view: View) {
            // Returns early whenever ClickUtils.isFastClick() reports false, so a rejected tap
            // sends no request.
            if (!ClickUtils.isFastClick()){
                return
            }
            // The number comes from the view model's taskMessage; orEmpty turns a null into ""
            // before the validity check.
            val mobile = viewModel.taskMessage.value
            if (!TextUtils.isEmpty(mobile) && PhoneUtils.isPhoneValid(mobile.orEmpty())) {
                // The label keeps showing "获取中" until sendCodeResult arrives and either starts the
                // countdown or restores the button.
                binding?.apply {
                    // 更新UI显示获取中状态
                    tvCountDownNum.text = "获取中"
                    tvCountDownNum.visible()
                    stvGetCode.gone()
                }
                // 发送验证码
                viewModel.requestSendVerifyCode(mobile.orEmpty())
            } else {
                ToastHelper.showToast("手机号不正确")
            }
        }

        /**
         * 绑定手机号
         */
        fun onBindClick() {
            if (!ClickUtils.isFastClick()){
                return
            }
            val mobile = viewModel.taskMessage.value
            if (!TextUtils.isEmpty(mobile) && PhoneUtils.isPhoneValid(mobile.orEmpty())) {
                // The SMS code is only checked for being non-empty, and only after the phone
                // number passes.
                if (TextUtils.isEmpty(viewModel.wxAuthMessage.value)) {
                    ToastHelper.showToast("短信验证码不能为空")
                    return
                }

                // 隐藏软键盘
                KeyboardUtils.hideSoftInput(activity)
                // Both the phone number and the code are read from the view model, so the request
                // carries whatever values it holds at this moment.
                viewModel.requestBindMobile(mobile.orEmpty(), viewModel.wxAuthMessage.value.orEmpty())

            } else {
                ToastHelper.showToast("手机号不正确")
            }
        }
    }
}
