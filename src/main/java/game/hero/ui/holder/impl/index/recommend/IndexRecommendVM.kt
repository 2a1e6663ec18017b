/*
 * Backs the recommended index list: paging goes through BaseViewModel's hooks to
 * repository.loadRecommend, and the view model also reports item impressions and detail opens.
 * onScreen pushes apk ids into searchKeyFlow on a one-at-a-time dispatcher. The collector started
 * in init drops ids already in seenApkIds and calls reportShown for the rest. onDetail reports
 * straight to the repository, and failures in either report are swallowed.
 */
package game.hero.ui.holder.impl.index.recommend

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.IndexItem
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import repository.IndexRepository

class IndexRecommendVM(koin: Koin) :
    BaseViewModel<IndexRecommendState, IndexItem>(IndexRecommendState()) {

    private val seenApkIds: MutableSet<String> = mutableSetOf()

    /**
     * The flow has no replay, so ids emitted before the init collector subscribes are lost; emit
     * suspends only while 100 ids wait unconsumed.
     */
    private val searchKeyFlow: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 100)

    private val repository: IndexRepository by koin.inject()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Each apk id is reported once; it is remembered only after the report succeeds
            searchKeyFlow.filterNot { seenApkIds.contains(it) }
                .onEach { apkId ->
                    repository.reportShown(apkId).onEach {
                        seenApkIds.add(apkId)
                    }.catch { }.collect()
                }
                .launchIn(scope = this)
        }
    }

    /**
     * The state argument is unused, so each page depends only on the paging request.
     */
    override suspend fun fetchPage(
        state: IndexRecommendState,
        param: PagingRequest<IndexItem>
    ): Flow<PagingResult<IndexItem>> = repository.loadRecommend(param)

    override fun IndexRecommendState.withPagingData(
        pagingData: PagingData<IndexItem>
    ): IndexRecommendState = withPagingData(pagingData)

    override fun IndexRecommendState.getPagingData(): PagingData<IndexItem> = pagingData

    companion object Factory : ViewModelFactory<IndexRecommendVM, IndexRecommendState>() {

        override fun create(context: ViewModelContext, koin: Koin): IndexRecommendVM =
            IndexRecommendVM(koin)

    }

    /**
     * Parallelism 1 makes coroutines launched here run one at a time.
     */
    private val serialDispatcher = Dispatchers.IO.limitedParallelism(1) + SupervisorJob()

    fun onDetail(apkId: String) {
        viewModelScope.launch(context = serialDispatcher) {
            // The empty catch ends a failed report quietly.
            repository.reportDetail(apkId).catch { }.launchIn(scope = this)
        }
    }

    fun onScreen(apkId: String) {
        viewModelScope.launch(serialDispatcher) {
            // Emission order follows call order because of the serial dispatcher.
            searchKeyFlow.emit(apkId)
        }
    }
}
