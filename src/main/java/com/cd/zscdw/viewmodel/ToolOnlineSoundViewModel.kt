/*
 * Pages through a sound list for an id and publishes each response as a PagedResult. page and
 * noMoreData persist across calls. A normal response publishes the current page and then advances
 * it. retcode 2000 publishes a result whose first flag is false, then either restarts from page 0
 * on refresh or shows a toast.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cd.zscdw.R
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.PagedResult
import unnamed.RequestHelper
import unnamed.ResourceHelper

class ToolOnlineSoundViewModel : BaseViewModel() {
    var soundTypeList: MutableLiveData<PagedResult<SoundTypeListBean.Result.Data.Data_2>> =
        MutableLiveData()
    /**
     * Holds the next page to request, which is sent as a string. freshType does not reset it
     * before the request.
     */
    private var page = 0
    private var noMoreData = false

    /**
     * 获取铃声列表
     */
    fun fetchSoundTypeList(freshType: Boolean, id: String, ps: String) {
        RequestHelper.create(this)
            .requestSoundTypeList(id, page.toString(), ps, CallbackObserver {
                // A null payload is dropped and nothing is published.
                val result = it as SoundTypeListBean.Result? ?: return@CallbackObserver
                //no-mo-data
                if (result.data.retcode == "2000") {
                    val pagedResult =
                        PagedResult(
                            false,
                            freshType,
                            noMoreData,
                            page,
                            result.data.data ?: null
                        )
                    soundTypeList.value = pagedResult
                    if (freshType && page != 0) {
                        // On refresh, reset and retry from page 0; a 2000 on page 0 itself
                        // ends the retries.
                        page = 0
                        fetchSoundTypeList(freshType, id, ps)
                    } else {
                        ToastUtils.showShort(ResourceHelper.getString(R.string.no_mo_data))
                    }
                } else {
                    val list = result.data.data ?: return@CallbackObserver
                    // True only when page 0 comes back with zero items; any later page clears it.
                    noMoreData = list.isEmpty() && page == 0
                    val pagedResult = PagedResult(true, freshType, noMoreData, page, list)
                    // The page is advanced after the result is built, so the first response is
                    // published with page 0 and the next call requests "1".
                    page++
                    soundTypeList.value = pagedResult
                }
            })
    }
}
