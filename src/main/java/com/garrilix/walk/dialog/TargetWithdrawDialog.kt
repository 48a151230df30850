/*
 * Shows a popup that offers to withdraw the configured rta_money amount to Alipay. A tap on
 * withdraw either starts Alipay binding through AlipayHelper, when the config says binding is
 * still needed, or calls vm.requestRtaWithdraw() directly; a successful bind leads to
 * onZfbBindSuccess, which also requests the withdrawal. The view model's withdrawResult is
 * observed and drives onWithdrawResult, which passes the amount to withdrawResultListener and
 * dismisses the popup on success. onCreate must run before any tap, because it creates the
 * binding, the helper and the observer. Most steps also send an Analytics event.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AlipayHelper
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.WithdrawViewContract

@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    mActivity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(mActivity), WithdrawViewContract {
    
    /**
     * Kept as a field so the result and bind callbacks can check whether the activity is
     * destroyed.
     */
    private val activity = mActivity
    private var binding: DialogTargetWithdrawBinding? = null
    /**
     * Stays null until onCreate, so before then the bind() call on it does nothing.
     */
    private var alipayHelper: AlipayHelper? = null

    /**
     * One per dialog, so a new dialog does not get an earlier dialog's result replayed.
     */
    private val vm by lazy {
        LoginViewModel()
    }
    
    companion object {
        fun show(mActivity: Activity, withdrawResultListener: (String) -> Unit, closeListener: () -> Unit) {
            val builder = DialogUtils.createPopupBuilder(mActivity)
            builder.maxWidth(ScreenUtils.getScreenHeight(mActivity))
            builder.maxHeight(ScreenUtils.getScreenWidth(mActivity))
            // Both listeners are wrapped in lambdas that forward to them. The popup is then
            // registered with the builder and shown.
            val popupView: BasePopupView = TargetWithdrawDialog(
                mActivity,
                { withdrawResultListener.invoke(it) },
                { closeListener.invoke() }
            )
            builder.asCustom(popupView)
            popupView.show()
            attachPopup(popupView)
        }

        fun attachPopup(popupView: BasePopupView?) {

        }
    }

    private fun observeViewModel() {
        // The popup itself is the lifecycle owner, so delivery of results follows the popup's
        // lifecycle.
        vm.withdrawResult.observe(this@TargetWithdrawDialog) { withdrawResultBean ->
            onWithdrawResult(this,withdrawResultBean)
        }
    }

    private fun onWithdrawResult(withdrawDialog: TargetWithdrawDialog,withdrawResultBean: TargetWithdrawResultBean?) {
        // A result that arrives after the activity is destroyed is dropped with no toast, no
        // listener call and no dismiss.
        if (withdrawDialog.activity.isDestroyed ?: false) {
            return
        }
        // A null bean counts as failure: a retry toast is shown and the popup stays open, so the
        // user can tap withdraw again.
        if (withdrawResultBean != null) {
            Analytics.getInstance().commonEvent(CommonApp.appContext,"1yuanpopup-withdraw-success")
            AppConfigHolder.appConfig.setRta_is_tx(true)
            // A null money becomes "0.00". For example, money "1.00" sends "1.00" to the listener
            // and into the toast.
            withdrawDialog.withdrawResultListener.invoke(withdrawResultBean.money ?: "0.00")
            ToastHelper.show("支付宝成功打款${withdrawResultBean.money ?: "0.00"}元", true)
            dismiss()
        } else {
            ToastHelper.show("支付宝打款失败，请重试")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onZfbBindSuccess() {
        if (activity.isDestroyed) {
            return
        }
        Analytics.getInstance().commonEvent(CommonApp.appContext,"1yuanpopup-alipay-success")
        // Clearing this flag makes later withdraw taps skip binding and request the withdrawal
        // directly.
        AppConfigHolder.appConfig.setIs_show_zfb_sign_in(false)
        ToastHelper.show("绑定支付宝成功")
        vm.requestRtaWithdraw()
    }

    /**
     * The reason is not used, and the popup stays open after the toast.
     */
    override fun onZfbBindFail(reason: String?) {
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.show("未授权成功，提现失败")
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogTargetWithdrawBinding>(popupImplView)
        alipayHelper = AlipayHelper(activity, this)
        binding?.let {
            it.setDialog(ClickHandler())
            // 显示提现金额
            val moneyStr = "${AppConfigHolder.appConfig?.rta_money ?: "0.00"}元"
            val spannableString = SpannableString(moneyStr)
            val end = spannableString.length
            // Only the last character, the unit after the amount, is set to 27dp, because the size
            // is in dip.
            spannableString.setSpan(AbsoluteSizeSpan(27, true), end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.tvMoney.text = spannableString
            // 提现按钮动效
            val anim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.tvConfirm.animation = anim
        }
        // Observation starts only here, so withdrawal results are handled only once onCreate has
        // run.
        observeViewModel()
    }

    override fun onShow() {
        super.onShow()
        Analytics.getInstance().commonEvent(CommonApp.appContext,"1yuanpopup-show")
    }

    /**
     * onCreate hands an instance to the binding through setDialog. Because the class is inner, its
     * handlers can reach this popup's dismiss, listeners, helper and view model.
     */
    inner class ClickHandler {

        // 关闭按钮点击事件
        fun onClose() {
            Analytics.getInstance().commonEvent(CommonApp.appContext,"1yuanpopup-close")
            // The popup is dismissed before closeListener runs.
            dismiss()
            closeListener.invoke()
        }

        // 提现按钮点击事件
        fun onWithdraw() {
            // The tap is ignored unless isFastClick() returns true.
            if (!ClickUtils.isFastClick()) {
                return
            }
            Analytics.getInstance().commonEvent(CommonApp.appContext,"1yuanpopup-withdraw")
            // The check is against true, so a null config or a false flag goes straight to the
            // withdrawal request.
            if (AppConfigHolder.appConfig?.isIs_show_zfb_sign_in() == true) {
                // 需先进行绑定
                alipayHelper?.bind()
            } else {
                // 已经绑定过
                vm.requestRtaWithdraw()
            }
        }
    }
}
