/*
 * View model for a paged list of reserved apps: observeReserves loads each page from the user
 * repository, and the getPagingData and withPagingData overrides let BaseViewModel read and
 * replace the paging data held in state. In init, a flow over the state takes the app list out of
 * the paging data and, whenever that list changes, registers local-install and download observers
 * through the lazily created use case. Those observers' callbacks fold status updates back into
 * state. The companion factory builds the view model from three Koin dependencies.
 */
package game.hero.ui.holder.impl.personal.reserve

import com.airbnb.mvrx.b1_2
import download.DownloadRepository
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.usecase.AppStatusUseCase
import item.ReserveItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch
import localapp.LocalAppRepository2
import org.koin.core.Koin
import page.PagedRequest
import page.PagedResult
import paging.PagingData
import user.UserRepository2

class HomePersonalReserveVM(
    private val userRepository: UserRepository2,
    private val localAppRepository: LocalAppRepository2,
    private val downloadRepository: DownloadRepository
) : BaseViewModel<HomePersonalReserveState, ReserveItem>(HomePersonalReserveState()) {
    /**
     * Built on first use inside the onEach below, and handed viewModelScope for its work.
     */
    private val appStatusUseCase: AppStatusUseCase by lazy {
        AppStatusUseCase(viewModelScope)
    }
    init {
        // Keeps the local and download status of the reserved apps in the state
        viewModelScope.launch(j1_2.c()) {
            stateFlow
                .map { it.pagingData }
                .map { pagingData -> pagingData.list.map { item -> item.app } }
                .distinctUntilChanged()
                .onEach { list ->
                    appStatusUseCase.observeLocal(
                        packageNameList = list.map { it.packageName },
                        localAppRepository4 = localAppRepository,
                        reduceUpdate = {
                            setState { copyWithLocal(it) }
                        }
                    )
                    // Unlike the local observer, which gets only package names, this one gets the
                    // whole app objects.
                    appStatusUseCase.observeDownload(
                        apps = list,
                        downloadRepository = downloadRepository,
                        reduceUpdate = {
                            setState { copyWithDownload(it) }
                        }
                    )
                }.launchIn(this)
        }
    }

    override fun observeReserves(
        state: HomePersonalReserveState,
        param: PagedRequest<ReserveItem>
    ): Flow<PagedResult<ReserveItem>> {
        return userRepository.getReserveList(param)
    }

    override fun HomePersonalReserveState.getPagingData(): PagingData<ReserveItem> {
        return pagingData
    }

    override fun HomePersonalReserveState.withPagingData(
        pagingData: PagingData<ReserveItem>
    ): HomePersonalReserveState {
        return copyWithPaging(pagingData)
    }

    companion object : ViewModelFactory3<HomePersonalReserveVM, HomePersonalReserveState>() {
        override fun create(context: b1_2, koin: Koin): HomePersonalReserveVM? {
            // Each koin.get() is resolved by the constructor parameter type it fills.
            return HomePersonalReserveVM(koin.get(), koin.get(), koin.get())
        }
    }
}
