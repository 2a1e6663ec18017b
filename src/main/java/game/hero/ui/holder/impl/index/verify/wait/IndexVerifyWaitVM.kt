package game.hero.ui.holder.impl.index.verify.wait

import paging.PagingRequest
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import h3.VerifyWaitModel
import paging.PagingData
import org.koin.core.Koin
import v4.VerifyService

class IndexVerifyWaitVM(koin: Koin) :
    BaseViewModel<IndexVerifyWaitState, VerifyWaitModel>(IndexVerifyWaitState()) {
    private val service by koin.inject<VerifyService>()

    /**
     * No state field filters this list; each page depends only on the paging request.
     */
    override suspend fun fetchPage(
        state: IndexVerifyWaitState, param: PagingRequest<VerifyWaitModel>
    ) = service.waitPage(param)

    override fun IndexVerifyWaitState.withPagingData(pagingData: PagingData<VerifyWaitModel>) =
        copy(pagingData = pagingData)

    override fun IndexVerifyWaitState.getPagingData() = pagingData


    /**
     * context is unused; each call returns a new view model built from koin alone.
     */
    companion object : ViewModelFactory<IndexVerifyWaitVM, IndexVerifyWaitState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): IndexVerifyWaitVM? {
            return IndexVerifyWaitVM(koin)
        }
    }
}
