/*
 * Serves square data as Flows by wrapping each SquareApi call in a BaseRepository helper and
 * converting the response with a mapper singleton. Notice and find-top loads go through
 * requestDefaults, the screen event goes through tokenFlowDefaults, and both square lists share
 * one paging endpoint through flowPagingOfPageDefaults.
 */
package game.hero.data.repository

import paging.PagingRequest
import paging.PagingResult
import com.blankj.utilcode.util.i0_2
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.square.SquareItem
import game.hero.data.network.api.SquareApi
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.square.FindTopMapper
import game.hero.data.repository.mapper.square.NoticeListMapper
import game.hero.data.repository.mapper.square.SquareEntityMapper
import game.hero.data.repository.mapper.square.SquareItemMapper
import kotlinx.coroutines.flow.Flow
import domain.SquareRepository
import org.koin.core.Koin
import model.SquareNotice

class SquareRepositoryImpl(koin: Koin) : BaseRepository(koin), SquareRepository {

    /**
     * Resolved lazily from the Koin container on first use, not at construction.
     */
    private val api: SquareApi
            by koin.inject()

    override fun loadSquareNotice(): Flow<List<SquareNotice>> = requestDefaults(
        mapper = NoticeListMapper.instance::convert
    ) { api.getNoticeList() }

    /**
     * Sends event code 3 for the given square id through tokenFlowDefaults.
     */
    override fun postOnScreen(squareId: String): Flow<Unit> =
        tokenFlowDefaults {
            i0_2.o("上报" + squareId)
            api.postEvent(squareId, 3)
        }

    /**
     * Passes null in the topic slot, where loadSquareListByTopic passes topic.key. The cursor goes
     * through unchanged, with the request scope supplied by the paging helper.
     */
    override fun loadDaldaTorList(param: PagingRequest<SquareItem>, cursor: String?): Flow<PagingResult<SquareItem>> =
        flowPagingOfPageDefaults(param, mapper = SquareEntityMapper.instance::convert) { requestScope ->
            api.loadSquareList(requestScope, cursor, null).copy { items.toList() }
        }

    override fun loadFindTop() = requestDefaults(
        mapper = FindTopMapper.instance::convert
    ) { api.getSquareFindTop() }


    /**
     * Uses the same endpoint as loadDaldaTorList, but passes topic.key as the third argument and
     * converts with SquareItemMapper instead of SquareEntityMapper.
     */
    override fun loadSquareListByTopic(param: PagingRequest<SquareItem>, topic: KeyValue, cursor: String?): Flow<PagingResult<SquareItem>> = flowPagingOfPageDefaults(param, mapper = SquareItemMapper.instance::convert) { requestScope ->
        api.loadSquareList(requestScope, cursor, topic.key)
            .copy { items.toList() }
    }

}
