package com.garrilix.common.helper

import com.garrilix.common.R
import com.garrilix.common.app.CommonApp

/** Facts about the app as published. */
object AppInfoHelper {

    /** The app's filing (备案) number; empty while the app has none. */
    @JvmStatic
    fun getFilingNumber(): String? = CommonApp.appContext.getString(R.string.app_filing_number)
}
