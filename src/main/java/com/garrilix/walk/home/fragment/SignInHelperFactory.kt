/*
 * Supplier that returns whatever SignInHelper.getInstance gives, each time the fragment asks.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.cddn.signin.SignInHelper

/**
 * 为 NewHomeStepFragment 提供签到相关的管理器。
 */
internal object SignInHelperFactory : () -> SignInHelper {
    override fun invoke(): SignInHelper = SignInHelper.getInstance()
}
