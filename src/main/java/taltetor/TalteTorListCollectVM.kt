/*
 * Drives a searchable, paged list of square items for an optional user id. Typed text is stored in
 * input and exposed through inputFlow. setSearchWords stores the query, resets paging and calls
 * refresh(). fetchPage asks the user repository for pages matching that query, and the two
 * extension overrides let the base class read and replace pagingData in state.
 */
package taltetor

import paging.PagingRequest as PagingRequestParam
import paging.PagingResult as PagingResponse
import repository.UserRepository as UserService
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel
import core.search.MsgRecommendActions
import game.hero.ui.holder.base.factory.ViewModelFactory as ViewModelFactoryBase
import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingData

class TalteTorListCollectVM(private val userId: String?, koin: Koin) :
    BaseViewModel<TalteTorListCollectUS, SquareItem>(TalteTorListCollectUS()),
    MsgRecommendActions {
    companion object :
        ViewModelFactoryBase<TalteTorListCollectVM, TalteTorListCollectUS>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): TalteTorListCollectVM {
            // The cast gives a null userId when args is null, and throws ClassCastException when
            // args is not a String.
            return TalteTorListCollectVM(context.args as String?, koin)
        }
    }

    /**
     * Koin resolves this lazily, on its first use in fetchPage.
     */
    private val repository by koin.inject<UserService>()

    /**
     * Derived from input, not searchWords, so it follows every updateInput call.
     */
    override val inputFlow = stateFlow.map { state -> state.input }

    override suspend fun fetchPage(
        state: TalteTorListCollectUS,
        param: PagingRequestParam<SquareItem>
    ): Flow<PagingResponse<SquareItem>> {
        // The query filters by state.searchWords, the last submitted text.
        return repository.searchSquareItems(param, userId, state.searchWords)
    }

    override fun TalteTorListCollectUS.withPagingData(
        pagingData: PagingData<SquareItem>
    ): TalteTorListCollectUS {
        // copy keeps input and searchWords, so a paging update never drops typed or submitted
        // text.
        return copy(pagingData = pagingData)
    }

    override fun TalteTorListCollectUS.getPagingData(): PagingData<SquareItem> {
        return pagingData
    }

    override fun setSearchWords(text: String) {
        setState {
            copy(
                searchWords = text,
                pagingData = pagingData.reset()
            )
        }
        refresh()
    }

    /**
     * Only stores the typed text. No page loads until setSearchWords() runs.
     */
    override fun updateInput(input: String) {
        setState {
            copy(input = input)
        }
    }
}
