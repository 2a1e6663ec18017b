package paging

/**
 * One page to load: the 1-based page, its size and the items loaded before it, which the
 * repository puts in front of the new page.
 */
data class PagingRequest<T>(
    val page: Int,
    val pageSize: Int,
    val items: List<T> = emptyList(),
) {
    val isRefresh: Boolean get() = page == 1
    val isFirstPage: Boolean get() = page == 1

    /** The query map of this page. */
    val requestScope: RequestScope get() = RequestScope(page, pageSize)

    fun toRequestScope(): RequestScope = requestScope
}
