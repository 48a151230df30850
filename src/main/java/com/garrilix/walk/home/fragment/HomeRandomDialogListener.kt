/*
 * A state of 2 from the home random dialog reloads page data with mode 2 after 400 ms; other
 * states do nothing.
 */
package com.garrilix.walk.home.fragment

/**
 * fragment内的匿名内部类抽离
 */
/**
 * 首页随机弹窗回调：状态为 2 时延迟加载页面数据。
 */
internal class HomeRandomDialogListener internal constructor(
    private val fragment: NewHomeStepFragment
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        if (state == 2) {
            // With no view there is nothing to post the delay on, so the reload is skipped.
            val root = fragment.view ?: return
            root.postDelayed({
                fragment.loadPageData(2)
            }, 400)
        }
    }
}
