package com.garrilix.mvvm.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.PagedResult

/**
 * Puts one page of a paged list into [adapter]: a refresh replaces the list, a further page is
 * appended; [refreshLayout] stops its refresh or load-more, and is told when no page follows.
 */
fun <T> handlePagedResult(
    result: PagedResult<T>,
    adapter: BaseQuickAdapter<T, *>,
    refreshLayout: SmartRefreshLayout
) {
    // Null data counts as an empty page.
    val data = result.data ?: emptyList()
    if (result.refresh) {
        adapter.setList(data)
        refreshLayout.finishRefresh()
    } else {
        // An empty further page adds nothing but still ends the load-more.
        if (data.isNotEmpty()) adapter.addData(data)
        refreshLayout.finishLoadMore()
    }
    // Runs after either branch, so a first page that is also the last turns load-more off at once.
    if (!result.loadMore) refreshLayout.finishLoadMoreWithNoMoreData()
}
