/*
 * Pages through the video list for one category id and posts each page as a PagedResult. A loading
 * flag drops any call made while a request is in flight. A retcode of "2000" is treated as the end
 * of the data; any other code counts as a page and advances the counter. The id, ps, loading-state
 * and can-refresh/load-more LiveData fields are declared but never written here.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cd.zscdw.R
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.SuccessFailObserver
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PagedResult
import unnamed.RequestHelper
import unnamed.ResourceHelper

class ToolVideoDetailViewModel : BaseViewModel() {

    val resultState: MutableLiveData<PagedResult<VideoTypeListBean.Result.Data.Data_2>> = MutableLiveData()

    val idText: MutableLiveData<String> = MutableLiveData("")
    val psText: MutableLiveData<String> = MutableLiveData("")

    /**
     * Page sent with the next request. Nothing in this class resets it, so a refresh must set it
     * back before calling.
     */
    var page: Int = 0
    private var loading: Boolean = false //正在刷新或者加载
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    val canLoadMore: MutableLiveData<Boolean> = MutableLiveData(true)
    val canRefresh: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * 分类详情
     */
    fun getVideoTypeList(id: String, ps: String, isRefresh: Boolean) {
        // A call made while another is in flight returns at once and is not queued, so its
        // isRefresh value is lost.
        if (this.loading) return

        this.loading = true
        RequestHelper.create(this)
            .requestVideoTypeList(
                id, page.toString(), ps,
                SuccessFailObserver(
                    onSuccess = { result ->
                        this.loading = false
                        result?.let { body ->
                            if (body.data.retcode == "2000") {
                                // The loading flag was cleared before the null check, so a null
                                // body still unlocks later calls. At the end of the data the
                                // result has loadMore false and the page is left unchanged.
                                val loadMoreState =
                                    PagedResult(
                                        loadMore = false,
                                        refresh = isRefresh,
                                        page = page,
                                        data = body.data.data
                                    )
                                resultState.value = loadMoreState
                                // Only a load-more that reaches the end shows the no-more-data
                                // toast; a refresh that reaches the end shows nothing.
                                if (!isRefresh) {
                                    ToastUtils.showToast(ResourceHelper.getString(R.string.no_mo_data))
                                }
                            } else {
                                // The page is advanced before the result is built, so the result
                                // carries the next page to request. For example, a request for
                                // page 0 produces a result with page 1.
                                this.page++
                                val loadMoreState =
                                    PagedResult(
                                        loadMore = true,
                                        refresh = isRefresh,
                                        page = page,
                                        data = body.data.data
                                    )
                                resultState.value = loadMoreState
                            }
                        }
                    },
                    onFail = {
                        this.loading = false
                    }
                )
            )
    }
}
