/*
 * Shows a centred popup where the user picks WeChat (0) or Alipay (1) as the withdrawal method,
 * binding that account first when it is not yet bound, and then submits a withdrawal. selectedWay
 * tracks the choice, with -1 meaning none. It is derived from answerHome's bind flags and from the
 * view model's wechatAuth and alipayBindResult, and it is pushed into the binding so the layout
 * shows it. The dialog registers with EventBus in onCreate and unregisters in onDestroy. While
 * registered, a BindWXEvent for the bind position passes its code to requestWechatUserInfo, and
 * the two observers adjust selectedWay as bind results come back.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdConstants
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mContext) {

    private var binding: DialogSelectWithdrawWayBinding? = null
    private val viewModel: AnswerHomeViewModel = mVm

    // 提现方式：0-表示微信，1-表示支付宝，-1-表示未选择
    private var selectedWay = -1

    override fun getImplLayoutId(): Int = R.layout.dialog_select_withdraw_way

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        // Acts only when the event has a non-empty code and its position equals BIND_WX_POSITION
        // as a string, so events from other positions are ignored.
        if (event != null && !TextUtils.isEmpty(event.code)
            && TextUtils.equals(event.position, "" + AdConstants.BIND_WX_POSITION)
        ) {
            viewModel.requestWechatUserInfo(event.code)
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so a dismissed dialog stops
        // receiving BindWXEvent.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        observeViewModel()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            setClick(SelectWithdrawWayClickHandler())

            // 根据绑定状态选中对应的选项
            val way = when {
                viewModel.answerHome.value?.data?.bind_wx == true -> 0
                viewModel.wechatAuth.value == true -> 0
                viewModel.answerHome.value?.data?.bind_ali == true -> 1
                viewModel.alipayBindResult.value == true -> 1
                else -> -1
            }
            this@SelectWithdrawWayDialog.selectedWay = way
            setSelectedWay(way)
        }
    }

    private fun observeViewModel() {
        // 监听支付宝绑定结果
        viewModel.alipayBindResult.observe(this) {
            // After a failed Alipay bind, the choice falls back to WeChat if it is bound, else to
            // -1. On success only the field becomes 1, and the binding's selection is not changed
            // in this branch.
            if (!it) {
                selectedWay = when {
                    viewModel.answerHome.value?.data?.bind_wx == true -> 0
                    viewModel.wechatAuth.value == true -> 0
                    else -> -1
                }
                binding?.setSelectedWay(selectedWay)
            } else {
                selectedWay = 1
            }
            ToastHelper.showToast(if (it) "绑定支付宝成功" else "绑定支付宝失败")
        }

        // 监听微信授权结果
        viewModel.wechatAuth.observe(this) {
            // A false wechatAuth falls back to Alipay if it is bound, else to -1; a true value
            // sets the field to 0 without touching the binding.
            if (!it) {
                selectedWay = when {
                    viewModel.answerHome.value?.data?.bind_ali == true -> 1
                    viewModel.alipayBindResult.value == true -> 1
                    else -> -1
                }
                binding?.setSelectedWay(selectedWay)
                ToastHelper.showToast("绑定微信成功")
            } else {
                selectedWay = 0
            }
        }
    }

    /**
     * 点击事件处理类
     */
    inner class SelectWithdrawWayClickHandler {
        /**
         * 关闭弹窗
         */
        fun onCloseClick() {
            dismiss()
        }

        /**
         * 选择微信提现方式
         */
        fun onWxOptionClick() {
            // selectedWay becomes 0 at once, before any authorisation result; the wechatAuth
            // observer resets it if authorisation reports false.
            selectedWay = 0
            if (!(viewModel.answerHome.value?.data?.bind_wx == true || viewModel.wechatAuth.value == true)) {
                // 未绑定微信，则发起微信授权请求
                viewModel.sendWechatAuthRequest(context)
            } else {
                // 已绑定微信，直接选中
                binding?.setSelectedWay(0)
            }
        }

        /**
         * 选择支付宝提现方式
         */
        fun onAliOptionClick() {
            // Likewise set to 1 before the Alipay result; the alipayBindResult observer resets it
            // on failure.
            selectedWay = 1
            if (!(viewModel.answerHome.value?.data?.bind_ali == true || viewModel.alipayBindResult.value == true)) {
                // 未绑定支付宝，则发起支付宝授权请求
                viewModel.requestAlipayAuth()
            } else {
                // 已绑定支付宝，直接选中
                binding?.setSelectedWay(1)
            }
        }

        /**
         * 确认提现
         */
        fun onConfirmClick() {
            if (selectedWay == -1) {
                ToastHelper.showToast("请选择提现方式授权绑定")
            } else {
                // The way is sent as "1" for WeChat and "2" for Alipay, along with the phone
                // number from bindMobileMessage ("" if null).
                viewModel.requestApplyWithdraw(
                    viewModel.bindMobileMessage.value.orEmpty(),
                    if (selectedWay == 0) "1" else "2"
                )
            }
        }
    }
}
