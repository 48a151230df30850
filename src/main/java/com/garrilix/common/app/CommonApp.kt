package com.garrilix.common.app

import android.app.Application

/**
 * Holds the running application for code that has no context of its own; [AppKT] sets it when the
 * application is created.
 */
object CommonApp {

    @JvmStatic
    lateinit var instance: Application
}
