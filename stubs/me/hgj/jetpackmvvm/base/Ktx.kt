// Stand-in for JetpackMvvm's (me.hgj.jetpackmvvm) Ktx: holds the running Application as Ktx.app. The
// library sets it from a ContentProvider at start-up; here it is taken from the process when first read.
package me.hgj.jetpackmvvm.base

import android.app.Application

object Ktx {

    val app: Application by lazy {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null) as Application
    }
}
