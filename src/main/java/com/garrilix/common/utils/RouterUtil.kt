package com.garrilix.common.utils

import android.os.Bundle
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$b_walk_feed`
import com.garrilix.common.app.CommonApp

object RouterUtil {

    /**
     * ARouter, set up on first use. Its route tables are loaded by hand: here no build plugin
     * registers them and no dex file can be scanned for them.
     */
    private val router: ARouter by lazy {
        // Only these two route groups are known; a path in any other group is not found.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("b_walk_feed", `ARouter$$Group$$b_walk_feed`())
        ARouter.init(CommonApp.instance)
        ARouter.getInstance()
    }

    /** Opens the page registered under the router [path] from the running application, handing it [bundle] as extras. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, bundle: Bundle? = null) {
        // Started from the application context, so ARouter adds FLAG_ACTIVITY_NEW_TASK itself. The
        // lazy router is built once, on the first navigate from any thread.
        router.build(path).with(bundle).navigation(CommonApp.instance)
    }
}
