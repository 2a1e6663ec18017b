/*
 * Backs a searchable, paged list of one user's stock items, with pages loaded from the user
 * repository using the current search words. The base view model reads and writes paging data in
 * WelteTecStockState through readPagingData and applyPagingData. When the listed package names
 * change, install and download status for those packages is observed and merged into the same
 * state. Search edits refresh only after a pause.
 */
package game.hero.ui.holder.impl.personal.stock.other

import download.DownloadRepository
import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.usecase.AppStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import localapp.LocalAppRepository
import org.koin.core.Koin
import paging.PagedRequest
import paging.PagedResult
import paging.PagingData
import stock.StockItem
import user.UserRepository

class WelteTecStockVM(
    private val userId: String,
    private val userRepository: UserRepository,
    private val localAppRepository: LocalAppRepository,
    private val downloadRepository: DownloadRepository
) : BaseViewModel<WelteTecStockState, StockItem>(
    WelteTecStockState()
) {

    private val appStatusUseCase: AppStatusUseCase by lazy { AppStatusUseCase(viewModelScope) }

    init {
        // Re-observe local install and download state whenever the listed packages change
        viewModelScope.launch(Dispatchers.c()) {
            stateFlow
                .map { it.pagingData }
                .map { pagingData -> pagingData.list.map { it.pkgName } }
                .distinctUntilChanged()
                .onEach { pkgNames ->
                    appStatusUseCase.observeLocal(localAppRepository, pkgNames) {
                        setState { updateLocalApps(it) }
                    }
                    appStatusUseCase.observeDownload(downloadRepository, pkgNames) {
                        setState { updateDownloads(it) }
                    }
                }
                .launchIn(this)
        }

    }

    /**
     * As a child of the scope's job, it is cancelled when the scope is. Because it is a
     * SupervisorJob, cancelChildren leaves it usable for the next launch.
     */
    private val delayJob = SupervisorJob(viewModelScope.coroutineContext[Job])
    protected override fun WelteTecStockState.applyPagingData(
        pagingData: PagingData<StockItem>
    ): WelteTecStockState = updatePagingData(pagingData)

    override fun WelteTecStockState.readPagingData(): PagingData<StockItem> = pagingData
    protected override fun loadPage(
        state: WelteTecStockState,
        param: PagedRequest<StockItem>
    ): Flow<PagedResult<StockItem>> = userRepository.loadStock(param, userId, 1, state.searchWords)


    override fun refresh() {
        // Drops any pending delayed refresh, so a direct refresh is not followed by a second one
        // 1500 ms later.
        delayJob.cancelChildren()
        super.refresh()
    }

    fun updateSearchWords(searchWords: String?) {
        setState {
            copy(searchWords = searchWords)
        }

        // Debounce: refresh only once typing has paused
        delayJob.cancelChildren()
        // Each edit cancels the previous timer, so typing "a" then "b" within 1500 ms gives one
        // refresh, searching for "ab".
        viewModelScope.launch(delayJob) {
            delay(1500L)
            refresh()
        }
    }

    companion object Factory :
        ViewModelFactory3<WelteTecStockVM, WelteTecStockState>() {

        override fun create(context: VMContext, koin: Koin): WelteTecStockVM? {
            // The cast throws ClassCastException if the context value is not a String. Each
            // koin.get resolves its repository by parameter type.
            val userId = context.c() as String
            return WelteTecStockVM(
                userId,
                koin.get(),
                koin.get(),
                koin.get()
            )
        }
    }
}
