/*
 * A view model that pages a user's apps, filtered by an optional status, and keeps each listed
 * app's local install and download status in its state. Paging runs through the BaseViewModel
 * hooks: loadPages asks userRepository.pagedApps for a page, and getPagingData and withPagingData
 * read and write the page list on the state. A coroutine started in init watches the state's items
 * and hands the app list to AppStatusUseCase, whose callbacks write status back with setState. The
 * companion builds instances, taking status from the context and the repositories from Koin.
 */
package game.hero.ui.holder.impl.personal.stock.mine

import app.AppItem
import com.airbnb.mvrx.b1_2
import download.DownloadRepository
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.usecase.AppStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.g0
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch
import localapp.LocalAppRepository
import org.koin.core.Koin
import paging.PagingData
import pagination.PagedRequest
import pagination.PagedResult
import user.UserRepository

class HomePersonStockApkVM constructor(
    private val status: Int?,
    private val userRepository: UserRepository,
    private val localAppRepository: LocalAppRepository,
    private val downloadRepository: DownloadRepository,
) : BaseViewModel<HomePersonStockState, AppItem>(HomePersonStockState()) {

    /**
     * Built lazily on first use, which happens in the init collector, and bound to the view
     * model's scope.
     */
    private val appStatusUseCase by lazy { AppStatusUseCase(scope) }

    override fun HomePersonStockState.getPagingData(): PagingData<AppItem> = pagingData

    override fun HomePersonStockState.withPagingData(
        pagingData: PagingData<AppItem>
    ): HomePersonStockState = updatePagingData(pagingData)

    override fun loadPages(
        state: HomePersonStockState,
        param: PagedRequest<AppItem>
    ): Flow<PagedResult<AppItem>> {
        // Only the status filter is passed on; a null status is forwarded unchanged.
        return userRepository.pagedApps(param, null, status, null)
    }

    init {
        // Keeps the local install and download status in step with the listed apps.
        scope.launch(j1_2.c()) {
            stateFlow
                .map { it.pagingData.items }
                .map { items -> items.map { it.app } }
                .g0()
                .onEach { list ->
                    appStatusUseCase.initLocalStatus(list.map { it.packageName }, localAppRepository) {
                        // The status results arrive through callbacks, so they are merged into
                        // whatever the state is at that moment.
                        setState { withLocalStatus(it) }
                    }
                    appStatusUseCase.initDownloadStatus(list, downloadRepository) {
                        setState { withDownloadStatus(it) }
                    }
                }
                .launchIn(this)
        }
    }

    companion object : ViewModelFactory3<HomePersonStockApkVM, HomePersonStockState>() {
        /**
         * Although the return type allows null, this factory always returns a new instance.
         */
        override fun create(context: b1_2, koin: Koin): HomePersonStockApkVM? {
            return HomePersonStockApkVM(
                status = context.c(),
                userRepository = koin.get(),
                localAppRepository = koin.get(),
                downloadRepository = koin.get(),
            )
        }
    }
}
