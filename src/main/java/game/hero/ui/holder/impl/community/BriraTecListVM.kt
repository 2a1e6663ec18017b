package game.hero.ui.holder.impl.community

import apk.ApkListRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.common.GameCommonStore
import game.hero.data.entity.square.SquareItem
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData

class BriraTecListVM(
    koin: Koin,
    private val args: BriraTecListArgs,
) : BaseViewModel<BriraTecListState, SquareItem>(BriraTecListState()) {

    private val repository: ApkListRepository by koin.inject()

    // Moves the items that belong to the main apk to the front, keeping the order of the rest
    fun refresh() = loadData { list ->
        val mainApkId = GameCommonStore.mainApkId
        val topApkList = buildList {
            list.forEach { sqItem ->
                val sqItemApkId = when (sqItem) {
                    is SquareItem.HeaderItem -> sqItem.apkInfo.id
                    is SquareItem.FooterItem -> sqItem.apkInfo.id
                    SquareItem.EmptyItem -> null
                    is SquareItem.Posts.Normal -> sqItem.post.apkInfo.id
                    is SquareItem.Posts.HotPostsItem -> sqItem.post.apkInfo.id
                    is SquareItem.Posts.PinnedPostsItem -> sqItem.post.apkInfo.id
                }
                // The null check stops EmptyItem, whose id is null, from being moved to the front
                // when no main apk id is set.
                if (sqItemApkId == mainApkId && mainApkId != null) {
                    add(sqItem)
                }
            }
        }
        // With main id 1 and items A(1), B(2), C(1), the result is A, C, B.
        buildList {
            addAll(topApkList)
            addAll(list.filterNot { it in topApkList })
        }
    }

    override suspend fun fetchPage(
        state: BriraTecListState,
        param: PagingRequest<SquareItem>,
    ): Flow<PagingResult<SquareItem>> {
        // Copying the property into a local lets each branch smart-cast it. Tab filters by tab id
        // and Topic by topic id, never both.
        return when (val args = args) {
            is BriraTecListArgs.Tab -> repository.pagedApkList(
                param,
                resTypeId = args.resTypeId,
                pluginTabId = args.tab.id,
                pluginTopicId = null
            )

            is BriraTecListArgs.Topic -> repository.pagedApkList(
                param,
                resTypeId = args.resTypeId,
                pluginTabId = null,
                pluginTopicId = args.topic.id
            )
        }
    }

    override fun BriraTecListState.withPagingData(pagingData: PagingData<SquareItem>): BriraTecListState {
        return copy(pagingData = pagingData)
    }

    override fun BriraTecListState.pagingDataOf(): PagingData<SquareItem> {
        return pagingData
    }

    companion object : ViewModelFactory<BriraTecListVM, BriraTecListState>() {
        override fun create(context: ViewModelContext, koin: Koin): BriraTecListVM {
            // The value from c() must be a BriraTecListArgs, or the cast throws
            // ClassCastException.
            return BriraTecListVM(koin, context.c() as BriraTecListArgs)
        }
    }
}
