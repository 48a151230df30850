/*
 * Supplier that builds a new HomeViewModel with no arguments on every call.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.cddn.viewmodel.HomeViewModel

/**
 * 为 NewHomeStepFragment 创建 HomeViewModel。
 */
internal object HomeViewModelFactory : () -> HomeViewModel {
    override fun invoke(): HomeViewModel = HomeViewModel()
}
