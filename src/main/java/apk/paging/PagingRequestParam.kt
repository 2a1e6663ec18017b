/*
 * Holds one paging request: page number, size, already-loaded items and last loaded id.
 */
package apk.paging

import app.paging.QueryParams
import common.diff.DiffItem

data class PagingRequestParam<T : DiffItem>(
    val loadPage: Int,
    val pageSize: Int,
    val oldList: List<T>,
    val lastId: String?
) {
    /**
     * Pages count from 1, so only loadPage 1 is first.
     */
    val isFirstPage: Boolean
        inline get() = loadPage == 1

    /**
     * oldList is not sent; only page, size and lastId go into QueryParams.
     */
    fun toPageParam(): QueryParams {
        return QueryParams(loadPage, pageSize, lastId)
    }
}
