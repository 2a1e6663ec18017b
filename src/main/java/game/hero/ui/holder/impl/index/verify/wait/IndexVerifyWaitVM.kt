/*
 * Backs a paged list of APKs waiting for verification, with no search input. fetchPage requests
 * each page from SquareRepository.pagePostsList using the converted paging request and maps each
 * emitted response to a paging result sized by pageSize. The withPagingData and getPagingData
 * overrides let the base view model read and replace the paging data kept in state.
 */
package game.hero.ui.holder.impl.index.verify.wait

import app.telravia.SquareRepository
import app.verifyapk.VerifyApkWait
import paging.PagingRequest
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.map
import paging.PagingData
import paging.toParam
import paging.toResult
import org.koin.core.Koin

class IndexVerifyWaitVM(koin: Koin) :
    BaseViewModel<IndexVerifyWaitState, VerifyApkWait>(IndexVerifyWaitState()) {
    private val service by koin.inject<SquareRepository>()

    /**
     * Unlike the record list, no query is sent, so the state argument is never read here.
     */
    override suspend fun fetchPage(
        state: IndexVerifyWaitState, param: PagingRequest<VerifyApkWait>
    ) = service.pagePostsList(param.toParam()).map { it.toResult(param.pageSize) }

    override fun IndexVerifyWaitState.withPagingData(pagingData: PagingData<VerifyApkWait>) =
        copy(pagingData = pagingData)

    override fun IndexVerifyWaitState.getPagingData() = pagingData


    companion object : ViewModelFactory<IndexVerifyWaitVM, IndexVerifyWaitState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): IndexVerifyWaitVM? {
            return IndexVerifyWaitVM(koin)
        }
    }
}
