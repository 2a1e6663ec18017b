package paging

/**
 * A loaded page: items holds the items of the request plus those of this page.
 */
data class PagingResult<T>(
    val page: Int,
    val nextPage: Int,
    val totalPage: Int,
    val pageSize: Int,
    val hasMore: Boolean,
    val items: List<T>,
) {
    val list: List<T> get() = items
}
