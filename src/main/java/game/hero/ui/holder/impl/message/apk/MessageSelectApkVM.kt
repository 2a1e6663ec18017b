/*
 * View model for choosing an apk in a message, with two sources: a repository stream of local apps
 * kept in state, and paged remote search results. Remote pages are fetched only when the local
 * view is off and the filter words are not blank. Filter edits go through a two-second wait under
 * a child SupervisorJob, and cancelDelayAndRefresh skips that wait.
 */
package game.hero.ui.holder.impl.message.apk

import paging.PagingData
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import s2.ApkRepository
import s2.LocalAppRepository2
import y2.PagedRequest
import y2.PagedResult

class MessageSelectApkVM(koin: Koin) : BaseViewModel<MessageSelectApkState, SearchApkInfo>(MessageSelectApkState())
{
 private val apkRepository: ApkRepository by koin.inject()
 private val localAppRepository: LocalAppRepository2 by koin.inject()

    init {
        // distinctUntilChanged skips equal repeated lists, so state is not rewritten for unchanged
        // local apps; launchIn(this) ties collection to this coroutine in viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            localAppRepository.observeLocalApps()
                .distinctUntilChanged()
                .onEach {
                    setState {
                        withLocalApps(it)
                    }
                }
                .launchIn(this)
        }
    }

    override fun fetchPage(state: MessageSelectApkState, param: PagedRequest<SearchApkInfo>): Flow<PagedResult<SearchApkInfo>>? {
        // Null means no page is requested, for example when isShowLocal is true or filterWords is
        // "  ".
        if (state.isShowLocal || state.filterWords.isBlank())
            return null
        return apkRepository.talsaTro(param, state.filterWords, null, null)
    }

    override fun MessageSelectApkState.getPagingData(): PagingData<SearchApkInfo> {
        return this.pagingData
    }

    override fun MessageSelectApkState.withPagingData(
        pagingData: PagingData<SearchApkInfo>
    ): MessageSelectApkState {
        return copy(pagingData = pagingData)
    }

    /**
     * As a child of the scope's Job it ends with the view model; cancelChildren stops pending
     * timers while delayJob itself stays usable for later launches.
     */
    private val delayJob by lazy {
        SupervisorJob(viewModelScope.coroutineContext[Job])
    }

    fun cancelDelayAndRefresh() {
        // Cancelling the pending timer first avoids a second refresh after the wait.
        delayJob.cancelChildren()
        refresh()
    }

    fun updateFilterWords(filterWords: String?) {
        setState {
            withFilterWords(filterWords)
        }
        // Cancelling earlier timers means typing "a" then "ab" within two seconds gives one
        // refresh, two seconds after the last change.
        delayJob.cancelChildren()
        // Refresh two seconds after the filter changes
        viewModelScope.launch(delayJob + Dispatchers.IO) {
            delay(2000)
            refresh()
        }
    }

    fun setShowLocal(isShowLocal: Boolean) {
        setState {
            // Clearing pagingData on every toggle drops results from the previous mode.
            copy(isShowLocal = isShowLocal, pagingData = PagingData())
        }
        if (!isShowLocal) {
            // Switching back to search refreshes at once only with non-blank filter words, since
            // fetchPage would return null otherwise.
            onState {
                if (it.filterWords.isBlank())
                    return@onState
                refresh()
            }
        }
    }

    companion object Factory : ViewModelFactory3<MessageSelectApkVM, MessageSelectApkState>() {
        override fun create(context: VMContext, koin: Koin): MessageSelectApkVM? {
            return MessageSelectApkVM(koin)
        }
    }
}
