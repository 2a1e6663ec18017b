/*
 * Loads posts collected by a user page by page from the injected AlbumRepository, filtered by the
 * state's selectedId. The userId is fixed at construction, while a keyword set through setKeyword
 * takes effect only when resetPaging copies it into selectedId, clears the pages and refreshes.
 * getIds streams selectedId from the state flow.
 */
package game.hero.ui.holder.impl.personal.posts

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.square.SquareItem
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin
import u4.AlbumRepository

class TalteTorListCollectVM(
    private val userId: String?, koin: Koin
) : BaseViewModel<TalteTorState, SquareItem>(TalteTorState()),
    ApkButtonActionListener {

    companion object : ViewModelFactory<TalteTorListCollectVM, TalteTorState>() {

        /**
         * userId is taken from context.c(), and the constructor allows it to be null.
         */
        override fun create(
            context: ViewModelContext, koin: Koin
        ): TalteTorListCollectVM = TalteTorListCollectVM(context.c(), koin)
    }

    private val api: AlbumRepository by koin.inject()

    private val selectedIdFlow: Flow<String> = stateFlow().map { it.selectedId }

    override suspend fun fetchPage(
        state: TalteTorState, param: PagingRequest<SquareItem>
    ): Flow<PagingResult<SquareItem>> {
        // Every page passes the fixed userId and the current selectedId, so a keyword does not
        // filter pages until resetPaging has run.
        return api.getUserCollectPostsList(param, userId, state.selectedId)
    }

    override fun resetPaging() {
        // pagingData is emptied before refresh() so old items are dropped. The keyword
        // stored by setKeyword becomes the selectedId.
        setState {
            copy(
                selectedId = keyword ?: "", pagingData = PagingData()
            )
        }

        refresh()
    }

    override fun setKeyword(keyword: String?) {
        setState {
            copy(keyword = keyword)
        }
    }

    override fun TalteTorState.withPagingData(
        pagingData: PagingData<SquareItem>
    ): TalteTorState {
        // Only pagingData is replaced, and all other state fields are kept.
        return copy(pagingData = pagingData)
    }

    override fun TalteTorState.getPagingData(): PagingData<SquareItem> {
        return pagingData
    }

    override fun getIds(): Flow<String> {
        return selectedIdFlow
    }

}
