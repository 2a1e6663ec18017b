/*
 * Loads and pages a feed of items for a recommend screen and stores each result in an immutable
 * state. Each page request builds one flow from the search results of the current search words.
 * The first page adds the square topics as notices, and any page adds recommended apks while the
 * state holds none. Every emitted Response is merged into the state first and then turned into a
 * paging result. A separate joinGroup call joins a group and stores the matching session in
 * joinGroupAsync.
 */
package app.home.square

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.message.repository.MessageRepositoryImpl
import app.im.ImChatService
import app.repo.square.SquareDataSource
import app.square2.FeedItem
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.onEach
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import com.airbnb.mvrx.ViewModelContext
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import notice.Notice
import org.koin.core.Koin
import paging.PagingData

class LanriVexRecommendVM(
    koin: Koin,
    initialState: LanriVexRecommendUiState
) : BaseViewModel<LanriVexRecommendUiState, FeedItem>(initialState) {

    /**
     * The initial state has every field at its default, so bbsList is null and the first load also
     * fetches apks.
     */
    companion object Factory :
        ViewModelFactoryBase<LanriVexRecommendVM, LanriVexRecommendUiState>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: LanriVexRecommendUiState
        ): LanriVexRecommendVM {
            return LanriVexRecommendVM(koin, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): LanriVexRecommendUiState {
            return LanriVexRecommendUiState()
        }
    }

    /**
     * The three repositories are resolved lazily from the given Koin instance.
     */
    private val squareRepository: SquareDataSource by koin.inject()

    private val groupRepository: MessageRepositoryImpl by koin.inject()

    private val sessionRepository: ImChatService by koin.inject()

    /**
     * The session is read only after the join emits, and its result is what lands in
     * joinGroupAsync.
     */
    fun joinGroup(groupId: String, groupType: String) {
        loadData(LanriVexRecommendUiState::joinGroupAsync, { copy(joinGroupAsync = it) }) {
            groupRepository.joinNoticeGroup(groupId).map {
                // A missing session makes checkNotNull throw an IllegalStateException with "no
                // group" and the id inside the map.
                checkNotNull(sessionRepository.getSession(SessionSelectorGroup(groupType, groupId))) { "no group $groupId" }
            }
        }
    }

    /**
     * Inside setState, pagingData is the state's own, so mergeResponse changes only the lists. The
     * page size comes from the request, not from the response.
     */
    override suspend fun fetchPage(state: LanriVexRecommendUiState, param: PagingRequest<FeedItem>): Flow<PagingResult<FeedItem>> =
        loadData(state, param.toParam())
            .onEach { setState { mergeResponse(pagingData, it) } }
            .map { it.pagingResponseOf().toResult(param.pageSize) }

    private fun loadData(
        state: LanriVexRecommendUiState,
        param: PagingRequestParam<FeedItem>
    ): Flow<Response> {
        // The search runs on every page. A null searchWords is sent as an empty string.
        val response = squareRepository.searchUsers(param, state.searchWords.orEmpty())
        val responseFlow =
            if (param.isFirstPage) {
                // Notices come only with the first page. With combine, a Response is emitted only
                // after both flows have emitted.
                squareRepository.getSquareTopics().combine(response) { notices, pagingResponse ->
                    Response(noticeList = notices, pagingResponse = pagingResponse)
                }
            } else {
                response.map {
                    Response(pagingResponse = it)
                }
            }
        // Recommended apks are only fetched while the state holds none
        return if (state.bbsList.isNullOrEmpty()) {
            squareRepository.getRecommendedApks().combine(responseFlow) { it, resp ->
                resp.copy(bbsList = it)
            }
        } else responseFlow
    }


    /**
     * Hands only the paging part of a Response to toResult.
     */
    private fun Response.pagingResponseOf(): PagingResponse<FeedItem> {
        return pagingResponse
    }


    override fun LanriVexRecommendUiState.withPagingData(
        pagingData: PagingData<FeedItem>
    ): LanriVexRecommendUiState {
        return copy(pagingData = pagingData)
    }

    private fun LanriVexRecommendUiState.mergeResponse(
        pagingData: PagingData<FeedItem>,
        response: Response
    ): LanriVexRecommendUiState {
        // A null list in the response keeps the current one. For example, a later page has a null
        // noticeList, so the first page's notices stay.
        return copy(
            bbsList = response.bbsList ?: bbsList,
            noticeList = response.noticeList ?: noticeList,
            pagingData = pagingData
        )
    }

    override fun LanriVexRecommendUiState.getPagingData(): PagingData<FeedItem> {
        return pagingData
    }

    fun search(searchWords: String) {
        // fetchPage reads searchWords from the state, so the new words and the reset page list are
        // stored before refresh is called.
        setState { copy(searchWords = searchWords, pagingData = pagingData.reset()) }
        refresh()
    }

    /**
     * Null lists mark data that this load did not fetch. They do not mean an empty result.
     */
    data class Response(
        val bbsList: List<SimpleApkInfo2>? = null,
        val noticeList: List<Notice>? = null,
        val pagingResponse: PagingResponse<FeedItem>
    )
}
