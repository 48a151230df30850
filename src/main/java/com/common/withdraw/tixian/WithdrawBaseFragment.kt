package com.common.withdraw.tixian

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment

/**
 * A page that withdraws through a [WithdrawViewModel]: ties the view model's withdraw flow to the
 * page (binding the chosen account, the phone check, the balance check) and ends it with the page.
 */
abstract class WithdrawBaseFragment<VM : WithdrawViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The view model is given the hosting activity, not the fragment.
        mViewModel.init(requireActivity())
    }

    override fun createObserver() {
        // The chosen pay account is not bound yet: 2 binds Alipay, 1 WeChat.
        mViewModel.txTypeLiveData.observe(this) {
            if (it == 2) mViewModel.startZfbBind() else mViewModel.startWxBind()
        }
        // Only a true value starts the yiDun phone check; false is ignored, as it is for the
        // balance toast.
        mViewModel.verifyPhoneLiveData.observe(this) { if (it) mViewModel.yiDunVerifyPhone() }
        mViewModel.insufficientBalanceLiveData.observe(this) { if (it) ToastUtils.showShort("余额不足") }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear runs after super.onDestroy, so the withdraw flow ends with the page.
        mViewModel.clear()
    }
}
