/*
 * Pages one user's app list, filtered by optional search words, and keeps each listed app's local
 * and download status in state. The companion factory builds it from the context's user id and
 * repositories fetched from Koin. The init collector watches the listed apps and, when they
 * change, starts status observers whose callbacks merge results into state. Search input is
 * debounced through delayJob: each update cancels any pending refresh and schedules a new one, and
 * a direct refresh cancels it too.
 */
package game.hero.ui.holder.impl.personal.others.play

import game.hero.ui.holder.base.factory.BaseViewModelFactory
import game.hero.ui.holder.base.factory.KoinOwner
import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.usecase.AppStatusUseCase
import i2.PagingParams
import paging.PagingResult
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
import c2.LocalAppRepository
import download.DownloadRepository
import paging.PagingData
import org.koin.android.ext.android.get
import s1.PagingItem
import u2.UserRepository

class WelteTecPlayVM(
    private val userId: String,
    private val userRepository: UserRepository,
    private val localAppRepository: LocalAppRepository,
    private val downloadRepository: DownloadRepository,
) : BaseViewModel<WelteTecPlayState, PagingItem>(
    initialState = WelteTecPlayState()
) {

    /**
     * Created on first access, which happens inside the init collector, and bound to this view
     * model's scope.
     */
    private val appStatusUseCase: AppStatusUseCase by lazy {
        AppStatusUseCase(scope())
    }

    companion object : BaseViewModelFactory<WelteTecPlayVM, WelteTecPlayState>() {
        override fun create(
            context: VMContext,
            koin: KoinOwner
        ): WelteTecPlayVM {
            // A non-String value here throws ClassCastException.
            val userId = context.c() as String
            val userRepository = koin.get<UserRepository>()
            val localAppRepository = koin.get<LocalAppRepository>()
            val downloadRepository = koin.get<DownloadRepository>()
            return WelteTecPlayVM(
                userId, userRepository, localAppRepository,
                downloadRepository
            )
        }
    }

    init {
        // Follow the local and download state of the apps currently listed.
        scope().launch(Dispatchers.Main) {
            // distinctUntilChanged restarts the observers only when the app list differs by
            // equality; status merges also emit new state, and without it each would start the
            // observers again.
            stateFlow()
                .map { it.pagingData }
                .map { it.list }
                .distinctUntilChanged()
                .onEach { apps ->
                    appStatusUseCase.observeLocal(localAppRepository, apps) { gameEntities ->
                        setState { withGameEntities(gameEntities) }
                    }
                    appStatusUseCase.observeDownload(downloadRepository, apps) { downloadItems ->
                        setState { withDownloadItems(downloadItems) }
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * As a child of the scope's Job, pending refreshes die with the view model; as a
     * SupervisorJob, cancelling its children leaves it usable for the next launch.
     */
    private val delayJob = SupervisorJob(scope().coroutineContext[Job])

    fun updateSearchWords(searchWords: String?) {
        setState { copy(searchWords = searchWords) }
        // Typing "a" then "ab" within 1500 ms cancels the first wait, so only one refresh runs,
        // 1500 ms after "ab".
        delayJob.cancelChildren()
        // Refresh once no further input arrived for a moment.
        scope().launch(delayJob) {
            delay(1500L)
            refresh()
        }
    }

    override fun refresh() {
        // When called from the debounced coroutine this cancels that coroutine too, but nothing
        // here suspends, so super.refresh still runs.
        delayJob.cancelChildren()
        super.refresh()
    }

    override fun createPagingFlow(
        state: WelteTecPlayState,
        param: PagingParams<PagingItem>
    ): Flow<PagingResult<PagingItem>> {
        // Uses the state snapshot it is given, so search words set before a refresh apply to it.
        return userRepository.userAppsPaging(
            param,
            userId = userId,
            searchWords = state.searchWords
        )
    }

    /**
     * This and getPagingData let the base class store and read paging data in state; the init
     * collector reads the same list.
     */
    override fun WelteTecPlayState.applyPagingData(
        pagingData: PagingData<PagingItem>
    ): WelteTecPlayState {
        return withPagingData(pagingData)
    }

    override fun WelteTecPlayState.getPagingData(): PagingData<PagingItem> {
        return pagingData
    }

}
