/*
 * Loads a category's video list page by page and posts each page as a PagedResult. Nothing stops
 * overlapping calls, so two calls made together both use the current page. A retcode of "2000"
 * marks the end of the data. Any other code posts the page's list, advances page and updates
 * noData, which marks an empty first page.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cd.zscdw.R
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.PagedResult
import unnamed.RequestHelper
import unnamed.ResourceHelper

class VideoTypeListViewModel : BaseViewModel() {

    val resultState: MutableLiveData<PagedResult<VideoTypeListBean.Result.Data.Data_2>> = MutableLiveData()

    /**
     * Page sent with the next request; it starts at 0 and advances only after a response that is
     * not the end code and has a non-null list.
     */
    private var page: Int = 0
    /**
     * This flag is recalculated only on responses with data. A result at the end of the data
     * reuses the last value.
     */
    private var noData: Boolean = false

    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        RequestHelper.create(this)
            .requestVideoTypeList(id, page.toString(), ps,
                CallbackObserver(
                    onSuccess = { result ->
                        result?.let { body ->
                            if (body.data.retcode == "2000") {
                                // Here page is the page that was just requested, because the end
                                // branch does not advance it.
                                val loadMoreState =
                                    PagedResult(
                                        loadMore = false,
                                        refresh = isRefresh,
                                        noData = noData,
                                        page = page,
                                        data = body.data.data
                                    )
                                resultState.value = loadMoreState
                                // A refresh that hits the end code past page 0 resets page to 0 and
                                // requests again; at page 0 it requests nothing more.
                                if (isRefresh && page != 0) {
                                    page = 0
                                    // The end-of-data result above has already been posted before
                                    // this restart, so observers receive two results for one
                                    // refresh.
                                    getVideoTypeList(isRefresh, id, ps)
                                } else {
                                    // This toast is shown for a load-more at the end of the data
                                    // and also for a refresh that reaches the end at page 0.
                                    ToastUtils.showToast(ResourceHelper.getString(R.string.no_mo_data))
                                }
                            } else {
                                // A null list posts nothing and leaves page unchanged.
                                body.data.data?.let {
                                    // An empty list for page 0 sets noData to true; an empty list
                                    // for page 2 sets it to false.
                                    noData = it.isEmpty() && page == 0
                                    val loadMoreState =
                                        PagedResult(
                                            loadMore = true,
                                            refresh = isRefresh,
                                            noData = noData,
                                            page = page,
                                            data = it
                                        )
                                    // The page is advanced after the result is built, so the
                                    // result carries the requested page. For example, a request
                                    // for page 0 posts page 0, and the next request asks for page
                                    // 1.
                                    page++
                                    resultState.value = loadMoreState
                                }
                            }
                        }
                    })
            )
    }

}
