package repository

import kotlinx.coroutines.flow.Flow
import model.IndexItem
import paging.PagingRequest
import paging.PagingResult

/**
 * The index's recommend list and the reports of what the user saw (shown) and opened (detail).
 */
interface IndexRepository {

    fun loadRecommend(pagingParam: PagingRequest<IndexItem>): Flow<PagingResult<IndexItem>>

    fun reportShown(apkId: String): Flow<Unit>

    fun reportDetail(apkId: String): Flow<Unit>
}
