/*
 * A view model for searching and picking an APK in chat, with its state held in ApkState. Typed
 * text is stored as the keyword by setKeyword and exposed by getKeyword. Only reset copies the
 * keyword into the query, clears paging data and refreshes. fetchPage then searches with that
 * query. Separately, init collects the pager's APK list flow and merges each emission into state
 * through withApkList.
 */
package game.hero.ui.holder.impl.message.apk

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.g0
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import repository.ApkDloadService
import repository.ApkPager

class ChatSelectApkVM(koin: Koin) :
    BaseViewModel<ApkState, SearchApkInfo>(ApkState()), ApkButtonActionListener {

    private val repository: ApkDloadService by koin.inject()
    private val pager: ApkPager by koin.inject()
    /**
     * Derived from stateFlow, so it emits the keyword once for each state emission.
     */
    private val keywordFlow = stateFlow.map { it.keyword }

    init {
        // Collection runs on Dispatchers.IO inside viewModelScope, so it ends when that scope is
        // cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            pager.apkListFlow().g0().onEach {
                setState { withApkList(it) }
            }.launchIn(this)
        }
    }

    // Submits the current keyword as the search query and reloads from the first page.
    override fun reset() {
        setState {
            // The query is replaced and the old pages are dropped before refresh(), so results
            // from the previous query are not kept.
            copy(
                query = keyword,
                pagingData = PagingData()
            )
        }
        refresh()
    }

    // No request is made while the search query is empty.
    override suspend fun fetchPage(
        state: ApkState,
        param: PagingRequest<SearchApkInfo>,
    ): Flow<PagingResult<SearchApkInfo>?>? {
        // A null, empty or whitespace-only query such as "  " yields null instead of a request.
        return if (state.query.isNullOrBlank()) null else
            repository.talsaTro(param, state.query, null, null)
    }

    override fun setKeyword(keyword: String?) {
        // Only the keyword changes here, so typing triggers no search until reset() is called.
        setState {
            withKeyword(keyword)
        }
    }

    override fun getKeyword(): Flow<String?> {
        return keywordFlow
    }

    /**
     * Together with getPagingData, this lets the base class read and replace the paging data
     * stored inside ApkState.
     */
    override fun ApkState.withPagingData(
        pagingData: PagingData<SearchApkInfo>
    ): ApkState {
        return copy(pagingData = pagingData)
    }

    override fun ApkState.getPagingData(): PagingData<SearchApkInfo> {
        return pagingData
    }

    companion object Factory :
        ViewModelFactory<ChatSelectApkVM, ApkState>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): ChatSelectApkVM? {
            return ChatSelectApkVM(koin)
        }
    }

    fun setLoading(loading: Boolean) {
        setState {
            copy(loading = loading)
        }
    }
}
