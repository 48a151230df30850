package unnamed

/**
 * One page of a paged list request: [loadMore] is true when the page brought data (false at the
 * end of the list), [refresh] whether it was a refresh, [noData] whether the list is empty from
 * its first page on, [page] the page index and [data] its items.
 */
class PagedResult<T>(
    val loadMore: Boolean,
    val refresh: Boolean,
    val noData: Boolean = false,
    val page: Int,
    val data: List<T>?
)
