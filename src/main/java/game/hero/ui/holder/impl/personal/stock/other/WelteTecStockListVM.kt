/*
 * Backs a searchable, paged list of a user's stock items that also tracks the install-button
 * status of each apk. The base view model drives paging: it reads and stores pages through
 * getPagingData and withPagingData and fetches them through loadPages, which is keyed by the args'
 * user id and type plus the applied search keyword.
 */
package game.hero.ui.holder.impl.personal.stock.other

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.PersonalStockItem
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import repository.AlbumRepository

class WelteTecStockListVM(
    private val stockArgs: WelteTecStockArgs,
    koin: Koin,
) : BaseViewModel<WelteTecStockState, PersonalStockItem>(WelteTecStockState()),
    ButtonStatusListener,
    ApkButtonActionListener {
    /**
     * Resolved lazily from Koin's root scope on first access.
     */
    private val repository: AlbumRepository by koin.scopeRegistry.rootScope.inject()
    /**
     * Emits the typed keyword on each state update, which can differ from the searchKeyword that
     * pages are filtered by.
     */
    override val keywords: Flow<String?> = stateFlow().map { it.keyword }

    override fun onRefresh() {
        // Apply the typed keyword as the search keyword and reset paging
        setState { copy(searchKeyword = keyword, pagingData = PagingData()) }
        // Clearing pagingData above drops pages fetched under the previous keyword before
        // reloading.
        refresh()
    }

    /**
     * Only records the text; nothing reloads until onRefresh copies it into searchKeyword.
     */
    override fun onKeywordChanged(keyword: String?) {
        setState { copy(keyword = keyword) }
    }

    override fun updateStatus(apkId: String, btnStatus: ButtonStatus) {
        // The state's own updateStatus builds the new state for the given apkId.
        setState { updateStatus(apkId, btnStatus) }
    }

    /**
     * Uses searchKeyword rather than keyword, so typing alone never changes the request.
     */
    override suspend fun loadPages(
        state: WelteTecStockState,
        param: PagingRequest<PersonalStockItem>
    ): Flow<PagingResult<PersonalStockItem>> =
        repository.loadPersonalStock(param, stockArgs.userId, stockArgs.type, state.searchKeyword)

    override fun getPagingData(state: WelteTecStockState): PagingData<PersonalStockItem> {
        return state.pagingData
    }

    override fun withPagingData(
        state: WelteTecStockState,
        pagingData: PagingData<PersonalStockItem>
    ): WelteTecStockState {
        return state.withPagingData(pagingData)
    }

    /**
     * The screen must pass WelteTecStockArgs as its Mavericks args; the user id and type
     * used for every page come from them.
     */
    companion object Factory : ViewModelFactory<WelteTecStockListVM, WelteTecStockState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): WelteTecStockListVM = WelteTecStockListVM(
            context.args<WelteTecStockArgs>(), koin
        )
    }
}
