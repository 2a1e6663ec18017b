/*
 * Loads pages of community items for one APK, filtered by a tab or by a topic depending on which
 * BriraTecListArgs variant the view model was built with. The overridden fetchPage supplies each
 * page, and the two extension overrides let the base class read and replace the paging data held
 * in BriraTecListState. The companion factory casts the route arguments when it creates the view
 * model.
 */
package game.hero.ui.holder.impl.community

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.square.SquareItem
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import repository.ApkListRepository

class BriraTecListVM(
    koin: Koin,
    private val args: BriraTecListArgs,
) : BaseViewModel<BriraTecListState, SquareItem>(BriraTecListState()) {

    private val repository: ApkListRepository by koin.inject()

    override suspend fun fetchPage(
        state: BriraTecListState,
        param: PagingRequest<SquareItem>,
    ): Flow<PagingResult<SquareItem>> {
        // The Tab variant passes its key as the third argument and null as the fourth, and the
        // Topic variant does the reverse, so each request sets exactly one filter key.
        return when (val args = args) {
            is BriraTecListArgs.Tab -> repository.loadApkCommunityList(
                param,
                args.apkId,
                args.tab.key,
                null
            )

            is BriraTecListArgs.Topic -> repository.loadApkCommunityList(
                param,
                args.apkId,
                null,
                args.topic.key
            )
        }
    }

    override fun BriraTecListState.withPagingData(pagingData: PagingData<SquareItem>): BriraTecListState {
        return copy(pagingData = pagingData)
    }

    override fun BriraTecListState.getPagingData(): PagingData<SquareItem> {
        return pagingData
    }

    companion object : ViewModelFactory<BriraTecListVM, BriraTecListState>() {
        override fun create(context: ViewModelContext, koin: Koin): BriraTecListVM {
            // The value from args must be a BriraTecListArgs, or the cast throws
            // ClassCastException.
            return BriraTecListVM(koin, context.args as BriraTecListArgs)
        }
    }
}
