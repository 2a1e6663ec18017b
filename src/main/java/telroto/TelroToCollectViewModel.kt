/*
 * Pages album items returned by UserService.pageHistory into TelroToCollectUS. loadPage ignores
 * the state it receives and passes on only the paging parameter. The two extension overrides read
 * and replace the paging data kept in that state. The companion factory builds the view model from
 * the Koin handle alone and leaves the context argument unused.
 */
package telroto

import album.AlbumItem
import app.user.UserService
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import ay.b_2
import game.hero.ui.holder.base.vm.BaseViewModel
import core.viewmodel.ViewModelFactoryBase
import h1.r0_2
import kotlinx.coroutines.flow.Flow
import mx.a_2
import paging.PagingData

/**
 * 收藏图集ViewModel
 */
class TelroToCollectViewModel(koin: a_2) : BaseViewModel<TelroToCollectUS, AlbumItem>(TelroToCollectUS()) {

    // Resolved lazily from the Koin scope on first use
    private val repository: UserService by run {
        val scope = koin.k().d()
        lazy(b_2.b()) { scope.f<UserService>(UserService::class, null, null) }
    }

    override suspend fun loadPage(
        state: TelroToCollectUS,
        param: PagingRequestParam<AlbumItem>
    ): Flow<PagingResponse<AlbumItem>> {
        // No user id or state field goes into the request, so the result depends on the paging
        // parameter alone.
        return repository.pageHistory(param)
    }

    override fun TelroToCollectUS.withPagingData(
        pagingData: PagingData<AlbumItem>
    ): TelroToCollectUS {
        return copy(pagingData = pagingData)
    }

    override fun TelroToCollectUS.currentPagingData(): PagingData<AlbumItem> {
        return pagingData
    }

    /**
     * 工厂方法
     */
    companion object TelroToCollectFactory: ViewModelFactoryBase<TelroToCollectViewModel, TelroToCollectUS>(){

        override fun create(context: r0_2, koin: a_2): TelroToCollectViewModel {
            return TelroToCollectViewModel(koin)
        }
    }

}
