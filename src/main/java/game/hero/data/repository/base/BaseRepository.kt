/*
 * Turns network calls into cold flows that run on Dispatchers.IO. Every public builder goes
 * through requestFlow, which may call fetchToken first, then runs the call and then the mapper.
 * Errors pass through catchTokenException, which rethrows each one after checking its code. The
 * two paging builders append new items to pagingParam.items and drop repeated ids.
 */
package game.hero.data.repository.base

import paging.PagingRequest
import paging.PagingResult
import com.blankj.utilcode.util.l_2
import f2.ApkItemModel
import game.hero.data.network.exception.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import paging.RequestScope
import response.ApiResponse
import p3.PagingResponse

abstract class BaseRepository  {
    fun <RESP, E> request(
        mapper: (RESP) -> E,
        needToken: Boolean = true,
        block: suspend () -> RESP,
    ): Flow<E> {
        return requestFlow(mapper, needToken, block)
    }

    fun requestUnit(
        needToken: Boolean = true,
        block: suspend () -> ApiResponse,
    ): Flow<Unit> {
        // The mapper ignores the ApiResponse, so success emits Unit while errors still reach the
        // collector.
        return requestFlow({ }, needToken, block)
    }

    fun <RESP, E : ApkItemModel> flowPagingOfPage(
        pagingParam: PagingRequest<E>,
        mapper: (RESP) -> E,
        needToken: Boolean = true,
        block: suspend (RequestScope) -> PagingResponse<RESP>,
    ): Flow<PagingResult<E>> {
        return requestFlow(
            { paging -> toPagingResult(pagingParam, mapper, paging) },
            needToken,
            { block(pagingParam.requestScope) }
        )
    }

    fun <RESP, E : ApkItemModel> flowPagingOf(
        pagingParam: PagingRequest<E>,
        mapper: (RESP) -> E,
        needToken: Boolean = true,
        block: suspend (RequestScope) -> List<RESP>,
    ): Flow<PagingResult<E>> {
        return requestFlow(
            { result -> result.map(mapper) },
            needToken,
            { block(pagingParam.requestScope) }
        ).map {
            // Appended after the earlier pages, then distinctBy keeps the first item for each id,
            // so earlier entries win.
            val ret = pagingParam.items + it.filterNotNull()
            // A plain list carries no totals, so both counts are Int.MAX_VALUE and an empty page
            // alone ends paging: page 2 with no items gives next page 3 but no more data.
            PagingResult(pagingParam.page, pagingParam.page + 1, Int.MAX_VALUE, Int.MAX_VALUE, it.isNotEmpty(), ret.distinctBy { it.id })
        }
    }

    private fun <RESP, E> requestFlow(
        mapper: (RESP) -> E,
        needToken: Boolean,
        netBlock: suspend () -> RESP,
    ): Flow<E> {
        return flow {
            // Fetch a token first when one is needed and none is cached
            if (needToken && l_2.c("token") == null) {
                fetchToken()
            }
            // This single Unit starts the chain, so netBlock runs only after the token step
            // finishes.
            emit(Unit)
        }.map {
            netBlock()
        }.map {
            mapper(it)
        }.catchTokenException()
            .flowOn(Dispatchers.IO)
    }

    private fun <T> Flow<T>.catchTokenException() = catch {
        // Drop the cached token when the server answers with code 10004
        if (it is ServerException) {
            if (it.code == 10004) {
                l_2.n("token")
            }
        }
        // Rethrown, so the collector still receives every error.
        throw it
    }

    protected abstract suspend fun fetchToken(): String

    private fun <RESP, E : ApkItemModel> toPagingResult(
        pagingParam: PagingRequest<E>,
        mapper: (RESP) -> E?,
        paging: PagingResponse<RESP>,
    ): PagingResult<E> {
        val result = paging.items.mapNotNull { mapper(it) }
        val ret = pagingParam.items + result
        // More data remains only while page is below totalPages, so page 3 of 3 reports none.
        return PagingResult(
            paging.page,
            paging.page + 1,
            paging.totalPages,
            paging.pageSize,
            paging.page < paging.totalPages,
            ret.distinctBy { it.id })

    }

}
