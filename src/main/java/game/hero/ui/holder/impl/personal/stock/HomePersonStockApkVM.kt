/*
 * Shows a paged list of stock apks, optionally filtered by a status, and keeps each listed app's
 * install and download state current. Pages are loaded from the user repository. Whenever the set
 * of apps in the list changes, the view model starts watching their local and download status and
 * merges the results into the screen state. The base view model drives paging through fetchPage
 * and the two paging-data accessors.
 */
package game.hero.ui.holder.impl.personal.stock

import apk.StockApk
import download.DownloadRepository
import game.hero.ui.holder.base.factory.BaseViewModelFactory
import game.hero.ui.holder.base.factory.KoinOwner
import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.usecase.AppStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import local.LocalAppRepository
import org.koin.android.ext.android.get
import page.PageParam
import page.PageResult
import paging.PagingData
import user.UserRepository

class HomePersonStockApkVM(
    private val status: Int?,
    private val userRepository: UserRepository,
    private val localAppRepository: LocalAppRepository,
    private val downloadRepository: DownloadRepository,
) : BaseViewModel<HomePersonStockState, StockApk>(HomePersonStockState()) {
 
    private val appStatusUseCase by lazy { AppStatusUseCase(viewModelScope) }
 
    companion object : BaseViewModelFactory<HomePersonStockApkVM, HomePersonStockState>() {
        /**
         * The args are cast with `as Int?`, so the caller must pass an Int or null; any other type
         * throws a ClassCastException.
         */
        override fun create(context: VMContext, koin: KoinOwner): HomePersonStockApkVM {
            return HomePersonStockApkVM(
                context.args as Int?,
                koin.get(),
                koin.get(),
                koin.get(),
            )
        }
    }

    init {
        //绑定列表数据的安装状态
        viewModelScope.launch(Dispatchers.IO) {
            // Observation is keyed on the list of apps, and repeats are dropped. A setState from
            // the status callbacks therefore only starts new observation when the app list itself
            // differs from the last one.
            stateFlow.map { it.pagingData.list }
                .map { list -> list.map { it.app } }
                .distinctUntilChanged()
                .onEach { list ->
                    appStatusUseCase.observeLocal(list.map { it.packageName }, localAppRepository) {
                        setState { withLocalApps(it) }
                    }
                    appStatusUseCase.observeDownload(list, downloadRepository) {
                        setState { withDownloads(it) }
                    }
                }
                .launchIn(this)
        }
    }
 
    override fun fetchPage(state: HomePersonStockState, param: PageParam<StockApk>): Flow<PageResult<StockApk>> {
        // Only the status filter is passed; the other two filters stay null.
        return userRepository.fetchStockApks(param, null, status, null)
    }
 
    /**
     * The base view model uses this to write a new or appended page into the state.
     */
    override fun HomePersonStockState.reducePagingData(
        pagingData: PagingData<StockApk>
    ): HomePersonStockState {
        return withPagingData(pagingData)
    }
 
    override fun HomePersonStockState.getPagingData(): PagingData<StockApk> {
        return pagingData
    }
}
