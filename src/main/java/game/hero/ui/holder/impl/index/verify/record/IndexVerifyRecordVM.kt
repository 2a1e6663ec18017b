/*
 * Backs a searchable, paged list of verify-APK records. Typed text is held as input, and
 * submitting copies it into query and reloads. fetchPage then asks SquareRepository for pages
 * filtered by that committed query and maps each emitted response to a paging result sized by the
 * request's pageSize. The withPagingData and getPagingData overrides let the base view model read
 * and replace the paging data kept in state.
 */
package game.hero.ui.holder.impl.index.verify.record

import app.telravia.SquareRepository
import app.verifyapk.VerifyApkRecord
import paging.PagingRequest
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.map
import paging.PagingData
import paging.toParam
import paging.toResult
import org.koin.core.Koin

class IndexVerifyRecordVM(koin: Koin) : BaseViewModel<IndexVerifyRecordState, VerifyApkRecord>(
    IndexVerifyRecordState()
), ApkButtonActionListener {
    private val service by koin.inject<SquareRepository>()

    /**
     * Derived from the committed query rather than input, so it does not follow each keystroke.
     */
    override val queryFlow = stateFlow.map { it.query }

    /**
     * Commits the pending input text as the active query, then calls refresh to reload the list.
     */
    override fun resetAndLoadData() {
        setState {
            copy(query = input)
        }

        refresh()
    }

    /**
     * Stores the text in input, not query; resetAndLoadData commits it to query.
     */
    override fun onQueryChanged(query: String?) {
        setState {
            copy(input = query)
        }
    }

    /**
     * Pages are filtered by the query committed when the search was last submitted.
     */
    override suspend fun fetchPage(
        state: IndexVerifyRecordState, param: PagingRequest<VerifyApkRecord>
    ) = service.searchPagedUsers(param.toParam(), state.query.orEmpty()).map { it.toResult(param.pageSize) }

    override fun IndexVerifyRecordState.withPagingData(pagingData: PagingData<VerifyApkRecord>) =
        copy(pagingData = pagingData)

    override fun IndexVerifyRecordState.getPagingData() = pagingData


    companion object : ViewModelFactory<IndexVerifyRecordVM, IndexVerifyRecordState>() {
        override fun create(
            context: ViewModelContext, koin: Koin
        ): IndexVerifyRecordVM? {
            return IndexVerifyRecordVM(koin)
        }
    }
}
