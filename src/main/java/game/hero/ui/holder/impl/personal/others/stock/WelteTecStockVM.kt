/*
 * View model for a paged list of stock apps for one user id, filtered by optional search words.
 * Pages come from userRepository.loadStockApps using the current state's search words. Search
 * input is debounced: each update stores the words, drops any pending delayed refresh and
 * schedules a new one. An init block watches the loaded list and, for each distinct list,
 * registers local-install and download observers whose results are passed to M.
 */
package game.hero.ui.holder.impl.personal.others.stock

import android.content.ComponentCallbacks

import com.airbnb.mvrx.b1_2

import download.DownloadRepository
import game.hero.ui.holder.base.factory.BaseViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.usecase.AppStatusUseCase
import localapp.LocalAppRepository
import pageload.PageParam
import pageload.PageResult
import paging.PagingData
import user.UserRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get

import stock.StockItem

class WelteTecStockVM(
    private val userId: String,
    private val userRepository: UserRepository,
    private val localAppRepository: LocalAppRepository,
    private val downloadRepository: DownloadRepository
) : BaseViewModel<WelteTecStockState, StockItem>(WelteTecStockState()) {

    /**
     * Built lazily from w() the first time the list observer in init needs it.
     */
    private val appStatusUseCase by lazy {
        AppStatusUseCase(w())
    }

    // Keep the local install and download states of the listed apps in the state
    init {
        w().launch(j1_2.c()) {
            // distinctUntilChanged re-registers the status observers only when the app list itself
            // differs, not on every emission.
            u().map { it.pagingData }
                .map { it.list }
                .distinctUntilChanged()
                .onEach { apps ->
                    appStatusUseCase.observeLocal(localAppRepository, apps) {
                        M { updateLocalApps(it) }
                    }
                    appStatusUseCase.observeDownload(downloadRepository, apps) {
                        M { updateDownloads(it) }
                    }
                }
                .launchIn(this)
        }
    }

    // Holds the pending delayed search so a newer one can cancel it
    private val delayJob = SupervisorJob(w().coroutineContext[Job])

    /**
     * 更新搜索内容 - 延迟查找
     */
    fun updateSearchWords(searchWords: String?) {
        M { copy(searchWords = searchWords) }
        // Cancelling first leaves at most one pending search, so typing "a" then "ab" within 1500
        // ms triggers a single refresh for "ab".
        delayJob.cancelChildren()
        w().launch(delayJob) {
            delay(1500)
            refresh()
        }
    }

    override fun refresh() {
        // Drops any pending delayed search so an explicit refresh is not followed by a second
        // load.
        delayJob.cancelChildren()
        super.refresh()
    }

    override fun loadPagingFlow(
        state: WelteTecStockState, param: PageParam<StockItem>
    ): Flow<PageResult<StockItem>> {
        // The user id, the constant 1 and the search words, which may be null, are passed through
        // unchanged.
        return userRepository.loadStockApps(param, userId, 1, state.searchWords)
    }

    override fun WelteTecStockState.withPagingData(
        pagingData: PagingData<StockItem>
    ): WelteTecStockState {
        // Together with getPagingData, this tells the base class how to write and read paging data
        // in this state type.
        return updatePagingData(pagingData)
    }

    override fun WelteTecStockState.getPagingData(): PagingData<StockItem> {
        return pagingData
    }

    companion object : BaseViewModelFactory<WelteTecStockVM, WelteTecStockState>() {
        override fun create(context: b1_2, koin: ComponentCallbacks): WelteTecStockVM {
            // A non-String value makes this cast throw ClassCastException; the three repositories
            // are then resolved from koin in constructor order.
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
