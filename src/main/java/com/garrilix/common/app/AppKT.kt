package com.garrilix.common.app

import android.app.Application

/**
 * The app's Application base: records the running application in [CommonApp] and holds the
 * app-wide [AppViewModel].
 */
open class AppKT : Application() {

    override fun onCreate() {
        super.onCreate()
        CommonApp.instance = this
    }

    companion object {
        @JvmStatic
        val appViewModel: AppViewModel by lazy { AppViewModel() }
    }
}

/** The app-wide view model, for code outside the Application. */
val appViewModel: AppViewModel
    get() = AppKT.appViewModel
