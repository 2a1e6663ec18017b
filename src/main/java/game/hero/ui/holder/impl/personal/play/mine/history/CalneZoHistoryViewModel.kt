/*
 * Loads the play history page by page from the injected AlbumRepository and keeps it in
 * PlayHistoryState, together with the selected id and each apk's button status. A search keyword
 * is stored by setKeyword but has no effect until resetPaging copies it into selectedId, clears
 * the loaded pages and refreshes. getIds exposes selectedId as a flow, so callers should call
 * setKeyword before resetPaging.
 */
package game.hero.ui.holder.impl.personal.play.mine.history

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.ViewModelContext
import d3.PlayHistoryItem
import game.hero.data.entity.ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin
import u4.AlbumRepository

/**
 * 游戏列表viewModel
 */
class CalneZoHistoryViewModel constructor(koin: Koin) : BaseViewModel<PlayHistoryState, PlayHistoryItem>(
    PlayHistoryState()
), ButtonStatusListener,
    ApkButtonActionListener {

    companion object : ViewModelFactory<CalneZoHistoryViewModel, PlayHistoryState>() {

        /**
         * The context is not used, and each call builds a new view model from koin.
         */
        override fun create(context: ViewModelContext, koin: Koin): CalneZoHistoryViewModel =
            CalneZoHistoryViewModel(koin)
    }

    private val api: AlbumRepository by koin.inject()

    /**
     * Built once at construction from stateFlow(), so it emits the selectedId of each state.
     */
    private val selectedIdFlow: Flow<String> = stateFlow().map { it.selectedId }

    override suspend fun fetchPage(
        state: PlayHistoryState,
        param: PagingRequest<PlayHistoryItem>
    ): Flow<PagingResult<PlayHistoryItem>> {
        // Each page is requested with null as the second argument and the state's requestParams,
        // while selectedId is not passed here.
        return api.getPlayHistoryList(param, null, state.requestParams)
    }

    override fun PlayHistoryState.withPagingData(
        pagingData: PagingData<PlayHistoryItem>
    ): PlayHistoryState = applyPagingData(pagingData)


    override fun resetPaging() {
        // pagingData is emptied before refresh() so the old pages are dropped. The keyword
        // stored by setKeyword becomes the selectedId.
        setState {
            copy(
                selectedId = keyword ?: "", pagingData = PagingData()
            )
        }

        refresh()
    }

    override fun PlayHistoryState.getPagingData(): PagingData<PlayHistoryItem> {
        return pagingData
    }

    override fun setKeyword(keyword: String?) {
        setState {
            // Stores the keyword only and does not reload.
            copy(keyword = keyword)
        }
    }

    override fun getIds(): Flow<String> {
        return selectedIdFlow
    }


    override fun updateButtonStatus(apkId: String, btnStatus: ButtonStatus) {
        setState {
            // The state is updated through withButtonStatus for this apkId only.
            withButtonStatus(apkId, btnStatus)
        }
    }

}
