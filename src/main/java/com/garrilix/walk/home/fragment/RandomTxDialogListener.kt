/*
 * Handles the random withdrawal dialog's state: 1 sends a request with the argument "3", and any
 * other state runs showGuideOrSignIn after 500 ms.
 */
package com.garrilix.walk.home.fragment

/**
 * 随机提现弹窗回调：状态为 1 时发起请求，否则延迟执行后续流程。
 */
internal class RandomTxDialogListener internal constructor(
    private val fragment: NewHomeStepFragment
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        if (state == 1) {
            // If homePresenter is null, no request is sent and the withdrawal screen is not
            // opened.
            fragment.homePresenter?.requestTx(
                "3",
                RandomTxRequestCallback(fragment)
            )
        } else {
            val root = fragment.view ?: return
            root.postDelayed({
                fragment.showGuideOrSignIn()
            }, 500)
        }
    }
}
