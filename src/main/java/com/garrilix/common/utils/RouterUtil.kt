package com.garrilix.common.utils

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

object RouterUtil {

    /** Opens the page registered under the router [path], handing it [bundle] as extras. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, bundle: Bundle? = null) {
        ARouter.getInstance().build(path).with(bundle).navigation()
    }
}
