package paging

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import common.diff.DiffItem

/** The repositories' form of this request (their pages carry the items loaded before). */
fun <T : DiffItem> PagingRequest<T>.toParam(): PagingRequestParam<T> = PagingRequestParam(page, pageSize, items, null)

/** A repository's page as the view models' paging takes it. */
fun <T : Any> PagingResponse<T>.toResult(pageSize: Int): PagingResult<T> =
    PagingResult(curPage, nextPage, totalPage, pageSize, hasMore, list)
