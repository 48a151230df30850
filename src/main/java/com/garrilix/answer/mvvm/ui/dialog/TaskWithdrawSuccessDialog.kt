/*
 * Shows a centered popup announcing a credited task reward, binding its title, amount, button text
 * and count into the layout and requesting a bottom ad for its ad container. Both click handlers
 * in ClickProxy lead to loadAndShowAd. That method first dismisses the popup. It then either calls
 * continueCallback at once, when the type's config switch is off, or shows a full-screen ad and
 * calls continueCallback after that ad closes or fails.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogTaskWithdrawSuccessBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.BottomSmallADParam
import com.garrilix.common.utils.ConfigManager
import unnamed.FullScreenAdListener
import unnamed.Supplier

/**
 * Every constructor parameter after the activity is nullable with a default, so callers can pass
 * only the activity. The type value picks the config switch checked in loadAndShowAd; any other
 * type, including the empty default, always goes to the full-screen ad.
 */
@SuppressLint("ViewConstructor")
class TaskWithdrawSuccessDialog(
    mActivity: Activity,
    private val title: String? = "任务奖励已到账",
    private val amount: String? = "+0.0",
    private val type: String? = "",
    private val count: Int? = 1,
    private val buttonText: String? = "继续赚钱",
    private val continueCallback: Supplier<Unit>? = null,

    ) : BaseCenterPopup(mActivity) {


    /**
     * Stays null until onCreate binds popupImplView, and every use goes through ?., so a binding
     * call made before onCreate does nothing.
     */
    private var binding: DialogTaskWithdrawSuccessBinding? = null
    /**
     * Kept as a field because the constructor parameter is not a property; it serves the destroyed
     * check and hosts the full-screen ad.
     */
    private val activity: Activity = mActivity

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_task_withdraw_success
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // If CommonApp.isPopupBlocked is set, the inherited showBottomAd hides the container
        // instead of loading the ad.
        showBottomAd(binding?.bottomAdContainer, BottomSmallADParam(true, "每日任务任务到账弹窗底部", ""))

        binding?.apply {
            clickProxy = ClickProxy()
            // The label is needed because inside apply an unqualified count resolves to the
            // binding's own count variable.
            this.count = this@TaskWithdrawSuccessDialog.count
            titleView.setText(title)
            buttonView.setText(buttonText)
            amountView.setText(amount)
        }
    }

    inner class ClickProxy {
        fun onAdClick() {
            loadAndShowAd()
        }

        fun onAdButtonClick() {
            loadAndShowAd()
        }
    }

    private fun loadAndShowAd() {
        // Dismissal happens before the destroyed check, so the popup closes even when nothing else
        // follows.
        dismiss()

        // With a destroyed activity, neither the ad nor continueCallback runs.
        if (activity.isDestroyed) {
            return
        }

        // For these two types the ad is skipped when its config switch is off, and
        // continueCallback then runs directly.
        if ((type == "lmkhb" && !ConfigManager.isEnabled("lmktxgbtccp")) ||
            (type == "mrrwtx" && !ConfigManager.isEnabled("mrtxgbtccp"))) {
            continueCallback?.invoke()
            return
        }

        val interFullSinglePresenter =
            InterFullSinglePresenter.getInstance(activity)
        // Both onAdClose and onAdFail continue the flow, so the user moves on whether or not the
        // ad displayed; onAdShow does nothing.
        interFullSinglePresenter.showAd(1009, object : FullScreenAdListener {
            override fun onAdClose() {
                android.util.Log.d("", "提现引导 555")
                continueCallback?.invoke()
            }

            override fun onAdFail() {
                android.util.Log.d("", "提现引导 444")
                continueCallback?.invoke()
            }

            override fun onAdShow() {
            }
        }, activity)

    }

}
