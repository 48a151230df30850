/*
 * Keeps the home page's JSON response in a Room table and turns it into a list of typed rows for
 * the home screen. saveHomeData writes the raw string on a background coroutine into the table's
 * first row, and loadFromCache reads that row back and passes it to parseHomeData. parseHomeData
 * maps each entry of the response's "list" array to a bean by its numeric type. While doing so it
 * refreshes residueTime, userInfo, dataList and several key-value settings. These are shared
 * object fields rebuilt on every parse, so whichever parse runs last decides their contents.
 */
package com.garrilix.common.helper

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWifi
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.utils.AdSwitchUtil
import com.garrilix.common.utils.AppUtils as AppInstallUtils
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.HomeCache
import unnamed.JsonUtil
import unnamed.KeyValueStore
import unnamed.LogUtil

object CacheHomeDataUtil {


    /**
     * Taken from the type 1 entry's residuetime during a parse. It keeps its previous value when a
     * parse has no such entry.
     */
    var residueTime = 0//活动剩余时间
        private set

    /**
     * Runs the query on the calling thread and reads only the first stored row. It returns null
     * when the table is empty, when the row's JSON yields nothing, or when anything throws.
     */
    fun loadFromCache(): List<Any>? {
        try {
            var dataList: List<Any>? = null
            var list = DatabaseManager.getDatabase().homeDao().getAll()
            if (list != null && !list.isEmpty()) {
                if (list[0] != null) {
                    dataList = parseHomeData(list[0]?.jsonData)
                }
            }
            return dataList
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /** The user entry (gold, nickname...) of the cached home page; null with no cache. */
    fun getHomeUserInfo(): com.garrilix.common.bean.walk.NewHomeMainUserInfo? =
        loadFromCache()?.firstOrNull { it is com.garrilix.common.bean.walk.NewHomeMainUserInfo }
            as com.garrilix.common.bean.walk.NewHomeMainUserInfo?

    fun saveHomeData(result: String?) {
        // Null or empty responses are dropped, so they never replace the cached one.
        if (result.isNullOrEmpty()) return
        // The write runs in GlobalScope. The method returns before the data is stored, the work is
        // not tied to any lifecycle, and failures are only printed.
        GlobalScope.launch {
            try {
                val certListCaches = DatabaseManager.getDatabase().homeDao().getAll()
                // With no row yet, a new one is inserted; otherwise the first row is updated in
                // place, so later saves overwrite the same cached response.
                if (certListCaches == null || certListCaches.isEmpty()) {
                    DatabaseManager.getDatabase().homeDao().insertAll(HomeCache(result))
                } else {
                    if (certListCaches[0] == null) {
                        DatabaseManager.getDatabase().homeDao().update(HomeCache(result))
                    } else {
                        val tt = certListCaches[0]
                        if (tt != null) {
                            // Reusing the loaded entity keeps its primary key, which Room's update
                            // uses to find the row.
                            tt.jsonData = result
                            DatabaseManager.getDatabase().homeDao().update(tt)
                        }
                    }
                }
                // Parsing after the write refreshes residueTime, userInfo, dataList and the stored
                // user settings from the new response. The returned list is discarded.
                parseHomeData(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null for empty input or a missing or empty "list" field. After a parsing exception
     * it returns the rows built before the failure.
     */
    fun parseHomeData(result: String?): List<Any>? {
        if (TextUtils.isEmpty(result)) {
            return null
        }
        try {
            // dataList is replaced before the JSON is read. A response without "list" therefore
            // leaves it empty while returning null, but empty input leaves the old list untouched.
            dataList = ArrayList()
            val jsonObjectResult = JSONObject(result)
            val list = jsonObjectResult.optString("list", "")
            if (TextUtils.isEmpty(list)) {
                return null
            }
            val gson = Gson()
            // The "list" field is read as a string and parsed again with Gson, so it must hold a
            // JSON array. Anything else throws and ends the parse in the catch.
            val jsonArray = JsonParser().parse(list).asJsonArray
            val mainTaskSize = jsonArray.size()
            // Rows keep the order of the array, and entries whose type no branch handles add
            // nothing.
            for (i in 0 until mainTaskSize) {
                val jsonObject = jsonArray[i].asJsonObject
                // Entries without "type" are skipped. A non-numeric type throws at asInt and stops
                // the whole loop.
                if (jsonObject != null && !jsonObject.isJsonNull && jsonObject.get("type") != null) {
                    val type = jsonObject.get("type")
                    val intType = type.asInt
                    LogUtil.d("HomeNetSpeedModel", "type = $intType")
                    if (intType == 1) {//主页用户信息
                        val headerTaskBean = gson.fromJson(jsonObject, NewHomeMainUserInfo::class.java)
                        val data = headerTaskBean.data
                        // A type 1 entry without data adds no row and leaves userInfo and the
                        // stored settings unchanged.
                        if (data != null) {
                            dataList?.add(headerTaskBean)
                            //主页剩余时间
                            residueTime = data.residuetime
                            var idOldUser = data.isOldUser
                            KeyValueStore.putBoolean("KEY_IS_OLD_USER", idOldUser)
                            LogUtil.d("HomeNetSpeedModel", "AdCodeUtils isOldUser = $idOldUser")
                            //金币
                            var gold = data.gold
                            KeyValueStore.putString("KEY_USER_GOLD", "" + gold)

                            //昵称
                            var nickName: String = data.nickname
                            KeyValueStore.putString("myname", nickName)
                            // When switch 36 is off, KEY_XXL_STEP is reset to
                            // CommonApp.defaultXxlStep; when it is on, the stored value is kept.
                            // Either way the read below supplies stepSum.
                            val controlType = AdSwitchUtil.isSwitchOn(36)
                            if (!controlType) {
                                KeyValueStore.putInt("KEY_XXL_STEP", CommonApp.defaultXxlStep)
                            }
                            val xxlStep = KeyValueStore.getInt("KEY_XXL_STEP", CommonApp.defaultXxlStep)
                            val currentSteps = AdSwitchUtil.getCurrentDate()
                            KeyValueStore.putString("KEY_XXL_STEP_DATE", currentSteps)
                            headerTaskBean.stepSum = xxlStep
                            userInfo = headerTaskBean
                        }
                    } else if (intType == 2) {
                        // Type 2 adds no row; its header tasks are attached to userInfo. If it
                        // comes before the type 1 entry, they go to the userInfo left by an
                        // earlier parse, or are dropped when userInfo is null.
                        val data = jsonObject["data"].toString()
                        val type = object : TypeToken<List<MainHeaderTaskBean>>() {}.type
                        val mainHeaderTaskBeanList = JsonUtil.fromJson<List<MainHeaderTaskBean>>(data, type)
                        if (mainHeaderTaskBeanList != null) {
                            userInfo?.taskBeanList = mainHeaderTaskBeanList
                        }
                    } else if (intType == 3) {//图片
                        val taskBean = gson.fromJson(jsonObject, HomeImageTask::class.java)
                        if (taskBean != null) {
                            dataList?.add(taskBean)
                        }
                    } else if (intType == 4) {   //app下载主任务
                        val task = gson.fromJson(jsonObject, HomeTask::class.java)
                        // An app download entry is split so that each of its list items becomes
                        // its own row.
                        if (task != null && task.data != null && !task.data.getList().isEmpty()) {
                            val index = task.data.getList().size - 1
                            val bean1 = task.data.getList()[index] as HomeTask.DataBean.ListBean
                            // The last item of the full list hides its divider even if it is later
                            // skipped as installed.
                            bean1?.isHideDivider = true
                            if (task.data != null && task.data.getList() != null) {
                                for (j in 0 until task.data.getList().size) {
                                    val bean = task.data.getList()[j]
                                    if (bean != null) {
                                        val apkPackageName = bean.apkPackagename
                                        if (!TextUtils.isEmpty(apkPackageName)) {
                                            // Items whose package is already installed are left
                                            // out of the rows.
                                            if (AppInstallUtils.isAppInstalled(CommonApp.appContext, apkPackageName)) {
                                                continue
                                            }
                                        }
                                        // isFirst and isLast use the position j in the full list,
                                        // counting skipped items. For items A, B and C with A
                                        // installed, B is added with isFirst false and C with
                                        // isLast true.
                                        bean.isFirst = j == 0
                                        bean.isLast = j == task.data.getList().size - 1
                                        dataList?.add(bean)
                                    }
                                }
                            }
                        }
                    } else if (intType == 6) {
                        val meDivider = gson.fromJson(jsonObject, HomeMeDivider::class.java)
                        if (meDivider != null) {
                            dataList?.add(meDivider)
                        }
                    } else if (intType == 8) {   //主页--任务标题
                        val task = gson.fromJson(jsonObject, HomeTaskCategoryTitle::class.java)
                        if (task != null) {
                            dataList?.add(task)
                        }
                    } else if (intType == 17) {//atm
                        val task = gson.fromJson(jsonObject, ATMTaskInfo::class.java)
                        if (task != null) {
                            dataList?.add(task)
                        }
                    } else if (intType == 15) {//视频
                        var task = gson.fromJson(jsonObject, VideoTaskInfo::class.java)
                        if (task != null) {
                            dataList?.add(task)
                        }
                    } else if (intType == 9 || intType == 16) {//转盘
                        val task = gson.fromJson(jsonObject, HomeLotteryTask::class.java)
                        if (task != null) {
                            dataList?.add(task)
                        }
                    } else if (intType == 12) {//wifi
                        // Type 12 adds an empty HomeWifi, and none of the entry's fields are read.
                        val homeBaseInfo = HomeWifi()
                        dataList?.add(homeBaseInfo)
                    } else if (intType == 19) {//图片
                        val task = gson.fromJson(jsonObject, HomeToolImageTask::class.java)
                        if (task != null) {
                            dataList?.add(task)
                        }
                    } else if (intType == 21) {
                        val task = gson.fromJson(jsonObject, NewHomeSingleTask::class.java)
                        if (task != null) {
                            dataList?.add(task)
                        }
                    } else if (intType == 22) {//两个工具同一行
                        val task = gson.fromJson(jsonObject, NewHomeDoubleTask::class.java)
                        if (task != null) {
                            dataList?.add(task)
                        }
                    }
                }
            }
            return dataList
        } catch (e: Exception) {
            e.printStackTrace()
            return dataList
        }
    }

    /**
     * Holds the last type 1 entry that had data. It is not cleared when a later parse has none, so
     * it can belong to an older response.
     */
    var userInfo: NewHomeMainUserInfo? = null
        private set


    /**
     * Holds the same list object that parseHomeData returns. A later parse assigns a new list, so
     * lists already handed out are not changed.
     */
    var dataList: MutableList<Any>? = null
        private set

}
