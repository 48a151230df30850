package com.garrilix.common.app

/** The running application, as the walk home reaches it (its flags for the splash, ads and guide). */
object AppConfig {
    /**
     * The getter throws before AppKT.onCreate sets CommonApp.instance, and it also throws when the
     * application is not an AppKT.
     */
    @JvmStatic
    val instance: AppKT
        get() = CommonApp.instance as AppKT
}
