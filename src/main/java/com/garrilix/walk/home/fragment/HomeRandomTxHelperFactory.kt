/*
 * Supplier for NewHomeStepFragment that returns whatever HomeRandomTxHelper.getInstance gives on
 * each call.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.walk.home.presenter.HomeRandomTxHelper

/**
 * 为 NewHomeStepFragment 创建 HomeRandomTxHelper。
 */
internal object HomeRandomTxHelperFactory : () -> HomeRandomTxHelper {
    override fun invoke(): HomeRandomTxHelper = HomeRandomTxHelper.getInstance()
}
