package paging

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

/**
 * The loaded items of a paged list plus where paging stands. page is the page of the latest
 * request (0 before the first), asyncState the state of that request. A screen that shows only the
 * list uses it as its whole state.
 */
data class PagingData<T>(
    val items: List<T> = emptyList(),
    val page: Int = 0,
    val pageSize: Int = 20,
    val hasMore: Boolean = true,
    val asyncState: Async<List<T>> = Uninitialized,
) : MavericksState {
    val list: List<T> get() = items
    val state: Async<List<T>> get() = asyncState
    val isEmpty: Boolean get() = items.isEmpty()
    val isFirstPage: Boolean get() = page <= 1

    /** What a status item shows: the state, whether more pages remain, and how it is laid out. */
    data class StatusInfo(
        val state: Async<*>,
        val hasMore: Boolean,
        val isEmptyPage: Boolean,
        val isFullStatus: Boolean,
    )

    val statusInfo: StatusInfo
        get() = StatusInfo(asyncState, hasMore, isEmpty, isEmpty && isFirstPage)

    fun withList(list: List<T>): PagingData<T> = copy(items = list)

    fun withItems(list: List<T>): PagingData<T> = copy(items = list)

    /** Back to before the first load, keeping the page size. */
    fun reset(): PagingData<T> = PagingData(pageSize = pageSize)

    /**
     * The request for the next load: a refresh asks page 1 with no old items; otherwise page + 1
     * after a success, or the same page again after a failure.
     */
    fun request(refresh: Boolean): PagingRequest<T> {
        val next = when {
            refresh -> 1
            asyncState is Success -> page + 1
            else -> maxOf(page, 1)
        }
        return PagingRequest(next, pageSize, if (next == 1) emptyList() else items)
    }

    /** Marks the request as under way; the items stay shown until the result arrives. */
    fun loading(request: PagingRequest<T>): PagingData<T> =
        copy(page = request.page, asyncState = Loading(items))

    /** The result holds the old items plus the new page, so it replaces the list. */
    fun merge(result: PagingResult<T>): PagingData<T> =
        copy(items = result.items, page = result.page, hasMore = result.hasMore, asyncState = Success(result.items))

    fun fail(error: Throwable): PagingData<T> = copy(asyncState = Fail(error, items))
}
