/*
 * Loads the label, package name and icon of each activity returned by AppInfoUtil.queryActivities
 * on the IO dispatcher, and caches the result in lightApps.
 */
package com.cd.zscdw.utils

import android.content.Context
import com.common.setting.utils.AppInfoUtil
import com.garrilix.common.bean.LightApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LightNotificationCacheUtil {

    /**
     * Null until the first load finishes; each load replaces the whole list.
     */
    var lightApps: List<LightApp> ?= null

    suspend fun setListData(context: Context?) {
        // A null context returns at once and keeps the previous list.
        if(null == context)return
        withContext(Dispatchers.IO){
            lightApps = ArrayList<LightApp>().apply {
                AppInfoUtil.queryActivities(context).forEach {
                    add(LightApp(
                        it.loadLabel(context.packageManager).toString(),
                        it.activityInfo.applicationInfo.packageName,
                        it.loadIcon(context.packageManager)
                    ))
                }
            }
        }
    }
}
