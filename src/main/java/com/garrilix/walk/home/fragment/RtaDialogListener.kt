/*
 * When the RTA dialog ends, calls showSplashAd with a Runnable that loads page data with mode 2;
 * the Boolean is ignored.
 */
package com.garrilix.walk.home.fragment

/**
 * fragment内的匿名内部类抽离
 */
/**
 * RTA 弹窗结束后展示广告，随后加载页面数据。
 */
internal class RtaDialogListener internal constructor(
    private val fragment: NewHomeStepFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.showSplashAd(Runnable {
            fragment.loadPageData(2)
        })
    }
}
