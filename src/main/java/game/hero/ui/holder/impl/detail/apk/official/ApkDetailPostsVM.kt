/*
 * Backs a detail screen with a paged list of posts for one app, loaded through the injected
 * repository. The base view model asks fetchPage for each page, stores the result through
 * withPagingData and reads it back through selectPagingData. filterByPostsId then reorders the
 * loaded list in place.
 */
package game.hero.ui.holder.impl.detail.apk.official

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.f1_2
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.square.SquareItem
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import j4.ApkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import paging.PagingData
import org.koin.core.Koin

class ApkDetailPostsVM(koin: Koin, private val args: ApkDetailArgs) : BaseViewModel<PostsState, SquareItem>(
    PostsState()
) {
    companion object : ViewModelFactory<ApkDetailPostsVM, PostsState>() {
        override fun create(context: f1_2, koin: Koin): ApkDetailPostsVM {
            // The factory context must carry ApkDetailArgs; any other type fails the cast with
            // ClassCastException.
            return ApkDetailPostsVM(
                koin, context.c() as ApkDetailArgs
            )
        }
    }

    /**
     * Resolved lazily from Koin on first use.
     */
    private val postsRepository: ApkRepository by koin.inject()

    override fun PostsState.withPagingData(
        pagingData: PagingData<SquareItem>
    ): PostsState {
        return copy(pagingData = pagingData)
    }

    override fun PostsState.selectPagingData() = pagingData

    override suspend fun fetchPage(
        state: PostsState, param: PagingRequest<SquareItem>
    ): Flow<PagingResult<SquareItem>> = when (val apkUniqueId = args.uniqueId) {
        is ApkUniqueId.Id -> {
            postsRepository.getApkPosts(apkUniqueId.id, param)
        }
        is ApkUniqueId.PkgWithArea -> {
            emptyFlow()
        }
    }

    // Moves the items that belong to the given posts to the front of the list.
    fun filterByPostsId(postsId: String) {
        updateList {
            val data1 = ArrayList<SquareItem>()
            // Same-kind items with another id, and EmptyItem, stay out of this group.
            val data2 = it.filter { item ->
                when (item) {
                    is SquareItem.HeaderItem -> item.id == postsId
                    is SquareItem.FooterItem -> item.id == postsId
                    SquareItem.EmptyItem -> false
                    is SquareItem.Posts.PinnedPostsItem -> item.postsInfo.id == postsId
                    is SquareItem.Posts.HotPostsItem -> item.postsInfo.id == postsId
                    is SquareItem.Posts.Normal -> item.postsInfo.id == postsId
                }
            }
            data1.addAll(data2)
            // Each group keeps its original order, e.g. [A, B(match), C] becomes [B, A, C].
            data1.addAll(it.filter { item -> item !in data2 })
            data1
        }
    }
}
