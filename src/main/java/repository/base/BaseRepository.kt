package repository.base

import app.error.ApiException
import app.paging.QueryParams
import app.result.EmptyMarker
import app.result.RespResponsePaging
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import common.diff.DiffItem
import kotlinx.coroutines.Dispatchers

abstract class BaseRepository {

    protected abstract suspend fun fetchToken(): String

    /**
     * 捕获异常，ApiException 且 code=10004 时清除本地 token，再重新抛出。
     */
    private fun <T> Flow<T>.catchTokenException(): Flow<T> = catch { e ->
        if (e is ApiException && e.code == 10004) {
            CacheMemoryStaticUtils.remove("token")
        }
        throw e
    }

    /**
     * 通用 Flow 包装：先获取 token，再执行网络请求转换为 UI Model。
     *
     * @param mapper   网络响应 → UI Model 的转换函数（在 IO 线程执行）
     * @param needToken 是否需要在本地无 token 时先获取 token
     * @param netBlock 发起实际网络请求的挂起块，返回网络层 Response
     */
    private fun <RESP, E> createFlow(
        mapper: (RESP) -> E,
        needToken: Boolean,
        netBlock: suspend () -> RESP,
    ): Flow<E> {
        // The single Unit makes netBlock run after the token step. Failures from both steps reach
        // catchTokenException.
        return flow<Unit> {
            // fetchToken's return value is not used here.
            if (needToken && CacheMemoryStaticUtils.get<String>("token") == null) {
                fetchToken()
            }
            emit(Unit)
        }.map { mapper(netBlock()) }
            .catchTokenException()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 普通接口：将网络响应 RESP 转换为 UI Model E，并切换到 IO 线程执行请求。
     */
    fun <RESP, E> flowOf(
        mapper: (RESP) -> E,
        needToken: Boolean = true,
        block: suspend () -> RESP,
    ): Flow<E> = createFlow(mapper, needToken, block)

    /**
     * 无响应体接口（仅关注成功/失败，不关注返回数据体）。
     */
    fun flowOfResponse(
        needToken: Boolean = true,
        block: suspend () -> EmptyMarker,
    ): Flow<Unit> = createFlow({ }, needToken, block)


    /**
     * 分页接口的通用执行器：发起请求、映射列表、追加 oldList、计算分页元信息。
     *
     * @param pagingParam 当前分页参数（含已加载数据和页码）
     * @param mapper      单个网络 RESP → UI Model E 的转换函数
     * @param listMapper  合并后列表的二次处理，默认原样返回
     * @param block       发起网络请求的挂起块，参数为 QueryParams，返回网络层数据列表
     */
    fun <RESP, E : DiffItem> flowPagingOf(
        pagingParam: PagingRequestParam<E>,
        mapper: (RESP) -> E?,
        listMapper: (List<E>) -> List<E> = { it },
        needToken: Boolean = true,
        block: suspend (QueryParams) -> List<RESP>,
    ): Flow<PagingResponse<E>> {
        // The merge in map runs after flowOn, so it runs in the collector's context, not IO.
        return createFlow(
            netBlock = { block(pagingParam.toPageParam()) },
            mapper = { resp -> resp.map(mapper) },
            needToken = needToken,
        ).map { list ->
            val newList = pagingParam.oldList + list.filterNotNull()
            // hasMore comes from the raw page size before nulls are dropped, so a page whose items
            // all map to null still reports more. The totals are Int.MAX_VALUE because this call
            // has none. listMapper sees the merged old+new list. distinctBy keeps the first copy,
            // so an item already in oldList wins over a newer one.
            PagingResponse(
                curPage = pagingParam.loadPage,
                nextPage = pagingParam.loadPage + 1,
                totalPage = Int.MAX_VALUE,
                totalCount = Int.MAX_VALUE,
                hasMore = list.isNotEmpty(),
                list = newList.let(listMapper).distinctBy { it.uniqueId },
            )
        }
    }

    /**
     * 分页接口的通用执行器2：发起请求、映射列表、追加 oldList、计算分页元信息。
     *
     * @param pagingParam 当前分页参数（含已加载数据和页码）
     * @param mapper      单个网络 RESP → UI Model E 的转换函数
     * @param listMapper  新数据列表（追加到 oldList 之前）的二次处理，默认原样返回
     * @param block       发起网络请求的挂起块，参数为 QueryParams，返回网络层 RespResponsePaging
     */
    fun <RESP, E : DiffItem> flowPagingOf2(
        pagingParam: PagingRequestParam<E>,
        mapper: (RESP) -> E?,
        listMapper: (List<E>) -> List<E> = { it },
        needToken: Boolean = true,
        block: suspend (QueryParams) -> RespResponsePaging<RESP>,
    ): Flow<PagingResponse<E>> {
        // Mapping and merging happen inside mapper, so all of it runs on IO.
        return createFlow(
            netBlock = { block(pagingParam.toPageParam()) },
            mapper = { resp -> buildPagingResult(pagingParam, mapper, listMapper, resp) },
            needToken = needToken,
        )
    }

    /**
     * 将服务端分页结果映射为 UI 分页数据：新数据经 listMapper 处理后追加到 oldList，并按 uniqueId 去重。
     */
    private fun <RESP, E : DiffItem> buildPagingResult(
        pagingParam: PagingRequestParam<E>,
        mapper: (RESP) -> E?,
        listMapper: (List<E>) -> List<E>,
        paging: RespResponsePaging<RESP>,
    ): PagingResponse<E> {
        // Here listMapper sees only the new page, before the append. Example: curPage 2, totalPage
        // 3 gives hasMore true and nextPage 3; curPage 3 gives hasMore false.
        val newList = pagingParam.oldList + listMapper(paging.list.mapNotNull(mapper))
        return PagingResponse(
            curPage = paging.curPage,
            nextPage = paging.curPage + 1,
            totalPage = paging.totalPage,
            totalCount = paging.totalCount,
            hasMore = paging.curPage < paging.totalPage,
            list = newList.distinctBy { it.uniqueId },
        )
    }
}
