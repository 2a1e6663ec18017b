/*
 * Loads paged posts for one square type, filtered by the current search text, through the base
 * view model's paging logic. The base class reads and replaces the paging data through the two
 * state extensions. It calls fetchPage, which turns each request into repository parameters and
 * maps every emitted response back into a result sized by the request's page size. search stores
 * new words, resets paging, then refreshes.
 */
package app.home.squaretype

import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.map
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.common.KeyValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.posts.PostsItemInfo
import app.repo.square.SquareDataSource
import core.viewmodel.ViewModelFactoryBase

class LanriVexTypeListVM(
    koin: Koin,
    initialState: LanriVexTypeListUS,
    private val typeInfo: KeyValue
) : BaseViewModel<LanriVexTypeListUS, PostsItemInfo>(initialState) {

    private val repository: SquareDataSource by koin.inject()

    override fun LanriVexTypeListUS.getPagingData() = pagingData

    override fun LanriVexTypeListUS.withPagingData(
        pagingData: PagingData<PostsItemInfo>
    ): LanriVexTypeListUS {
        return copy(pagingData = pagingData)
    }

    override suspend fun fetchPage(
        state: LanriVexTypeListUS,
        request: PagingRequest<PostsItemInfo>
    ): Flow<PagingResult<PostsItemInfo>> {
        val requestParam = request.toParam()
        return repository.searchSquareByType(
            requestParam,
            typeInfo,
            state.searchWords
        ).map { it.toResult(request.pageSize) }
    }

    /**
     * The paging data is reset along with the words, so pages loaded for the old search are
     * dropped before the reload that refresh starts.
     */
    fun search(searchWords: String) {
        setState {
            copy(
                searchWords = searchWords,
                pagingData = pagingData.reset()
            )
        }
        refresh()
    }

    companion object :

        ViewModelFactoryBase<LanriVexTypeListVM, LanriVexTypeListUS>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: LanriVexTypeListUS
        ): LanriVexTypeListVM {
            // The type is taken from the context args, so this view model must be opened with a
            // KeyValue argument; any other argument makes the cast throw a ClassCastException.
            return LanriVexTypeListVM(koin, state, context.args as KeyValue)
        }

        override fun initialState(viewModelContext: ViewModelContext): LanriVexTypeListUS {
            return LanriVexTypeListUS()
        }
    }

}
