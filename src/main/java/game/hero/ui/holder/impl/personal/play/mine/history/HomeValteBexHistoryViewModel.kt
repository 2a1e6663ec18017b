/*
 * Backs a searchable, paged play-history list and adds each listed app's local install, download
 * and upload status to it. Pages come from the user repository, built from parameters taken from
 * the current state. The init block watches the loaded list. Each time it changes,
 * AppStatusUseCase is asked to observe the three status sources for those items. Their callbacks
 * write the results back into state through setState.
 */
package game.hero.ui.holder.impl.personal.play.mine.history

import paging.PagingData
import game.hero.data.entity.ApkInfo
import game.hero.data.entity.UploadEntity
import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.usecase.AppStatusUseCase
import j2.HistoryItem
import k3.ApkUploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import l3.UserRepository2
import org.koin.core.Koin
import s2.LocalAppRepository2
import download.DownloadRepository
import y1.DownloadEntity
import y2.PagedRequest
import y2.PagedResult

class HomeValteBexHistoryViewModel(
    private val userRepository: UserRepository2,
    private val localAppRepository: LocalAppRepository2,
    private val downloadRepository: DownloadRepository,
    private val apkUploadRepository: ApkUploadRepository
) : BaseViewModel<HistoryState, HistoryItem>(HistoryState()) {

    /**
     * Lazy, so the use case is first built when observeAll runs; it is tied to viewModelScope.
     */
    private val appStatusUseCase by lazy { AppStatusUseCase(viewModelScope) }

    companion object : ViewModelFactory3<HomeValteBexHistoryViewModel, HistoryState>() {
        /**
         * Pulls all four repositories from Koin; the VMContext argument is not used.
         */
        override fun create(context: VMContext, koin: Koin): HomeValteBexHistoryViewModel? {
            return HomeValteBexHistoryViewModel(
                userRepository = koin.get<UserRepository2>(),
                localAppRepository = koin.get<LocalAppRepository2>(),
                downloadRepository = koin.get<DownloadRepository>(),
                apkUploadRepository = koin.get<ApkUploadRepository>()
            )
        }
    }

    init {
        // Re-observe local, download and upload status whenever the loaded items change
        viewModelScope.launch(Dispatchers.Main) {
            // The status updates written by the on* callbacks change state but not its paging
            // data, so distinctUntilChanged stops them from triggering observeAll again; only a
            // different page list restarts observation.
            stateFlow
                .map { it.pagingData() }
                .distinctUntilChanged()
                .map { it.list }
                .transformLatest {
                    observeAll(it)
                }
                .launchIn(this)
        }
    }

    override fun observePages(
        state: HistoryState,
        param: PagedRequest<HistoryItem>
    ): Flow<PagedResult<HistoryItem>> {
        // Each page request is handed to loadPlayHistory together with the request params derived
        // from the state passed in.
        return userRepository.loadPlayHistory(param, null, state.requestParams())
    }

    override fun HistoryState.getPagingData(): PagingData<HistoryItem> {
        return pagingData()
    }

    override fun HistoryState.withPagingData(
        pagingData: PagingData<HistoryItem>
    ): HistoryState {
        return this.withPagingData(pagingData)
    }

    fun search(words: String) {
        // Only records the words in state.
        setState { withSearchWords(words) }
    }

    /**
     * Each observer gets the same item list, and each callback sends its own kind of result into
     * state.
     */
    private fun observeAll(items: List<HistoryItem>) {
        appStatusUseCase.observeLocal(localAppRepository, items) { onLocalApps(it) }
        appStatusUseCase.observeDownload(downloadRepository, items) { onDownloads(it) }
        appStatusUseCase.observeUpload(apkUploadRepository, items) { onUploads(it) }
    }

    /**
     * Replaces the local-app part of state with the latest list; onDownloads and onUploads do the
     * same for their parts.
     */
    private fun onLocalApps(list: List<ApkInfo>) {
        setState { withLocalApps(list) }
    }

    private fun onDownloads(list: List<DownloadEntity>) {
        setState { withDownloads(list) }
    }

    private fun onUploads(list: List<UploadEntity>) {
        setState { withUploads(list) }
    }
}
