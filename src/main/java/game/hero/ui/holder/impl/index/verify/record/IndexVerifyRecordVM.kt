package game.hero.ui.holder.impl.index.verify.record

import paging.PagingRequest
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import h3.ApkItemModel
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin
import v4.VerifyService

class IndexVerifyRecordVM(koin: Koin) : BaseViewModel<IndexVerifyRecordState, ApkItemModel>(
    IndexVerifyRecordState()
), ApkButtonActionListener {
    /**
     * Koin resolves the service lazily on first use, so constructing the view model does no
     * lookup.
     */
    private val service by koin.inject<VerifyService>()

    override val queryFlow = stateFlow.map { it.query }

    override fun reload() {
        setState {
            copy(query = query)
        }

        refresh()
    }

    /**
     * Stores the text in input, not query; only fetchPage reads it.
     */
    override fun setQuery(query: String?) {
        setState {
            copy(input = query)
        }
    }

    /**
     * Pages are filtered by whatever input the state holds when each page is fetched.
     */
    override suspend fun fetchPage(
        state: IndexVerifyRecordState, param: PagingRequest<ApkItemModel>
    ) = service.recordPage(param, state.input)

    override fun IndexVerifyRecordState.withPagingData(pagingData: PagingData<ApkItemModel>) =
        copy(pagingData = pagingData)

    override fun IndexVerifyRecordState.getPagingData() = pagingData


    /**
     * context is unused; each call builds a new view model from koin.
     */
    companion object : ViewModelFactory<IndexVerifyRecordVM, IndexVerifyRecordState>() {
        override fun create(
            context: ViewModelContext, koin: Koin
        ): IndexVerifyRecordVM? {
            return IndexVerifyRecordVM(koin)
        }
    }
}
