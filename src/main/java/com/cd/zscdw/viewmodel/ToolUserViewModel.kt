/*
 * Loads the tool user page and spreads its response across several LiveData fields and one plain
 * string. It also checks for a new app version. In requestToolUserPage, the about entries with ids
 * 6, 8 and 9 are handed to put under fixed titles, and every other entry goes into the aboutList
 * LiveData. Fields change only in the onSuccess callback and only for a non-null body; no failure
 * callback is passed to either request.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ToolUserBean
import com.garrilix.common.bean.UpdateInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AccountRepository
import unnamed.CallbackObserver
import unnamed.RequestHelper
import unnamed.UserManager
import unnamed.put

class ToolUserViewModel : BaseViewModel() {

    val aboutList: MutableLiveData<MutableList<ToolUserBean.AboutListBean>> = MutableLiveData()
    val updateInfo: MutableLiveData<UpdateInfoBean> = MutableLiveData()

    /**
     * Shows a fixed placeholder name until a page response replaces it.
     */
    val userName: MutableLiveData<String> = MutableLiveData("游客")
    /**
     * Built once, when the view model is constructed, from UserManager's userId; the requests in
     * this class never update it.
     */
    val userIdText: MutableLiveData<String> = MutableLiveData("用户ID：${UserManager.getInstance().userId}")
    val userImg: MutableLiveData<String> = MutableLiveData()
    val picBanner: MutableLiveData<String> = MutableLiveData()
    val cdText: MutableLiveData<String> = MutableLiveData()
    /**
     * Plain field, not LiveData, so observers get no notice when it changes; a null link from the
     * server is stored as "".
     */
    var batterySaveLink: String = ""

    /**
     * 工具主页
     */
    fun requestToolUserPage() {
        RequestHelper.create(this)
            .requestToolUserPage(
                CallbackObserver(
                    onSuccess = { result ->
                        result?.let { body ->
                            val aboutList = mutableListOf<ToolUserBean.AboutListBean>()
                            // A null aboutList in the body throws here, before any field below has
                            // been set.
                            body.aboutList!!.forEach {
                                // Entries 6, 8 and 9 are stored by title through put instead of
                                // being listed; every other id is shown in order.
                                when (it.id) {
                                    6 -> {
                                        "第三方SDK列表".put(it.url)
                                    }
                                    8 -> {
                                        "应用权限说明".put(it.url)
                                    }
                                    9 -> "注销".put(it.url)
                                    else -> aboutList.add(it)
                                }
                            }

                            // These fields are assigned only after the loop, so the put calls for
                            // ids 6, 8 and 9 have already run when observers see the new values.
                            userName.value = body.userName
                            userImg.value = body.userImg
                            picBanner.value = body.picBanner
                            cdText.value = body.cdText

                            // The qualifier is needed because the local list declared above
                            // shadows this property.
                            this@ToolUserViewModel.aboutList.value = aboutList
                            batterySaveLink = body.batterySaveLink ?: ""
                        }
                    })
            )
    }

    /**
     * 检查应用更新
     */
    fun requestNewVersion(version: String) {
        // A new repository is created on each call, and the result is posted as it arrives, even
        // if it is null.
        AccountRepository().checkNewVersion(
            version,
            CallbackObserver(
                onSuccess = { result ->
                    updateInfo.value = result
                })
        )
    }

}
