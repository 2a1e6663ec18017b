/*
 * Pages the user's play history, filtered by the search query held in state, and keeps each listed
 * item's local, download and upload status in that same state. The base view model drives paging:
 * it hands the current state to observeRequest, stores results through appendPagingData and reads
 * them back through getPagingData. An init pipeline watches the state's paging data and passes its
 * items to three status observers on one shared AppStatusUseCase. Their callbacks merge results
 * back into state. The Factory builds the view model from four Koin-provided repositories.
 */
package game.hero.ui.holder.impl.personal.play.history

import download.DownloadRepository
import game.hero.ui.holder.base.factory.BaseViewModelFactory
import game.hero.ui.holder.base.factory.KoinOwner
import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.usecase.AppStatusUseCase
import home.HomeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.e1
import kotlinx.coroutines.flow.g0
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.j1
import kotlinx.coroutines.launch
import localapp.LocalAppRepository
import org.koin.android.ext.android.getKoin
import paging.PagingData
import request.RequestParam
import request.RequestResult
import upload.ApkUploadRepository
import user.UserRepository

class HomeValteBexHistoryViewModel(
    private val userRepository: UserRepository,
    private val localAppRepository: LocalAppRepository,
    private val downloadRepository: DownloadRepository,
    private val apkUploadRepository: ApkUploadRepository
) : BaseViewModel<HomeValteBexHistoryState, HomeItem>(
    HomeValteBexHistoryState()
) {

    /**
     * Built lazily on first use in the init pipeline, with viewModelScope handed to it.
     */
    private val appStatusUseCase by lazy { AppStatusUseCase(viewModelScope) }

    init {
        // Keeps the local, download and upload status of the listed items in the state.
        viewModelScope.launch(j1.c()) {
            // Each item list derived from the current paging data goes to all three observers, and
            // each callback writes its own status kind into state through its own with-function.
            stateFlow()
                .map { it.pagingData }
                .g0()
                .map { it.items }
                .e1 { items ->
                    appStatusUseCase.observeLocal(localAppRepository, items) { setState { withGames(it) } }
                    appStatusUseCase.observeDownload(downloadRepository, items) { setState { withDownloads(it) } }
                    appStatusUseCase.observeUpload(apkUploadRepository, items) { setState { withUploads(it) } }
                }
                .launchIn(this)
        }
    }

    override fun observeRequest(
        state: HomeValteBexHistoryState,
        param: RequestParam<HomeItem>
    ): Flow<RequestResult<HomeItem>> {
        // The second argument is always null; only the state's query narrows the request.
        return userRepository.playHistory(param, null, state.query)
    }

    override fun HomeValteBexHistoryState.appendPagingData(
        pagingData: PagingData<HomeItem>
    ): HomeValteBexHistoryState {
        // Merging or replacing of pages is left to withPagingData.
        return withPagingData(pagingData)
    }

    override fun HomeValteBexHistoryState.getPagingData(): PagingData<HomeItem> {
        return pagingData
    }

    fun search(words: String) {
        // Only the query changes here; observeRequest reads it from the state it is given.
        setState { copy(query = words) }
    }

    companion object Factory : BaseViewModelFactory<HomeValteBexHistoryViewModel, HomeValteBexHistoryState>() {
        override fun create(
            context: VMContext,
            koin: KoinOwner
        ): HomeValteBexHistoryViewModel {
            return HomeValteBexHistoryViewModel(
                userRepository = koin.getKoin().get(),
                localAppRepository = koin.getKoin().get(),
                downloadRepository = koin.getKoin().get(),
                apkUploadRepository = koin.getKoin().get(),
            )
        }
    }
}
