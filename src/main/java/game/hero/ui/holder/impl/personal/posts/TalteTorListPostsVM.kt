/*
 * Pages through one user's posts, filtered by the query held in PostsListState. The companion
 * factory builds the model from a user id taken from its creation context. The base class then
 * calls loadPage with the current state and a page request, and the repository, resolved lazily
 * from Koin, returns the result flow. Results are written to state through updatePagingData and
 * read back through currentPagingData, while queryFlow exposes the query from each state emission.
 */
package game.hero.ui.holder.impl.personal.posts

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.f1_2
import game.hero.data.entity.square.SquareItem
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin
import u4.AlbumRepository

class TalteTorListPostsVM(
    private val userId: String?,
    koin: Koin
) : BaseViewModel<PostsListState, SquareItem>(PostsListState()), ApkButtonActionListener {
    /**
     * inject returns a Lazy, so the repository is resolved from Koin only on the first call to
     * albumRepository().
     */
    private val repository = koin.inject<AlbumRepository>()
    private val queryChanges = stateFlow.map { it.query }

    companion object : ViewModelFactory<TalteTorListPostsVM, PostsListState>() {
        override fun create(context: f1_2, koin: Koin): TalteTorListPostsVM {
            // The cast is to a nullable String, so a missing id passes through as null, and a
            // value of any other type throws ClassCastException.
            val userId = context.c() as String?
            return TalteTorListPostsVM(userId, koin)
        }
    }

    /**
     * The user id is fixed at construction, while the query comes from the state passed in, so
     * each page is filtered by the query current when it loads.
     */
    override suspend fun loadPage(state: PostsListState, param: PagingRequest<SquareItem>): Flow<PagingResult<SquareItem>> {
        return albumRepository().getUserPosts(param, userId, state.query)
    }



    // Drops the loaded pages and loads again from the start.
    override fun reload() {
        setState {
            copy(pagingData = PagingData())
        }
        refresh()
    }

    private fun albumRepository(): AlbumRepository {
        return repository.value
    }

    override fun updateUserId(userId: String?) {
        setState {
            copy(userId = userId)
        }
    }

    override fun PostsListState.updatePagingData(pagingData: PagingData<SquareItem>): PostsListState {
        return copy(pagingData = pagingData)
    }

    override fun PostsListState.currentPagingData(): PagingData<SquareItem> {
        return pagingData
    }

    override fun queryFlow(): Flow<String> {
        return queryChanges
    }
}
